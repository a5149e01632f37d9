/*
 * Shows a cup's league calendar one matchday at a time, with a drawer of links to the league's
 * other screens. onCreate builds the views and, when the network is up, starts JornadaTask, which
 * loads every matchday, picks the current one, records the list and its last index, and then
 * chains a CalendarTask for that matchday. CalendarTask fetches that matchday's matches, sorts
 * them by date and calls addComponent, which binds the list, the title and the arrow states. The
 * arrows and the picker dialog move the shared matchDay index, save previousDay and start another
 * CalendarTask. A failed or cancelled fetch puts previousDay back.
 */
package com.raltavo.goltsports.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.ResultadosAdapter;
import com.raltavo.goltsports.model.CalendarModel;
import com.raltavo.goltsports.model.CopaDeJornadaModel;
import com.raltavo.goltsports.webservice.WSCopaDeJornada;
import com.raltavo.goltsports.webservice.WSCopaDeResultados;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class CopaDeLeagueCalendarActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Read both in initComponent and in initBottomDrawerCompo, so initComponent must run before
	 * the drawer is built.
	 */
	private SharedPreferences sharedPreferences;
	private GOLTSportsApp goltSportsApp;
	private DisplayImageOptions options;

	private ListView listView;
	private TextView txtMatchDay;
	/**
	 * Index into matchDayList of the matchday being shown or requested; it changes before the
	 * fetch completes.
	 */
	private int matchDay;
	/**
	 * Highest valid index into matchDayList, set to data.size() - 1 by JornadaTask (for example,
	 * 38 matchdays gives 37).
	 */
	private int lastDay;
	/**
	 * Index to return to when a CalendarTask fails or is cancelled.
	 */
	private int previousDay;
	/**
	 * Matches of the shown matchday, replaced only by a successful CalendarTask.
	 */
	private ArrayList<CalendarModel> arrayList;
	private String jornadaId = "";

	/**
	 * Filled once by JornadaTask through addAll; the dialog adapter and the index lookups read it
	 * in place.
	 */
	final ArrayList<CopaDeJornadaModel> matchDayList = new ArrayList<CopaDeJornadaModel>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_resultados);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		initComponent();

		// Without a network nothing is requested, and the list and title stay empty.
		if (isNetworkAvailable()) {
			new JornadaTask().execute();
		}
	}

	@Override
	protected void initComponent() {

		sharedPreferences = getSharedPreferences(getString(R.string.app_name),
				MODE_PRIVATE);
		goltSportsApp = (GOLTSportsApp) getApplicationContext();
		options = getImageOptions();
		((TextView) findViewById(R.id.titlebar_txt_title))
				.setText(getString(R.string.title_league_calendar));

		listView = (ListView) findViewById(R.id.activity_resultados_list);
		// The footer is added before any adapter is set, which older Android versions require.
		listView.addFooterView(LayoutInflater.from(this)
				.inflate(R.layout.footer_view, null));

		txtMatchDay = (TextView) findViewById(R.id.activity_resultados_txt_day);
		txtMatchDay.setOnClickListener(this);

		initBottomDrawerCompo();
	}

	private void initBottomDrawerCompo() {

		// Each drawer image and its text read the same visibility key, defaulting to VISIBLE, so a
		// hidden entry hides both parts.
		ImageView imgLeauge1 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img1);
		imgLeauge1.setOnClickListener(this);
		imgLeauge1.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility1), (View.VISIBLE)));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_resultado), ""),
				imgLeauge1, options);

		ImageView imgLeauge2 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img2);
		imgLeauge2.setOnClickListener(this);
		imgLeauge2.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility2), (View.VISIBLE)));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_classification),
						""), imgLeauge2, options);

		// Entry 3 is this calendar screen, so it gets no click listener and no stored visibility.
		ImageView imgLeauge3 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img3);
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_calender), ""),
				imgLeauge3, options);

		ImageView imgLeauge4 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img4);
		imgLeauge4.setOnClickListener(this);
		imgLeauge4.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility4), (View.VISIBLE)));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_pichichis), ""),
				imgLeauge4, options);

		ImageView imgLeauge5 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img5);
		imgLeauge5.setOnClickListener(this);
		imgLeauge5.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility5), (View.VISIBLE)));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_zamora), ""),
				imgLeauge5, options);

		ImageView imgLeauge6 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img6);
		imgLeauge6.setOnClickListener(this);
		imgLeauge6.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility6), (View.VISIBLE)));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_equipo), ""),
				imgLeauge6, options);

		((TextView) findViewById(R.id.sliding_drawer_menu_league_txtHandle))
				.setText(getSharedPreferences(getString(R.string.app_name),
						MODE_PRIVATE).getString(
						getString(R.string.key_league_name), ""));

		TextView txtLeauge1 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt1);
		txtLeauge1.setOnClickListener(this);
		txtLeauge1.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility1), (View.VISIBLE)));

		TextView txtLeauge2 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt2);
		txtLeauge2.setOnClickListener(this);
		txtLeauge2.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility2), (View.VISIBLE)));

		// The current screen's text is disabled and its selected marker shown instead of a click
		// target.
		TextView txtLeauge3 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt3);
		txtLeauge3.setEnabled(false);
		((TextView) findViewById(R.id.sliding_drawer_menu_league_txt3_selected))
				.setVisibility(View.VISIBLE);

		TextView txtLeauge4 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt4);
		txtLeauge4.setOnClickListener(this);
		txtLeauge4.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility4), (View.VISIBLE)));

		TextView txtLeauge5 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt5);
		txtLeauge5.setOnClickListener(this);
		txtLeauge5.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility5), (View.VISIBLE)));

		TextView txtLeauge6 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt6);
		txtLeauge6.setOnClickListener(this);
		txtLeauge6.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility6), (View.VISIBLE)));
	}

	/**
	 * Requires arrayList to be set and matchDay to be a valid index into matchDayList; only a
	 * successful CalendarTask calls it, after both are in place.
	 */
	@Override
	protected void addComponent() {

		ResultadosAdapter adapter = new ResultadosAdapter(this, arrayList);
		listView.setAdapter(adapter);

		// Set TextView
		txtMatchDay.setText(matchDayList.get(matchDay).getTitle());

		// Disable left arrow on the first matchday
		if (matchDay == 0) {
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

		// Disable right arrow on the last matchday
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
	public void onClick(View view) {

		// BaseActivity handles the click first; the ids below are then handled here.
		super.onClick(view);

		switch (view.getId()) {

		case R.id.activity_resultados_img_left:
			// The left arrow is ignored on index 0, so matchDay never goes negative.
			if (matchDay >= 1) {
				if (isNetworkAvailable()) {
					// previousDay is saved before the move so a cancel or failed fetch can restore
					// it.
					previousDay = matchDay;
					matchDay--;
					jornadaId = matchDayList.get(matchDay).getId();
					new CalendarTask().execute(jornadaId);
				}
			}
			break;

		case R.id.activity_resultados_img_right:
			// With lastDay 9 and matchDay 9 this does nothing, keeping matchDay within the list.
			if (matchDay < lastDay) {
				if (isNetworkAvailable()) {
					previousDay = matchDay;
					matchDay++;
					jornadaId = matchDayList.get(matchDay).getId();
					new CalendarTask().execute(jornadaId);
				}
			}
			break;

		case R.id.activity_resultados_txt_day:
			matchDayDialog();
			break;

		default:
			break;
		}
	}

	/**
	 * Lists every matchday title; the tapped position is an index into matchDayList, so it becomes
	 * matchDay directly.
	 */
	private void matchDayDialog() {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

		alt_bld.setTitle(getString(R.string.result_dialog_matchday));
		ListAdapter adapter = new ArrayAdapter<CopaDeJornadaModel>(
				getApplicationContext(),
				android.R.layout.select_dialog_item, matchDayList) {
			class ViewHolder {
				TextView title;
			}

			ViewHolder holder;

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = (LayoutInflater) getApplicationContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// Rows are inflated once and then reused through the ViewHolder kept in the tag,
				// so findViewById runs only for new rows.
				if (convertView == null) {
					convertView = inflater.inflate(
							android.R.layout.select_dialog_item, null);
					holder = new ViewHolder();
					holder.title = (TextView) convertView
							.findViewById(android.R.id.text1);
					// The text color is set to black explicitly, because the rows are inflated
					// from the application context rather than the activity.
					holder.title.setTextColor(Color.BLACK);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.title.setText(matchDayList.get(position).getTitle());

				return convertView;
			}
		};
		alt_bld.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
				// Picking the same matchday still refetches it; with no network the dialog closes
				// and nothing changes.
				if (isNetworkAvailable()) {
					previousDay = matchDay;
					matchDay = which;
					jornadaId = matchDayList.get(which).getId();
					writeLog("Selected Item " + which + " ID "
							+ matchDayList.get(which).getId());
					new CalendarTask().execute(jornadaId);
				}
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	// Async task that loads the calendar of the selected matchday

	private class CalendarTask extends
			AsyncTask<String, Void, ArrayList<CalendarModel>> {

		private ProgressDialog mProgressDialog;
		private WSCopaDeResultados wsResultados;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// A fresh service object for each run; onPostExecute reads its success flag for this
			// request.
			wsResultados = new WSCopaDeResultados(CopaDeLeagueCalendarActivity.this);
			if (CopaDeLeagueCalendarActivity.this != null)
				mProgressDialog = ProgressDialog.show(
						CopaDeLeagueCalendarActivity.this, "",
						getString(R.string.loading), true, true);
			// The dialog can only be dismissed with back. Cancelling it cancels the task, so
			// onPostExecute is skipped, the data is not replaced and the index rolls back to the
			// matchday still on screen.
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							// Restores the index moved by onClick or the picker, so the title and
							// arrows still match the data on screen.
							matchDay = previousDay;
							cancel(true);
						}
					});
		}

		@Override
		protected ArrayList<CalendarModel> doInBackground(String... params) {
			// params[0] is the jornadaId chosen by the caller.
			return wsResultados.executeService(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<CalendarModel> data) {
			super.onPostExecute(data);
			if (wsResultados.isSuccess()) {
				// Sorts matches by kick-off, oldest first: a match at 18:00 comes before one at
				// 20:30 on the same day.
				Collections.sort(data, new Comparator<CalendarModel>() {

					// The pattern must match the whole text, such as "yyyy-MM-dd HH:mm:ss";
					// anything else throws ParseException and falls back to text order.
					private SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());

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
						// Compares the millisecond values directly instead of subtracting them, so
						// the result is always -1, 0 or 1.
						return d1.getTime() > d2.getTime() ? 1 : (d1.getTime() < d2.getTime() ? -1 : 0);
					}
				});

				arrayList = data;
				// The adapter, title and arrows are rebuilt only after the new data is stored.
				addComponent();
			} else {
				// On failure the old list stays on screen, so the index goes back to match it.
				matchDay = previousDay;
				showAlert(getString(R.string.no_data_alert));
			}

			// The dialog is closed after the result is handled, whether it succeeded or failed.
			if (mProgressDialog.isShowing())
				mProgressDialog.dismiss();
		}
	}

	// Async task that loads the matchday list

	private class JornadaTask extends
			AsyncTask<String, Void, ArrayList<CopaDeJornadaModel>> {

		private ProgressDialog mProgressDialog;
		private WSCopaDeJornada wsCopaDeJornada;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			wsCopaDeJornada = new WSCopaDeJornada(CopaDeLeagueCalendarActivity.this);
			if (CopaDeLeagueCalendarActivity.this != null)
				mProgressDialog = ProgressDialog.show(
						CopaDeLeagueCalendarActivity.this, "",
						getString(R.string.loading), true, true);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							// No index has changed yet, so cancelling only stops the task.
							cancel(true);
						}
					});
		}

		@Override
		protected ArrayList<CopaDeJornadaModel> doInBackground(String... params) {
			// Loads the full matchday list; the execute parameters are not used.
			return wsCopaDeJornada.executeService();
		}

		@Override
		protected void onPostExecute(ArrayList<CopaDeJornadaModel> data) {
			super.onPostExecute(data);

			if (wsCopaDeJornada.isSuccess()) {
				CopaDeJornadaModel matchDayModel;
				// An entry is current when getJornada equals getActual; if several match, the last
				// one wins, and if none does, matchDay and jornadaId keep their previous values.
				for (int i = 0; i < data.size(); i++) {
					matchDayModel = data.get(i);
					if (matchDayModel.getJornada() == (matchDayModel.getActual()))
					{
						previousDay = matchDay;
						matchDay = i;
						jornadaId = matchDayModel.getId();
					}
				}
				// JornadaTask runs only from onCreate, so the list is filled once per activity.
				matchDayList.addAll(data);
				// An empty result gives -1, and with matchDay at 0 the right-arrow check in
				// onClick then never passes.
				lastDay = data.size() - 1;
				// Chains the first calendar fetch, which shows its own progress dialog while this
				// task's dialog is closed just below.
				new CalendarTask().execute(jornadaId);
			} else {
				showAlert(getString(R.string.no_data_alert));
			}

			// This dialog is closed after the calendar fetch is started, whether or not the
			// matchday list loaded.
			if (mProgressDialog.isShowing())
				mProgressDialog.dismiss();
		}
	}
}
