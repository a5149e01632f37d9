/*
 * Process-wide application object that sets up shared state once at startup. It registers the
 * device for push messages through GCM if it is not yet registered, and creates an empty league
 * list. It also configures the singleton image loader that every adapter reaches through
 * getImageLoader. Screens share league data by replacing the list with setLeagueList and reading
 * it back with getLeagueList.
 */
package com.raltavo.goltsports;

import android.app.Application;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.raltavo.goltsports.common.SecureImageDownloader;
import com.raltavo.goltsports.model.LeagueModel;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class GOLTSportsApp extends Application{

	/**
	 * Library singleton; displayImage calls work only after onCreate has passed it a configuration
	 * through init.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private ArrayList<LeagueModel> leagueList;
	
	@Override
	public void onCreate() {	
		super.onCreate();
		
		// Registration is requested only when none is stored; later launches just log the stored
		// registration ID.
		if(!GCMRegistrar.isRegistered(this)){		
			GCMRegistrar.register(this, getString(R.string.gcm_project_id));
		}
		else{
			Log.v("GCM ID", GCMRegistrar.getRegistrationId(this));
		}
		// Starts empty so readers such as the menu get a list rather than null before any league
		// data is set.
		leagueList = new ArrayList<LeagueModel>();
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.memoryCacheSize(2500000)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.enableLogging()
				.imageDownloader(new SecureImageDownloader(this,1*1000,1*1000))
				.build();
		// Must run before any adapter binds a row, since every adapter calls displayImage on this
		// loader.
		imageLoader.init(config);
	}
	
	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public ArrayList<LeagueModel> getLeagueList() {
		return leagueList;
	}

	/**
	 * Keeps the caller's list by reference, so later changes to it are seen by every reader,
	 * including the next menu refresh.
	 */
	public void setLeagueList(ArrayList<LeagueModel> leagueList) {
		this.leagueList = leagueList;
	}
}
