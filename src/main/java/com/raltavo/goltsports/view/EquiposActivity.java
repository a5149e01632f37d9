/*
 * Shows the teams of the league whose id is kept in the app's private preferences, as a grid.
 * onCreate builds the views, then starts TeamList with that id if a network is available. TeamList
 * calls the team web service off the main thread and, on success, stores the list and calls
 * addComponent to attach an EquiposAdapter. The bottom drawer is filled from the same preferences:
 * league name, entry images and per-entry visibility flags. Tapping a team writes its id, name,
 * logo and favourite flag into those preferences, then opens TeamCalendarActivity with an empty
 * intent.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.EquiposAdapter;
import com.raltavo.goltsports.model.TeamModel;
import com.raltavo.goltsports.webservice.WSEquipos;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * {@link EquiposActivity} :- Activity for show team list.
 * 
 */
public class EquiposActivity extends BaseActivity
		implements OnItemClickListener {

	private GridView gridView;

	private ArrayList<TeamModel> arrayList;

	private DisplayImageOptions options;

	private SharedPreferences sharedPreferences;

	private GOLTSportsApp goltSportsApp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView; the custom title
		// layout can only be applied after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_equipos);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		// Runs before the task starts, so gridView and its click listener exist by the time
		// addComponent is called from onPostExecute.
		initComponent();
		if (isNetworkAvailable()) {
			// The league id defaults to an empty string when the key is absent and is passed to
			// the service unchanged; with no network no request is made and the grid stays empty.
			new TeamList()
					.execute(getSharedPreferences(getString(R.string.app_name),
							Context.MODE_PRIVATE).getString(
							getString(R.string.key_league_id), ""));
		}

	}

	/**
	 * Initializing views.
	 */
	@Override
	protected void initComponent() {
		// Both fields are set first because initBottomDrawerCompo reads them for every drawer
		// entry.
		sharedPreferences = getSharedPreferences(getString(R.string.app_name),
				MODE_PRIVATE);
		// The cast requires the application class to be GOLTSportsApp; otherwise it throws
		// ClassCastException.
		goltSportsApp = (GOLTSportsApp) getApplicationContext();
		options = getImageOptions();
		TextView txtTitle = (TextView) findViewById(R.id.titlebar_txt_title);
		txtTitle.setText(getString(R.string.title_league_equipos));
		gridView = (GridView) findViewById(R.id.activity_equipos_grid);
		gridView.setOnItemClickListener(this);
		initBottomDrawerCompo();
	}

	/**
	 * Initializing views of bottom menu drawer.
	 */
	private void initBottomDrawerCompo() {
		ImageView imgHandle = null;
		// Entries 1 to 5 each get the inherited click handler, a visibility int read from
		// preferences (View.VISIBLE when unset) and an image URL from preferences (empty when
		// unset).
		imgHandle = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img1);
		imgHandle.setOnClickListener(this);
		// The same visibility key is reused for the matching text entry below, so image and text
		// of an entry show or hide together.
		imgHandle.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility1), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences
						.getString(
								getString(R.string.key_imagen_league_resultado),
								""), imgHandle, options);
		imgHandle = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img2);
		imgHandle.setOnClickListener(this);
		imgHandle.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility2), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_classification),
						""), imgHandle, options);
		imgHandle = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img3);
		imgHandle.setOnClickListener(this);
		imgHandle.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility3), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_calender), ""),
				imgHandle, options);
		imgHandle = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img4);
		imgHandle.setOnClickListener(this);
		imgHandle.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility4), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_pichichis), ""),
				imgHandle, options);
		imgHandle = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img5);
		imgHandle.setOnClickListener(this);
		imgHandle.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility5), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_zamora), ""),
				imgHandle, options);
		// The sixth entry is this screen's own, so it gets no click listener and no visibility
		// flag.
		imgHandle = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img6);
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_equipo), ""),
				imgHandle, options);
		TextView txtLeagueName = (TextView) findViewById(R.id.sliding_drawer_menu_league_txtHandle);
		txtLeagueName
				.setText(getSharedPreferences(getString(R.string.app_name),
						MODE_PRIVATE).getString(
						getString(R.string.key_league_name), ""));
		// Text entries 1 to 5 mirror the images: a fixed label, the shared click handler and the
		// visibility stored for that entry number.
		TextView txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt1);
		txtMenu.setText(getString(R.string.txt_result));
		txtMenu.setOnClickListener(this);
		txtMenu.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility1), View.VISIBLE));
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt2);
		txtMenu.setText(getString(R.string.txt_clasification));
		txtMenu.setOnClickListener(this);
		txtMenu.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility2), View.VISIBLE));
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt3);
		txtMenu.setText(getString(R.string.txt_calender));
		txtMenu.setOnClickListener(this);
		txtMenu.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility3), View.VISIBLE));
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt4);
		txtMenu.setText(getString(R.string.txt_pichichis));
		txtMenu.setOnClickListener(this);
		txtMenu.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility4), View.VISIBLE));
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt5);
		txtMenu.setText(getString(R.string.txt_zamora));
		txtMenu.setOnClickListener(this);
		txtMenu.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility5), View.VISIBLE));
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt6);
		// The team entry is disabled and its selected-state view is shown instead, marking the
		// current screen in the drawer.
		txtMenu.setText(getString(R.string.txt_eqipos));
		txtMenu.setEnabled(false);
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt6_selected);
		txtMenu.setVisibility(View.VISIBLE);

	}

	@Override
	protected void addComponent() {
		// A new adapter is built on every call over the list that TeamList just stored, so each
		// successful fetch replaces the whole grid content.
		EquiposAdapter adapter = new EquiposAdapter(this, arrayList);
		gridView.setAdapter(adapter);
	}

	/**
	 * {@link TeamList} :- Get team list.
	 */
	private class TeamList
			extends
			AsyncTask<String, Void, ArrayList<TeamModel>> {
		/**
		 * Shown while the request runs; the back key cancels both the dialog and the task.
		 */
		private ProgressDialog mProgressDialog;

		private WSEquipos wsEquipos;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created on the UI thread before the background work; doInBackground uses it, and
			// onPostExecute reads its success flag.
			wsEquipos = new WSEquipos(EquiposActivity.this);
			if (EquiposActivity.this != null) {
				mProgressDialog = ProgressDialog.show(EquiposActivity.this, "",
						getString(R.string.loading), true, true);
			}
			mProgressDialog.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					// cancel(true) interrupts the background thread, and AsyncTask then skips
					// onPostExecute, so neither the grid nor the alert is updated.
					TeamList.this.cancel(true);
				}
			});
			mProgressDialog.setCanceledOnTouchOutside(false);

		}

		@Override
		protected ArrayList<TeamModel> doInBackground(String... params) {
			// params[0] is the league id passed from onCreate.
			return wsEquipos.executeService(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<TeamModel> result) {
			super.onPostExecute(result);
			// Success is judged by the service's own flag, not by the list; on failure arrayList
			// keeps its previous value and only the alert is shown.
			if (wsEquipos.isSuccess()) {
				arrayList = result;
				addComponent();
			} else {
				showAlert(getString(R.string.no_data_alert));
			}
			// The dialog is dismissed in both branches, after the grid or alert has been handled.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stays false when no favourites are stored or the stored text cannot be parsed.
		boolean isFavourite = false;
		SharedPreferences shpPreferences = getSharedPreferences(
				getString(R.string.app_name), Context.MODE_PRIVATE);
		String spFav = shpPreferences.getString(
				getString(R.string.key_favourite_team), "");
		if (spFav != null && spFav.length() != 0) {
			try {
				// The stored favourites are a JSON array of objects, each holding a team id under
				// the key_team_id name.
				JSONArray arr = new JSONArray(spFav);
				for (int i = 0; i < arr.length(); i++) {
					// Ids are compared as integers, so a stored "07" matches a team id "7"; the
					// loop stops at the first match.
					if (Integer.parseInt(arr.getJSONObject(i)
							.getString(getString(R.string.key_team_id))) == Integer
							.parseInt(arrayList.get(position).getId())) {
						isFavourite = true;
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The tapped team's id, name, logo and favourite flag are handed over through preferences
		// rather than intent extras.
		Editor editor = shpPreferences.edit();
		editor.putString(getString(R.string.key_team_id),
				arrayList.get(position).getId());
		editor.putString(getString(R.string.key_team_name),
				arrayList.get(position).getName());
		editor.putString(getString(R.string.key_team_image),
				arrayList.get(position).getLogo());
		editor.putBoolean(getString(R.string.key_is_favorite), isFavourite);
		// commit() writes synchronously, so the values are stored before startActivity runs.
		editor.commit();
		Intent intent = new Intent(getApplicationContext(),
				TeamCalendarActivity.class);
		startActivity(intent);
	}
}
