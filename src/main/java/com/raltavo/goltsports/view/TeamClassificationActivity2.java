/*
 * Shows a line graph of classification data for the team saved in shared preferences, under a
 * custom title bar and a bottom drawer menu. onCreate builds the title and drawer, then starts
 * ClassificationTask only when a network is available, passing the stored league id and team id.
 * The task shows a cancelable progress dialog and calls the web service off the main thread. On
 * success it stores the rows in arrayList and calls addComponent to feed them to the graph;
 * otherwise it shows an alert. onDestroy cancels a task that is still running.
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
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.common.LineGraph;
import com.raltavo.goltsports.webservice.WSTeamClassification2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamClassificationActivity2 extends BaseActivity 
{
	/**
	 * Rows for the graph; null until ClassificationTask succeeds, so addComponent must only run
	 * after onPostExecute has set it.
	 */
	private ArrayList<HashMap<String, String>> arrayList;
	
	private GOLTSportsApp goltSportsApp;
	private SharedPreferences sharedPreferences;
	private DisplayImageOptions options;
	/**
	 * Held so onDestroy can cancel it; stays null when no network was available at creation.
	 */
	private ClassificationTask classificationTask;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before setContentView adds content,
		// otherwise it throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_team_classification2);		
		
			
		// Set after setContentView so the titlebar layout is in place before initComponent looks
		// up titlebar_txt_title.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		initComponent();
		
		// With no network no task starts, so the graph is never filled and no alert is shown.
		if(isNetworkAvailable())
		{
			classificationTask = new ClassificationTask();
			// League id then team id, both defaulting to an empty string; this order must match
			// params[0] and params[1] in doInBackground.
			classificationTask.execute(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_league_id), ""),
					getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_team_id), ""));
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// A fetch still running goes with the screen: its dialog is closed and its result dropped.
		if(classificationTask != null)
		{
			classificationTask.cancel(true);
			// The dialog field is already set here, because execute runs onPreExecute
			// synchronously on the main thread before returning.
			classificationTask.mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	protected void initComponent()
	{
		// These three fields must be set before initBottomDrawerCompo, which reads them to load
		// the drawer images.
		sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
		goltSportsApp = (GOLTSportsApp) getApplicationContext();
		options = getImageOptions();
		
		/** Setting Header **/
		TextView txtTitle = (TextView) findViewById(R.id.titlebar_txt_title);
		txtTitle.setText(getString(R.string.title_team_classificatoin));
		
		initBottomDrawerCompo();
	}
	
	/**
	 * Wires the drawer for this screen: classification (item 4) is the current entry, so its image
	 * gets no click listener, its text is disabled and its selected label is shown. The other
	 * items route clicks to this activity. Image URLs come from preferences and default to an
	 * empty string.
	 */
	private void initBottomDrawerCompo()
	{
		ImageView imgCalendario = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img1);
		imgCalendario.setOnClickListener(this);
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_calendario), ""), imgCalendario, options);
		
		ImageView imgPlantilla = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img2);
		imgPlantilla.setOnClickListener(this);
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_plantilla), ""), imgPlantilla, options);
		
		ImageView imgAlerta = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img3);
		imgAlerta.setOnClickListener(this);
		
		ImageView imgClasificacion = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img4);
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_clasificacion), ""), imgClasificacion, options);
		
		ImageView imgEstadio = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img5);
		imgEstadio.setOnClickListener(this);
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_estadio), ""), imgEstadio, options);
		
		ImageView imgMiEquipo = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img6);
		imgMiEquipo.setOnClickListener(this);
		
		TextView txtHandle = (TextView) findViewById(R.id.sliding_drawer_menu_team_txtHandle);
		txtHandle.setText(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_team_name), "")); 
		
		TextView txtCalendario = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt1);
		txtCalendario.setOnClickListener(this);
		
		TextView txtPlantilla = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt2);
		txtPlantilla.setOnClickListener(this);
		
		TextView txtAlerta = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt3);
		txtAlerta.setOnClickListener(this);
		
		TextView txtClasificacion = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt4);
		txtClasificacion.setEnabled(false);
		
		TextView txtClasificacionSelected = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt4_selected);
		txtClasificacionSelected.setVisibility(View.VISIBLE);
		
		TextView txtEstadio = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt5);
		txtEstadio.setOnClickListener(this);
		
		TextView txtMiEquipo = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt6);
		txtMiEquipo.setOnClickListener(this);
	}

	@Override
	protected void addComponent()
	{
		// requestLayout makes the graph measure and draw again with the data just added.
		LineGraph lineChart = (LineGraph) findViewById(R.id.line_chart);
		lineChart.addData(arrayList);
		lineChart.requestLayout();
		
	}
	
	private class ClassificationTask extends AsyncTask<String, Void, ArrayList<HashMap<String,String>>>
	{
		private ProgressDialog mProgressDialog;
		private WSTeamClassification2 wsClassification;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			wsClassification = new WSTeamClassification2(TeamClassificationActivity2.this);

			if (TeamClassificationActivity2.this != null)
			{
				// The arguments make the dialog indeterminate and cancelable, so the back key
				// cancels it and fires the listener below.
				mProgressDialog = ProgressDialog.show(TeamClassificationActivity2.this, "", getString(R.string.loading), true, true);
			}
			
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog) 
				{
					// A cancelled AsyncTask calls onCancelled instead of onPostExecute, so
					// cancelling a fetch shows no graph and no alert.
					ClassificationTask.this.cancel(true);				
				}
			});
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... params) 
		{
			return wsClassification.executeService(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result)
		{
			super.onPostExecute(result);
			

			// Success comes from the service object's own flag, not from whether result is null.
			if(wsClassification.isSuccess())
			{
				arrayList = result;
				
				addComponent();
			}
			else
			{
				showAlert(getString(R.string.no_data_alert));
			}
			
			// The dialog is dismissed only after the graph or alert is in place, so it covers the
			// whole handling of the result.
			if(mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
			}
		}
	}
}
