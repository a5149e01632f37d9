/*
 * Shows a TV schedule split across five day tabs, starting from today. onCreate wires the tabs,
 * labels them with short day names and starts CheckSession. If the session check succeeds and
 * returns true, TVScheduleTask loads the full schedule into scheduleList and filters the first
 * tab's day into dayScheduleList, the list the adapter shows. Later tab changes filter the stored
 * data again without any network call. An expired session shows an alert and closes the screen,
 * and cancelling the session check finishes the activity.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.GOLTTVScheduleAdapter;
import com.raltavo.goltsports.model.TVScheduleModel;
import com.raltavo.goltsports.webservice.WSGOLTCheckSession;
import com.raltavo.goltsports.webservice.WSGOLTTVSchedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class GolTTVScheduleActivity extends BaseActivity
{
	private ListView lstSchedule;
	private GOLTTVScheduleAdapter adapter;
	/**
	 * The adapter shows dayScheduleList. scheduleList keeps the full schedule, which is
	 * filtered into it one day at a time.
	 */
	private ArrayList<TVScheduleModel> dayScheduleList = new ArrayList<TVScheduleModel>();
	/**
	 * Holds the last loaded schedule; only TVScheduleTask writes it.
	 */
	private ArrayList<TVScheduleModel> scheduleList = new ArrayList<TVScheduleModel>();
	
	private RadioGroup rgDays;
	/**
	 * Each button's text is both its label and the key used to filter the schedule.
	 */
	private RadioButton rb1,rb2,rb3,rb4,rb5;
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_gol_t_tv_schedule);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		initComponent();
		// The tab listener is registered before setTabHeader; changing a label's text does not
		// change which button is checked, so no filtering happens yet.
		addComponent();
		adapter = new GOLTTVScheduleAdapter(this, dayScheduleList);
		lstSchedule.setAdapter(adapter);
		// Labels must be in place before a load ends, because TVScheduleTask filters with rb1's
		// text.
		setTabHeader();
		if (isNetworkAvailable()) {
			new CheckSession().execute();
		}
	}
	@Override
	protected void initComponent() {
		((TextView)findViewById(R.id.titlebar_txt_title)).setText(getString(R.string.title_golt_tv_schedule));
		initBottomDrawerCompo();
		lstSchedule = (ListView) findViewById(R.id.lstResumenes);
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.footer_view, null);
		lstSchedule.addFooterView(layout);
		rgDays = (RadioGroup) findViewById(R.id.rgDays);
		rb1 = (RadioButton) findViewById(R.id.rbDay1);
		rb2 = (RadioButton) findViewById(R.id.rbDay2);
		rb3 = (RadioButton) findViewById(R.id.rbDay3);
		rb4 = (RadioButton) findViewById(R.id.rbDay4);
		rb5 = (RadioButton) findViewById(R.id.rbDay5);
	}
	@Override
	protected void addComponent()
	{
		// Filters data already loaded; before a load completes scheduleList is empty, so any tab
		// shows the no-data alert.
		rgDays.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
				{
					
					@Override
					public void onCheckedChanged(RadioGroup arg0, int checkedId)
					{
						switch(checkedId)
						{
						case R.id.rbDay1:
							getPerticularDayData(rb1.getText().toString());
							break;
						case R.id.rbDay2:
							getPerticularDayData(rb2.getText().toString());
							break;
						case R.id.rbDay3:
							getPerticularDayData(rb3.getText().toString());
							break;
						case R.id.rbDay4:
							getPerticularDayData(rb4.getText().toString());
							break;
						case R.id.rbDay5:
							getPerticularDayData(rb5.getText().toString());
							break;
							
						}
					}
				});
	}
	private void initBottomDrawerCompo()
	{
		((ImageView)findViewById(R.id.sliding_drawer_menu_golt_img1)).setOnClickListener(this);
		((ImageView)findViewById(R.id.sliding_drawer_menu_golt_img2)).setOnClickListener(this);
		((ImageView)findViewById(R.id.sliding_drawer_menu_golt_img3)).setOnClickListener(this);
		((ImageView)findViewById(R.id.sliding_drawer_menu_golt_img4)).setOnClickListener(this);
		// Entry 5 is this screen and gets no click listener.
		ImageView imgHighlight = ((ImageView)findViewById(R.id.sliding_drawer_menu_golt_img5));
		((TextView)findViewById(R.id.sliding_drawer_menu_golt_txt1)).setOnClickListener(this);
		((TextView)findViewById(R.id.sliding_drawer_menu_golt_txt2)).setOnClickListener(this);
		((TextView)findViewById(R.id.sliding_drawer_menu_golt_txt3)).setOnClickListener(this);
		((TextView)findViewById(R.id.sliding_drawer_menu_golt_txt4)).setOnClickListener(this);
		TextView txtHighlight = (TextView)findViewById(R.id.sliding_drawer_menu_golt_txt5);
		// Dim the entry for the current screen
		imgHighlight.getDrawable().mutate().setAlpha(100);
	}
	// Labels the five day tabs with two-letter day names starting from today
	private void setTabHeader()
	{
		// "EE" gives the abbreviated day name in the locale built from es and BO.
		SimpleDateFormat simpledateformat = new SimpleDateFormat("EE", new Locale("es", "BO"));
		String todaydate = simpledateformat.format(System.currentTimeMillis());
		writeLog("Today's Short " +todaydate);
		String [] days = new String[5];
		// 86,400,000 ms, which fits in an int; the products with i are computed as long.
		long ONE_DAY_TIME_MILES = 24*60*60*1000;
		for (int i=0;i<days.length;i++) {
			// Offsets of 0 to 4 days from now; i = 4 adds 345,600,000 ms.
			long dayMiles = i*ONE_DAY_TIME_MILES;
			String todaySDate =  simpledateformat.format(System.currentTimeMillis() + dayMiles);
			writeLog("Date  "+todaySDate);
			// One formatted name is mapped to a fixed label instead of the default rule below.
			if (todaySDate.equals("s√°b")) {
				days[i] = "Sa";
			}else{
				// Upper-cases the first character and keeps the second, so "lun" gives "Lu"; the
				// name needs at least two characters.
				days[i] = new StringBuilder().append(todaySDate.substring(0,1).toUpperCase()).append(todaySDate.substring(1,2)).toString();
			}
			writeLog(new StringBuilder().append(todaySDate).append(" Short ").append(days[i]).toString());
		}
		if (days.length == 5)
		{
			rb1.setText(days[0]);	
			rb2.setText(days[1]);
			rb3.setText(days[2]);
			rb4.setText(days[3]);
			rb5.setText(days[4]);
		}
		
	}
	/**
	 * Keeps entries whose day text contains the label, case-sensitively, and skips entries with a
	 * null day. The alert appears when no entry matches.
	 */
	private void getPerticularDayData(String day)
	{
		dayScheduleList.clear();
		for (TVScheduleModel model : scheduleList) {
			if (model.getDay()!=null) {
				if (model.getDay().contains(day)) {
					dayScheduleList.add(model);
				}
			}
		}
		if (dayScheduleList.size() == 0) {
			showAlert(getString(R.string.no_data_alert));
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	private class CheckSession extends AsyncTask<Void, Void, Boolean>
	{
		private WSGOLTCheckSession checkSession;
		private ProgressDialog mProgressDialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(GolTTVScheduleActivity.this, "",getString(R.string.loading), true,true);
			// The loading dialog leaves the screen behind it undimmed.
			mProgressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					cancel(true);
				}
			});
		}
		/**
		 * Cancelling the session check closes the screen instead of leaving it empty.
		 */
		@Override
		protected void onCancelled()
		{
			super.onCancelled();
			finish();
		}
		@Override
		protected Boolean doInBackground(Void... params)
		{
			checkSession = new WSGOLTCheckSession(GolTTVScheduleActivity.this);
			return checkSession.executeService();
		}
		@Override
		protected void onPostExecute(Boolean result) 
		{
			
			if(mProgressDialog != null && mProgressDialog.isShowing())
				mProgressDialog.dismiss();
			// isSuccess separates a failed call, which gets the no-data alert, from a completed
			// call that reports the session is no longer valid.
			if (checkSession.isSuccess()) 
			{
				if (result) 
				{
					// The network is checked again before the second request.
					if (isNetworkAvailable()) {
						new TVScheduleTask().execute();
					}
				}else{
					showAlertAndDismiss(getString(R.string.session_expire_alert));
				}
			}else{
				showAlert(getString(R.string.no_data_alert));
			}
		}
	}
	private class TVScheduleTask extends AsyncTask<String, Void, ArrayList<TVScheduleModel>>
	{
		private WSGOLTTVSchedule schedule = new WSGOLTTVSchedule(GolTTVScheduleActivity.this);
		private ProgressDialog dialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			if (GolTTVScheduleActivity.this != null) {
				dialog = ProgressDialog.show(GolTTVScheduleActivity.this, "",
						getString(R.string.loading), true,true);
				dialog.setCanceledOnTouchOutside(false);
			}
			
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					cancel(true);
				}
			});
		}
		@Override
		protected ArrayList<TVScheduleModel> doInBackground(String... params)
		{	
			return schedule.executeService();
		}

		@Override
		protected void onPostExecute(ArrayList<TVScheduleModel> result)
		{
			super.onPostExecute(result);
			dialog.dismiss();
			scheduleList.clear();
			if (result.size() > 0) {
				scheduleList.addAll(result);
			}else{
				showAlert(getString(R.string.no_data_alert));
			}
			// dayScheduleList has not changed at this point; getPerticularDayData below refills it
			// and notifies again.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (result.size() > 0) {
				// After each load the first tab's day, today, is shown, whichever tab is checked.
				getPerticularDayData(rb1.getText().toString());
			}
			schedule = null;
		}
	}
}
