/*
 * Plays a full-screen intro video chosen by screen size, then opens HomescreenActivity and
 * finishes itself. It does this both when playback ends and when playback fails. Each start also
 * writes true to two first-time alert keys in the app's shared preferences.
 */
package com.raltavo.goltsports.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.raltavo.goltsports.R;

public class SplashScreenActivity extends Activity 
							{
	/**
	 * View component
	 */
	private VideoView videoView;

	
	/**
	 * onCreate(Bundle savedInstance)
	 * 
	 * call to make view of Activity
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashscreen);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		
		// Both keys are written true on every launch, so they read true again after each splash
		// start.
		getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean(getString(R.string.key_help_alert_firsttime), true).commit();
		getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean(getString(R.string.key_inner_alert_firsttime), true).commit();

		
		// setSystemUiVisibility is available only from API 11 (HONEYCOMB); the navigation bar it
		// hides comes back on the next user touch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.main);
			relativeLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		Log.e("splash", "size " +displaymetrics.heightPixels+" w : "+ displaymetrics.widthPixels);
		
		videoView = (VideoView) findViewById(R.id.activity_splashscreen_videoView);
		Uri uri = null;
		// Chosen by width, then height. For example, 480x854 gives golt_480x854 and 720x1280
		// gives golt_800. A narrow screen taller than 854 gets golt_480x854 and one wider than
		// 1600 gets golt_1600.
		if (displaymetrics.widthPixels <= 490) {
			if (displaymetrics.heightPixels <= 800){
				Log.v("splash", "800");
				uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.golt_480x800);
			}else {
				Log.v("splash", "854");
				uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.golt_480x854);
			}
			
		} else if (displaymetrics.widthPixels <= 540) {
			Log.v("splash", "540");
			uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.golt_sports_540);
		} else if (displaymetrics.widthPixels <= 810) {
			Log.v("splash", " 800");
			uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.golt_800);
		} else {
			Log.v("splash", " 1600");
			uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.golt_1600);
		}
		
		// Loads the clip through an android.resource URI built from the package name and the raw
		// resource id chosen above.
		videoView.setVideoURI(uri);
		videoView.setOnErrorListener(onVideoError);
		videoView.setOnPreparedListener(new OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				AudioManager am = (AudioManager)getSystemService(Activity.AUDIO_SERVICE);
				if (am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL ) {
					// Mute the video unless the ringer is in normal mode
					mp.setVolume(0, 0);
				}
				// Playback starts only after the player is prepared, once the volume has been set.
				videoView.start();
				
			}

			
		});

		videoView.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				Log.v("splash", "Got Error in video play  mp");
				Intent intent = new Intent(getApplicationContext() ,HomescreenActivity.class);
				startActivity(intent);
				// Finishing the activity keeps the splash screen off the back stack, so pressing
				// back on the home screen does not return here.
				finish();
			}
		});	

	
	}
	
	/**
	 * On error occurred during the video 
	 */
	private OnErrorListener onVideoError = new MediaPlayer.OnErrorListener() {
		
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Log.v("splash", "Got Error in video play  what "+what + " extra " + extra);
			Intent intent = new Intent(getApplicationContext() ,HomescreenActivity.class);
			startActivity(intent);
			finish();
			// Returning true marks the error as handled, so VideoView shows no error dialog of its
			// own and the completion listener is not called; navigation happens only here.
			return true;
		}
	};

}
