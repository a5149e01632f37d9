/*
 * Lets the user turn eleven match-event alerts on or off for the team saved in shared preferences.
 * onCreate runs initComponent and then addComponent, and starts GetSettingTask when
 * isNetworkAvailable returns true. GetSettingTask fetches the current flags through
 * WSGetNotificationSettings and sets the switches from them. The title-bar save button starts
 * SaveSettingTask, which sends the device identifier, league id, team id and each switch as "1" or
 * "0" through WSSaveNotificationSettings. Both tasks read macAddress and sharedPreferences, so
 * initComponent must have run before either task starts.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.AlertModel;
import com.raltavo.goltsports.webservice.WSGetNotificationSettings;
import com.raltavo.goltsports.webservice.WSSaveNotificationSettings;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.jraf.android.backport.switchwidget.Switch;

public class TeamAlertActivity extends BaseActivity {
	private SharedPreferences sharedPreferences;
	private GOLTSportsApp goltSportsApp;
	private DisplayImageOptions options;
	private WifiManager wifiManager;
	/**
	 * Device identifier sent with both the fetch and the save request. initComponent sets it from
	 * the Wi-Fi MAC, the fixed fallback or the Android id.
	 */
	private String macAddress = "";
	/**
	 * Switch order matters: switches 1 to 11 map to start and end of each half, start of each
	 * overtime, penalty shootout, suspension, goal, expulsion and substitution. GetSettingTask
	 * reads the flags in this order and SaveSettingTask writes them in the same order.
	 */
	private Switch swNotification1, swNotification2, swNotification3,
			swNotification4, swNotification5, swNotification6,
			swNotification7, swNotification8, swNotification9,
			swNotification10, swNotification11;
	/**
	 * The title bar's right-hand text view, made visible in initComponent and used as the save
	 * button.
	 */
	private TextView btnSaveNotification;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_team_alert);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// initComponent must come first, because addComponent attaches its listener to
		// btnSaveNotification, which initComponent looks up.
		initComponent();
		addComponent();
		// With no network no settings are fetched, so the switches keep their layout defaults.
		if (isNetworkAvailable()) {
			new GetSettingTask().execute();
		}
	}

	@Override
	protected void initComponent() {
		sharedPreferences = getSharedPreferences(getString(R.string.app_name),
				BaseActivity.MODE_PRIVATE);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// fall back to a fixed id when no MAC address is available
		macAddress = TextUtils.isEmpty(wifiManager.getConnectionInfo()
				.getMacAddress()) ? "121" : wifiManager.getConnectionInfo()
				.getMacAddress();
		// From Android 6 on every device reports this same placeholder MAC, so its own Android id
		// tells it apart instead.
		if (macAddress.equals("02:00:00:00:00:00"))
			macAddress = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		goltSportsApp = (GOLTSportsApp) getApplicationContext();
		options = getImageOptions();
		((TextView) findViewById(R.id.titlebar_txt_title))
				.setText(getSharedPreferences(getString(R.string.app_name),
						BaseActivity.MODE_PRIVATE).getString(
						getString(R.string.key_team_name), ""));
		btnSaveNotification = (TextView) findViewById(R.id.titlebar_txt_right);
		btnSaveNotification.setVisibility(View.VISIBLE);
		swNotification1 = (Switch) findViewById(R.id.sw_notification1);
		swNotification2 = (Switch) findViewById(R.id.sw_notification2);
		swNotification3 = (Switch) findViewById(R.id.sw_notification3);
		swNotification4 = (Switch) findViewById(R.id.sw_notification4);
		swNotification5 = (Switch) findViewById(R.id.sw_notification5);
		swNotification6 = (Switch) findViewById(R.id.sw_notification6);
		swNotification7 = (Switch) findViewById(R.id.sw_notification7);
		swNotification8 = (Switch) findViewById(R.id.sw_notification8);
		swNotification9 = (Switch) findViewById(R.id.sw_notification9);
		swNotification10 = (Switch) findViewById(R.id.sw_notification10);
		swNotification11 = (Switch) findViewById(R.id.sw_notification11);
		initBottomDrawerCompo();
	}

	/**
	 * Sets up the shared team drawer for this screen. The third entry is disabled and its selected
	 * marker is shown to mark the current screen. img3 gets no listener and no image.
	 */
	private void initBottomDrawerCompo() {
		ImageView img1 = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img1);
		img1.setOnClickListener(this);
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_calendario), ""), img1,
				options);
		ImageView img2 = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img2);
		img2.setOnClickListener(this);
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_plantilla), ""), img2,
				options);
		ImageView img3 = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img3);
		ImageView img4 = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img4);
		img4.setOnClickListener(this);
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_clasificacion), ""), img4,
				options);
		ImageView img5 = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img5);
		img5.setOnClickListener(this);
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_estadio), ""), img5,
				options);
		ImageView img6 = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img6);
		img6.setOnClickListener(this);

		((TextView) findViewById(R.id.sliding_drawer_menu_team_txtHandle))
				.setText(getSharedPreferences(getString(R.string.app_name),
						BaseActivity.MODE_PRIVATE).getString(
						getString(R.string.key_team_name), ""));
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt1))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt2))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt3))
				.setEnabled(false);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt3_selected))
				.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt4))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt5))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt6))
				.setOnClickListener(this);
	}

	@Override
	protected void addComponent() {
		// A save is only sent when the network check passes; otherwise the tap does nothing.
		btnSaveNotification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isNetworkAvailable()) {
					new SaveSettingTask().execute();
				}
			}
		});
	}

	/**
	 * Loads the saved alert flags for this device, league and team, showing a cancelable progress
	 * dialog while it runs.
	 */
	private class GetSettingTask extends AsyncTask<String, Void, AlertModel> {

		/**
		 * Built when the task object is created on the UI thread. onPostExecute later reads
		 * isSuccess from this same instance.
		 */
		private WSGetNotificationSettings settings = new WSGetNotificationSettings(
				TeamAlertActivity.this);
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (TeamAlertActivity.this != null) {

				dialog = ProgressDialog
						.show(TeamAlertActivity.this,
								"",
								TeamAlertActivity.this.getString(R.string.loading),
								true, true);

				dialog.setCanceledOnTouchOutside(false);
			}

			// Cancelling the dialog cancels the task with interruption. AsyncTask then skips
			// onPostExecute, so the switches keep their current state.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					GetSettingTask.this.cancel(true);
				}
			});
		}

		@Override
		protected AlertModel doInBackground(String... params) {
			// The execute parameters are unused. The league and team ids come from preferences and
			// become empty strings when they were never stored.
			return settings.executeService(
					macAddress,
					sharedPreferences.getString(
							getString(R.string.key_league_id), ""),
					sharedPreferences.getString(
							getString(R.string.key_team_id), ""));
		}

		@Override
		protected void onPostExecute(AlertModel result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// The result is applied only when the service reports success; on failure the switches
			// are left unchanged.
			if (settings.isSuccess()) {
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
			// Drops the service object once its result has been used. An AsyncTask instance can
			// only run once.
			settings = null;
		}
	}

	/**
	 * Sends the current switch states to the server and shows the server's reply message.
	 */
	private class SaveSettingTask extends AsyncTask<String, Void, Void> {

		private WSSaveNotificationSettings settings = new WSSaveNotificationSettings(
				TeamAlertActivity.this);
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (TeamAlertActivity.this != null) {

				dialog = ProgressDialog
						.show(TeamAlertActivity.this,
								"",
								TeamAlertActivity.this.getString(R.string.loading),
								true, true);

				dialog.setCanceledOnTouchOutside(false);
			}

			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					SaveSettingTask.this.cancel(true);
				}
			});
		}

		@Override
		protected Void doInBackground(String... params) {
			// Each switch is encoded as "1" when on and "0" when off, in switch order. For
			// example, with only the goal switch on, the eight values before it are "0", the ninth
			// is "1" and the last two are "0".
			settings.executeService(
					macAddress,
					sharedPreferences.getString(
							getString(R.string.key_league_id), ""),
					sharedPreferences.getString(
							getString(R.string.key_team_id), ""),
					swNotification1.isChecked() ? "1" : "0",
					swNotification2.isChecked() ? "1" : "0",
					swNotification3.isChecked() ? "1" : "0",
					swNotification4.isChecked() ? "1" : "0",
					swNotification5.isChecked() ? "1" : "0",
					swNotification6.isChecked() ? "1" : "0",
					swNotification7.isChecked() ? "1" : "0",
					swNotification8.isChecked() ? "1" : "0",
					swNotification9.isChecked() ? "1" : "0",
					swNotification10.isChecked() ? "1" : "0",
					swNotification11.isChecked() ? "1" : "0");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// The service's message is shown whatever the outcome; no success check is made here.
			showAlert(settings.getMessage());
			settings = null;
		}
	}
}
