/*
 * Shows a list of team summaries loaded from a web service, with no session check and no intent
 * extras. onCreate sets a fixed title, wires the drawer, binds an adapter to resumeneList and, if
 * the network is available, starts ResumenesTask. ResumenesTask fetches the summaries off the UI
 * thread, then clears and refills resumeneList and notifies the adapter. Tapping a row opens
 * GolTResumenesVideoActivity and passes the whole selected model, not just its id.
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
import com.raltavo.goltsports.adapter.GOLTResumenesTeamAdapter;
import com.raltavo.goltsports.model.ResumenesTeamModel;
import com.raltavo.goltsports.webservice.WSGOLTResumenesTeam;

import java.util.ArrayList;

public class GolTResumenesTeamActivity extends BaseActivity {

	private ListView lstResumenes;
	/**
	 * The adapter holds this instance, so ResumenesTask edits it in place and then calls
	 * notifyDataSetChanged.
	 */
	private ArrayList<ResumenesTeamModel> resumeneList = new ArrayList<ResumenesTeamModel>();
	private GOLTResumenesTeamAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_gol_tresumenes);
		getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);		
		initComponent();
		addComponent();
		// The adapter is created after initComponent, so the footer is already attached when
		// setAdapter runs.
		adapter = new GOLTResumenesTeamAdapter(this, resumeneList);		
		lstResumenes.setAdapter(adapter);
		// With no network, nothing loads and the list shows only the footer.
		if(isNetworkAvailable()){
			new ResumenesTask().execute();
		}
	}
	
	@Override
	protected void initComponent() {
		TextView txtTitle = (TextView) findViewById(R.id.titlebar_txt_title);
		txtTitle.setText(getString(R.string.title_golt_resumenes));
		initBottomDrawerCompo();
		lstResumenes = (ListView)findViewById(R.id.lstResumenes);
		RelativeLayout viewFooter = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.footer_view, null);
		// The footer is added before setAdapter because older ListView versions reject footers
		// added afterwards.
		// The footer is not selectable, so a tap on it opens nothing.
		lstResumenes.addFooterView(viewFooter, null, false);
	}
	
	@Override
	protected void addComponent() {
		lstResumenes.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ResumenesTeamModel resumenes = (ResumenesTeamModel)adapter.getItem(position);
				// The log line combines id, title and the YouTube flag for the tapped summary.
				writeLog(resumenes.getId() + " " + resumenes.getTitle() + " " + resumenes.isYouTube());
				Intent intent = new Intent(GolTResumenesTeamActivity.this, GolTResumenesVideoActivity.class);
				// The whole model goes into the intent, so ResumenesTeamModel must be one of the
				// types putExtra accepts, such as Serializable or Parcelable.
				intent.putExtra(getString(R.string.extra_resumenes_team), resumenes);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * On this screen the second drawer entry is the one left inactive, while the fourth, Programs,
	 * is clickable.
	 */
	private void initBottomDrawerCompo() {
		ImageView imgvwLive = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img1);
		imgvwLive.setOnClickListener(this);

		ImageView imgvwResumenes = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img2);
		// Here img2 is the dimmed, unclickable icon and txtResumenes has no listener. The other
		// entries route clicks to this activity's OnClickListener.
		imgvwResumenes.getDrawable().mutate().setAlpha(100);

		ImageView imgvwOtherLive = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img3);
		imgvwOtherLive.setOnClickListener(this);

		ImageView imgvwPrograms = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img4);
		imgvwPrograms.setOnClickListener(this);

		ImageView imgvwTVSchedule = (ImageView) findViewById(R.id.sliding_drawer_menu_golt_img5);
		imgvwTVSchedule.setOnClickListener(this);

		TextView txtLive = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt1);
		txtLive.setOnClickListener(this);

		TextView txtResumenes = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt2);

		TextView txtOtherLive = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt3);
		txtOtherLive.setOnClickListener(this);

		TextView txtPrograms = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt4);
		txtPrograms.setOnClickListener(this);

		TextView txtTVSchedule = (TextView) findViewById(R.id.sliding_drawer_menu_golt_txt5);
		txtTVSchedule.setOnClickListener(this);
	}
	
	private class ResumenesTask extends AsyncTask<String, Void, ArrayList<ResumenesTeamModel>>{

		private ProgressDialog dialog;
		private WSGOLTResumenesTeam resumenes = new WSGOLTResumenesTeam(GolTResumenesTeamActivity.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(GolTResumenesTeamActivity.this != null){
				dialog = ProgressDialog.show(GolTResumenesTeamActivity.this, "", getString(R.string.loading), true, true);
				dialog.setCanceledOnTouchOutside(false);
			}
			
			// A cancelled task skips onPostExecute, so the list keeps whatever it already held.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
				}
			});
		}
		
		@Override
		protected ArrayList<ResumenesTeamModel> doInBackground(String... params) {			
			return resumenes.executeService();
		}
		
		@Override
		protected void onPostExecute(ArrayList<ResumenesTeamModel> result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// For example, 5 results become 5 rows, and an empty result clears the list and shows
			// the no-data alert.
			resumeneList.clear();			
			if(result.size() > 0){
				resumeneList.addAll(result);
			} else {
				showAlert(getString(R.string.no_data_alert));
			}
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
			// Releases the service object once the result has been applied.
			resumenes = null;
		}
		
	}
}
