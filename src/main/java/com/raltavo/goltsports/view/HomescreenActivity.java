/*
 * Builds the home list of leagues, the Gol T section and the user's favourite teams. On creation,
 * if the network is up, GetLeagueList fetches the marquee and league list in the background and
 * copies marquee text onto matching leagues. It then starts MyFavouriteTeamTask, which parses
 * favourite teams stored as JSON in shared preferences and hands them to addComponent(ArrayList)
 * to rebuild the adapter. One progress dialog in mProgressDialog spans both tasks and is closed at
 * the end of the chain. isFirstTime keeps onResume from reloading favourites until the first
 * league load has finished, and that first load may also show a full-screen help image.
 */
package com.raltavo.goltsports.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.HomescreenAdapter;
import com.raltavo.goltsports.model.LeagueModel;
import com.raltavo.goltsports.webservice.WSLeagueList;
import com.raltavo.goltsports.webservice.WSMarquee;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category This is class which used to show the league screen
 */
public class HomescreenActivity extends BaseActivity {

	private ListView lstGoltLeague;
	/**
	 * Rows handed to the adapter; cleared and refilled on each favourites reload, and the same
	 * list object is passed to every new adapter.
	 */
	private ArrayList<LeagueModel> allLeagueModels = new ArrayList<LeagueModel>();
	/**
	 * League rows taken from the application object after a successful league fetch; null until
	 * then.
	 */
	private ArrayList<LeagueModel> leagueList;
	/**
	 * Shared by both tasks: the league task opens it, and the favourites task reuses it if it is
	 * still showing and closes it.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Row index to jump to on the next rebuild; -1 means none. It is public, and this class only
	 * reads and resets it.
	 */
	public int position = -1;
	/**
	 * True until the first successful league load; it stops onResume from starting a favourites
	 * reload before leagueList exists.
	 */
	private boolean isFirstTime = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and the title layout
		// can only be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_home_screen);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		initComponent();
		addComponent();
	}

	@Override
	protected void initComponent() {
		lstGoltLeague = (ListView) findViewById(R.id.activity_home_screen_list);
		((ImageView) findViewById(R.id.titlebar_img_title))
				.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.titlebar_txt_title))
				.setVisibility(View.INVISIBLE);
		((ImageView) findViewById(R.id.titlebar_img_right))
				.setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.titlebar_img_left))
				.setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.titlebar_img_info))
				.setVisibility(View.VISIBLE);

		((ImageView) findViewById(R.id.titlebar_img_info))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showHelpDialog(false);
					}
				});
	}

	@Override
	protected void addComponent() {
		// Without a network nothing is fetched; isFirstTime then stays true, so onResume never
		// reloads favourites either.
		if (isNetworkAvailableElseDismiss()) {
			new GetLeagueList().execute();
		}
	}

	/**
	 * This method used for add the GOLT section and the league list, followed
	 * by the favourite array created from json which get from the
	 * sharedPreference.
	 * 
	 * @param result
	 *            favourite teams, may be null
	 */
	protected void addComponent(ArrayList<LeagueModel> result) {

		allLeagueModels.clear(); // clear old allLeagueModels & add new
									// allLeagueModels

		/*
		 * If user is login then add GOLT section at first position else add
		 * it after the league list
		 */

		if (!getSharedPreferences(getString(R.string.app_name),
				Activity.MODE_PRIVATE)
				.getString(getString(R.string.key_golt_user_id), "")
				.equalsIgnoreCase("")) {

			allLeagueModels.add(getGolTModel());
			allLeagueModels.addAll(leagueList);
		} else {

			allLeagueModels.addAll(leagueList);
			allLeagueModels.add(getGolTModel());
		}

		// Favourites go after both the leagues and Gol T; a null or empty result adds nothing. For
		// example, 10 leagues plus 2 favourites give 13 rows.
		if (result != null && result.size() != 0) {
			allLeagueModels.addAll(result);
		}

		HomescreenAdapter homeScreenAdapter = new HomescreenAdapter(
				HomescreenActivity.this, allLeagueModels);
		lstGoltLeague.setAdapter(homeScreenAdapter);

		// The bounds check skips a stale position past the new row count, and resetting to -1
		// makes the jump happen only once.
		if (position != -1 && position < allLeagueModels.size()) {
			lstGoltLeague.setSelection(position);
			position = -1;
		}

	}

	/**
	 * Picks a help image by exact pixel width (and by height for 480-wide screens), then shows it
	 * in a translucent full-screen dialog that closes on a touch. isShowed adds a don't-show-again
	 * checkbox, and only then can dismissing the dialog clear key_help_alert.
	 */
	private void showHelpDialog(boolean isShowed) {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float x = dm.widthPixels / dm.xdpi;
		float y = dm.heightPixels / dm.ydpi;

		// Stays 0 for a 480-wide screen whose height is neither 800 nor 854; in that case no
		// dialog is shown.
		int image = 0;

		if (dm.widthPixels == 480) {

			if (dm.heightPixels == 800) {

				writeLog("800");
				image = R.drawable.help_480x800;

			} else {

				if (dm.heightPixels == 854) {
					writeLog("854");
					image = R.drawable.help_480x800;
				}
			}

		} else if (dm.widthPixels == 540) {

			writeLog("540");
			image = R.drawable.help_540x960;

		} else if (dm.widthPixels == 800) {

			writeLog("1280");

			// Physical diagonal in inches from pixels over dpi. For example, 800x1280 at 216 dpi
			// gives 3.70 by 5.93 in and a diagonal near 6.99, which falls in 6.5 to 7.5 and picks
			// the 7-inch image.
			double screenInches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
			boolean is7inchTab = (screenInches >= 6.5 && screenInches <= 7.5) ? true
					: false;

			if (is7inchTab) {

				writeLog("1280 with 7' Tab");
				image = R.drawable.help_1280x800_7inch;

			} else {

				writeLog("1280 with 10' Tab");
				image = R.drawable.help_1280x800_10inch;
			}

		} else if (dm.widthPixels == 1600) {

			writeLog("1600");
			image = R.drawable.help_1600x2560;

		} else {

			writeLog("No Supported Resolution found and set help_480x800 image");
			image = R.drawable.ayuda_1_1280x800_7inch; // Default image

		}

		if (image != 0) {
			final Dialog dialog = new Dialog(HomescreenActivity.this,
					android.R.style.Theme_Translucent_NoTitleBar);
			dialog.setContentView(R.layout.hint_dialog);
			ImageView imageView = (ImageView) dialog
					.findViewById(R.id.hint_dialog_img);
			final CheckBox chkBx = (CheckBox) dialog
					.findViewById(R.id.hint_dialog_checkbx);

			float scale = HomescreenActivity.this.getResources()
					.getDisplayMetrics().density;

			// Adds 5 dp of left padding, converted to pixels with rounding: at density 2.0,
			// 5*2+0.5 = 10.5, which truncates to 10 px.
			chkBx.setPadding(chkBx.getPaddingLeft() + (int) (5.0f * scale + 0.5f), chkBx.getPaddingTop(),
					chkBx.getPaddingRight(), chkBx.getPaddingBottom());

			if (isShowed) {
				chkBx.setVisibility(View.VISIBLE);
			} else {
				chkBx.setVisibility(View.GONE);
			}

			imageView.setBackgroundResource(image);

			imageView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					dialog.dismiss();
					// Returning false leaves the touch unconsumed; the dismiss has already been
					// requested.
					return false;
				}
			});

			dialog.show();

			// Registered after show() but still runs, because the dialog only closes later, on a
			// touch or back press.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				public void onDismiss(DialogInterface dialog1) {

					/*
					 * if user check show not again alert button then not show
					 * help alert again when open aplication
					 */

					if (chkBx.getVisibility() == View.VISIBLE
							&& chkBx.isChecked()) {
						// The checkbox is visible only for the first-launch call, so opening help
						// from the info button never changes this flag.
						getSharedPreferences(getString(R.string.app_name),
								Activity.MODE_PRIVATE)
								.edit()
								.putBoolean(getString(R.string.key_help_alert),
										false).commit();
					}
				}
			});
		}

	}

	/**
	 * This method is used for set the Gol_t titles and logos.
	 * 
	 * @return the Gol T section model
	 */
	private LeagueModel getGolTModel() {
		// Builds the Gol T row from a string array that must hold at least five entries; the sixth
		// slot is hidden.
		LeagueModel model = new LeagueModel();
		model.setTitle("Gol T");

		String[] titles = getResources().getStringArray(R.array.gol_t_section);

		model.setTitleResultados(titles[0]);
		model.setTitleClasificacion(titles[1]);
		model.setTitleCalendario(titles[2]);
		model.setTitlePichichis(titles[3]);
		model.setTitleZamora(titles[4]);
		model.setVisibility6(View.GONE);

		model.setLogoResultadosPartidos("drawable://" + R.drawable.gol_directo);
		model.setLogoClasificacionPlantilla("drawable://" + R.drawable.gol_resumenes);
		model.setLogoCalendario("drawable://" + R.drawable.gol_otros_directos);
		model.setLogoPichichisClassification("drawable://" + R.drawable.golt_programas);
		model.setLogoZamoraEstadio("drawable://" + R.drawable.golt_programacin);

		return model;
	}

	/**
	 * This method is used for get the favourite team model from json which you get from the
	 * sharedPreference
	 * 
	 * @param obj
	 *            json of one favourite team
	 * @return the favourite team model
	 */
	private LeagueModel getFavoriteModel(JSONObject obj) {
		// Maps one stored favourite onto a row model. If a key is missing, the JSONException is
		// printed and the model is returned with only the fields set before that key.
		LeagueModel model = new LeagueModel();

		try {
			model.setId(obj.getString(getString(R.string.key_league_id)));
			model.setTitle(obj.getString(getString(R.string.key_team_name)));
			model.setLogo(obj.getString(getString(R.string.key_team_image)));
			model.setTeamId(obj.getString(getString(R.string.key_team_id)));

			model.setLogoClasificacionPlantilla(obj
					.getString(getString(R.string.key_imagen_plantilla)));
			model.setLogoPichichisClassification(obj
					.getString(getString(R.string.key_imagen_clasificacion)));
			// The calendar and team slots use fixed local icons rather than values from the JSON.
			model.setLogoCalendario("drawable://" + R.drawable.alert_icon);
			model.setLogoResultadosPartidos(obj
					.getString(getString(R.string.key_imagen_calendario)));
			model.setLogoEquipo("drawable://" + R.drawable.remove_favorite_icon);
			model.setLogoZamoraEstadio(obj
					.getString(getString(R.string.key_imagen_estadio)));
			model.setVisibility(View.VISIBLE);

			model.setTitleResultados(getString(R.string.drawer_menu_txt_proximos_partidos));
			model.setTitleClasificacion(getString(R.string.drawer_menu_txt_plantilla));
			model.setTitleCalendario(getString(R.string.drawer_menu_txt_alertas));
			model.setTitlePichichis(getString(R.string.drawer_menu_txt_clasificacion));
			model.setTitleZamora(getString(R.string.drawer_menu_txt_estadio));
			model.setTitleEquipo(getString(R.string.drawer_menu_txt_mi_equipo));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return model;
	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen, but is skipped until the first league load, so
		// favourites are never shown without leagues.
		super.onResume();

        /* Reload the favourite teams once the league list has been loaded */

		if (!isFirstTime && isNetworkAvailable()) {
			new MyFavouriteTeamTask().execute();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Public hook that reruns onResume, reloading favourites when the conditions there allow.
	 */
	public void callResume() {
		onResume();
	}

	/**
	 * this class is used to get all the league list.this class is called only
	 * one time to show the progress dialog in background.
	 * 
	 */
	private class GetLeagueList extends AsyncTask<Void, Void, Void> {

		/**
		 * Captured on the UI thread in onPreExecute and passed to the league service on the
		 * background thread.
		 */
		private DisplayMetrics metrics;
		private WSMarquee wsMarquee;
		private WSLeagueList wsLeagueList = new WSLeagueList(
				HomescreenActivity.this);

		public GetLeagueList() {
			wsMarquee = new WSMarquee(HomescreenActivity.this);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			metrics = new DisplayMetrics();

			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			if (HomescreenActivity.this != null) {
				// The dialog is cancelable: back cancels it, which cancels this task so
				// onPostExecute is skipped. Touches outside it do not cancel it.
				mProgressDialog = ProgressDialog.show(HomescreenActivity.this,
						"", getString(R.string.loading), true, true);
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
		protected Void doInBackground(Void... params) {
			// Both services run one after the other on the background thread; their success flags
			// are read in onPostExecute.
			wsMarquee.executeService();
			wsLeagueList.executeService(metrics);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (wsLeagueList.isSuccess()) {
				// The league list is read from the application object, not from wsLeagueList.
				leagueList = ((GOLTSportsApp) getApplicationContext())
						.getLeagueList();

				if (wsMarquee.isSuccess()) {
					ArrayList<LeagueModel> list = wsMarquee.getArrayList();
					// Copies each marquee onto every league whose id matches case-insensitively;
					// leagues without a match keep their current marquee.
					for (int i = 0; i < list.size(); i++) {
						for (int j = 0; j < leagueList.size(); j++) {
							if (list.get(i).getId()
									.equalsIgnoreCase(leagueList.get(j).getId())) {
								leagueList.get(j).setMarquee(
										list.get(i).getMarquee());

							}
						}
					}
				}

				// The progress dialog is left open here; the favourites task reuses it and closes
				// it.
				new MyFavouriteTeamTask().execute();

				// onResume runs while isFirstTime is still true, so it starts no second favourites
				// task; clearing the flag afterwards lets later resumes reload.
				if (isFirstTime) {
					onResume();
					isFirstTime = false;

					// Help appears automatically only while both the first-time and
					// don't-show-again flags are unset or true. The first-time flag is cleared
					// right after, so this shows at most once.
					if (getSharedPreferences(
							getString(R.string.app_name),
							Activity.MODE_PRIVATE).getBoolean(getString(R.string.key_help_alert_firsttime),true)
							&& getSharedPreferences(
									getString(R.string.app_name),
									Activity.MODE_PRIVATE)
									.getBoolean(
											getString(R.string.key_help_alert),
											true)) {
						showHelpDialog(true);
						getSharedPreferences(getString(R.string.app_name),
								Activity.MODE_PRIVATE)
								.edit()
								.putBoolean(
										getString(R.string.key_help_alert_firsttime),
										false).commit();
					}

				}
			} else {
				// No favourites task follows to close the dialog, so it is closed here.
				mProgressDialog.dismiss();
				showAlert(getString(R.string.no_data_alert));
			}
		}
	}

	/**
	 * this class is used to get the favourite list which you get from the
	 * shared preferences.this class is called every time to show the progress
	 * dialog in background.
	 * 
	 */
	private class MyFavouriteTeamTask extends
			AsyncTask<String, Void, ArrayList<LeagueModel>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (HomescreenActivity.this != null) {
				// A new dialog opens only when none is showing, for example on a later resume;
				// after a league load, the open one is kept.
				if (!(mProgressDialog.isShowing())) {
					mProgressDialog = ProgressDialog.show(
							HomescreenActivity.this, "",
							getString(R.string.loading), true, true);
				}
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
		protected ArrayList<LeagueModel> doInBackground(String... params) {

			try {

				// Favourites are stored as a JSON array string. A missing or empty string, an
				// empty array or a parse error all yield null.
				String favouriteTeamArray = getSharedPreferences(
						getString(R.string.app_name), MODE_PRIVATE).getString(
						getString(R.string.key_favourite_team), "");

				if (favouriteTeamArray != null
						&& favouriteTeamArray.length() != 0) {
					JSONArray favouriteTeamJsonArr = new JSONArray(
							favouriteTeamArray);
					if (favouriteTeamJsonArr.length() != 0) {
						ArrayList<LeagueModel> favourteArrList = new ArrayList<LeagueModel>();

						for (int i = 0; i < favouriteTeamJsonArr.length(); i++) {
							LeagueModel model = getFavoriteModel(favouriteTeamJsonArr
									.getJSONObject(i));

							boolean isAlreadyIncluded = false;

							// Drops duplicates by team id: ids 12, 7, 12 give two rows, keeping
							// the first 12. Rows with an empty team id never match.
							for (int j = 0; j < favourteArrList.size(); j++) {

								isAlreadyIncluded = false;

								if (favourteArrList.get(j).getTeamId() != null
										&& favourteArrList.get(j).getTeamId()
												.length() != 0) {
									// Ids are compared as integers, so "07" and "7" count as the
									// same team.
									if (Integer.parseInt(favourteArrList
											.get(j).getTeamId()) == Integer
											.parseInt(favouriteTeamJsonArr
													.getJSONObject(i)
													.getString(
															HomescreenActivity.this
																	.getString(R.string.key_team_id)))) {
										isAlreadyIncluded = true;
										break;
									}
								}

							}

							if (!isAlreadyIncluded) {
								favourteArrList.add(model);
							}

						}
						return favourteArrList; // return the favourite array
												// list
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<LeagueModel> result) {
			super.onPostExecute(result);
			// A null result still rebuilds the list, with leagues and Gol T only.
			addComponent(result);
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}

		}
	}
}
