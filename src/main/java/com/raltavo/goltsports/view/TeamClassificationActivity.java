/*
 * Plots a team's league position against match day as an achartengine line chart. onCreate builds
 * the window and calls initComponent, which creates the chart view over one empty series and sets
 * up the bottom drawer. If the network is available, ClassificationTask then fetches rows on a
 * background thread, using the league and team ids kept in the app's shared preferences. On
 * success its onPostExecute stores the rows in arrayList and calls addComponent, which appends
 * each row as a point to the shared series and repaints. The chart objects are saved to and
 * restored from the instance state bundle.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.TeamClassificationModel;
import com.raltavo.goltsports.webservice.WSTeamClassification;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class TeamClassificationActivity extends BaseActivity{
	private SharedPreferences sharedPreferences;
	private ArrayList<TeamClassificationModel> arrayList;
	private DisplayImageOptions options;
	private GOLTSportsApp goltSportsApp;
	/**
	 * mDataset and mRenderer are created with the activity so initComponent can hand them to the
	 * chart view; mCurrentSeries is the single series inside mDataset that addComponent fills.
	 */
	private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
	private XYSeries mCurrentSeries;
	private XYSeriesRenderer mCurrentRenderer;
	private GraphicalView mChartView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_team_classification);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		initComponent();
		if(isNetworkAvailable()){
			// Both ids default to the empty string when absent and reach doInBackground as
			// params[0] and params[1]; with no network nothing is fetched and the chart stays
			// empty.
			new ClassificationTask().execute(getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getString(getString(R.string.key_league_id), ""),getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getString(getString(R.string.key_team_id), ""));	
		}
	}
	@Override
	protected void initComponent() {
		sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		goltSportsApp = (GOLTSportsApp) getApplicationContext();
		options = getImageOptions();
		((TextView) findViewById(R.id.titlebar_txt_title)).setText(getString(R.string.title_team_classificatoin));
		LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
		// The view keeps references to the dataset and renderer, so the settings below and points
		// added later take effect when it draws, even though they come after its creation.
		mChartView = ChartFactory.getLineChartView(this, mDataset, mRenderer);
		// Click handling must be on for getCurrentSeriesAndPoint to report a point; the selectable
		// buffer of 10 is how near a touch must be to a point to count as hitting it.
		mRenderer.setClickEnabled(true);
		mRenderer.setSelectableBuffer(10);
		mRenderer.setPanEnabled(true);
		mRenderer.setInScroll(true);
		mChartView.setBackgroundColor(Color.TRANSPARENT);
		mChartView.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				// Returns null when the touch was not near any point, and then nothing is shown.
				SeriesSelection seriesSelection = mChartView.getCurrentSeriesAndPoint();
				if (seriesSelection != null) {
					Toast.makeText(TeamClassificationActivity.this,
							"Chart element in series index "
							+ seriesSelection.getSeriesIndex()
							+ " data point index "
							+ seriesSelection.getPointIndex()
							+ " was clicked"
							+ " closest point value X="
							+ seriesSelection.getXValue() + ", Y="
							+ seriesSelection.getValue(), Toast.LENGTH_SHORT).show();
				}
			}
		});
		layout.addView(mChartView);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(Color.TRANSPARENT);
		mRenderer.setAxesColor(Color.WHITE);
		mRenderer.setGridColor(Color.WHITE);
		mRenderer.setAxisTitleTextSize(16);
		mRenderer.setChartTitleTextSize(20);
		mRenderer.setLabelsTextSize(15);
		mRenderer.setLegendTextSize(15);
		mRenderer.setMargins(new int[] { 30, 30, 30, 30 });
		mRenderer.setZoomButtonsVisible(false);
		mRenderer.setPointSize(3);
		mRenderer.setXTitle(getString(R.string.x_row));
		mRenderer.setYTitle(getString(R.string.y_row));
		// The one series has an empty title, and its renderer is added as the first renderer
		// because achartengine pairs series and renderers by position.
		XYSeries series = new XYSeries("");
		mDataset.addSeries(series);
		mCurrentSeries = series;
		XYSeriesRenderer r = new XYSeriesRenderer();
		mRenderer.addSeriesRenderer(r);
		r.setPointStyle(PointStyle.CIRCLE);
		r.setColor(Color.RED);
		r.setFillPoints(true);
		r.setDisplayChartValues(false);
		r.setDisplayChartValuesDistance(10);
		mCurrentRenderer = r;
		initBottomDrawerCompo();
	}
	/**
	 * Fills the bottom drawer menu: every entry except classification gets the activity as click
	 * listener, and the calendar, squad, classification and stadium images load from addresses
	 * stored in preferences, empty when missing.
	 */
	private void initBottomDrawerCompo(){
		ImageView imgGameCalender = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img1);
		imgGameCalender.setOnClickListener(this);
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_calendario), ""), imgGameCalender, options);
		ImageView imgSquad = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img2);
		imgSquad.setOnClickListener(this);
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_plantilla), ""), imgSquad, options);
		ImageView imgAlerts = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img3);
		imgAlerts.setOnClickListener(this);
		ImageView imgClassification = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img4);
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_clasificacion), ""), imgClassification, options);
		ImageView imgStadium = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img5);
		imgStadium.setOnClickListener(this);
		goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_estadio), ""), imgStadium, options);
		ImageView imgMyTeam = (ImageView) findViewById(R.id.sliding_drawer_menu_team_img6);
		imgMyTeam.setOnClickListener(this);

		((TextView) findViewById(R.id.sliding_drawer_menu_team_txtHandle)).setText(getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getString(getString(R.string.key_team_name), ""));

		TextView txtGameCalender = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt1);
		txtGameCalender.setOnClickListener(this);

		TextView txtSquad = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt2);
		txtSquad.setOnClickListener(this);

		TextView txtAlerts = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt3);
		txtAlerts.setOnClickListener(this);

		TextView txtClassification = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt4);
		// The classification entry is this screen, so its text is disabled, its image gets no
		// listener and the selected marker is shown instead.
		txtClassification.setEnabled(false);

		((TextView)findViewById(R.id.sliding_drawer_menu_team_txt4_selected)).setVisibility(View.VISIBLE);

		TextView txtStadium = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt5);
		txtStadium.setOnClickListener(this);

		TextView txtMyTeam = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt6);
		txtMyTeam.setOnClickListener(this);


	}
	@Override
	protected void addComponent() {
		// Each row becomes one point, with match day on x and position on y. Both strings go
		// through Integer.parseInt, so a non-numeric value throws NumberFormatException on the
		// main thread. For example, rows (1,5) and (2,3) give points (1,5) and (2,3).
		for (int i = 0; i < arrayList.size(); i++) {

			mCurrentSeries.add(Integer.parseInt(arrayList.get(i).getMatchDay()), Integer.parseInt(arrayList.get(i).getPosition()));
		}
		// Adding points to the series does not redraw the view by itself, so repaint is needed.
		mChartView.repaint();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onRestoreInstanceState.
		outState.putSerializable("dataset", mDataset);
		outState.putSerializable("renderer", mRenderer);
		outState.putSerializable("current_series", mCurrentSeries);
		outState.putSerializable("current_renderer", mCurrentRenderer);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
		// Runs after onCreate when saved state exists, and replaces the four fields with the
		// deserialized objects saved under the same keys.
		mDataset = (XYMultipleSeriesDataset) savedState.getSerializable("dataset");
		mRenderer = (XYMultipleSeriesRenderer) savedState.getSerializable("renderer");
		mCurrentSeries = (XYSeries) savedState.getSerializable("current_series");
		mCurrentRenderer = (XYSeriesRenderer) savedState.getSerializable("current_renderer");
	}
	/**
	 * Fetches the classification rows off the main thread while a cancelable progress dialog is
	 * shown.
	 */
	private class ClassificationTask extends AsyncTask<String, Void, ArrayList<TeamClassificationModel>>{
		private WSTeamClassification wsClassification;
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			wsClassification = new WSTeamClassification(TeamClassificationActivity.this);

			if(TeamClassificationActivity.this != null){
				// The last argument true lets the user cancel the dialog with back. Cancelling
				// calls cancel(true), which interrupts the background work and means onPostExecute
				// does not run for this task.
				mProgressDialog  =  ProgressDialog.show(TeamClassificationActivity.this, "", TeamClassificationActivity.this.getString(R.string.loading), true, true);
			}
			mProgressDialog.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface arg0) {
					cancel(true);
				}
			});
		}
		@Override
		protected ArrayList<TeamClassificationModel> doInBackground(
				String... params) {
			// params[0] is the league id and params[1] the team id, in the order onCreate passes
			// them.
			return wsClassification.executeService(params[0], params[1]);
		}
		@Override
		protected void onPostExecute(ArrayList<TeamClassificationModel> result) {
			super.onPostExecute(result);
			// Only a successful call replaces arrayList and adds points; on failure the chart
			// stays as it was and the dialog is simply dismissed.
			if(wsClassification.isSuccess()){
				arrayList=result;
				addComponent();
			}
			if(mProgressDialog.isShowing())
				mProgressDialog.dismiss();
		}


	}
}
