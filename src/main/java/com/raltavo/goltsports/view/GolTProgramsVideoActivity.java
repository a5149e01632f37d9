/*
 * Shows the videos of one program, chosen by the id passed in by the caller. onCreate sets the
 * title from the title extra, reads the id extra into program_Id, binds an adapter to
 * programVideoList and, if the network is available, starts ProgramTask. ProgramTask sends
 * program_Id to the video service off the UI thread and then refills programVideoList and notifies
 * the adapter. No session check runs before this load. Tapping a row opens GolTPlayVideoActivity
 * with that video's hash and a URL resource.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.GOLTProgramsVideoAdapter;
import com.raltavo.goltsports.model.ResumenesVideoModel;
import com.raltavo.goltsports.webservice.WSGOLTProgramsVideo;

import java.util.ArrayList;

public class GolTProgramsVideoActivity extends BaseActivity {

	private ListView lstPrograms;
	/**
	 * Set in onCreate before ProgramTask starts, and read by that task on its background thread.
	 */
	private String program_Id = "";
	private ArrayList<ResumenesVideoModel> programVideoList = new ArrayList<ResumenesVideoModel>();
	private GOLTProgramsVideoAdapter adapter;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_gol_tresumenes);
		getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);		
		initComponent();
		addComponent();
		program_Id = (String) getIntent().getExtras().getSerializable(getString(R.string.extra_id));
		adapter = new GOLTProgramsVideoAdapter(this, programVideoList);		
		lstPrograms.setAdapter(adapter);
		if(isNetworkAvailable()){
			new ProgramTask().execute();
		}
	}
	
	@Override
	protected void initComponent() {
		TextView txtTitle = (TextView) findViewById(R.id.titlebar_txt_title);
		// The title comes from the extra_title value that GolTProgramasNameActivity puts on the
		// intent.
		txtTitle.setText(getIntent().getStringExtra(getString(R.string.extra_title)));
		initBottomDrawerCompo();
		lstPrograms = (ListView)findViewById(R.id.lstResumenes);
		RelativeLayout viewFooter = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.footer_view, null);
		// The footer is added before setAdapter because older ListView versions refuse footers
		// added afterwards.
		// The footer is not selectable, so a tap on it opens nothing.
		lstPrograms.addFooterView(viewFooter, null, false);
	}
	
	@Override
	protected void addComponent() {
		lstPrograms.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ResumenesVideoModel programVideo = (ResumenesVideoModel)adapter.getItem(position);
				// The id is only logged; the player receives the hash.
				writeLog(programVideo.getId());
				Intent intent = new Intent(GolTProgramsVideoActivity.this, GolTPlayVideoActivity.class);
				// The hash is sent under the extra_id key, and the player's URL extra holds this
				// screen's video endpoint string resource.
				intent.putExtra(getString(R.string.extra_id), programVideo.getHash());
				intent.putExtra(getString(R.string.extra_live_steam_url), getString(R.string.ws_golt_program_get_video));
				startActivity(intent);
			}
		});
	}
	
	/**
	 * As in the program list screen, the fourth drawer entry is dimmed and left without a
	 * listener, and the rest route clicks to this activity.
	 */
	private void initBottomDrawerCompo() {
		ImageView imgvwLive = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img1);
		imgvwLive.setOnClickListener(this);

		ImageView imgvwResumenes = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img2);
		imgvwResumenes.setOnClickListener(this);

		ImageView imgvwOtherLive = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img3);
		imgvwOtherLive.setOnClickListener(this);

		ImageView imgvwPrograms = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img4);
		// mutate() confines the dimming to this view. The dimmed icon and txtPrograms get no click
		// listener.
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
	
	private class ProgramTask extends AsyncTask<String, Void, ArrayList<ResumenesVideoModel>>{

		private ProgressDialog dialog;
		private WSGOLTProgramsVideo programsVideo = new WSGOLTProgramsVideo(GolTProgramsVideoActivity.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(GolTProgramsVideoActivity.this != null){
				dialog = ProgressDialog.show(GolTProgramsVideoActivity.this, "", getString(R.string.loading), true, true);
				dialog.setCanceledOnTouchOutside(false);
			}
			
			// Cancelling skips onPostExecute and does not finish the activity, so the list keeps
			// its current contents.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
				}
			});
		}
		
		@Override
		protected ArrayList<ResumenesVideoModel> doInBackground(String... params) {			
			// The service receives the program id taken from the launching intent.
			return programsVideo.executeService(program_Id);
		}
		
		@Override
		protected void onPostExecute(ArrayList<ResumenesVideoModel> result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// The list is cleared before refilling, so an empty result leaves no rows and shows
			// the no-data alert.
			programVideoList.clear();
			if(result.size() > 0){
				programVideoList.addAll(result);
			} else {
				showAlert(getString(R.string.no_data_alert));
			}
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
			// Drops the service object after its single use.
			programsVideo = null;
		}
		
	}
}
