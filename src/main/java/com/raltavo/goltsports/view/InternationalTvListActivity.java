/*
 * Shows the international TV listings for the current league, with a bottom drawer of league menu
 * entries. initComponent reads the drawer's images, captions, visibility and league name from
 * shared preferences. Then, if the network is up, TvListTask fetches the list in the background
 * behind a cancelable progress dialog. A non-empty result is kept in arrayList and bound to the
 * list view by addComponent; an empty or null result shows an alert instead.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.InternationalTvListAdapter;
import com.raltavo.goltsports.model.InternationalTvModel;
import com.raltavo.goltsports.webservice.WSLeagueInternationalTvList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class InternationalTvListActivity extends BaseActivity {

	private GOLTSportsApp goltSportsApp;
	private DisplayImageOptions options;
	private SharedPreferences sharedPreferences;
	private ListView listView;
	/**
	 * Set only by a non-empty fetch; addComponent is called only after that.
	 */
	private ArrayList<InternationalTvModel> arrayList;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.activity_international_tv_list);
		/*
		 * use the custom title bar layout
		 */
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		initComponent();

		// With no network nothing is fetched, and the list stays empty with no alert.
		if (isNetworkAvailable()) {
			new TvListTask()
					.execute(getSharedPreferences(getString(R.string.app_name),MODE_PRIVATE).getString(
							getString(R.string.key_league_id), ""));
		}
	}

	/**
	 * Init all components of layout
	 */
	@Override
	protected void initComponent() {
		// Must run before initBottomDrawerCompo, which reads every drawer setting through this
		// preferences object and the app's image loader.
		sharedPreferences = getSharedPreferences(getString(R.string.app_name),MODE_PRIVATE);
		goltSportsApp = (GOLTSportsApp) getApplicationContext();
		options = getImageOptions();

		((TextView) findViewById(R.id.titlebar_txt_title))
				.setText(getString(R.string.title_league_international_tv_list));

		listView = (ListView) findViewById(R.id.activity_international_tv_list);

		initBottomDrawerCompo();

	};

	/**
	 * Add bottom drawer league menu items
	 */
	private void initBottomDrawerCompo() {
		// Each of the six drawer images takes its visibility from key_visibilityN (default
		// VISIBLE), so stored values must be View visibility constants. Each loads its picture
		// from a URL stored in preferences, or an empty string if missing, and the activity itself
		// handles its clicks.
		ImageView img1 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img1);
		img1.setOnClickListener(this);
		img1.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility1), View.VISIBLE));
		goltSportsApp
				.getImageLoader()
				.displayImage(
						sharedPreferences.getString(getString(R.string.key_imagen_league_resultado), ""),
						img1, options);

		ImageView img2 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img2);
		img2.setOnClickListener(this);
		img2.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility2), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(getString(R.string.key_imagen_league_classification), ""),
				img2, options);

		ImageView img3 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img3);
		img3.setOnClickListener(this);
		img3.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility3), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(getString(R.string.key_imagen_league_calender), ""),
				img3, options);

		ImageView img4 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img4);
		img4.setOnClickListener(this);
		img4.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility4), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(getString(R.string.key_imagen_league_pichichis), ""),
				img4, options);

		ImageView img5 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img5);
		img5.setOnClickListener(this);
		img5.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility5), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(getString(R.string.key_imagen_league_zamora), ""),
				img5, options);

		ImageView img6 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img6);
		img6.setOnClickListener(this);
		img6.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility6), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(getString(R.string.key_imagen_league_equipo), ""),
				img6, options);

		((TextView) findViewById(R.id.sliding_drawer_menu_league_txtHandle))
				.setText(getSharedPreferences(getString(R.string.app_name),MODE_PRIVATE)
						.getString(getString(R.string.key_league_name),""));

		// The first caption is disabled and gets no click listener, unlike captions two to six.
		TextView txt1 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt1);
		txt1.setEnabled(false);
		txt1.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility1), View.VISIBLE));

		TextView txt2 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt2);
		txt2.setOnClickListener(this);
		txt2.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility2), View.VISIBLE));

		// The third entry also shows its separate selected-state view, which is made visible
		// regardless of key_visibility3.
		TextView txt3 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt3);
		txt3.setOnClickListener(this);
		txt3.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility3), View.VISIBLE));
		((TextView) findViewById(R.id.sliding_drawer_menu_league_txt3_selected))
				.setVisibility(View.VISIBLE);

		TextView txt4 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt4);
		txt4.setOnClickListener(this);
		txt4.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility4), View.VISIBLE));

		TextView txt5 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt5);
		txt5.setOnClickListener(this);
		txt5.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility5), View.VISIBLE));

		TextView txt6 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt6);
		txt6.setOnClickListener(this);
		txt6.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility6), View.VISIBLE));
	}

	@Override
	protected void addComponent() {
		// A fresh adapter is built over arrayList on each call.
		InternationalTvListAdapter internationalTvListAdapter = new InternationalTvListAdapter(
				this, arrayList);

		listView.setAdapter(internationalTvListAdapter);

	}

	
	private class TvListTask extends
			AsyncTask<String, Void, ArrayList<InternationalTvModel>> {

		private WSLeagueInternationalTvList wsLeagueInternationalTvList;
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The service is created on the UI thread before the background call uses it.
			wsLeagueInternationalTvList = new WSLeagueInternationalTvList(
					InternationalTvListActivity.this);
			if (InternationalTvListActivity.this != null) {

				// The dialog is cancelable: back cancels the task so onPostExecute is skipped,
				// while touches outside it do nothing.
				mProgressDialog = ProgressDialog.show(
						InternationalTvListActivity.this, "",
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
		protected ArrayList<InternationalTvModel> doInBackground(
				String... params) {

			// Returns the service's list, which may be null or empty.
			return wsLeagueInternationalTvList.executeService();
		}

		@Override
		protected void onPostExecute(ArrayList<InternationalTvModel> result) {
			super.onPostExecute(result);

			// An earlier list is replaced only by a non-empty result.
			if (result != null && result.size() > 0) {
				arrayList = result;
				addComponent();
			} else {
				showAlert(getString(R.string.no_data_alert));
			}

			// The dialog is dismissed in both branches, after the list is bound or the alert is
			// shown.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}

	}
}
