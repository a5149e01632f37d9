/*
 * Adds no behaviour of its own: every download goes through BaseImageDownloader with the two
 * timeouts passed in.
 */
package com.raltavo.goltsports.common;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * The image downloader the app gives Universal Image Loader, with its connect and read timeouts
 * in milliseconds.
 */
public class SecureImageDownloader extends BaseImageDownloader {

	public SecureImageDownloader(Context context, int connectTimeout, int readTimeout) {
		super(context, connectTimeout, readTimeout);
	}
}
