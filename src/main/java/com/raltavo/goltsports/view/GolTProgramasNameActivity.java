/*
 * Shows a list of program names loaded from a web service, but only after a session check
 * succeeds. onCreate builds the title bar, the bottom drawer and the list, binds an adapter to
 * programList, and starts CheckSession if the network is available. When the session is valid,
 * CheckSession starts ProgramsTask, which refills programList on the UI thread and notifies the
 * adapter. Each task shows a cancelable progress dialog, and cancelling CheckSession finishes the
 * activity. Tapping a row opens GolTProgramsVideoActivity with that program's id and title as
 * extras.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.GOLTProgramsNameAdapter;
import com.raltavo.goltsports.model.ProgramNameModel;
import com.raltavo.goltsports.webservice.WSGOLTCheckSession;
import com.raltavo.goltsports.webservice.WSGOLTProgramsName;

import java.util.ArrayList;

public class GolTProgramasNameActivity extends BaseActivity {

	private ListView lstPrograms;
	/**
	 * The adapter keeps this same list instance, so ProgramsTask changes it in place with clear
	 * and addAll rather than assigning a new list.
	 */
	private ArrayList<ProgramNameModel> programList = new ArrayList<ProgramNameModel>();
	private GOLTProgramsNameAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// requestWindowFeature has to run before setContentView, or Android throws; setFeatureInt
		// then installs the custom title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_gol_tresumenes);
		getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);		
		initComponent();
		addComponent();
		adapter = new GOLTProgramsNameAdapter(this, programList);		
		lstPrograms.setAdapter(adapter);
		// With no network, no task starts and the list stays empty.
		if(isNetworkAvailable()){
			new CheckSession().execute();
		}
	}
	
	@Override
	protected void initComponent() {
		TextView txtTitle = (TextView) findViewById(R.id.titlebar_txt_title);
		txtTitle.setText(getString(R.string.title_golt_programs));
		initBottomDrawerCompo();
		lstPrograms = (ListView)findViewById(R.id.lstResumenes);
		RelativeLayout viewFooter = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.footer_view, null);
		// The footer is added before setAdapter runs in onCreate, because older ListView versions
		// reject addFooterView once an adapter is set.
		// The footer is not selectable, so a tap on it opens nothing.
		lstPrograms.addFooterView(viewFooter, null, false);
	}
	
	@Override
	protected void addComponent() {
		lstPrograms.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// No header views are added, so position indexes the adapter directly.
				ProgramNameModel programName = (ProgramNameModel)adapter.getItem(position);
				writeLog(programName.getId() + " " + programName.getTitle());
				Intent intent = new Intent(GolTProgramasNameActivity.this, GolTProgramsVideoActivity.class);
				// GolTProgramsVideoActivity reads this extra back with getSerializable and casts
				// it to String.
				intent.putExtra(getString(R.string.extra_id), programName.getId());
				intent.putExtra(getString(R.string.extra_title), programName.getTitle());
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Each drawer entry except the fourth gets this activity as its click listener, so clicks are
	 * handled by the shared onClick.
	 */
	private void initBottomDrawerCompo() {
		ImageView imgvwLive = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img1);
		imgvwLive.setOnClickListener(this);

		ImageView imgvwResumenes = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img2);
		imgvwResumenes.setOnClickListener(this);

		ImageView imgvwOtherLive = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img3);
		imgvwOtherLive.setOnClickListener(this);

		ImageView imgvwPrograms = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img4);
		// mutate() keeps the alpha change from reaching other views that share this drawable. This
		// icon is dimmed and gets no click listener, and neither does txtPrograms below.
		imgvwPrograms.getDrawable().mutate().setAlpha(100);

		ImageView imgvwTVSchedule = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img5);
		imgvwTVSchedule.setOnClickListener(this);

		TextView txtLive = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt1);
		txtLive.setOnClickListener(this);

		TextView txtResumenes = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt2);
		txtResumenes.setOnClickListener(this);

		TextView txtOtherLive = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt3);
		txtOtherLive.setOnClickListener(this);

		TextView txtPrograms = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt4);

		TextView txtTVSchedule = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt5);
		txtTVSchedule.setOnClickListener(this);
	}
	
	/**
	 * Checks the session and, on success, starts ProgramsTask; program loading never starts
	 * without it.
	 */
	private class CheckSession extends AsyncTask<Void, Void, Boolean>{

		private WSGOLTCheckSession checkSession;
		private ProgressDialog mProgressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(GolTProgramasNameActivity.this, "",
					getString(R.string.loading), true, true);
			// Removing FLAG_DIM_BEHIND leaves the list behind the dialog at full brightness.
			mProgressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// cancel(true) interrupts the background call, and AsyncTask then runs
					// onCancelled instead of onPostExecute.
					cancel(true);
				}
			});
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			finish();
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			// The service object is kept in a field because onPostExecute reads isSuccess from it
			// afterwards.
			checkSession = new WSGOLTCheckSession(GolTProgramasNameActivity.this);
			return checkSession.executeService();
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			if (mProgressDialog!= null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			// There are three outcomes: the call failed (no-data alert), the session has expired
			// (alert via showAlertAndDismiss), or the session is valid (programs are loaded).
			if(checkSession.isSuccess()){
				if(result){
					// The network is checked again because it may have dropped during the session
					// call.
					if(isNetworkAvailable()){
						new ProgramsTask().execute();
					}
				} else {
					showAlertAndDismiss(getString(R.string.session_expire_alert));
				}
			} else {
				showAlert(getString(R.string.no_data_alert));
			}
		}
		
	}
	
	private class ProgramsTask extends AsyncTask<String, Void, ArrayList<ProgramNameModel>>{

		private ProgressDialog dialog;
		private WSGOLTProgramsName programsName = new WSGOLTProgramsName(GolTProgramasNameActivity.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(GolTProgramasNameActivity.this != null){
				dialog = ProgressDialog.show(GolTProgramasNameActivity.this, "", getString(R.string.loading), true, true);
				dialog.setCanceledOnTouchOutside(false);
			}
			
			// onCancelled is not overridden here, so cancelling this dialog keeps the activity
			// open and leaves programList unchanged.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
				}
			});
		}
		
		@Override
		protected ArrayList<ProgramNameModel> doInBackground(String... params) {			
			return programsName.executeService();
		}
		
		@Override
		protected void onPostExecute(ArrayList<ProgramNameModel> result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// The list is cleared before refilling. For example, 3 results give 3 rows, and 0
			// results leave the list empty and show the no-data alert.
			programList.clear();
			if(result.size() > 0){
				programList.addAll(result);
			} else {
				showAlert(getString(R.string.no_data_alert));
			}
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
			// Drops the service object once the task has finished with it.
			programsName = null;
		}
		
	}
}
