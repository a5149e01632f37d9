/*
 * Shows one team's video highlights, one match day at a time, and opens the chosen video. onCreate
 * reads the team model from the intent, binds the adapter to resumeneVideoList and starts
 * ResumenesTask when the network is up. The first fetch sends match day 0; the first non-empty
 * result sets both matchDay and lastDay from the day of its first item. Each later non-empty load
 * calls addComponent, which updates the day label and arrows. The arrows and the day picker change
 * matchDay and start a new task. A tap opens YouTube items through an external URL and other items
 * in GolTPlayVideoActivity.
 */
package com.raltavo.goltsports.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.GOLTResumenesVideoAdapter;
import com.raltavo.goltsports.model.ResumenesTeamModel;
import com.raltavo.goltsports.model.ResumenesVideoModel;
import com.raltavo.goltsports.webservice.WSGOLTResumenesVideo;

import java.util.ArrayList;

public class GolTResumenesVideoActivity extends BaseActivity
{
	/**
	 * Shared with the adapter; the task clears and refills this same list, so notifyDataSetChanged
	 * is enough to redraw.
	 */
	private ArrayList<ResumenesVideoModel> resumeneVideoList = new ArrayList<ResumenesVideoModel>();
	private ListView lstResumenes;
	private GOLTResumenesVideoAdapter adapter;
	private TextView txtMatchDay;
	/**
	 * 0 means no day has been loaded yet; the first fetch sends 0 and onPostExecute replaces it
	 * with the day that comes back.
	 */
	private int matchDay = 0;
	/**
	 * Set once, on the first load; the arrows, onClick and the picker limit navigation to days 1
	 * through lastDay.
	 */
	private int lastDay;
	/**
	 * The team entry from the intent; its YouTube flag and id are sent with every fetch.
	 */
	ResumenesTeamModel model;
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_gol_tresumenes_detail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		// Must run before initComponent, which puts model's title in the title bar; the intent has
		// to carry this extra.
		model=(ResumenesTeamModel) getIntent().getExtras().getSerializable(getString(R.string.extra_resumenes_team));
		initComponent();
		adapter = new GOLTResumenesVideoAdapter(this, resumeneVideoList);
		lstResumenes.setAdapter(adapter);
		if (isNetworkAvailable())
			new ResumenesTask().execute();
	}
	@Override
	protected void initComponent() {
		((TextView)findViewById(R.id.titlebar_txt_title)).setText(model.getTitle());
		initBottomDrawerCompo();
		lstResumenes = (ListView) findViewById(R.id.lstResumenes);
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.footer_view, null);
		// The footer is not selectable, so a tap on it opens nothing.
		lstResumenes.addFooterView(layout, null, false);
		txtMatchDay = (TextView)findViewById(R.id.activity_resumenes_txt_day);
		txtMatchDay.setOnClickListener(this);
	}
	/**
	 * Runs only after a non-empty load. For example, with lastDay 5, day 1 disables the left arrow
	 * and day 5 disables the right one; with lastDay 1 both are disabled.
	 */
	@Override
	protected void addComponent() {
		txtMatchDay.setText(getString(R.string.txt_matchday) + " "  +matchDay);
		if(matchDay==1) {
			((ImageView)findViewById(R.id.activity_resumenes_img_left)).setImageResource(R.drawable.left_arrow_disabled);
			((ImageView)findViewById(R.id.activity_resumenes_img_left)).setEnabled(false);	
		}else{
			((ImageView)findViewById(R.id.activity_resumenes_img_left)).setImageResource(R.drawable.left_arrow);	
			((ImageView)findViewById(R.id.activity_resumenes_img_left)).setEnabled(true);
		}
		if(matchDay==lastDay){
			
			((ImageView)findViewById(R.id.activity_resumenes_img_right)).setImageResource(R.drawable.right_arrow_disabled);
			((ImageView)findViewById(R.id.activity_resumenes_img_right)).setEnabled(false);	
		}else{
			((ImageView)findViewById(R.id.activity_resumenes_img_right)).setImageResource(R.drawable.right_arrow);
			((ImageView)findViewById(R.id.activity_resumenes_img_right)).setEnabled(true);
		}

		// Set again on every load, which replaces the previous listener.
		lstResumenes.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3)
			{
				ResumenesVideoModel model = (ResumenesVideoModel)adapter.getItem(position);
				writeLog(model.getId());
				// YouTube items go to an external viewer, with the trimmed hash as the v
				// parameter: a hash of " abc " gives watch?v=abc.
				if (model.isYouTube()) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(new StringBuilder().append("https://www.youtube.com/watch?v=").append(model.getHash().trim()).toString())));
					}catch (ActivityNotFoundException e) {
						e.printStackTrace();
						showAlert(getString(R.string.no_activity));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Without this return, a YouTube item would also start the in-app player.
					return;
				}

				// The in-app player receives the hash as the id extra and the service path string
				// as the stream URL extra.
				Intent intent = new Intent(GolTResumenesVideoActivity.this , GolTPlayVideoActivity.class);
				intent.putExtra(getString(R.string.extra_id),model.getHash());
				intent.putExtra(getString(R.string.extra_live_steam_url),getString(R.string.ws_golt_resumenes_get_video));
				startActivity(intent);

			}
		});
	}
	/**
	 * Wires the bottom drawer to onClick, except entry 2, which is this screen and gets no
	 * listener.
	 */
	private void initBottomDrawerCompo()
	{
		((ImageView)findViewById(R.id.sliding_drawer_menu_golt_img1)).setOnClickListener(this);
		ImageView imgResumenes = ((ImageView)findViewById(R.id.sliding_drawer_menu_golt_img2));
		((ImageView)findViewById(R.id.sliding_drawer_menu_golt_img3)).setOnClickListener(this);
		((ImageView)findViewById(R.id.sliding_drawer_menu_golt_img4)).setOnClickListener(this);
		((ImageView)findViewById(R.id.sliding_drawer_menu_golt_img5)).setOnClickListener(this);
		((TextView)findViewById(R.id.sliding_drawer_menu_golt_txt1)).setOnClickListener(this);
		TextView txtResumenes = (TextView)findViewById(R.id.sliding_drawer_menu_golt_txt2);
		((TextView)findViewById(R.id.sliding_drawer_menu_golt_txt3)).setOnClickListener(this);
		((TextView)findViewById(R.id.sliding_drawer_menu_golt_txt4)).setOnClickListener(this);
		((TextView)findViewById(R.id.sliding_drawer_menu_golt_txt5)).setOnClickListener(this);
		// Dim the entry for the current screen
		imgResumenes.getDrawable().mutate().setAlpha(100);
	}
	@Override
	public void onClick(View v)
	{
		
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_resumenes_img_left:
			// The bounds are checked here as well as on the arrow state, and matchDay changes only
			// when a request will actually be sent.
			if (matchDay>1 && isNetworkAvailable()) {
				matchDay--;
				new ResumenesTask().execute();
			}
			break;
		case R.id.activity_resumenes_img_right:
			if (matchDay<lastDay && isNetworkAvailable()) {
				matchDay++;
				new ResumenesTask().execute();
			}
			break;
		case R.id.activity_resumenes_txt_day:
			matchDayDialog(lastDay);
			break;
		}
	}
	/**
	 * Lists days 1 through number; entry item maps to day item + 1, so the third entry (item 2)
	 * loads day 3. The list is empty while lastDay is still 0.
	 */
	private void matchDayDialog(int number)
	{
		final ArrayList<String> matchDayList = new ArrayList<String>();
		for (int i = 1; i <=number; i++) {
			matchDayList.add(getString(R.string.txt_matchday) + " "  +i);
		}
		
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.result_dialog_matchday));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.select_dialog_item, matchDayList);
		alt_bld.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item)
			{
				dialog.dismiss();
				if (isNetworkAvailable()) {
					matchDay = item +1;
					new ResumenesTask().execute();
				}
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	private class ResumenesTask extends AsyncTask<String, Void, ArrayList<ResumenesVideoModel>>
	{
		/**
		 * A new service object for each task, because an AsyncTask instance runs only once.
		 */
		private WSGOLTResumenesVideo resumenes = new WSGOLTResumenesVideo(GolTResumenesVideoActivity.this);
		private ProgressDialog dialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			if (GolTResumenesVideoActivity.this != null) {
				dialog = ProgressDialog.show(GolTResumenesVideoActivity.this, "",
						getString(R.string.loading), true,true);
				dialog.setCanceledOnTouchOutside(false);
			}
			
			// Cancelling the dialog cancels the task, so onPostExecute is skipped and the current
			// list stays as it is.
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
		protected ArrayList<ResumenesVideoModel> doInBackground(String... params)
		{	
			// Reads matchDay on the worker thread, so a load reflects the day set just before
			// execute.
			return resumenes.executeService(model.isYouTube(),model.getId(),matchDay);
		}

		@Override
		protected void onPostExecute(ArrayList<ResumenesVideoModel> result)
		{
			super.onPostExecute(result);
			dialog.dismiss();
			// Cleared before the size check, so an empty day leaves an empty list along with the
			// no-data alert.
			resumeneVideoList.clear();
			if (result.size() > 0) {
				resumeneVideoList.addAll(result);
				// First load: the returned day is the latest match day
				if (matchDay==0) 
				{
					// The day arrives as text and is parsed; a first item with day "12" gives
					// matchDay 12 and lastDay 12, so the right arrow starts disabled.
					matchDay = Integer.parseInt(resumeneVideoList.get(0).getDay());
					lastDay = matchDay;
				}
				addComponent();
			}else{
				showAlert(getString(R.string.no_data_alert));
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			resumenes = null;
		}
	}
}
