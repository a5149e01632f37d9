/*
 * Lists the other live programs of one league for the current day and opens the video player for a
 * tapped entry. onCreate sets up the views and the click handler, attaches an adapter over
 * otherLiveList, reads the league id from the intent and, with a network available, starts
 * OtherLiveTask. The task asks the service for programs of today's date and that league, then
 * clears and refills otherLiveList and notifies the adapter. The adapter and the task share that
 * single list instance, so it is refilled in place rather than replaced.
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
import com.raltavo.goltsports.adapter.GOLTOtherLiveDetailAdapter;
import com.raltavo.goltsports.model.OtherProgramModel;
import com.raltavo.goltsports.webservice.WSGOLTOtherLiveProgram;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * {@link GolTOtherLiveDetailActivity} :- Show other live streams
 * on particular league.
 * 
 */
public class GolTOtherLiveDetailActivity extends BaseActivity {
	private ListView lstOtherLive;

	/**
	 * Created once and never reassigned, because the adapter keeps a reference to this same list.
	 */
	private ArrayList<OtherProgramModel> otherLiveList = new ArrayList<OtherProgramModel>();
	
	private GOLTOtherLiveDetailAdapter adapter;
	
	private String leagueId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_gol_tresumenes);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// initComponent must run first: it assigns lstOtherLive, which addComponent and setAdapter
		// both use.
		initComponent();
		addComponent();
		adapter = new GOLTOtherLiveDetailAdapter(this, otherLiveList);
		lstOtherLive.setAdapter(adapter);	
		// Read before the task starts because doInBackground uses this field; it is null when the
		// caller sent no id extra.
		leagueId=getIntent().getStringExtra(getString(R.string.extra_id));
		if (isNetworkAvailable()) {		
			new OtherLiveTask().execute();
		}

	}

	/**
	 * Initializing views with their inflater.
	 */
	@Override
	protected void initComponent() {
		TextView txtTitle = (TextView) findViewById(R.id.titlebar_txt_title);
		// The title comes from the caller's intent; GolTOtherLiveTeamActivity puts the tapped
		// league's title there.
		txtTitle.setText(getIntent().getStringExtra(getString(R.string.extra_title)));
		initBottomDrawerCompo();
		lstOtherLive = (ListView) findViewById(R.id.lstResumenes);
		View footerView = LayoutInflater.from(this).inflate(
				R.layout.footer_view, null);
		// On older Android versions a footer must be added before setAdapter(), so this has to run
		// before the adapter is set in onCreate().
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
		// The third entry stands for this section, so it gets no click listener and its icon is
		// dimmed to alpha 100 of 255; mutate() keeps the change off other users of the same
		// drawable.
		imgHandle.getDrawable().mutate().setAlpha(100);
		imgHandle = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img4);
		imgHandle.setOnClickListener(this);
		imgHandle = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img5);
		imgHandle.setOnClickListener(this);
		TextView txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt1);
		txtMenu.setOnClickListener(this);
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt2);
		txtMenu.setOnClickListener(this);
		// The matching third text entry likewise gets no click listener.
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt3);
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt4);
		txtMenu.setOnClickListener(this);
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt5);
		txtMenu.setOnClickListener(this);

	}
	
	/**
	 * {@link OtherLiveTask} :- Get other live sreams list
	 * based on particular league.
	 */
	private class OtherLiveTask extends AsyncTask<String, Void, ArrayList<OtherProgramModel>> {
		private ProgressDialog dialog;
		
		/**
		 * Built when the task object is constructed, which happens on the UI thread in onCreate.
		 */
		private WSGOLTOtherLiveProgram liveProgram = new WSGOLTOtherLiveProgram(GolTOtherLiveDetailActivity.this);
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (GolTOtherLiveDetailActivity.this != null) {
				dialog = ProgressDialog.show(GolTOtherLiveDetailActivity.this,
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
		protected ArrayList<OtherProgramModel> doInBackground(String... params) {
			// Formats today's date as two-digit day, two-digit month and four-digit year, using
			// the device's default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			return liveProgram.executeService(sdf.format(System.currentTimeMillis()),leagueId);
		}
		
		@Override
		protected void onPostExecute(ArrayList<OtherProgramModel> result) {
			super.onPostExecute(result);
			// The list is cleared before refilling so earlier entries do not remain; an empty
			// result leaves it empty and shows the no-data alert.
			dialog.dismiss();
			otherLiveList.clear();
			if(result.size() > 0){
				otherLiveList.addAll(result);
			}else{
				showAlert(getString(R.string.no_data_alert));
			}			
			// The adapter is told about the change so the list view redraws from the refilled
			// data.
			if (adapter != null)
				adapter.notifyDataSetChanged();
			liveProgram = null;
			
		}
		
	}

	@Override
	protected void addComponent() {
		lstOtherLive.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With no header views, the clicked position equals the adapter index; the footer
				// is not selectable, so it never reaches this handler.
				OtherProgramModel model=(OtherProgramModel)adapter.getItem(position);
				writeLog(model.getId());
				Intent intent = new Intent(GolTOtherLiveDetailActivity.this,
						GolTPlayVideoActivity.class);
				intent.putExtra(getString(R.string.extra_id), model.getId());
				// The player receives the program id together with the video service address taken
				// from a string resource.
				intent.putExtra(getString(R.string.extra_live_steam_url), getString(R.string.ws_golt_other_get_video));
				startActivity(intent);
				
			}
		});
		
	}
}
