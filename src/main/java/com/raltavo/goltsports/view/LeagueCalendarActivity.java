/*
 * Shows one league's fixtures a match day at a time. onCreate lays out the screen and, when a
 * network is available, starts CalendarTask with the stored league id. The task calls
 * WSLeagueCalendar off the main thread; back on the main thread it sorts the matches by date,
 * splits them into consecutive runs of equal match day, and picks the run to show first.
 * addComponent and refreshView render the selected run into the list, and the arrows and the
 * picker dialog move matchDay, a 1-based position among those runs. A bottom drawer links to the
 * league's other screens, with the calendar entry marked as current.
 */
package com.raltavo.goltsports.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.LeagueCalendarAdapter;
import com.raltavo.goltsports.model.CalendarModel;
import com.raltavo.goltsports.webservice.WSLeagueCalendar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class LeagueCalendarActivity extends BaseActivity implements View.OnClickListener {

	private TextView txtMatchDay;
	private ImageView imgPrevious, imgNext;
	private ListView listView;
	/**
	 * matchDay is a 1-based index into dayWiseArraylist, not a match-day label; lastDay is the
	 * number of groups and so the highest valid matchDay.
	 */
	private int matchDay, lastDay;
	/**
	 * One entry per group: first is the match-day label from the service, second holds "start"
	 * (inclusive) and "end" (exclusive) indices into arrayList.
	 */
	private ArrayList<Pair<String, HashMap<String, Integer>>> dayWiseArraylist;
	/**
	 * All matches returned by the service, sorted by date; the group indices point into this
	 * order, so it must not be reordered after grouping.
	 */
	private ArrayList<CalendarModel> arrayList;
	private SharedPreferences sharedPreferences;
	private GOLTSportsApp goltSportsApp;
	private DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Request for Custom window
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.activity_league_calendar);
		// setFeatureInt has to follow setContentView, and the custom-title request above has to
		// precede it, or the title bar layout is not applied.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);

		initComponent();

		// Without a network no task starts, so the groups are never built and the list and
		// match-day header stay unfilled.
		if (isNetworkAvailable()) {
			// The league id comes from the app-name preferences file, defaulting to an empty
			// string, and is the task's only parameter.
			new CalendarTask().execute(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_league_id), ""));
		}
	}

	@Override
	protected void initComponent() {
		sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
		goltSportsApp = (GOLTSportsApp) getApplicationContext();
		options = getImageOptions();

		// Calendar
		txtMatchDay = (TextView) findViewById(R.id.activity_league_calendar_txt_day);
		txtMatchDay.setOnClickListener(this);
		imgPrevious = (ImageView) findViewById(R.id.activity_league_calendar_img_left);
		imgNext = (ImageView) findViewById(R.id.activity_league_calendar_img_right);
		((TextView) findViewById(R.id.titlebar_txt_title)).setText(getString(R.string.title_league_calendar));

		listView = (ListView) findViewById(R.id.activity_league_calendar_list);
		RelativeLayout listFooterView = (RelativeLayout) LayoutInflater.from(LeagueCalendarActivity.this).inflate(R.layout.footer_view, null);
		// The footer stays attached while addComponent and refreshView replace the adapter for
		// each match day.
		listView.addFooterView(listFooterView);

		// Bottom
		initBottomDrawerCompo();
	}

	/**
	 * Fills the six drawer entries: each entry's image and text read the same visibility key,
	 * defaulting to View.VISIBLE, so they show or hide together, and each image loads from a URL
	 * stored in preferences. Entry 3 is this screen, so it gets no click listener and its text is
	 * disabled and marked as selected.
	 */
	private void initBottomDrawerCompo() {

		ImageView imgBottomMenu1 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img1);
		imgBottomMenu1.setOnClickListener(this);
		imgBottomMenu1.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility1), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_resultado), ""), imgBottomMenu1, options);

		ImageView imgBottomMenu2 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img2);
		imgBottomMenu2.setOnClickListener(this);
		imgBottomMenu2.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility2), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_classification), ""), imgBottomMenu2, options);

		ImageView imgBottomMenu3 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img3);
		// Calendar. No need to check for visibility
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_calender), ""), imgBottomMenu3, options);

		ImageView imgBottomMenu4 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img4);
		imgBottomMenu4.setOnClickListener(this);
		imgBottomMenu4.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility4), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_pichichis), ""), imgBottomMenu4, options);

		ImageView imgBottomMenu5 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img5);
		imgBottomMenu5.setOnClickListener(this);
		imgBottomMenu5.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility5), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_zamora), ""), imgBottomMenu5, options);

		ImageView imgBottomMenu6 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img6);
		imgBottomMenu6.setOnClickListener(this);
		imgBottomMenu6.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility6), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_equipo), ""), imgBottomMenu6, options);

		// Handle Text
		TextView txtHandle = (TextView) findViewById(R.id.sliding_drawer_menu_league_txtHandle);
		String strLeagueName = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_league_name), "");
		txtHandle.setText(strLeagueName);
		TextView txtBottomMenu1 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt1);
		txtBottomMenu1.setOnClickListener(this);
		txtBottomMenu1.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility1), View.VISIBLE));

		TextView txtBottomMenu2 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt2);
		txtBottomMenu2.setOnClickListener(this);
		txtBottomMenu2.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility2), View.VISIBLE));

		TextView txtBottomMenu3 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt3);
		txtBottomMenu3.setEnabled(false);
		((TextView) findViewById(R.id.sliding_drawer_menu_league_txt3_selected)).setVisibility(View.VISIBLE);

		TextView txtBottomMenu4 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt4);
		txtBottomMenu4.setOnClickListener(this);
		txtBottomMenu4.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility4), View.VISIBLE));

		TextView txtBottomMenu5 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt5);
		txtBottomMenu5.setOnClickListener(this);
		txtBottomMenu5.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility5), View.VISIBLE));

		TextView txtBottomMenu6 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt6);
		txtBottomMenu6.setOnClickListener(this);
		txtBottomMenu6.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility6), View.VISIBLE));

	}

	/**
	 * Called once the task has built the groups; it records lastDay and then renders the group at
	 * matchDay the same way refreshView does.
	 */
	@Override
	protected void addComponent() {
		// lastDay is the number of groups. It is used both as the highest position and as the
		// dialog's item count, whatever the groups' labels are.
		lastDay = dayWiseArraylist.size();

		// The arrows are disabled at the first and last group so navigation stays within
		// 1..lastDay.
		if (matchDay == 1) {
			imgPrevious.setImageResource(R.drawable.left_arrow_disabled);
			imgPrevious.setEnabled(false);
		} else {
			imgPrevious.setImageResource(R.drawable.left_arrow);
			imgPrevious.setEnabled(true);
		}

		if (matchDay == lastDay) {
			imgNext.setImageResource(R.drawable.right_arrow_disabled);
			imgNext.setEnabled(false);
		} else {
			imgNext.setImageResource(R.drawable.right_arrow);
			imgNext.setEnabled(true);
		}

		txtMatchDay.setText(getString(R.string.txt_matchday) + " " + dayWiseArraylist.get(matchDay - 1).first);

		for (int i = 0; i < dayWiseArraylist.size(); i++) {
			int day = Integer.parseInt(dayWiseArraylist.get(i).first);
		}

		ArrayList<CalendarModel> calendarModels = new ArrayList<CalendarModel>();
		// Filter matches from Arraylist as per match day
		for (int i = dayWiseArraylist.get(matchDay - 1).second.get("start"); i < dayWiseArraylist.get(matchDay - 1).second.get("end"); i++) {
			calendarModels.add(arrayList.get(i));
		}

		// A new adapter is built on each render rather than updating the previous one.
		LeagueCalendarAdapter leagueCalendarAdapter = new LeagueCalendarAdapter(LeagueCalendarActivity.this, calendarModels);
		listView.setAdapter(leagueCalendarAdapter);
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first for every view; the drawer entries have no case in this switch.
		super.onClick(v);

		switch (v.getId()) {
			case R.id.activity_league_calendar_txt_day:
				// Dialog item `which` maps to matchDay which + 1, so item 0 is the first group.
				matchDayDialog(lastDay);
				break;

			case R.id.activity_league_calendar_img_left:
				if (matchDay >= 1) {
					matchDay -= 1;
					refreshView();
				}
				break;
			case R.id.activity_league_calendar_img_right:
				// The right arrow only advances while a later group exists.
				if (matchDay < lastDay) {
					matchDay += 1;
					refreshView();
				}
				break;
		}
	}

	/**
	 * Lists one entry per group in the same order as dayWiseArraylist; number is lastDay, so every
	 * group is offered.
	 */
	private void matchDayDialog(int number) {
		ArrayList<String> matchDayList = new ArrayList<String>();

		for (int i = 1; i <= number; i++) {
			matchDayList.add(getString(R.string.txt_matchday) + " " + dayWiseArraylist.get(i - 1).first);
		}

		final AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.result_dialog_matchday));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, matchDayList);
		alt_bld.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				matchDay = which + 1;
				refreshView();
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/**
	 * Re-renders after matchDay changes from the arrows or the dialog; it reuses lastDay from
	 * addComponent and does not rebuild the groups.
	 */
	protected void refreshView() {
		if (matchDay == 1) {
			imgPrevious.setImageResource(R.drawable.left_arrow_disabled);
			imgPrevious.setEnabled(false);
		} else {
			imgPrevious.setImageResource(R.drawable.left_arrow);
			imgPrevious.setEnabled(true);
		}

		if (matchDay == lastDay) {
			imgNext.setImageResource(R.drawable.right_arrow_disabled);
			imgNext.setEnabled(false);
		} else {
			imgNext.setImageResource(R.drawable.right_arrow);
			imgNext.setEnabled(true);
		}
		txtMatchDay.setText(getString(R.string.txt_matchday) + " " + dayWiseArraylist.get(matchDay - 1).first);

		// Filter matches from Arraylist as per match day
		ArrayList<CalendarModel> calendarModels = new ArrayList<CalendarModel>();
		for (int i = dayWiseArraylist.get(matchDay - 1).second.get("start"); i < dayWiseArraylist.get(matchDay - 1).second.get("end"); i++) {
			calendarModels.add(arrayList.get(i));
		}
		LeagueCalendarAdapter leagueCalendarAdapter = new LeagueCalendarAdapter(LeagueCalendarActivity.this, calendarModels);
		listView.setAdapter(leagueCalendarAdapter);
	}

	/** AsyncTask to get data of Calendar from Web server */
	private class CalendarTask extends AsyncTask<String, Void, ArrayList<CalendarModel>> {
		private WSLeagueCalendar wsLeagueCalendar;
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The service object is kept on the task so onPostExecute can read its success flag
			// and current match day after doInBackground has used it.
			wsLeagueCalendar = new WSLeagueCalendar(LeagueCalendarActivity.this);
			if (LeagueCalendarActivity.this != null) {
				// The dialog is indeterminate and cancelable; touches outside are ignored below,
				// so only the back key cancels it, and a cancelled AsyncTask does not deliver
				// onPostExecute.
				mProgressDialog = ProgressDialog.show(LeagueCalendarActivity.this, "", getString(R.string.loading), true, true);
			}
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
				}
			});
		}

		@Override
		protected ArrayList<CalendarModel> doInBackground(String... params) {
			// params[0] is the league id passed from onCreate; this is the only step that runs off
			// the main thread.
			return wsLeagueCalendar.executeService(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<CalendarModel> result) {
			super.onPostExecute(result);
			// On failure no groups are built and only an alert is shown; the list keeps whatever
			// it showed before.
			if (wsLeagueCalendar.isSuccess()) {
				// Sort matches by date, oldest first
				Collections.sort(result, new Comparator<CalendarModel>() {
					// One formatter serves every comparison; onPostExecute runs on the main
					// thread, so it is not used from several threads.
					private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

					@Override
					public int compare(CalendarModel s1, CalendarModel s2) {
						Date d1 = null;
						Date d2 = null;
						try {
							d1 = sdf.parse(s1.getDate());
							d2 = sdf.parse(s2.getDate());
						} catch (ParseException e) {
							e.printStackTrace();
							// A date that does not parse is ordered by its text.
							return s1.getDate().compareTo(s2.getDate());
						}
						// Compares the parsed epoch milliseconds, giving -1, 0 or 1.
						return d1.getTime() > d2.getTime() ? 1 : (d1.getTime() < d2.getTime() ? -1 : 0);
					}
				});

				// arrayList is replaced only after sorting, so the start/end indices built next
				// refer to the sorted order.
				arrayList = result;
				dayWiseArraylist = new ArrayList<Pair<String, HashMap<String, Integer>>>();
				HashMap<String, Integer> mapStartEnd = null;
				try {
					if (arrayList != null && arrayList.size() != 0) {

						// Group consecutive matches of the same match day into start/end index ranges
						int prevMatchDay = 0;
						Pair<String, HashMap<String, Integer>> pair;
						// Example: sorted match days 3,3,4,4,4,5 close a run whenever the day
						// changes: at i=2 the first run becomes ("3", 0..2), at i=5 the second
						// becomes ("4", 2..5), and the block after the loop closes ("5", 5..6). A
						// day that reappears after a different one gets a separate group with the
						// same label.
						for (int i = 0; i < arrayList.size(); i++) {
							// Get match day of current match
							int currentMatchDay = Integer.parseInt(arrayList.get(i).getMatchDay());
							int startDay = 0;
							if (prevMatchDay == 0) {
								startDay = Integer.parseInt(arrayList.get(i).getMatchDay());
								prevMatchDay = startDay;
								mapStartEnd = new HashMap<String, Integer>();
								mapStartEnd.put("start", i);
							}

							if (currentMatchDay != prevMatchDay && mapStartEnd != null) {
								mapStartEnd.put("end", i);
								// The label is the day of the match just before i, that is of the
								// run being closed; startDay is non-zero only on the first
								// iteration, where the day cannot yet differ from prevMatchDay.
								pair = startDay != 0 ? new Pair<String, HashMap<String, Integer>>(String.valueOf(startDay), mapStartEnd) : new Pair<String, HashMap<String, Integer>>(
										arrayList.get(i - 1).getMatchDay(), mapStartEnd);
								dayWiseArraylist.add(pair);
								mapStartEnd = null;

								if (mapStartEnd == null) {
									mapStartEnd = new HashMap<String, Integer>();
									mapStartEnd.put("start", i);
								}
							}
							prevMatchDay = currentMatchDay;
						}
						// The last run is closed here with end equal to the list size, and its
						// label is read from its first match.
						if (mapStartEnd != null) {
							mapStartEnd.put("end", arrayList.size());
							pair = new Pair<String, HashMap<String, Integer>>(arrayList.get(mapStartEnd.get("start")).getMatchDay(), mapStartEnd);
							dayWiseArraylist.add(pair);
						}
					}

					// The first group labelled with the service's current day is shown, else the
					// first group. Any exception while grouping, such as a non-numeric match day,
					// falls back to the first group.
					matchDay = 1;
					// Scanning downward and overwriting leaves the lowest matching position.
					// Example: groups "3", "4", "5" and a service day of 4 give matchDay 2; with
					// no matching label it stays 1.
					for (int i = dayWiseArraylist.size(); i >= 1; i--) {
						if (Integer.parseInt(dayWiseArraylist.get(i - 1).first) == wsLeagueCalendar.getMatchDay()) {
							matchDay = i;
						}
					}

				} catch (Exception e) {
					matchDay = 1;
					e.printStackTrace();
				}
				// addComponent runs even when grouping stopped on an exception, using whatever
				// groups were added before it.
				addComponent();
			} else {
				showAlert(getString(R.string.no_data_alert));
			}
			// The progress dialog is dismissed on both outcomes, after rendering or the alert.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();

			}
		}
	}

}
