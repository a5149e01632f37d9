/*
 * Shows a league's goalkeeper ranking. On create it reads the league id saved in the app's private
 * preferences and, when a network is available, runs a background task that asks WSZamora for the
 * GoalKeeperModel list. If the service reports success, the list fills the ListView through
 * ZamoraAdapter and its first entry fills the header views; otherwise an alert is shown.
 * initComponent must run before the task starts, because the task's result handler writes into the
 * views that initComponent looks up.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.ZamoraAdapter;
import com.raltavo.goltsports.model.GoalKeeperModel;
import com.raltavo.goltsports.webservice.WSZamora;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class ZamoraActivity extends BaseActivity  {

     //Components of view
	
	    private ListView lstZamora;
	    
	    private TextView txt_zamora_player_name;
	    private TextView txt_zamora_detail;
	    private TextView txt_zamora_coefeiciente;
	    
	    private ImageView img_zamora_player;
	    private ImageView img_zamora_team;
	
	   //Object References
	   private ArrayList<GoalKeeperModel>arrayList;
	   /**
	    * Opened in initComponent and read by initBottomDrawerCompo, so it must be assigned before
	    * that method runs.
	    */
	   private SharedPreferences sharedPreferences;
	   private GOLTSportsApp goltSportsApp;
	   /**
	    * Image display options shared by every drawer image load; set before initBottomDrawerCompo
	    * reads them.
	    */
	   private DisplayImageOptions options;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView and throws otherwise; the
		// custom title layout is applied once the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_zamora);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		
		initComponent();
		// Without a network nothing is fetched and the list stays empty. When no league id was
		// saved, the default is an empty string, and that empty id is still sent.
		if (isNetworkAvailable()) {
			writeLog("id : "+getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
					.getString(getString(R.string.key_league_id), ""));
			new GoalKeeperList().execute(getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getString(getString(R.string.key_league_id), ""));
		} 
		
	}
	
	@Override
	protected void initComponent() {
		
		
		// All three fields are read by initBottomDrawerCompo, so they are set before it is called.
		sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		goltSportsApp = (GOLTSportsApp)getApplicationContext();
		options = getImageOptions();
		initBottomDrawerCompo();

		((TextView) findViewById(R.id.titlebar_txt_title)).setText(getString(R.string.title_zamora));
		
			lstZamora = (ListView) findViewById(R.id.lstZamora);
			txt_zamora_player_name = (TextView) findViewById(R.id.txt_zamora_player_name);
			txt_zamora_detail = (TextView) findViewById(R.id.txt_zamora_detail);
			txt_zamora_coefeiciente = (TextView) findViewById(R.id.txt_zamora_coefeiciente);
			img_zamora_player = (ImageView) findViewById(R.id.img_zamora_player);
			img_zamora_team = (ImageView) findViewById(R.id.img_zamora_team);
		
	}
	
	
	/**
	 * Builds the drawer menu. Entries 1 to 4 and 6 get this activity as click listener, a
	 * visibility from the int stored under their own key (VISIBLE when none is saved) and, for
	 * images, a URL from preferences. An image and its text share one visibility key, so they show
	 * or hide together. Entry 5 is this screen: its image gets no listener, and its text is
	 * disabled and replaced by its selected twin.
	 */
	private void initBottomDrawerCompo() {
		//league images
		final ImageView img1 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img1);
		// Passing this makes the activity the View.OnClickListener, so drawer clicks go to its
		// onClick.
		img1.setOnClickListener(this);
		img1.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility1), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_resultado), ""), img1, options);
		
		final ImageView img2 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img2);
		img2.setOnClickListener(this);
		img2.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility2), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_classification), ""), img2, options);
		
		final ImageView img3 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img3);
		img3.setOnClickListener(this);
		img3.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility3), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_calender), ""), img3, options);
		
		final ImageView img4 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img4);
		img4.setOnClickListener(this);
		img4.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility4), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_pichichis), ""), img4, options);
		
		final ImageView img5 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img5);
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_zamora), ""), img5, options);
		
		final ImageView img6 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img6);
		img6.setOnClickListener(this);
		img6.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility6), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_equipo), ""), img6, options);
		//handler text
		((TextView) findViewById(R.id.sliding_drawer_menu_league_txtHandle)).setText(getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getString(getString(R.string.key_league_name), ""));
		
		final TextView txt1 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt1);
		txt1.setOnClickListener(this);
		txt1.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility1), View.VISIBLE));
		
		final TextView txt2 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt2);
		txt2.setOnClickListener(this);
		txt2.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility2), View.VISIBLE));
		
		
		
		final TextView txt3 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt3);
		txt3.setOnClickListener(this);
		txt3.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility3), View.VISIBLE));
		
		final TextView txt4 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt4);
		txt4.setOnClickListener(this);
		txt4.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility4), View.VISIBLE));
		
		// the entry of this screen is shown as selected
		final TextView txt5 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt5);
		txt5.setEnabled(false);
		TextView txt5_selected = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt5_selected);
		txt5_selected.setVisibility(View.VISIBLE);
		
		final TextView txt6 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt6);
		txt6.setOnClickListener(this);
		txt6.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility6), View.VISIBLE));
	}
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
	 * thread; the single String parameter is the league id.
	 */
	private class GoalKeeperList extends AsyncTask<String, Void, ArrayList<GoalKeeperModel>> {
		
		private WSZamora wsZamora;
		private ProgressDialog mProgressDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created here rather than in doInBackground so that onPostExecute can read the
			// success flag of the same instance.
			wsZamora = new WSZamora(ZamoraActivity.this);
			if(ZamoraActivity.this != null){
				// Indeterminate and cancelable; with touch-outside cancel turned off, only the
				// back key can cancel it.
				mProgressDialog = ProgressDialog.show(ZamoraActivity.this, "",getString(R.string.loading), true, true);
				mProgressDialog.setCanceledOnTouchOutside(false);
			}
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					// Once the task is cancelled, AsyncTask calls onCancelled instead of
					// onPostExecute, so neither the list nor the alert appears after the user
					// backs out.
					GoalKeeperList.this.cancel(true);
				}
			});
		}
		
		@Override
		protected ArrayList<GoalKeeperModel> doInBackground(String... params) {
			//Get list of goalkeepers for the given league 
			return wsZamora.executeService(params[0]);
		}
		@Override
		protected void onPostExecute(ArrayList<GoalKeeperModel> result) {
			super.onPostExecute(result);
			// Success is read from the service instead of from result, so the list is shown only
			// when the service flagged its parse as successful.
			if (wsZamora.isSuccess()) {
				arrayList = result;
				addComponent();
			} else {
				showAlert(getString(R.string.no_data_alert));
			}
			
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}		
	}

	@Override
	protected void addComponent() {
		// The adapter gets the whole list, while the header views repeat only the entry the
		// service returned first.
		lstZamora.setAdapter(new ZamoraAdapter(this, arrayList));
		
		// An empty list still installs an empty adapter but leaves the header views at their
		// layout defaults.
		if(arrayList.size() > 0){
			txt_zamora_player_name.setText(arrayList.get(0).getName());
			txt_zamora_detail.setText(arrayList.get(0).getTeamName());
			txt_zamora_coefeiciente.setText(arrayList.get(0).getCoeficiente());
			((GOLTSportsApp)getApplicationContext()).getImageLoader().displayImage(arrayList.get(0).getTeamImage(), img_zamora_team, getImageOptions());
			((GOLTSportsApp)getApplicationContext()).getImageLoader().displayImage(arrayList.get(0).getImage(), img_zamora_player, getImageOptions());
			
		}
		
	}
	
}
