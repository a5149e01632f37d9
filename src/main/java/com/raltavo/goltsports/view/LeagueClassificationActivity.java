/*
 * Shows one league's classification table, with three tabs that switch between views of the same
 * data. onCreate builds the views and the bottom drawer, starts ClassificationTask with the stored
 * league id when the network is up, then attaches the adapter. The task creates the web-service
 * object on the UI thread, loads the rows in the background, and on success appends them to
 * arrayList and refreshes the adapter. Tab clicks recolour the three buttons and refill arrayList
 * from that same web-service object. arrayList is the one list shared by the adapter, the task and
 * the tabs, so it is changed in place and never replaced.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.LeagueClassificationAdapter;
import com.raltavo.goltsports.model.LeagueClassificationModel;
import com.raltavo.goltsports.webservice.WSLeagueClassification;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class LeagueClassificationActivity extends BaseActivity implements
		OnClickListener {

	private ListView				lstClassification;
	private ArrayList<LeagueClassificationModel> arrayList=new ArrayList<LeagueClassificationModel>();

	private WSLeagueClassification	wsClassification;
	private SharedPreferences		sharedPreferences;
	private GOLTSportsApp			goltSportsApp;
	private DisplayImageOptions		options;
	private LeagueClassificationAdapter adapter;
	private Button btn_classification_general,btn_classification_at_home,btn_classification_visitor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and setFeatureInt after it, or the
		// custom title bar is not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_league_classification);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		// initComponent must run first, because it sets sharedPreferences and options and looks up
		// the buttons that addComponent and the drawer use.
		initComponent();
		addComponent();
		// With no network no task starts, so wsClassification stays null and every tab shows an
		// empty list. If no league id is stored, the empty default is still passed to the service.
		if (isNetworkAvailable())
			new ClassificationTask()
					.execute(getSharedPreferences(getString(R.string.app_name),
							MODE_PRIVATE).getString(getString(R.string.key_league_id), ""));
		// The adapter is set after the task starts, but onPostExecute runs on the main thread only
		// after onCreate returns, so the adapter already exists when results arrive.
		adapter= new LeagueClassificationAdapter(this, arrayList);
		lstClassification.setAdapter(adapter);
	}

	@Override
	protected void initComponent() {
		sharedPreferences = getSharedPreferences(getString(R.string.app_name),
				MODE_PRIVATE);
		goltSportsApp = (GOLTSportsApp) getApplicationContext();
		options = getImageOptions();
		((TextView) findViewById(R.id.titlebar_txt_title))
				.setText(getString(R.string.title_league_classification));

		// Called after sharedPreferences, goltSportsApp and options are set, because the drawer
		// reads all three.
		initBottomDrawerCompo();
		lstClassification = (ListView) findViewById(R.id.lstClassification);
		// The footer is added here, before setAdapter in onCreate, which older ListView versions
		// require.
		lstClassification.addFooterView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
		btn_classification_general=(Button) findViewById(R.id.btn_classification_general);
		btn_classification_at_home=(Button) findViewById(R.id.btn_classification_at_home);
		btn_classification_visitor=(Button) findViewById(R.id.btn_classification_visitor);
		
	}

	@Override
	protected void addComponent() {
		btn_classification_general.setOnClickListener(this);
		btn_classification_at_home.setOnClickListener(this);
		btn_classification_visitor.setOnClickListener(this);
	}
	
	
	/**
	 * Fills the six drawer entries from preferences. Entries 1 and 3–6 each get this activity as
	 * click listener, a visibility and an image. Entry 2 only gets its image and its selected
	 * label, and it takes no clicks here.
	 */
	private void initBottomDrawerCompo() {
		ImageView icon;

		icon = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img1);
		icon.setOnClickListener(this);
		// Visibility is stored as a View constant per entry and falls back to VISIBLE when the key
		// is absent.
		icon.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility1), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_resultado), ""),
				icon, options);

		// This entry gets neither a click listener nor a stored visibility, so it stays as the
		// layout defines it.
		icon = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img2);
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_classification),
						""), icon, options);

		icon = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img3);
		icon.setOnClickListener(this);
		icon.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility3), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_calender), ""),
				icon, options);

		icon = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img4);
		icon.setOnClickListener(this);
		icon.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility4), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_pichichis), ""),
				icon, options);

		icon = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img5);
		icon.setOnClickListener(this);
		icon.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility5), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_zamora), ""),
				icon, options);

		icon = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img6);
		icon.setOnClickListener(this);
		icon.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility6), View.VISIBLE));
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(
						getString(R.string.key_imagen_league_equipo), ""),
				icon, options);

		((TextView) findViewById(R.id.sliding_drawer_menu_league_txtHandle))
				.setText(getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
						.getString(getString(R.string.key_league_name), ""));

		TextView	txtMenu;

		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt1);
		txtMenu.setOnClickListener(this);
		txtMenu.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility1), View.VISIBLE));

		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt2);
		// The selected variant of the second label is made visible, marking this entry in the
		// drawer.
		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt2_selected);
		txtMenu.setVisibility(View.VISIBLE);

		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt3);
		txtMenu.setOnClickListener(this);
		txtMenu.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility3), View.VISIBLE));

		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt4);
		txtMenu.setOnClickListener(this);
		txtMenu.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility4), View.VISIBLE));

		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt5);
		txtMenu.setOnClickListener(this);
		txtMenu.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility5), View.VISIBLE));

		txtMenu = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt6);
		txtMenu.setOnClickListener(this);
		txtMenu.setVisibility(sharedPreferences.getInt(
				getString(R.string.key_visibility6), View.VISIBLE));

	}
	
	/**
	 * tabType 1 = general, 2 = at home, 3 = visitor. Any other value keeps the current backgrounds
	 * but still reloads the list. wsClassification is only created when the load task has started;
	 * until then the list stays empty.
	 */
	private void setTabButton(int tabType)
	{
		// The chosen tab gets the red background and the other two the flat one. For example,
		// tabType 2 turns only the at-home button red.
		if(tabType==1)
		{
			btn_classification_general.setBackgroundResource(R.drawable.red_header_flat_background);
			btn_classification_at_home.setBackgroundResource(R.drawable.header_flat_background);
			btn_classification_visitor.setBackgroundResource(R.drawable.header_flat_background);
		}
		else if(tabType==2)
		{
			btn_classification_general.setBackgroundResource(R.drawable.header_flat_background);
			btn_classification_at_home.setBackgroundResource(R.drawable.red_header_flat_background);
			btn_classification_visitor.setBackgroundResource(R.drawable.header_flat_background);
		}
		else if(tabType==3)
		{
			btn_classification_general.setBackgroundResource(R.drawable.header_flat_background);
			btn_classification_at_home.setBackgroundResource(R.drawable.header_flat_background);
			btn_classification_visitor.setBackgroundResource(R.drawable.red_header_flat_background);
		}

		// The list is cleared before refilling, so switching tabs replaces the rows instead of
		// appending to them.
		arrayList.clear();
		if(wsClassification!=null)
			arrayList.addAll(wsClassification.getSpecificList(tabType));
		if(adapter!=null)
			adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		// Drawer entries also use this listener but are not matched below, so their clicks are
		// left to the base class.
		super.onClick(v);

		if (v == btn_classification_general) 
		{
			setTabButton(1);
		} 
		else if (v == btn_classification_at_home) 
		{
			setTabButton(2);
		}
		else if (v == btn_classification_visitor) 
		{
			setTabButton(3);
		}
	}

	/**
	 * Takes the league id as its single parameter and returns the parsed rows. Whether it
	 * succeeded is read from wsClassification, not from the returned list.
	 */
	private class ClassificationTask extends
			AsyncTask<String, Void, ArrayList<LeagueClassificationModel>> {

		private ProgressDialog	mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The service object is created here on the UI thread, before doInBackground uses it,
			// and stays in the activity so setTabButton can query it later.
			wsClassification = new WSLeagueClassification(LeagueClassificationActivity.this);
			if(LeagueClassificationActivity.this != null)
			{
				// The dialog is indeterminate and can be cancelled with back. Touching outside it
				// is disabled on the next line.
				mProgressDialog = ProgressDialog.show(LeagueClassificationActivity.this, "", getString(R.string.loading), true, true);
				mProgressDialog.setCanceledOnTouchOutside(false);
			}
			mProgressDialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the task means onPostExecute is skipped, so the list keeps
					// whatever it held before.
					ClassificationTask.this.cancel(true);
					
				}
			});
		}

		@Override
		protected ArrayList<LeagueClassificationModel> doInBackground(
				String... params) {
			// params[0] is the league id passed to execute in onCreate.
			return wsClassification.executeService(params[0]);
		}

		@Override
		protected void onPostExecute(
				ArrayList<LeagueClassificationModel> result) {
			super.onPostExecute(result);
			// On failure an alert is shown and arrayList is left unchanged.
			if (wsClassification.isSuccess()) {
				// Rows are appended to the shared list the adapter already wraps, so only a notify
				// is needed to show them.
				arrayList.addAll(result);
				
				if(adapter!=null)
					adapter.notifyDataSetChanged();
			} else {
				showAlert(getString(R.string.no_data_alert));
			}

			// The dialog is dismissed only if it is still showing.
			if(mProgressDialog.isShowing())
				mProgressDialog.dismiss();
		}

	}
}
