/*
 * Shows one match's summary (score, matchday, status label, both team logos and the first-half
 * event list) under a bottom drawer of league sections built from saved preferences. onCreate
 * builds the views through initComponent and then, if the network is up, starts MatchSummaryTask
 * with the "id" extra. The task creates wsMatchSummary, shows a cancelable progress dialog and
 * fetches the model off the UI thread. On success it stores the model in matchSummaryModel and
 * calls addComponent, which reads both that model and the service's event list, so addComponent
 * must only run after the task has set them. onDestroy cancels a task that is still held.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.raltavo.goltsports.adapter.MatchSummaryAdapter;
import com.raltavo.goltsports.model.MatchEventModel;
import com.raltavo.goltsports.model.MatchSummaryModel;
import com.raltavo.goltsports.webservice.WSMatchSummary;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class MatchSummaryActivity extends BaseActivity
{
	private ImageView imgLocal,imgVisitor;
	private TextView txtGoal,txtMatchDay,txtResult;
	/**
	 * Shown only once at least one event arrives; otherwise it keeps the visibility set in the
	 * layout.
	 */
	private ListView list1stHalf;
	
	private SharedPreferences sharedPreferences;
	private GOLTSportsApp goltSportsApp;
	private DisplayImageOptions options;

	/**
	 * Created in the task's onPreExecute and read again by onPostExecute (isSuccess) and
	 * addComponent (the event list), so all three use the same instance.
	 */
	private WSMatchSummary wsMatchSummary;
	private MatchSummaryModel matchSummaryModel;
	
	private ArrayList<MatchEventModel> arrayList;
	/**
	 * Stays null when there is no network, which is why onDestroy checks it before cancelling.
	 */
	private MatchSummaryTask matchSummaryTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_match_summary);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar); 
		initComponent();
		
		if(isNetworkAvailable())
		{
			// getStringExtra gives null if the caller set no "id" extra; the value reaches
			// executeService as params[0].
			String matchId=getIntent().getStringExtra("id");
			matchSummaryTask = new MatchSummaryTask();
			matchSummaryTask.execute(matchId);
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		// A load still running goes with the screen: its dialog is closed and its result dropped.
		if(matchSummaryTask!=null)
		{
			matchSummaryTask.cancel(true);
			matchSummaryTask.mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	protected void initComponent() 
	{
		// The preferences file is named after the app_name string; NotificationActivity opens the
		// same file.
		sharedPreferences=getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		goltSportsApp=(GOLTSportsApp)getApplicationContext();
		// These options are used for the drawer images only; addComponent builds fresh options for
		// each logo.
		options = getImageOptions();
		
		TextView txtView=(TextView)findViewById(R.id.titlebar_txt_title);
		txtView.setText(getString(R.string.title_team_match_summary));
		imgLocal=(ImageView)findViewById(R.id.activity_match_summary_imgLeft);
		imgVisitor=(ImageView)findViewById(R.id.activity_match_summary_imgRight);
		txtGoal=(TextView)findViewById(R.id.activity_match_summary_txt_score);
		txtMatchDay=(TextView)findViewById(R.id.activity_match_summary_txt_matchday);
		txtResult=(TextView)findViewById(R.id.activity_match_summary_txt_result);
		list1stHalf=(ListView)findViewById(R.id.activity_match_summary_list1sthalf);
		
		initBottomDrawerCompo();
	}
	
	private void initBottomDrawerCompo()
	{
		ImageView imgView1=(ImageView)findViewById(R.id.sliding_drawer_menu_league_img1);
		// The first drawer entry gets no click listener; a missing image key gives the empty
		// string to the image loader.
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(
				getString(R.string.key_imagen_league_resultado), ""), imgView1, options);
		
		ImageView imgView2=(ImageView)findViewById(R.id.sliding_drawer_menu_league_img2);
		imgView2.setOnClickListener(this);
		// The stored int goes straight to setVisibility, so it must be a View visibility constant;
		// a missing key gives View.VISIBLE.
		imgView2.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility2), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(
				getString(R.string.key_imagen_league_classification), ""), imgView2, options);
		
		ImageView imgView3=(ImageView)findViewById(R.id.sliding_drawer_menu_league_img3);
		imgView3.setOnClickListener(this);
		imgView3.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility3), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(
				getString(R.string.key_imagen_league_calender), ""), imgView3, options);
		
		ImageView imgView4=(ImageView)findViewById(R.id.sliding_drawer_menu_league_img4);
		imgView4.setOnClickListener(this);
		imgView4.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility4), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(
				getString(R.string.key_imagen_league_pichichis), ""), imgView4, options);
		
		ImageView imgView5=(ImageView)findViewById(R.id.sliding_drawer_menu_league_img5);
		imgView5.setOnClickListener(this);
		imgView5.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility5), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(
				getString(R.string.key_imagen_league_zamora), ""), imgView5, options);
		
		ImageView imgView6=(ImageView)findViewById(R.id.sliding_drawer_menu_league_img6);
		imgView6.setOnClickListener(this);
		imgView6.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility6), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(
				getString(R.string.key_imagen_league_equipo), ""), imgView6, options);
		
		TextView txtHandle=(TextView)findViewById(R.id.sliding_drawer_menu_league_txtHandle);
		// Reads the league name from the same preferences file as the field, opened again here; a
		// missing key shows an empty handle.
		txtHandle.setText(getSharedPreferences(
				getString(R.string.app_name), Context.MODE_PRIVATE).getString(
				getString(R.string.key_league_name), ""));
		
		TextView txt1=(TextView)findViewById(R.id.sliding_drawer_menu_league_txt1);
		// Entry 1 is shown as the selected one: its plain label is disabled and its selected
		// variant is made visible.
		txt1.setEnabled(false);
		TextView txt1Selected=(TextView)findViewById(R.id.sliding_drawer_menu_league_txt1_selected);
		txt1Selected.setVisibility(View.VISIBLE);
		
		TextView txt2=(TextView)findViewById(R.id.sliding_drawer_menu_league_txt2);
		txt2.setOnClickListener(this);
		// Labels 2 to 6 read the same visibility keys as images 2 to 6, so each icon hides or
		// shows with its label.
		txt2.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility2), View.VISIBLE));
		
		TextView txt3=(TextView)findViewById(R.id.sliding_drawer_menu_league_txt3);
		txt3.setOnClickListener(this);
		txt3.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility3), View.VISIBLE));
		
		TextView txt4=(TextView)findViewById(R.id.sliding_drawer_menu_league_txt4);
		txt4.setOnClickListener(this);
		txt4.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility4), View.VISIBLE));
		
		TextView txt5=(TextView)findViewById(R.id.sliding_drawer_menu_league_txt5);
		txt5.setOnClickListener(this);
		txt5.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility5), View.VISIBLE));
		
		TextView txt6=(TextView)findViewById(R.id.sliding_drawer_menu_league_txt6);
		txt6.setOnClickListener(this);
		txt6.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility6), View.VISIBLE));
	}

	@Override
	protected void addComponent() 
	{
		// For example, local 2 and visitor 1 give "2 X 1".
		txtGoal.setText(matchSummaryModel.getTeamLocalGoal()+" X "+
				matchSummaryModel.getTeamVisitorGoal());
		txtMatchDay.setText(getString(R.string.txt_matchday)+" "+matchSummaryModel.getMatchDay());
		// Map the match status to its short label
		if(matchSummaryModel.getResult().equalsIgnoreCase("Terminado"))
		{
			txtResult.setText("FIN");
		}
		else if(matchSummaryModel.getResult().equalsIgnoreCase("final"))
		{
			txtResult.setText("FIN");
		}
		else if(matchSummaryModel.getResult().equalsIgnoreCase("Inicio1"))
		{
			txtResult.setText("1PT");
		}
		else if(matchSummaryModel.getResult().equalsIgnoreCase("Inicio2"))
		{
			txtResult.setText("2PT");
		}
		else if(matchSummaryModel.getResult().equalsIgnoreCase("Descanso"))
		{
			txtResult.setText("DES");
		}
		else if(matchSummaryModel.getResult().equalsIgnoreCase("Sin Jugar"))
		{
			txtResult.setText("---");
		}
		else
		{
			// Matching ignores case; "Sin Jugar" and any status not listed both give "---".
			// getResult must not be null, since equalsIgnoreCase is called on it.
			txtResult.setText("---");
		}
		
		// Each logo view is tagged with the URL it is about to display.
		imgLocal.setTag(matchSummaryModel.getTeamLocalLogo());
		imgVisitor.setTag(matchSummaryModel.getTeamVisitorLogo());
		
		
		goltSportsApp.getImageLoader().displayImage(
				matchSummaryModel.getTeamLocalLogo(), imgLocal,getImageOptions());
		
		goltSportsApp.getImageLoader().displayImage(
				matchSummaryModel.getTeamVisitorLogo(), imgVisitor,getImageOptions());
		
		
		// A fresh list on each call; the service's first-half events are copied in only when its
		// list is non-null and non-empty.
		arrayList=new ArrayList<MatchEventModel>();
		if(wsMatchSummary!=null && wsMatchSummary.getPrimeraList()!=null)
		{
			if(wsMatchSummary.getPrimeraList().size()!=0)
			{
				arrayList.addAll(wsMatchSummary.getPrimeraList());
			}
		}
		// arrayList is never null here, so this only checks for at least one event; the adapter
		// also gets the local team id.
		if(arrayList!=null && arrayList.size()!=0)
		{
			MatchSummaryAdapter adapter1stHalf=new MatchSummaryAdapter(
					MatchSummaryActivity.this, arrayList,matchSummaryModel.getTeamLocalId());
			list1stHalf.setAdapter(adapter1stHalf);
			list1stHalf.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Takes the match id as its single parameter and returns the parsed summary model.
	 */
	private class MatchSummaryTask extends AsyncTask<String, Void, MatchSummaryModel>
	{
		private ProgressDialog mProgressDialog;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			wsMatchSummary = new WSMatchSummary(MatchSummaryActivity.this);
			if(MatchSummaryActivity.this!=null)
			{
				// The dialog is indeterminate and cancelable, with an empty title.
				mProgressDialog = ProgressDialog.show(MatchSummaryActivity.this, "",
						getString(R.string.loading), true, true);
			}
			// Taps outside do not close it, but the back key does, and the listener then cancels
			// the task so onPostExecute is skipped.
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
			{
				@Override
				public void onCancel(DialogInterface dialog) 
				{
					MatchSummaryTask.this.cancel(true);
				}
			});
		}
		
		@Override
		protected MatchSummaryModel doInBackground(String... params) 
		{
			// Runs on a background thread; params[0] is the match id passed to execute.
			return wsMatchSummary.executeService(params[0]);
		}
		
		@Override
		protected void onPostExecute(MatchSummaryModel result) 
		{
			super.onPostExecute(result);
			// Success is judged by the service's own flag, not by whether result is null.
			if(wsMatchSummary.isSuccess())
			{
				matchSummaryModel=result;
				addComponent();
			}
			else
			{
				showAlert(getString(R.string.no_data_alert));
			}
			// The dialog is closed on both the success and the alert path.
			if(mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
			}
		}
	}

}
