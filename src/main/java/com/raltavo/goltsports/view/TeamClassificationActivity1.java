/*
 * Shows a team's league position per match day as an area chart drawn by the Google Charts
 * JavaScript library inside a WebView. onCreate sets up the window and calls initComponent, which
 * prepares the WebView with a progress client and sets up the bottom drawer. When the network is
 * available, ClassificationTask loads rows for the league and team ids kept in shared preferences.
 * On success, addComponent turns the rows into a JavaScript array literal, sizes the chart from
 * the screen metrics and loads the generated HTML page; on failure an alert is shown.
 * MyWebChromeClient shows or hides the progress bar as the page loads.
 */
package com.raltavo.goltsports.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.TeamClassificationModel;
import com.raltavo.goltsports.webservice.WSTeamClassification;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class TeamClassificationActivity1 extends BaseActivity{
	private SharedPreferences sharedPreferences;
	private ArrayList<TeamClassificationModel> arrayList;
	private WebView webView;
	private DisplayImageOptions options;
	private GOLTSportsApp goltSportsApp;
	private ProgressBar progressBar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_team_classification);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		initComponent();
		if(isNetworkAvailable()){
			// Both ids default to the empty string and arrive in doInBackground as params[0] and
			// params[1].
			new ClassificationTask().execute(getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getString(getString(R.string.key_league_id), ""),getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getString(getString(R.string.key_team_id), ""));	
		}
	}
	/**
	 * The annotation covers setLayerType, which exists only from Honeycomb on, so each call to it
	 * is guarded by an SDK check.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void initComponent() {
		progressBar=(ProgressBar)findViewById(R.id.browser_activity_progressBar);
		sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		goltSportsApp = (GOLTSportsApp) getApplicationContext();
		options = getImageOptions();
		webView = (WebView)findViewById(R.id.chart);
		// The chrome client receives page load progress and drives progressBar, which is looked up
		// above so it exists before any callback.
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.setBackgroundColor(Color.TRANSPARENT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		((TextView) findViewById(R.id.titlebar_txt_title)).setText(getString(R.string.title_team_classificatoin));
		initBottomDrawerCompo();
	}
	/**
	 * Fills the bottom drawer: every entry except classification gets the activity as click
	 * listener, and four of the images load from addresses stored in preferences, empty when
	 * missing.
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
		// This screen is the classification entry, so its text is disabled, its image has no
		// listener and the selected marker is shown.
		txtClassification.setEnabled(false);

		((TextView)findViewById(R.id.sliding_drawer_menu_team_txt4_selected)).setVisibility(View.VISIBLE);

		TextView txtStadium = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt5);
		txtStadium.setOnClickListener(this);

		TextView txtMyTeam = (TextView) findViewById(R.id.sliding_drawer_menu_team_txt6);
		txtMyTeam.setOnClickListener(this);


	}
	@SuppressLint("NewApi")
	@Override
	protected void addComponent() {
		// content stays null until the first row, which the else branch writes after the header;
		// each later row is prefixed with a comma. For example, rows (1,5) and (2,3) give
		// ['abc','xyz'],['1',5],['2',3]. Because the match day is a quoted string, the chart
		// treats the x axis as discrete labels.
		String content=null;
		for (int i = 0; i < arrayList.size(); i++) {
			if(content!=null && content.length()!=0){
				// Positions go through Integer.parseInt, so a non-numeric position throws
				// NumberFormatException. Match days are escaped instead, because they sit inside
				// single quotes.
				content=content.concat(",['"+toJsStringContent(arrayList.get(i).getMatchDay())+"',"+Integer.parseInt(arrayList.get(i).getPosition())+"]");
			}else{
				// the first row is the data table's header row
				content="['abc','xyz'],";
				content=content.concat("['"+toJsStringContent(arrayList.get(i).getMatchDay())+"',"+Integer.parseInt(arrayList.get(i).getPosition())+"]");
				
			}
		}
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Width starts 100 px under the screen width and grows to 50 px per row when that is
		// larger. For example, a 1080 px wide screen with 30 rows gives 980, which is less than
		// 1500, so the chart is 1500 px wide.
		int width=displaymetrics.widthPixels-100;
		int height=displaymetrics.heightPixels-200;
		if(arrayList.size()*50>width){
			width=arrayList.size()*50;
		}
		
		// The branches cover every height, so the starting value above is always replaced: up to
		// 800 px gives 300, up to 1000 gives 400, and anything taller gives 500. A 1920 px screen
		// gets 500.
		if(displaymetrics.heightPixels<=800){
			height=300;
		}else if(displaymetrics.heightPixels<=1000){
			height=400;
		}else if(displaymetrics.heightPixels>1000){
			height=500;
		}
		
		Log.e("team ", "content :"+content);
		// The rows go into the arrayToDataTable call. drawChart runs once the visualization
		// package has loaded and draws into chart_div, which is sized from width and height.
		content = "<html>" +
				"  <head>" +
				"    <script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>" +
				"    <script type=\"text/javascript\">" +
				"      google.load(\"visualization\", \"1\", {packages:[\"corechart\"]});" +
				"      google.setOnLoadCallback(drawChart);" +
				"      function drawChart() {" +
				"        var data = google.visualization.arrayToDataTable([" +
				content+
				"        ]);" +
				"        var options = {" +
				"           hAxis: {title: 'Jornada',  titleTextStyle: {color: 'white'},textStyle:{color: 'white'}}," +
				"          vAxis: {title: 'Posicion',  titleTextStyle: {color: 'white'},textStyle:{color: 'white'}}," +
				"          pointSize: 10," +
				"          series:[{color: 'F55252', visibleInLegend: false}]," +
				"          backgroundColor:'#213014'," +
				"\t\t  tooltip:{trigger:'none'}" +
				"        };" +

				"        var chart = new google.visualization.AreaChart(document.getElementById('chart_div'));" +
				"        chart.draw(data, options);" +
				"      }" +
				"    </script>" +
				"  </head>" +
				"  <body>" +
				"<div id=\"chart_div\" style=\"width: " + width + "px; height: " + height + "px;\"></div>" +
				"  </body>" +
				"</html>";
		Log.e("team", " width : "+arrayList.size()*50);
		WebSettings webSettings = webView.getSettings();        
		// JavaScript must be enabled, or the loader script and drawChart never run and the div
		// stays empty.
		webSettings.setJavaScriptEnabled(true);
		webView.requestFocusFromTouch();
		// The page is loaded without a base URL, so the script is fetched only through its
		// absolute address. Unlike loadData, this takes the page as it is, so a "#" in it does
		// not end it.
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		webView.setBackgroundColor(Color.TRANSPARENT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

	}


	private static String toJsStringContent(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
				sb.append(c);
			} else {
				// Each char is one UTF-16 unit, so a character outside the basic plane becomes two
				// escapes, which JavaScript reads back as one character.
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	/**
	 * Runs the classification request off the main thread behind a cancelable progress dialog.
	 */
	private class ClassificationTask extends AsyncTask<String, Void, ArrayList<TeamClassificationModel>>{
		private WSTeamClassification wsClassification;
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			wsClassification = new WSTeamClassification(TeamClassificationActivity1.this);

			if(TeamClassificationActivity1.this != null){
				// Cancelling the dialog calls cancel(true), so onPostExecute does not run and the
				// dialog closes through the cancel itself.
				mProgressDialog  =  ProgressDialog.show(TeamClassificationActivity1.this, "", TeamClassificationActivity1.this.getString(R.string.loading), true, true);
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
			return wsClassification.executeService(params[0], params[1]);
		}
		@Override
		protected void onPostExecute(ArrayList<TeamClassificationModel> result) {
			super.onPostExecute(result);
			// Only a successful call stores the rows and builds the page; otherwise the no-data
			// alert is shown and the WebView stays empty.
			if(wsClassification.isSuccess()){
				arrayList=result;
				addComponent();
			}else{
				showAlert(getString(R.string.no_data_alert));
			}
			if(mProgressDialog.isShowing())
				mProgressDialog.dismiss();
		}
	}
	private class MyWebChromeClient extends WebChromeClient {
		public void onProgressChanged(WebView view, int newProgress) {
			// WebView progress runs from 0 to 100, while the window progress scale runs to 10000,
			// hence the factor of 100.
			TeamClassificationActivity1.this.setProgress(newProgress*100);
			// The bar is hidden at 100 and shown at 10 or below; values in between leave it as it
			// is.
			if(newProgress==100){
                setProgressBarIndeterminateVisibility(false);                           
                setProgressBarVisibility(false);
                progressBar.setVisibility(View.INVISIBLE);
            }else if(newProgress <=10){
                progressBar.setVisibility(View.VISIBLE);
            }
		}
	}
}
