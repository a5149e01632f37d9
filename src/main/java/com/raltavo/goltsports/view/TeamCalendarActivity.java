/*
 * Shows the current team's match calendar in a list. onCreate runs initComponent and then starts
 * CalendarTask with the team id from shared preferences. CalendarTask calls WSTeamCalendar in the
 * background. On success it stores the result in arrayList and calls addComponent, which builds
 * the list adapter and loads the drawer images. On failure a no-data alert is shown and the list
 * is never populated.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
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
import com.raltavo.goltsports.adapter.TeamCalendarAdapter;
import com.raltavo.goltsports.model.CalendarModel;
import com.raltavo.goltsports.webservice.WSTeamCalendar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class TeamCalendarActivity extends BaseActivity {
	private GOLTSportsApp goltSportsApp;
	/**
	 * Stays null until CalendarTask succeeds. addComponent passes it to TeamCalendarAdapter.
	 */
	private ArrayList<CalendarModel> arrayList;
	private SharedPreferences sharedPreferences;
	private DisplayImageOptions options;

	/**
	 * Kept as fields because the drawer images are loaded later, in addComponent, after the
	 * calendar arrives.
	 */
	ImageView imageView1, imageView2, imageView3, imageView4, imageView5,
			imageView6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_team_calendar);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		((TextView) findViewById(R.id.titlebar_txt_title))
				.setText("Calendario");
		// Must run before the task starts, because it assigns sharedPreferences, which is read on
		// the next line.
		initComponent();
		if (isNetworkAvailable()) {
			// The team id becomes params[0] of the task; it is an empty string if no team id was
			// stored.
			new CalendarTask().execute(sharedPreferences.getString(
					getString(R.string.key_team_id), ""));
		}
	}

	@Override
	protected void initComponent() {
		sharedPreferences = getSharedPreferences(getString(R.string.app_name),
				BaseActivity.MODE_PRIVATE);
		goltSportsApp = (GOLTSportsApp) getApplicationContext();
		options = getImageOptions();
		((TextView) findViewById(R.id.titlebar_txt_title))
				.setText(getString(R.string.title_team_calendar));
		initBottomDrawerCompo();
	}

	/**
	 * The first drawer entry is disabled and its selected marker is shown, because this is the
	 * calendar screen. imageView1 gets no click listener.
	 */
	private void initBottomDrawerCompo() {
		imageView1 = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img1);
		imageView2 = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img2);
		imageView2.setOnClickListener(this);
		imageView3 = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img3);
		imageView3.setOnClickListener(this);
		imageView4 = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img4);
		imageView4.setOnClickListener(this);
		imageView5 = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img5);
		imageView5.setOnClickListener(this);
		imageView6 = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img6);
		imageView6.setOnClickListener(this);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txtHandle))
				.setText(sharedPreferences.getString(
						getString(R.string.key_team_name), ""));
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt1))
				.setEnabled(false);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt1_selected))
				.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt2))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt3))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt4))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt5))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt6))
				.setOnClickListener(this);
	}

	/**
	 * Called only from CalendarTask after a successful load, so with no network or a failed
	 * request the list stays empty and the drawer images stay unloaded.
	 */
	@Override
	protected void addComponent() {
		ListView listView = (ListView) findViewById(R.id.activity_team_calendar_list);
		// The footer is inflated with no parent and added to the list before the adapter is set.
		RelativeLayout footerView = (RelativeLayout) LayoutInflater.from(
				TeamCalendarActivity.this).inflate(R.layout.footer_view, null);
		listView.addFooterView(footerView);
		TeamCalendarAdapter adapter = new TeamCalendarAdapter(this, arrayList);
		listView.setAdapter(adapter);
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_calendario), ""),
				imageView1, options);
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_plantilla), ""),
				imageView2, options);
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_clasificacion), ""),
				imageView4, options);
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_estadio), ""),
				imageView5, options);
	}

	/**
	 * Fetches the calendar for the team id given as the first parameter, showing a cancelable
	 * progress dialog. Cancelling the dialog cancels the task, and AsyncTask then skips
	 * onPostExecute.
	 */
	private class CalendarTask extends
			AsyncTask<String, Void, ArrayList<CalendarModel>> {
		private ProgressDialog mProgressDialog;
		private WSTeamCalendar wsTeamCalendar;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created on the UI thread so that onPostExecute can read isSuccess from the same
			// instance that ran the request.
			wsTeamCalendar = new WSTeamCalendar(TeamCalendarActivity.this);
			if (TeamCalendarActivity.this != null) {
				mProgressDialog = ProgressDialog.show(
						TeamCalendarActivity.this, "",
						getString(R.string.loading), true, true);
			}
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					CalendarTask.this.cancel(true);
				}
			});
		}

		@Override
		protected ArrayList<CalendarModel> doInBackground(String... params) {
			return wsTeamCalendar.executeService(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<CalendarModel> result) {
			super.onPostExecute(result);
			// The result is stored and the list is built only when the service reports success.
			if (wsTeamCalendar.isSuccess()) {
				arrayList = result;
				addComponent();
			} else {
				showAlert(getString(R.string.no_data_alert));
			}
			// The dialog is closed after addComponent, so it stays visible while the adapter and
			// images are being set up.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
	}
}
