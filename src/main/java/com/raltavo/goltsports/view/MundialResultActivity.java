/*
 * Shows a tournament's results one round at a time, where a round is either a group or a knockout
 * phase. GroupTask loads the list of rounds into arrayListGroup and then starts GroupResultTask
 * for the first one. The shared index matchDay picks the current round. The arrow buttons and the
 * round-picker dialog change matchDay and start GroupResultTask for "grupo" rounds or
 * FasesResultTask for the others. Both tasks sort the matches by kickoff time and end in
 * addComponent, which rebuilds the list and the arrow states. Group rounds also start
 * GroupClassificationTask, which fills a four-row standings table shown as the list header.
 */
package com.raltavo.goltsports.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.ResultadosAdapter;
import com.raltavo.goltsports.model.CalendarModel;
import com.raltavo.goltsports.model.LeagueClassificationModel;
import com.raltavo.goltsports.model.MundialGroupModel;
import com.raltavo.goltsports.webservice.WSMundialResultadosFases;
import com.raltavo.goltsports.webservice.WSMundialResultadosGroup;
import com.raltavo.goltsports.webservice.WSMundialResultadosGroupClassification;
import com.raltavo.goltsports.webservice.WSMundialResultadosGroupsListing;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Handles clicks for the round arrows and the round title itself, and passes every click to the
 * base class first; list row taps open a match summary.
 */
public class MundialResultActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView txtMatchDay;
	private ListView listView;
	private LinearLayout headerView;
	/**
	 * Rounds in server order. It starts empty and GroupTask replaces it whole; each entry supplies
	 * a title, an id and a type, where "grupo" marks a group round.
	 */
	private ArrayList<MundialGroupModel> arrayListGroup = new ArrayList<MundialGroupModel>();
	/**
	 * Matches currently listed, already sorted by date. GroupResultTask replaces the list
	 * reference, while FasesResultTask clears this list and refills it, so the adapter must be
	 * rebuilt after either one.
	 */
	private ArrayList<CalendarModel> arrayListFases;
	/**
	 * Index into arrayListGroup of the round on screen; it means something only once
	 * arrayListGroup is non-empty, and the background steps read it when they run, not when their
	 * task is created.
	 */
	private int matchDay;
	private SharedPreferences sharedPreferences;
	private GOLTSportsApp goltSportsApp;
	private DisplayImageOptions options;
	/**
	 * Views for the four standings rows, one set per table position; GroupClassificationTask fills
	 * set n from result row n-1.
	 */
	private ImageView imgFlag1;
	private TextView txtName1;
	private TextView txtPlayed1;
	private TextView txtWin1;
	private TextView txtTied1;
	private TextView txtLost1;
	private TextView txtGoals1;
	private TextView txtGoaleAgainst1;
	private TextView txtPoints1;
	private ImageView imgFlag2;
	private TextView txtName2;
	private TextView txtPlayed2;
	private TextView txtWin2;
	private TextView txtTied2;
	private TextView txtLost2;
	private TextView txtGoals2;
	private TextView txtGoaleAgainst2;
	private TextView txtPoints2;
	private ImageView imgFlag3;
	private TextView txtName3;
	private TextView txtPlayed3;
	private TextView txtWin3;
	private TextView txtTied3;
	private TextView txtLost3;
	private TextView txtGoals3;
	private TextView txtGoaleAgainst3;
	private TextView txtPoints3;
	private ImageView imgFlag4;
	private TextView txtName4;
	private TextView txtPlayed4;
	private TextView txtWin4;
	private TextView txtTied4;
	private TextView txtLost4;
	private TextView txtGoals4;
	private TextView txtGoaleAgainst4;
	private TextView txtPoints4;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView; the custom title layout can
		// only be set once the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_resultados);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// Views must be bound before any task starts, because the task callbacks write to them.
		initComponent();
		// Without a network nothing is loaded and arrayListGroup stays empty, so both arrow checks
		// fail (right needs matchDay < -1) and the round dialog lists nothing.
		if (isNetworkAvailable())
			new GroupTask()
					.execute(getSharedPreferences(getString(R.string.app_name),
							Context.MODE_PRIVATE).getString(
							getString(R.string.key_league_id), ""), "");

	}

	@Override
	protected void initComponent() {

		// One preferences file, named after the app, holds the league id and name, the drawer
		// image URLs and the drawer visibility flags.
		sharedPreferences = getSharedPreferences(getString(R.string.app_name),
				Context.MODE_PRIVATE);
		goltSportsApp = (GOLTSportsApp) getApplicationContext();
		options = getImageOptions();
		arrayListFases = new ArrayList<CalendarModel>();

		((TextView) findViewById(R.id.titlebar_txt_title))
				.setText(getString(R.string.title_league_resultados));
		listView = (ListView) findViewById(R.id.activity_resultados_list);
		// Inflated once and kept in a field so addComponent can remove and re-add this same view
		// as rounds change type.
		headerView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.footer_classification, null);
		// Header and footer are attached before any adapter is set.
		listView.addHeaderView(headerView);
		RelativeLayout footerView = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.footer_view, null);
		listView.addFooterView(footerView);
		listView.setOnItemClickListener(this);
		txtMatchDay = (TextView) findViewById(R.id.activity_resultados_txt_day);
		imgFlag1 = (ImageView) findViewById(R.id.txt_classification_img1);
		imgFlag2 = (ImageView) findViewById(R.id.txt_classification_img2);
		imgFlag3 = (ImageView) findViewById(R.id.txt_classification_img3);
		imgFlag4 = (ImageView) findViewById(R.id.txt_classification_img4);
		txtName1 = (TextView) findViewById(R.id.txt_classification_team1);
		txtName2 = (TextView) findViewById(R.id.txt_classification_team2);
		txtName3 = (TextView) findViewById(R.id.txt_classification_team3);
		txtName4 = (TextView) findViewById(R.id.txt_classification_team4);
		txtPlayed1 = (TextView) findViewById(R.id.txt_classification_played1);
		txtPlayed2 = (TextView) findViewById(R.id.txt_classification_played2);
		txtPlayed3 = (TextView) findViewById(R.id.txt_classification_played3);
		txtPlayed4 = (TextView) findViewById(R.id.txt_classification_played4);
		txtWin1 = (TextView) findViewById(R.id.txt_classification_win1);
		txtWin2 = (TextView) findViewById(R.id.txt_classification_win2);
		txtWin3 = (TextView) findViewById(R.id.txt_classification_win3);
		txtWin4 = (TextView) findViewById(R.id.txt_classification_win4);
		txtTied1 = (TextView) findViewById(R.id.txt_classification_tied1);
		txtTied2 = (TextView) findViewById(R.id.txt_classification_tied2);
		txtTied3 = (TextView) findViewById(R.id.txt_classification_tied3);
		txtTied4 = (TextView) findViewById(R.id.txt_classification_tied4);
		txtLost1 = (TextView) findViewById(R.id.txt_classification_lost1);
		txtLost2 = (TextView) findViewById(R.id.txt_classification_lost2);
		txtLost3 = (TextView) findViewById(R.id.txt_classification_lost3);
		txtLost4 = (TextView) findViewById(R.id.txt_classification_lost4);
		txtGoals1 = (TextView) findViewById(R.id.txt_classification_goals1);
		txtGoals2 = (TextView) findViewById(R.id.txt_classification_goals2);
		txtGoals3 = (TextView) findViewById(R.id.txt_classification_goals3);
		txtGoals4 = (TextView) findViewById(R.id.txt_classification_goals4);
		txtGoaleAgainst1 = (TextView) findViewById(R.id.txt_classification_goale_against1);
		txtGoaleAgainst2 = (TextView) findViewById(R.id.txt_classification_goale_against2);
		txtGoaleAgainst3 = (TextView) findViewById(R.id.txt_classification_goale_against3);
		txtGoaleAgainst4 = (TextView) findViewById(R.id.txt_classification_goale_against4);
		txtPoints1 = (TextView) findViewById(R.id.txt_classification_points1);
		txtPoints2 = (TextView) findViewById(R.id.txt_classification_points2);
		txtPoints3 = (TextView) findViewById(R.id.txt_classification_points3);
		txtPoints4 = (TextView) findViewById(R.id.txt_classification_points4);
		txtMatchDay.setOnClickListener(this);
		initBottomDrawerCompo();
	}

	/**
	 * Sets up a six-entry drawer, each entry an image plus a text. Entry 1 is this screen, so it
	 * is shown as selected and disabled, while entries 2 to 6 are clickable and can be hidden.
	 */
	private void initBottomDrawerCompo() {

		// The first image gets no click listener and no visibility flag, so it always shows.
		ImageView imgLeague = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img1);
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_resultado), ""),
				imgLeague, options);

		imgLeague = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img2);
		imgLeague.setOnClickListener(this);
		// The stored int is used directly as a View visibility value, such as View.VISIBLE or
		// View.GONE; a missing key leaves the entry visible.
		imgLeague.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility2), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_classification),
						""), imgLeague, options);

		imgLeague = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img3);
		imgLeague.setOnClickListener(this);
		imgLeague.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility3), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_calender), ""),
				imgLeague, options);

		imgLeague = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img4);
		imgLeague.setOnClickListener(this);
		imgLeague.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility4), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_pichichis), ""),
				imgLeague, options);

		imgLeague = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img5);
		imgLeague.setOnClickListener(this);
		imgLeague.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility5), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_zamora), ""),
				imgLeague, options);

		imgLeague = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img6);
		imgLeague.setOnClickListener(this);
		imgLeague.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility6), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_equipo), ""),
				imgLeague, options);

		((TextView) findViewById(R.id.sliding_drawer_menu_league_txtHandle))
				.setText(getSharedPreferences(getString(R.string.app_name),
						Context.MODE_PRIVATE).getString(
						getString(R.string.key_league_name), ""));

		// Disabling text 1 and showing its selected marker marks this screen as the current drawer
		// entry.
		TextView text = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt1);
		text.setEnabled(false);
		((TextView) findViewById(R.id.sliding_drawer_menu_league_txt1_selected))
				.setVisibility(View.VISIBLE);
		text = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt2);
		text.setOnClickListener(this);
		text.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility2), View.VISIBLE));
		text = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt3);
		text.setOnClickListener(this);
		text.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility3), View.VISIBLE));
		text = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt4);
		text.setOnClickListener(this);
		text.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility4), View.VISIBLE));
		text = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt5);
		text.setOnClickListener(this);
		text.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility5), View.VISIBLE));
		text = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt6);
		text.setOnClickListener(this);
		text.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility6), View.VISIBLE));
	}

	/**
	 * Needs a non-empty arrayListGroup, a matchDay in range and an up-to-date arrayListFases. It
	 * swaps the header for the round type, installs a fresh adapter and sets the arrows for the
	 * position.
	 */
	@Override
	protected void addComponent() {

		// The classification header exists only for "grupo" entries. It is added or removed before
		// setAdapter. The adapter set earlier already wraps the header and footer of initComponent,
		// which addHeaderView accepts on every supported Android version.
		if (arrayListGroup.get(matchDay).getType().equalsIgnoreCase("grupo")) {

			Log.e("Mundial", "footer view : " + listView.getHeaderViewsCount());

			if (listView.getHeaderViewsCount() == 0)
				listView.addHeaderView(headerView);
		} else {
			if (listView.getHeaderViewsCount() > 0)
				listView.removeHeaderView(headerView);
		}
		// A new adapter is built on every call because the tasks may replace the arrayListFases
		// reference, and an older adapter would keep the old list.
		@SuppressWarnings("rawtypes")
		ResultadosAdapter resultadosAdapter = new ResultadosAdapter(this,
				arrayListFases);
		listView.setAdapter(resultadosAdapter);
		txtMatchDay.setText(arrayListGroup.get(matchDay).getTitle());

		// With 5 rounds, matchDay 0 disables only the left arrow, 4 disables only the right, and 1
		// to 3 enable both; a single round disables both.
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

		if (matchDay == arrayListGroup.size() - 1) {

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

		case R.id.activity_resultados_img_left:

			// The index moves before the task starts, so the task fetches the new round; with no
			// network the index stays put and nothing is loaded.
			if (matchDay >= 1 && isNetworkAvailable()) {
				matchDay -= 1;
				if (arrayListGroup.get(matchDay).getType()
						.equalsIgnoreCase("grupo"))
					new GroupResultTask().execute();
				else
					new FasesResultTask().execute();
			}
			break;

		case R.id.activity_resultados_img_right:

			// Stops at the last round, size - 1; the branch below picks the service from the type
			// of the round just selected.
			if (matchDay < arrayListGroup.size() - 1 && isNetworkAvailable()) {
				matchDay += 1;
				if (arrayListGroup.get(matchDay).getType()
						.equalsIgnoreCase("grupo"))
					new GroupResultTask().execute();
				else
					new FasesResultTask().execute();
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
	 * Offers every round title in a list dialog; picking one jumps straight to that round, the
	 * same way the arrows do.
	 */
	private void matchDayDialog() {

		ArrayList<String> matchDayList = new ArrayList<String>();

		// Titles are added in arrayListGroup order, so the dialog's which position equals the
		// round index.
		for (int i = 0; i <= arrayListGroup.size() - 1; i++)
			matchDayList.add(arrayListGroup.get(i).getTitle());

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.result_dialog_matchday));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, matchDayList);
		alt_bld.setAdapter(adapter,
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The dialog closes either way; with no network matchDay keeps its old
						// value and nothing reloads.
						if (isNetworkAvailable()) {
							matchDay = which;
							if (arrayListGroup.get(matchDay).getType()
									.equalsIgnoreCase("grupo"))
								new GroupResultTask().execute();
							else
								new FasesResultTask().execute();
						}
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The list position counts the classification header, if shown
		int index = position - listView.getHeaderViewsCount();
		// Example: with the header shown, position 3 maps to match 2; the footer row maps to index
		// == size and is ignored, as is the header itself at -1.
		if (index < 0 || index >= arrayListFases.size())
			return;
		// Only matches flagged 1 have a summary to open; any other value shows an alert instead.
		if (arrayListFases.get(index).getOpenMatchSummary() == 1) {
			Intent intent = new Intent(getApplicationContext(),
					MatchSummaryActivity.class);
			// MatchSummaryActivity receives the match id under the key "id".
			intent.putExtra("id", arrayListFases.get(index).getId());
			startActivity(intent);
		} else {
			showAlert(getString(R.string.no_matchsummary_alert));
		}
	}

	/**
	 * Loads the list of rounds once, from onCreate, and then chains into the first round's
	 * matches.
	 */
	private class GroupTask extends
			AsyncTask<String, Void, ArrayList<MundialGroupModel>> {

		private ProgressDialog mProgressDialog;
		private WSMundialResultadosGroupsListing wsResultados;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			wsResultados = new WSMundialResultadosGroupsListing(
					MundialResultActivity.this);
			if (MundialResultActivity.this != null) {
				mProgressDialog = ProgressDialog.show(
						MundialResultActivity.this, "",
						getString(R.string.loading), true, true);
			}
			mProgressDialog.setCanceledOnTouchOutside(false);
			// Backing out of the dialog cancels the task; AsyncTask then calls onCancelled instead
			// of onPostExecute, so no state changes.
			mProgressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							cancel(true);
						}
					});
		}

		@Override
		protected ArrayList<MundialGroupModel> doInBackground(String... params) {

			// Runs off the main thread; the service object was created in onPreExecute so
			// isSuccess can be read back on the main thread.
			return wsResultados.executeService();
		}

		@Override
		protected void onPostExecute(ArrayList<MundialGroupModel> result) {

			super.onPostExecute(result);
			// The index resets to the first round whether or not the load succeeded.
			matchDay = 0;
			if (wsResultados.isSuccess()) {

				arrayListGroup = result;
				// Entry 0 is read at once, so a successful load must hold at least one round.
				txtMatchDay.setText(arrayListGroup.get(matchDay).getTitle());
				// The first round is always fetched as a group round, whatever its type.
				new GroupResultTask().execute();
			} else {
				showAlert(getString(R.string.no_data_alert));
			}
			// By now the chained task's onPreExecute has already shown its own dialog, because
			// execute runs onPreExecute synchronously on the main thread; only this task's dialog
			// is closed.
			if (mProgressDialog.isShowing())
				mProgressDialog.dismiss();
		}

	}

	/**
	 * Loads the matches of the selected group round, sorts them by kickoff, shows them, and starts
	 * the standings load for the same group.
	 */
	private class GroupResultTask extends
			AsyncTask<String, Void, ArrayList<CalendarModel>> {

		private ProgressDialog mProgressDialog;
		private WSMundialResultadosGroup wsResultadosGroup;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			wsResultadosGroup = new WSMundialResultadosGroup(
					MundialResultActivity.this);
			if (MundialResultActivity.this != null) {
				mProgressDialog = ProgressDialog.show(
						MundialResultActivity.this, "",
						getString(R.string.loading), true, true);
			}
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							cancel(true);
						}
					});
		}

		@Override
		protected ArrayList<CalendarModel> doInBackground(String... params) {

			// Uses the id of the round at matchDay as it stands when this background step runs.
			return wsResultadosGroup.executeService(arrayListGroup
					.get(matchDay).getId());
		}

		@Override
		protected void onPostExecute(ArrayList<CalendarModel> result) {

			super.onPostExecute(result);
			if (wsResultadosGroup.isSuccess()) {
				Collections.sort(result, new Comparator<CalendarModel>() {

					// One formatter per comparator; the sort runs on the main thread, so it is
					// never shared between threads.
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
						// The sign is returned explicitly instead of casting a difference of long
						// milliseconds to int, which could overflow and flip the order for times
						// far apart.
						return d1.getTime() > d2.getTime() ? 1 : (d1.getTime() < d2.getTime() ? -1 : 0);
					}
				});
				// Assigned before addComponent, which reads this field to build the adapter.
				arrayListFases = result;
				// The standings load runs on its own and fills the header views later; the match
				// list is shown without waiting for it.
				new GroupClassificationTask().execute();
				addComponent();
			} else {
				showAlert(getString(R.string.no_data_alert));
			}
			if (mProgressDialog.isShowing())
				mProgressDialog.dismiss();
		}
	}

	/**
	 * Fetches every knockout match in one call, sorts them by kickoff, and keeps only those of the
	 * selected phase.
	 */
	private class FasesResultTask extends
			AsyncTask<String, Void, ArrayList<CalendarModel>> {

		private ProgressDialog mProgressDialog;
		private WSMundialResultadosFases wsMundialFases;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			wsMundialFases = new WSMundialResultadosFases(
					MundialResultActivity.this);
			if (MundialResultActivity.this != null) {
				mProgressDialog = ProgressDialog.show(
						MundialResultActivity.this, "",
						getString(R.string.loading), true, true);
			}
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							cancel(true);
						}
					});
		}

		@Override
		protected ArrayList<CalendarModel> doInBackground(String... params) {

			// Takes no round id; the filtering by phase happens in onPostExecute.
			return wsMundialFases.executeService();
		}

		@Override
		protected void onPostExecute(ArrayList<CalendarModel> result) {

			super.onPostExecute(result);
			if (wsMundialFases.isSuccess()) {
				// The list is emptied only once the new phase has arrived, so the old matches never
				// survive into it, and a failed load leaves the list on screen as it was.
				arrayListFases.clear();

				// Sorting before filtering keeps the kept matches in kickoff order, because they
				// are copied over in sequence.
				Collections.sort(result, new Comparator<CalendarModel>() {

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
						return d1.getTime() > d2.getTime() ? 1 : (d1.getTime() < d2.getTime() ? -1 : 0);
					}
				});
				
				// Example: with the selected phase id "7" and matches whose match days are "7",
				// "8" and "07", the first and third are kept.
				for(int i=0;i<result.size();i++)
				{
					// Phase ids (a match's match day) are compared as integers, not strings, so padded
					// forms such as "07" and "7" match. Only matches of the selected phase are kept. A
					// non-numeric id on either side makes parseInt throw NumberFormatException.
					if(Integer.parseInt(result.get(i).getMatchDay()) == Integer.parseInt(arrayListGroup.get(matchDay).getId()))
					{
						arrayListFases.add(result.get(i));
					}
				}
				// Called even when no match passed the filter, giving an empty list with only the
				// footer.
				addComponent();
			} else {
				showAlert(getString(R.string.no_data_alert));
			}
			if (mProgressDialog.isShowing())
				mProgressDialog.dismiss();
		}

	}

	/**
	 * Loads the standings of the selected group and writes them into the header rows.
	 */
	private class GroupClassificationTask extends
			AsyncTask<String, Void, ArrayList<LeagueClassificationModel>> {

		private ProgressDialog mProgressDialog;
		private WSMundialResultadosGroupClassification wsClassification;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			wsClassification = new WSMundialResultadosGroupClassification(
					MundialResultActivity.this);
			if (MundialResultActivity.this != null) {
				mProgressDialog = ProgressDialog.show(
						MundialResultActivity.this, "",
						getString(R.string.loading), true, true);
			}
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							cancel(true);
						}
					});
		}

		@Override
		protected ArrayList<LeagueClassificationModel> doInBackground(
				String... params) {

			// Reads matchDay when it runs, so it fetches the group that GroupResultTask just
			// loaded unless the index has changed in between.
			return wsClassification.executeService(arrayListGroup.get(matchDay)
					.getId());
		}

		@Override
		protected void onPostExecute(
				ArrayList<LeagueClassificationModel> result) {
			super.onPostExecute(result);
			if (wsClassification.isSuccess()) {

				// Reads rows 0 to 3, so a successful result must hold at least four rows; they
				// fill table positions 1 to 4 in the order the server sends them, and any further
				// rows are not shown.
				goltSportsApp.getImageLoader().displayImage(
						result.get(0).getImage(), imgFlag1, options);
				goltSportsApp.getImageLoader().displayImage(
						result.get(1).getImage(), imgFlag2, options);
				goltSportsApp.getImageLoader().displayImage(
						result.get(2).getImage(), imgFlag3, options);
				goltSportsApp.getImageLoader().displayImage(
						result.get(3).getImage(), imgFlag4, options);

				// Each statistic below follows the same row-to-position mapping as the flags.
				txtName1.setText(result.get(0).getTeamName());
				txtName2.setText(result.get(1).getTeamName());
				txtName3.setText(result.get(2).getTeamName());
				txtName4.setText(result.get(3).getTeamName());

				txtPlayed1.setText(result.get(0).getPlayed());
				txtPlayed2.setText(result.get(1).getPlayed());
				txtPlayed3.setText(result.get(2).getPlayed());
				txtPlayed4.setText(result.get(3).getPlayed());

				txtWin1.setText(result.get(0).getWins());
				txtWin2.setText(result.get(1).getWins());
				txtWin3.setText(result.get(2).getWins());
				txtWin4.setText(result.get(3).getWins());

				txtTied1.setText(result.get(0).getTied());
				txtTied2.setText(result.get(1).getTied());
				txtTied3.setText(result.get(2).getTied());
				txtTied4.setText(result.get(3).getTied());

				txtLost1.setText(result.get(0).getLost());
				txtLost2.setText(result.get(1).getLost());
				txtLost3.setText(result.get(2).getLost());
				txtLost4.setText(result.get(3).getLost());

				txtGoals1.setText(result.get(0).getGoalsFor());
				txtGoals2.setText(result.get(1).getGoalsFor());
				txtGoals3.setText(result.get(2).getGoalsFor());
				txtGoals4.setText(result.get(3).getGoalsFor());

				txtGoaleAgainst1.setText(result.get(0).getGoalAgainst());
				txtGoaleAgainst2.setText(result.get(1).getGoalAgainst());
				txtGoaleAgainst3.setText(result.get(2).getGoalAgainst());
				txtGoaleAgainst4.setText(result.get(3).getGoalAgainst());

				txtPoints1.setText(result.get(0).getPoints());
				txtPoints2.setText(result.get(1).getPoints());
				txtPoints3.setText(result.get(2).getPoints());
				txtPoints4.setText(result.get(3).getPoints());
			} else {
				// On failure the header keeps whatever a previous group filled in.
				showAlert(getString(R.string.no_data_alert));
			}

			if (mProgressDialog.isShowing())
				mProgressDialog.dismiss();
		}

	}
}
