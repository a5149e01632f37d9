/*
 * Shows the player list for the team saved in shared preferences, headed by the team name and
 * logo, with a custom title bar and a bottom drawer menu. onCreate builds the title and drawer,
 * then starts PlayerListTask with the stored team id when a network is available. The task shows a
 * cancelable progress dialog and fetches the players in the background. On success it stores them
 * in arrayList and calls addComponent to build the list and header; otherwise it shows an alert.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.PlantillaAdapter;
import com.raltavo.goltsports.model.TeamPlayerModel;
import com.raltavo.goltsports.webservice.WSPlayerList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class TeamPlayerActivity extends BaseActivity 
{
	/**
	 * Null until PlayerListTask succeeds; addComponent hands it to the adapter, so it must only
	 * run after that.
	 */
	private ArrayList<TeamPlayerModel> arrayList;
	
	private GOLTSportsApp goltSportsApp;
	private SharedPreferences sharedPreferences;
	private DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_teamplayerlist);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		initComponent();
		
		if(isNetworkAvailable())
		{
			// The team id defaults to an empty string when none is saved and becomes params[0] in
			// doInBackground.
			new PlayerListTask().execute(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_team_id), ""));
		}
	}
	
	@Override
	protected void initComponent()
	{
		sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
		goltSportsApp = (GOLTSportsApp) getApplicationContext();
		// These fields must be set before initBottomDrawerCompo, which uses them to load the
		// drawer images.
		options = getImageOptions();
		
		/** Setting Header **/
		TextView txtTitle = (TextView) findViewById(R.id.titlebar_txt_title);
		txtTitle.setText(getString(R.string.title_team_plantilla));
		
		initBottomDrawerCompo();
	}
	
	/**
	 * Wires the drawer for this screen: the squad entry (item 2) is current, so its image gets no
	 * click listener, its text is disabled and its selected label is shown. The other items route
	 * clicks to this activity.
	 */
	private void initBottomDrawerCompo()
	{
		ImageView imgCalendario = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img1);
		imgCalendario.setOnClickListener(this);
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_calendario), ""), imgCalendario, options);
		
		ImageView imgPlantilla = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img2);
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_plantilla), ""), imgPlantilla, options);
		
		// The alert and my-team images get click listeners but no remote image.
		ImageView imgAlerta = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img3);
		imgAlerta.setOnClickListener(this);
		
		ImageView imgClasificacion = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img4);
		imgClasificacion.setOnClickListener(this);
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
		txtPlantilla.setEnabled(false);
		
		TextView txtPlantillaSelected = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt2_selected);
		txtPlantillaSelected.setVisibility(View.VISIBLE);
		
		TextView txtAlerta = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt3);
		txtAlerta.setOnClickListener(this);
		
		TextView txtClasificacion = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt4);
		txtClasificacion.setOnClickListener(this);
		
		TextView txtEstadio = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt5);
		txtEstadio.setOnClickListener(this);
		
		TextView txtMiEquipo = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt6);
		txtMiEquipo.setOnClickListener(this);
	}
	
	@Override
	protected void addComponent()
	{
		// SET PLAYER LIST
		ListView listView = (ListView) findViewById(R.id.activity_teamplayerlist_list);
		// A new adapter is built on each call, wrapping the list stored by the successful task.
		PlantillaAdapter adapter = new PlantillaAdapter(this, arrayList);
		RelativeLayout reLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.footer_view, null);

		// The footer is added before setAdapter; older Android versions throw if a footer is added
		// after an adapter is set.
		listView.addFooterView(reLayout);
		listView.setAdapter(adapter);
		
		// Set Team Name
		TextView txtTeamName = (TextView) findViewById(R.id.activity_teamplayerlist_header_txt_title);
		txtTeamName.setText(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_team_name), ""));
		
		//setTeamImg
		ImageView imgTeamLogo = (ImageView) findViewById(R.id.activity_teamplayerlist_header_img);
		// The logo view is tagged with the same image URL that is loaded into it below; both
		// default to an empty string.
		imgTeamLogo.setTag(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_team_image), ""));
		
		// Uses a fresh getImageOptions result instead of the cached options field.
		goltSportsApp.getImageLoader().displayImage(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_team_image), ""), imgTeamLogo, getImageOptions());
	}
	
	private class PlayerListTask extends AsyncTask<String, Void, ArrayList<TeamPlayerModel>>
	{
		private ProgressDialog mProgressDialog;
		private WSPlayerList wsPlayerList;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			wsPlayerList = new WSPlayerList(TeamPlayerActivity.this);

			if (TeamPlayerActivity.this != null)
			{
				mProgressDialog = ProgressDialog.show(TeamPlayerActivity.this, "", getString(R.string.loading), true, true);
			}
			
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					PlayerListTask.this.cancel(true);
				}
			});
		}

		@Override
		protected ArrayList<TeamPlayerModel> doInBackground(String... params) 
		{
			return wsPlayerList.executeService(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<TeamPlayerModel> result)
		{
			super.onPostExecute(result);
			

			// On failure addComponent never runs, so the list, team name header and logo stay
			// unset and only the alert appears.
			if(wsPlayerList.isSuccess())
			{
				arrayList = result;
				addComponent();
			}
			else
			{
				showAlert(getString(R.string.no_data_alert));
			}
			
			// The dialog is dismissed only after the list or alert is shown.
			if(mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
			}
		}
	}
}
