/*
 * Loads and saves which of eleven match-event notifications are on, for the league and team ids in
 * preferences, keyed by a device identifier. onCreate wires the switches and the save button, then
 * sets sharedPreferences and macAddress and, if the network is up, runs GetSettingTask to fill the
 * switches from the server. The save button runs SaveSettingTask, which sends every switch as "1"
 * or "0" and shows the server's message. Both tasks read macAddress and sharedPreferences.
 * onCreate sets both before starting the first task, and a save only starts once the user taps the
 * button.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.AlertModel;
import com.raltavo.goltsports.webservice.WSGetNotificationSettings;
import com.raltavo.goltsports.webservice.WSSaveNotificationSettings;

import org.jraf.android.backport.switchwidget.Switch;

public class NotificationActivity extends BaseActivity
{
	/**
	 * The order matters: switch N maps to the Nth AlertModel flag on load and to the Nth flag
	 * argument on save.
	 */
	private Switch swNotification1,
	swNotification2,
	swNotification3,
	swNotification4,
	swNotification5,
	swNotification6,
	swNotification7,
	swNotification8,
	swNotification9,
	swNotification10,
	swNotification11;
	private TextView btnSaveNotification;
	
	private SharedPreferences sharedPreferences;
	private WifiManager wifiManager;
	/**
	 * Replaced in onCreate before any task runs.
	 */
	private String macAddress="";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_notification);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar); 
		this.initComponent();
		this.addComponent();
		
		sharedPreferences=getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		wifiManager=(WifiManager)getSystemService(WIFI_SERVICE);
		// TextUtils.isEmpty covers both null and "", so a missing MAC becomes "121".
		macAddress=TextUtils.isEmpty(wifiManager.getConnectionInfo().getMacAddress())?"121":
			wifiManager.getConnectionInfo().getMacAddress();
		// From Android 6 on every device reports this same placeholder MAC, so its own Android id
		// tells it apart instead.
		if(macAddress.equals("02:00:00:00:00:00"))
			macAddress=Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		
		if(isNetworkAvailable())
		{
			new GetSettingTask().execute();
		}
	}
	
	@Override
	protected void initComponent() 
	{
		TextView txtTitle=(TextView)findViewById(R.id.titlebar_txt_title);
		// The title comes from an intent extra whose key is the extra_title string.
		txtTitle.setText(getIntent().getStringExtra(getString(R.string.extra_title)));
		
		// The right-hand title bar view is made visible and serves as the save button.
		btnSaveNotification=(TextView)findViewById(R.id.titlebar_txt_right);
		btnSaveNotification.setVisibility(View.VISIBLE);
		
		swNotification1=(Switch)findViewById(R.id.sw_notification1);
		swNotification2=(Switch)findViewById(R.id.sw_notification2);
		swNotification3=(Switch)findViewById(R.id.sw_notification3);
		swNotification4=(Switch)findViewById(R.id.sw_notification4);
		swNotification5=(Switch)findViewById(R.id.sw_notification5);
		swNotification6=(Switch)findViewById(R.id.sw_notification6);
		swNotification7=(Switch)findViewById(R.id.sw_notification7);
		swNotification8=(Switch)findViewById(R.id.sw_notification8);
		swNotification9=(Switch)findViewById(R.id.sw_notification9);
		swNotification10=(Switch)findViewById(R.id.sw_notification10);
		swNotification11=(Switch)findViewById(R.id.sw_notification11);
	}

	@Override
	protected void addComponent() 
	{
		btnSaveNotification.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(isNetworkAvailable())
				{
					// Each tap starts a new task; with no network the tap does nothing.
					new SaveSettingTask().execute();
				}
			}
		});
	}
	
	private class GetSettingTask extends AsyncTask<String, Void, AlertModel>
	{
		private ProgressDialog dialog;
		/**
		 * Each task instance builds its own service object, as an AsyncTask can be executed only
		 * once.
		 */
		private WSGetNotificationSettings settings=new WSGetNotificationSettings(NotificationActivity.this);
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			if(NotificationActivity.this!=null)
			{
				dialog = ProgressDialog.show(NotificationActivity.this, "",
						getString(R.string.loading), true, true);
				dialog.setCanceledOnTouchOutside(false);
			}
			// Pressing back closes the dialog and cancels the task, so onPostExecute is skipped.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
			{
				@Override
				public void onCancel(DialogInterface dialog) 
				{
					GetSettingTask.this.cancel(true);
				}
			});
		}
		
		@Override
		protected AlertModel doInBackground(String... params) 
		{
			// A missing league or team id is sent as an empty string.
			return settings.executeService(macAddress,sharedPreferences.getString(
					getString(R.string.key_league_id), ""),sharedPreferences.getString(
							getString(R.string.key_team_id), ""));
		}
		
		@Override
		protected void onPostExecute(AlertModel result) 
		{
			super.onPostExecute(result);
			
			dialog.dismiss();
			// On failure the switches keep whatever state they already had.
			if(settings.isSuccess())
			{
				swNotification1.setChecked(result.isStartFirstHalf());
				swNotification2.setChecked(result.isEndFirstHalf());
				swNotification3.setChecked(result.isStartSecondHalf());
				swNotification4.setChecked(result.isEndSecondHalf());
				swNotification5.setChecked(result.isStartFirstOvertime());
				swNotification6.setChecked(result.isStartSecondOvertime());
				swNotification7.setChecked(result.isPenaltyShootout());
				swNotification8.setChecked(result.isMatchSuspend());
				swNotification9.setChecked(result.isGoal());
				swNotification10.setChecked(result.isExpulsion());
				swNotification11.setChecked(result.isChange());
			}
			// Drops the service object once its result has been applied.
			settings=null;
		}
	}
	
	private class SaveSettingTask extends AsyncTask<String, Void, Void>
	{
		private ProgressDialog dialog;
		private WSSaveNotificationSettings settings=new WSSaveNotificationSettings(NotificationActivity.this);
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			if(NotificationActivity.this!=null)
			{
				dialog = ProgressDialog.show(NotificationActivity.this, "",
						getString(R.string.loading), true, true);
				dialog.setCanceledOnTouchOutside(false);
			}
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
			{
				@Override
				public void onCancel(DialogInterface dialog) 
				{
					SaveSettingTask.this.cancel(true);
				}
			});
		}
		
		@Override
		protected Void doInBackground(String... params) 
		{
			// Flags follow the switch order, for example with only the goal switch on the ninth
			// flag is "1" and the other ten are "0".
			settings.executeService(
					macAddress,
					sharedPreferences.getString(
							getString(R.string.key_league_id), ""),
							sharedPreferences.getString(
									getString(R.string.key_team_id), ""), 
									swNotification1.isChecked()?"1":"0",
											swNotification2.isChecked()?"1":"0",
													swNotification3.isChecked()?"1":"0",
															swNotification4.isChecked()?"1":"0",
																	swNotification5.isChecked()?"1":"0",
																			swNotification6.isChecked()?"1":"0",
																					swNotification7.isChecked()?"1":"0",
																							swNotification8.isChecked()?"1":"0",
																									swNotification9.isChecked()?"1":"0",
																											swNotification10.isChecked()?"1":"0",
																													swNotification11.isChecked()?"1":"0");
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			
			dialog.dismiss();
			// The server's message is shown whatever the outcome, as no success flag is checked
			// here.
			showAlert(settings.getMessage());
			settings=null;
		}
	}
}
