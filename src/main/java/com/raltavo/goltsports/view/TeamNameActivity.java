/*
 * Lists the teams of the league saved in shared preferences and lets the user pick one. onCreate
 * sets the title from an intent extra, attaches the item-click handler, starts TeamList when a
 * network is available, and then binds the adapter to arrayList. TeamList appends the fetched
 * teams to that same list and notifies the adapter. Picking a team saves its id to preferences and
 * opens NotificationActivity with the team name as its title.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.TeamAdapter;
import com.raltavo.goltsports.model.TeamModel;
import com.raltavo.goltsports.webservice.WSEquipos;

import java.util.ArrayList;

public class TeamNameActivity extends BaseActivity
{
	/**
	 * Created once and never reassigned; the adapter wraps this same instance, so results are
	 * appended into it rather than replacing it.
	 */
	private ArrayList<TeamModel> arrayList = new ArrayList<TeamModel>();
	private ListView lstTeams;
	private TeamAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	  	super.onCreate(savedInstanceState);
	  	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	  	setContentView(R.layout.activity_alert_team);	  	
	  	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		initComponent();
		addComponent();
		
		if(isNetworkAvailable())
		{
			new TeamList().execute(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_league_id), ""));
		}
		
		// Built after the task starts, but onPostExecute is posted to the main thread and runs
		// only after onCreate returns, so it finds adapter set.
		adapter = new TeamAdapter(this, arrayList);
		lstTeams.setAdapter(adapter);
	}
	
	@Override
	protected void initComponent()
	{
		TextView txtLeagueName = (TextView) findViewById(R.id.titlebar_txt_title);
		txtLeagueName.setText(getIntent().getStringExtra(getString(R.string.extra_title)));
		
		lstTeams = (ListView) findViewById(R.id.lstResumenes);
	}
	
	@Override
	protected void addComponent()
	{
		lstTeams.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3)
			{
				TeamModel model = (TeamModel) adapter.getItem(position);
				
				writeLog(model.getId() + " " + model.getName());
				SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).edit();
				// commit writes synchronously, so the team id is stored before the next screen
				// starts; the player and classification screens read this key.
				editor.putString(getString(R.string.key_team_id), model.getId());
				editor.commit();
				
				Intent intent = new Intent(TeamNameActivity.this, NotificationActivity.class);
				intent.putExtra(getString(R.string.extra_title), model.getName());
				startActivity(intent);
			}
		});
	}
	
	private class TeamList extends AsyncTask<String, Void, ArrayList<TeamModel>>
	{
		private ProgressDialog mProgressDialog;
		private WSEquipos wsEquipos;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			wsEquipos = new WSEquipos(TeamNameActivity.this);
			
			if (TeamNameActivity.this != null)
			{
				mProgressDialog = ProgressDialog.show(TeamNameActivity.this, "", getString(R.string.loading), true, true);
				// Touches outside the dialog no longer dismiss it, but the back key still cancels
				// the task.
				mProgressDialog.setCanceledOnTouchOutside(false);
			}
			
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					TeamList.this.cancel(true);
				}
			});
		}

		@Override
		protected ArrayList<TeamModel> doInBackground(String... params) 
		{
			return wsEquipos.executeService(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<TeamModel> result)
		{
			super.onPostExecute(result);

			if(wsEquipos.isSuccess())
			{
				// Appends the fetched teams, so a second successful run would add them to the list
				// again.
				arrayList.addAll(result);
				if(adapter != null)
				{
					adapter.notifyDataSetChanged();
				}
			}
			else
			{
				showAlert(getString(R.string.no_data_alert));
			}
			
			if(mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
			}
		}
	}
}
