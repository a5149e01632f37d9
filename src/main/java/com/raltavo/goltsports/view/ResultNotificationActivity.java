/*
 * Shows the match results of one league for a single match day, fetched from the results web
 * service in the background. onCreate takes the league id from the launching intent and starts
 * CalendarTask with an empty match day. If that first response reports a day, it sets both
 * matchDay and lastDay. Later loads come from the arrow images and the match-day picker: each sets
 * isFirstTime to false, changes matchDay and starts a new task for the same league. A successful
 * load sorts the results by date, stores them in arrayList and rebuilds the list and arrows
 * through addComponent. Tapping a row opens that match's summary.
 */
package com.raltavo.goltsports.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.ResultadosAdapter;
import com.raltavo.goltsports.model.CalendarModel;
import com.raltavo.goltsports.webservice.WSResultados;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Result Detail class.
 */
public class ResultNotificationActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener {

	/**
	 * Layout component variable define
	 */
	private ListView listView;
	/**
	 * Results of the last successful load, in the order the list shows them; onItemClick indexes
	 * it by row position, so it must stay in step with the adapter set in addComponent.
	 */
	private ArrayList<CalendarModel> arrayList;
	private TextView txtMatchDay;
	/**
	 * Match day currently shown, counted from 1.
	 */
	private int matchDay;
	/**
	 * Highest match day the right arrow can reach and the picker lists; set only from a first-load
	 * response, to the same value as matchDay.
	 */
	private int lastDay;
	/**
	 * True until the user navigates; while it is true, onPostExecute copies the day reported by
	 * the service into matchDay and lastDay.
	 */
	private boolean isFirstTime = true;
	/**
	 * League of the launching intent, shown on the first load and by the arrows and the picker.
	 */
	private String leagueId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**
		 * Set user define title
		 */
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_resultados_notification);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		/**
		 * Init all component
		 */
		initComponent();

		writeLog("activity_resultados_notification is called for notification ");
		// Without a connection or a league id no load starts, and the list stays empty.
		if (isNetworkAvailable()) {
			leagueId = getIntent().getStringExtra(getString(R.string.key_league_id));
			if (leagueId != null) {
				// The second parameter is the match day; it is empty on the first load, and
				// onPostExecute then takes the day from the service response.
				new CalendarTask()
						.execute(new String[] { leagueId,""});
			}
		}
	}

	@Override
	protected void initComponent() {
		/**
		 * Title of activity
		 */
		TextView txtTitle = (TextView) findViewById(R.id.titlebar_txt_title);
		txtTitle.setText(getString(R.string.title_league_resultados));

		listView = (ListView) findViewById(R.id.activity_resultados_list);
		/**
		 * Add footer on List View.
		 */
		RelativeLayout relativeLayoutFooter = (RelativeLayout) LayoutInflater
				.from(this).inflate(R.layout.footer_view, null);
		// The footer is not selectable, so a tap on it opens nothing.
		listView.addFooterView(relativeLayoutFooter, null, false);
		// Row positions given to onItemClick are used directly as indexes into arrayList.
		listView.setOnItemClickListener(this);

		/**
		 * Calendar of match day
		 */
		txtMatchDay = (TextView) findViewById(R.id.activity_resultados_txt_day);
		// Tapping the match-day label opens the picker of days 1 to lastDay.
		txtMatchDay.setOnClickListener(this);

	}

	/**
	 * The normal back handling finishes this screen, and then the home screen is started.
	 * CLEAR_TOP with SINGLE_TOP reuses a home activity already in the task and drops any
	 * activities above it, instead of stacking a new copy.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(this, HomescreenActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	};

	@Override
	protected void addComponent() {
		// A new adapter is built on each load, so the list always shows the current arrayList.
		ResultadosAdapter resultadosAdapter = new ResultadosAdapter(this,
				arrayList);
		listView.setAdapter(resultadosAdapter);
		// For example, matchDay 5 shows the txt_matchday text followed by " 5".
		txtMatchDay.setText(getString(R.string.txt_matchday) + " " + matchDay);

		/**
		 * Disable left arrow on the first match day
		 */
		if (matchDay == 1) {
			((ImageView) findViewById(R.id.activity_resultados_img_left))
					.setImageResource(R.drawable.left_arrow_disabled);
			((ImageView) findViewById(R.id.activity_resultados_img_left))
					.setEnabled(false);
		} else {
			((ImageView) findViewById(R.id.activity_resultados_img_left))
					.setImageResource(R.drawable.left_arrow);
			((ImageView) findViewById(R.id.activity_resultados_img_left))
					.setEnabled(true);
		}

		/**
		 * Disable right arrow for last day.
		 */
		if (matchDay == lastDay) {
			((ImageView) findViewById(R.id.activity_resultados_img_right))
					.setImageResource(R.drawable.right_arrow_disabled);
			((ImageView) findViewById(R.id.activity_resultados_img_right))
					.setEnabled(false);
		} else {
			((ImageView) findViewById(R.id.activity_resultados_img_right))
					.setImageResource(R.drawable.right_arrow);
			((ImageView) findViewById(R.id.activity_resultados_img_right))
					.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		/**
		 * Go to previous day for match detail
		 */
		case R.id.activity_resultados_img_left:
			// The day changes only when a connection is available, so matchDay is never changed
			// without a load for that day being started.
			if (matchDay >= 1) {
				if (isNetworkAvailable()) {
					// Navigation stays on the league of the launching intent.
					isFirstTime = false;
					matchDay = matchDay - 1;
					new CalendarTask().execute(new String[] { leagueId, String.valueOf(matchDay) });
				}
			}
			break;
			
		/**
		 * Go to next day for match detail
		 */
		case R.id.activity_resultados_img_right:
			// The right arrow stops at lastDay; for example, with lastDay 12 and matchDay 12, a
			// tap does nothing.
			if (matchDay < lastDay) {
				if (isNetworkAvailable()) {
					isFirstTime = false;
					matchDay = matchDay + 1;
					new CalendarTask().execute(new String[] { leagueId, String.valueOf(matchDay) });
				}
			}
			break;
			
		/**
		 * Match day calendar 
		 */
		case R.id.activity_resultados_txt_day:
			// The picker is built from lastDay, so it offers only days up to the latest one
			// reported on the first load.
			matchDayDialog(lastDay);
			break;
		}
	}

	/**
	 * Open match day list for selection.
	 * 
	 * @param number
	 *            The last match day.
	 */
	private void matchDayDialog(int number) {
		ArrayList<String> matchDayList = new ArrayList<String>();
		// Adds one entry for each day from 1 to number; a number of 0 gives an empty picker.
		for (int i = 1; i <= number; i++) {
			matchDayList.add(getString(R.string.txt_matchday) + " " + i);
		}

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.result_dialog_matchday));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, matchDayList);
		alt_bld.setAdapter(adapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int position) {
				dialog.dismiss();
				if (isNetworkAvailable()) {
					isFirstTime = false;
					// Picker positions start at 0, so position 0 selects match day 1 and position
					// 4 selects day 5.
					matchDay = position + 1;
					new CalendarTask().execute(new String[] { leagueId, String.valueOf(matchDay) });
				}
			}
		});

		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/**
	 * This class will load a data from web service.
	 */
	private class CalendarTask extends
			AsyncTask<String, Void, ArrayList<CalendarModel>> {
		/**
		 * Created in onPreExecute and read again in onPostExecute for the success flag and the
		 * reported day, so each task uses its own instance.
		 */
		private WSResultados wsResultados;
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			wsResultados = new WSResultados(ResultNotificationActivity.this);
			if (ResultNotificationActivity.this != null) {
				mProgressDialog = ProgressDialog.show(
						ResultNotificationActivity.this, "",
						getString(R.string.loading), true, true);
			}
			// A tap outside the dialog does not close it, but the back key still cancels it,
			// because it was shown as cancelable; the listener below then cancels the task as
			// well.
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					CalendarTask.this.cancel(true);
				}
			});

		}

		@Override
		protected ArrayList<CalendarModel> doInBackground(String... params) {
			// params[0] is the league id and params[1] is the match-day text, which is empty on
			// the first load.
			return wsResultados.executeService(params[0],params[1]);
		}

		@Override
		protected void onPostExecute(ArrayList<CalendarModel> result) {
			super.onPostExecute(result);

			/**
			 * Fetch match latest day
			 */
			if (isFirstTime && wsResultados.getMatchDay() != null) {
				matchDay = Integer.parseInt(wsResultados.getMatchDay());
				lastDay = matchDay;
			}
			// On failure only an alert is shown; the previous list, label and arrows stay
			// unchanged.
			if (wsResultados.isSuccess()) {
				/**
				 * Sort list by date and time
				 */
				Collections.sort(result, new Comparator<CalendarModel>() {
					private SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());

					@Override
					public int compare(CalendarModel s1, CalendarModel s2) {
						Date d1 = null, d2 = null;
						try {
							d1 = sdf.parse(s1.getDate());
							d2 = sdf.parse(s2.getDate());
						} catch (ParseException e) {
							e.printStackTrace();
							// A date that does not parse is ordered by its text.
							return s1.getDate().compareTo(s2.getDate());
						}
						// Sorts in ascending order, so the earliest kickoff comes first.
						return d1.getTime() > d2.getTime() ? 1 : (d1.getTime() < d2.getTime() ? -1 : 0);
					}
				});
				arrayList = result;
				addComponent();
			} else {
				showAlert(getString(R.string.no_data_alert));
			}

			// The dialog is closed only if it is still up.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.e("result","image 1 : " + 
		arrayList.get(position).getLocalTeamLogo() +
		" image visitor : " + 
		arrayList.get(position).getVisitorTeamLogo()
		
		);
		// Passes the tapped row's match id under the "id" extra. The footer row cannot reach here
		// because it was added as not selectable.
		Intent intent = new Intent(getApplicationContext(), MatchSummaryActivity.class);
	     intent.putExtra("id", arrayList.get(position).getId());
	     startActivity(intent);
		
		
	}
}
