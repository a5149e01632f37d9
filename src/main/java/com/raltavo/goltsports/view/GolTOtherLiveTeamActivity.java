/*
 * Lists the leagues that have other live streams, but only after the user's session is confirmed;
 * tapping a league opens GolTOtherLiveDetailActivity for it. onCreate prepares the views and an
 * adapter over otherLiveList, then runs CheckSession when a network is available. Only when the
 * session service succeeds and reports a valid session is OtherLiveTask chained; it refills the
 * shared list and notifies the adapter. An expired session shows an alert through
 * showAlertAndDismiss, and cancelling the session check closes the screen.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.GOLTOtherLiveTeamAdapter;
import com.raltavo.goltsports.model.LeagueModel;
import com.raltavo.goltsports.webservice.WSGOLTCheckSession;
import com.raltavo.goltsports.webservice.WSGOLTOtherLiveTeam;

import java.util.ArrayList;

/**
 * {@link GolTOtherLiveTeamActivity} :- Show all the List of league with available
 * stream videos.
 * 
 */
public class GolTOtherLiveTeamActivity extends BaseActivity {
	private ListView lstOtherLive;
	/**
	 * Shared with the adapter, so OtherLiveTask clears and refills it instead of assigning a new
	 * list.
	 */
	private ArrayList<LeagueModel> otherLiveList = new ArrayList<LeagueModel>();
	private GOLTOtherLiveTeamAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_gol_tresumenes);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// initComponent assigns lstOtherLive and adds the footer, which addComponent and
		// setAdapter then rely on.
		initComponent();
		addComponent();
		adapter = new GOLTOtherLiveTeamAdapter(this, otherLiveList);
		lstOtherLive.setAdapter(adapter);	
		
		if (isNetworkAvailable()) {
			// The league list is not fetched here; CheckSession starts it once the session is
			// confirmed.
			new CheckSession().execute();
		}

	}

	/**
	 * Initializing views with thier inflater.
	 */
	@Override
	protected void initComponent() {
		TextView txtTitle = (TextView) findViewById(R.id.titlebar_txt_title);
		txtTitle.setText(getString(R.string.title_golt_other_live));
		initBottomDrawerCompo();
		lstOtherLive = (ListView) findViewById(R.id.lstResumenes);
		View footerView = LayoutInflater.from(this).inflate(
				R.layout.footer_view, null);
		// The footer is added before setAdapter() is called in onCreate(), which older Android
		// versions require.
		// The footer is not selectable, so a tap on it opens nothing.
		lstOtherLive.addFooterView(footerView, null, false);
	}

	/**
	 * Initializing views of bottom menu drawer.
	 */
	private void initBottomDrawerCompo() {
		ImageView imgHandle = null;
		imgHandle = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img1);
		imgHandle.setOnClickListener(this);
		imgHandle = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img2);
		imgHandle.setOnClickListener(this);
		imgHandle = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img3);
		// The third entry stands for this section: no click listener, and its icon is dimmed on a
		// mutated copy so other users of the drawable are unaffected.
		imgHandle.getDrawable().mutate().setAlpha(100);
		imgHandle = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img4);
		imgHandle.setOnClickListener(this);
		imgHandle = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img5);
		imgHandle.setOnClickListener(this);
		TextView txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt1);
		txtMenu.setOnClickListener(this);
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt2);
		txtMenu.setOnClickListener(this);
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt3);
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt4);
		txtMenu.setOnClickListener(this);
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt5);
		txtMenu.setOnClickListener(this);

	}
	
	/**
	 * {@link CheckSession} :- Check for the session id
	 * set or not for user.
	 */
	private class CheckSession extends AsyncTask<Void, Void, Boolean> {
		private ProgressDialog mProgressDialog;

		private WSGOLTCheckSession checkSession;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(
					GolTOtherLiveTeamActivity.this, "",
					getString(R.string.loading), true, true);
			// Removes the dimming behind the dialog.
			mProgressDialog.getWindow().clearFlags(
					android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);

			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog
					.setOnCancelListener(new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface arg0) {
							// Cancelling leads AsyncTask to call onCancelled instead of
							// onPostExecute.
							cancel(true);

						}
					});
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Backing out of the session check closes the whole screen, while cancelling
			// OtherLiveTask leaves it open with its current list.
			finish();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Unlike the other tasks, this service object is created on the background thread.
			checkSession = new WSGOLTCheckSession(
					GolTOtherLiveTeamActivity.this);
			return checkSession.executeService();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			// Two checks: isSuccess tells whether the request worked, result whether the session
			// is valid; success with true loads the leagues, success with false shows the expiry
			// alert, and failure shows the no-data alert.
			if (checkSession.isSuccess()) {
				if (result) {
					// Network availability is checked again, as it may have changed during the
					// session request.
					if (isNetworkAvailable()) {
						new OtherLiveTask().execute();
					}
				} else {
					showAlertAndDismiss(getString(R.string.session_expire_alert));
				}
			} else {
				showAlert(getString(R.string.no_data_alert));
			}
		}

	}
	
	/**
	 * {@link OtherLiveTask} :- Get available other stream vidoes.
	 */
	private class OtherLiveTask extends AsyncTask<String, Void, ArrayList<LeagueModel>> {
		private ProgressDialog dialog;
		
		private WSGOLTOtherLiveTeam otherLive = new WSGOLTOtherLiveTeam(GolTOtherLiveTeamActivity.this);
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (GolTOtherLiveTeamActivity.this != null) {
				dialog = ProgressDialog.show(GolTOtherLiveTeamActivity.this,
						"", getString(R.string.loading), true, true);
				dialog.setCanceledOnTouchOutside(false);
			}
			dialog.setOnCancelListener(new OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					OtherLiveTask.this.cancel(true);
					
				}
			});			
		}

		@Override
		protected ArrayList<LeagueModel> doInBackground(String... params) {
			// Takes no parameters; the service returns every league with available streams.
			return otherLive.executeService();
		}
		
		@Override
		protected void onPostExecute(ArrayList<LeagueModel> result) {
			super.onPostExecute(result);
			// The dialog is dismissed before the list is cleared, refilled or left empty with the
			// no-data alert.
			dialog.dismiss();
			otherLiveList.clear();
			if(result.size() > 0){
				otherLiveList.addAll(result);
			}else{
				showAlert(getString(R.string.no_data_alert));
			}			
			if (adapter != null)
				adapter.notifyDataSetChanged();
			otherLive = null;
			
		}
		
	}

	@Override
	protected void addComponent() {
		lstOtherLive.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With no header views, the clicked position equals the adapter index; the
				// non-selectable footer never reaches this handler.
				LeagueModel model=(LeagueModel)adapter.getItem(position);
				// Logs the league id and title of the tapped entry.
				writeLog(model.getId() + " " + model.getTitle());
				Intent intent = new Intent(GolTOtherLiveTeamActivity.this,
						GolTOtherLiveDetailActivity.class);
				// The detail screen uses the id as its leagueId for the request and the title for
				// its title bar.
				intent.putExtra(getString(R.string.extra_id), model.getId());
				intent.putExtra(getString(R.string.extra_title), model.getTitle());
				startActivity(intent);
				
			}
		});
		
	}
}
