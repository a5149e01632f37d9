/*
 * onCreate sets the layout, then initComponent reads the method and video id from the intent. If
 * the network is up, onCreate starts UrlTask. The task shows a cancellable progress dialog and
 * fetches the stream's addresses in the background. The live method and every other method use
 * different WebService calls. Once the task ends, it dismisses the dialog and either alerts that
 * there is no data or plays the first address in the VideoView.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.VideoView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.webservice.WebService;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Plays a Gol T stream. extra_live_steam_url names the web service method that gives the stream's
 * address, and extra_id the video for every method but the live one. Started after login with no
 * extra, it plays the live stream.
 */
public class GolTPlayVideoActivity extends BaseActivity {

	private VideoView videoView;
	private String method;
	private String videoId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gol_play_video);
		// Must run before UrlTask starts, because doInBackground reads method and videoId.
		initComponent();
		// With no network no task starts, so no dialog shows and nothing plays.
		if(isNetworkAvailable()){
			new UrlTask().execute();
		}
	}

	@Override
	protected void initComponent() {
		videoView = (VideoView) findViewById(R.id.vvGoltPlayVideo);
		method = getIntent().getStringExtra(getString(R.string.extra_live_steam_url));
		// A missing extra falls back to the live method, which is how a start with no extra plays
		// the live stream.
		if(method == null){
			method = getString(R.string.ws_golt_live);
		}
		videoId = getIntent().getStringExtra(getString(R.string.extra_id));
	}

	@Override
	protected void addComponent() {
	}

	private class UrlTask extends AsyncTask<Void, Void, ArrayList<String>>{

		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The last two arguments make the dialog indeterminate and cancellable by the user.
			dialog = ProgressDialog.show(GolTPlayVideoActivity.this, "", getString(R.string.loading), true, true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the task makes AsyncTask skip onPostExecute, so the dialog closes
					// and playback never starts.
					cancel(true);
				}
			});
		}

		@Override
		protected ArrayList<String> doInBackground(Void... params) {
			// A LinkedHashMap keeps the order of the put calls, so the parameters are handed over
			// in that order.
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("id_partner", getString(R.string.partner_id));
			map.put("plataforma", getString(R.string.os_platform));
			// The live stream is a playlist of its qualities, best first; a video is one address.
			if(method.equals(getString(R.string.ws_golt_live))){
				return WebService.obtainThreeUrl(GolTPlayVideoActivity.this, getString(R.string.golt_server_url), method, map);
			}
			// A missing video id is sent as an empty string instead of null.
			map.put("id", videoId == null ? "" : videoId);
			return WebService.obtainUrl(GolTPlayVideoActivity.this, getString(R.string.golt_server_url), method, map);
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// A null or empty list shows the no-data alert; the early return keeps get(0) from
			// being reached.
			if(result == null || result.size() == 0){
				showAlertAndDismiss(getString(R.string.no_data_alert));
				return;
			}
			writeLog("Playing " + result.get(0));
			// Only the first address is played; the later ones in a live playlist are not used
			// here.
			videoView.setVideoURI(Uri.parse(result.get(0)));
			videoView.start();
		}
	}
}
