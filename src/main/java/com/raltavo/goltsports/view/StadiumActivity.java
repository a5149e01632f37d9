/*
 * Shows the stadium details for the team whose id is saved in shared preferences, together with a
 * bottom drawer of team sections. onCreate binds the views through initComponent and, when online,
 * starts StadiumDetailTask with the stored team id. The task fetches a StadiumModel in the
 * background; on success it stores the model and calls addComponent, which fills the texts and
 * loads both logos through the app's shared image loader. Drawer items send their clicks to this
 * activity. The stadium item is marked as selected and gets no listener.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.StadiumModel;
import com.raltavo.goltsports.webservice.WSStadium;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Team Stadium class
 */
public class StadiumActivity extends BaseActivity {
	
	/**
	 * Layout component variable define
	 */
	private TextView txtTeamName;
	private TextView txtStadiumName;
	private TextView txtAsis;
	private TextView txtCapacity;
	private ImageView imgTeamLogo;
	private ImageView imgStadiumLogo;
	private TextView txtDimensions;
	/**
	 * Set only by a successful task; addComponent reads it, so it must not run before a load
	 * succeeds.
	 */
	private StadiumModel stadiumModel;
	
	/**
	 * Preferences file named after the app; it supplies the team id, name, logo URL and drawer
	 * icon URLs.
	 */
	private SharedPreferences sharedPreferences;
	
	/**
	 * The application context cast to GOLTSportsApp; it supplies the image loader shared by both
	 * logos and the drawer icons.
	 */
	private GOLTSportsApp goltSportsApp;
	private DisplayImageOptions options;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**
		 * Set user define title
		 */
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_stadium);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		
		/**
		 * Init all component
		 */
		initComponent();

		if (isNetworkAvailable()) {
			new StadiumDetailTask()
					.execute(new String[] { getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
							.getString(getString(R.string.key_team_id), "")});
		}

	}
	@Override
	protected void initComponent() {
		sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
		goltSportsApp = (GOLTSportsApp)getApplicationContext();
		// One options object is shared by all drawer icons, while addComponent builds new ones for
		// each logo.
		options = getImageOptions();
		
		/**
		 * Screen title
		 */
		TextView txtTitle = (TextView)findViewById(R.id.titlebar_txt_title);
		txtTitle.setText(getString(R.string.title_team_estadio));
		
		/**
		 * Layout component initialization
		 */
		txtTeamName = (TextView)findViewById(R.id.activity_stadium_txt_team);
		txtStadiumName  = (TextView)findViewById(R.id.activity_stadium_txt_stadium_name);
		txtCapacity = (TextView)findViewById(R.id.activity_stadium_txt_stadium_capacity);
		txtAsis = (TextView)findViewById(R.id.activity_stadium_txt_stadium_assis);
		txtDimensions = (TextView)findViewById(R.id.activity_stadium_txt_stadium_dimension);
		
		imgTeamLogo = (ImageView)findViewById(R.id.activity_stadium_img_team);
		imgStadiumLogo = (ImageView)findViewById(R.id.activity_stadium_img_stadium);
		
		
		// Must run last, because it uses goltSportsApp, sharedPreferences and options, all set
		// above.
		initBottomDrawerCompo();
	}
	
	/**
	 * Initialize the components of the bottom drawer
	 * 
	 */
	private void initBottomDrawerCompo() {
		/**
		 * Schedule button update from shared pref and set click listener
		 */
		ImageView img = (ImageView)findViewById(R.id.sliding_drawer_menu_team_img1);
		// Clicks are handled by the onClick this activity inherits from BaseActivity.
		img.setOnClickListener(this);
		goltSportsApp.getImageLoader().displayImage(
				sharedPreferences.getString(getString(R.string.key_imagen_calendario),
						""),
				img,
				options
				);
		
		/**
		 * Players button update from shared pref and set click listener
		 */
		img = (ImageView)findViewById(R.id.sliding_drawer_menu_team_img2);
		img.setOnClickListener(this);
		goltSportsApp.getImageLoader()
				.displayImage(
						sharedPreferences.getString(
								getString(R.string.key_imagen_plantilla), ""),
						img,
						options
						);
		
		/**
		 * Third button set click listener
		 */
		img = (ImageView)findViewById(R.id.sliding_drawer_menu_team_img3);
		// The third and sixth buttons get a listener, but no stored image URL is loaded into them.
		img.setOnClickListener(this);
		
		/**
		 * Table button update from shared pref and set click listener
		 */
		img = (ImageView)findViewById(R.id.sliding_drawer_menu_team_img4);
		img.setOnClickListener(this);
		goltSportsApp.getImageLoader()
				.displayImage(
						sharedPreferences.getString(
								getString(R.string.key_imagen_clasificacion), ""),
						img,
						options
						);
		
		/**
		 * Stadium button update from shared pref, no click listener
		 */
		img = (ImageView)findViewById(R.id.sliding_drawer_menu_team_img5);
		// No listener is set here, because the stadium entry is the screen already shown.
		goltSportsApp.getImageLoader()
				.displayImage(
						sharedPreferences.getString(
								getString(R.string.key_imagen_estadio), ""),
								img,
								options
								);
		
		/**
		 * Sixth button set click listener
		 */
		img = (ImageView)findViewById(R.id.sliding_drawer_menu_team_img6);
		img.setOnClickListener(this);
		
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txtHandle))
				.setText(getSharedPreferences(getString(R.string.app_name),	Context.MODE_PRIVATE).getString(getString(R.string.key_team_name), ""));
		
		/**
		 * Schedule button instance and set click listener
		 */
		TextView txt = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt1);
		txt.setOnClickListener(this);
		
		/**
		 * Players button instance and set click listener
		 */
		txt = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt2);
		txt.setOnClickListener(this);
		
		/**
		 * Third button instance and set click listener
		 */
		txt = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt3);
		txt.setOnClickListener(this);
		
		/**
		 * Table button instance and set click listener
		 */
		txt = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt4);
		txt.setOnClickListener(this);
		
		/**
		 * Stadium button instance and disable
		 */
		txt = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt5);
		// The stadium text is disabled and its selected marker is made visible, so it shows as the
		// current section.
		txt.setEnabled(false);
		((TextView) findViewById(R.id.sliding_drawer_menu_team_txt5_selected))
				.setVisibility(View.VISIBLE);
		
		/**
		 * Sixth button instance and set click listener
		 */
		txt = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt6);
		txt.setOnClickListener(this);
		
		
	}
	@Override
	protected void addComponent() {
		// Each field is filled directly from the model returned by the service.
		txtAsis.setText(stadiumModel.getAsistance());
		txtCapacity.setText(stadiumModel.getCapacity());
		txtDimensions.setText(stadiumModel.getDimensions());
		txtStadiumName.setText(stadiumModel.getStadiumName());
		txtTeamName.setText(stadiumModel.getTeamName());
		imgTeamLogo.setTag(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_team_image), ""));
		
		
		// The team logo comes from the stored key_team_image URL, not from the web service
		// response.
		goltSportsApp.getImageLoader().displayImage(
				getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_team_image), ""),
				imgTeamLogo,
				getImageOptions()
				);
		goltSportsApp.getImageLoader().displayImage(
				stadiumModel.getStadiumLogo(),
				imgStadiumLogo,
				getImageOptions()
				);
		
	}
	

	/**
	 * This class will load a data from web service.
	 */
	private class StadiumDetailTask extends AsyncTask<String, Void, StadiumModel>{
		private WSStadium wsStadium;
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			/**
			 * Get object instance of WSStadium.
			 */
			wsStadium = new WSStadium(StadiumActivity.this);

			/**
			 * Show Progress dialog
			 */
			if (StadiumActivity.this != null) {
				// Shown as cancelable, so the back key can close it and trigger the cancel
				// listener below.
				mProgressDialog = ProgressDialog.show(StadiumActivity.this,
						"", getString(R.string.loading), true, true);
			}

			mProgressDialog.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// cancel(true) may interrupt the background call, and once the task is
					// cancelled onPostExecute does not run.
					StadiumDetailTask.this.cancel(true);
				}
			});
		}
		@Override
		protected StadiumModel doInBackground(String... params) {
			// params[0] is the team id read from shared preferences in onCreate.
			return wsStadium.executeService(params[0]);
		}
		@Override
		protected void onPostExecute(StadiumModel result) {
			super.onPostExecute(result);
			// Success is decided by the service object's own flag, not by whether result is null.
			if (wsStadium.isSuccess()) {
				stadiumModel = result;
				addComponent();
			} else {
				showAlert(getString(R.string.no_data_alert));
			}
			// The dialog is dismissed whether the load succeeded or not.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
		
	}
	

}
