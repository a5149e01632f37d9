/*
 * Picks the two help images that best match the screen. It finds the physical diagonal in inches
 * from pixel counts and dpi, then chooses an image set by pixel width tier, using the diagonal to
 * tell 7-inch from 10-inch screens in one tier. If no tier matches, the layout's own images stay.
 */
package com.raltavo.goltsports.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.raltavo.goltsports.R;

public class HelpActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		initComponent();
	}
	@Override
	protected void initComponent()
	{
		int img1 = 0;
		int img2 = 0;
		ImageView imgView1 = (ImageView) findViewById(R.id.activity_help_imgView1);
		ImageView imgView2 = (ImageView) findViewById(R.id.activity_help_imgView2);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Inches come from pixels divided by dpi. For example, 800 x 1280 at 213 dpi gives about
		// 3.76 and 6.01 inches, a diagonal near 7.08, so is7inch is true.
		float widthInInch = displaymetrics.widthPixels / displaymetrics.xdpi;
		float heightInInch = displaymetrics.heightPixels / displaymetrics.ydpi;
		double x0 = Math.pow(widthInInch, 2);
		double y0 = Math.pow(heightInInch, 2);

		// Screen diagonal in inches
		boolean is7inch = false;
		double screenInches = Math.sqrt(x0+y0);
		if (screenInches >= 6.5 && screenInches <= 7.5)
			is7inch = true;
		// The tiers are checked in order of width; a width of 490 or less with a height above 860
		// picks no image.
		if (displaymetrics.widthPixels <= 490) {
			if (displaymetrics.heightPixels <= 800) {
				Log.v("splash","800");
				img1 = R.drawable.ayuda_1_480x800;
				img2 = R.drawable.ayuda_2_480x800;
			}else if (displaymetrics.heightPixels <= 860) {
				Log.v("splash","854");
				img1 = R.drawable.ayuda_1_480x800;
				img2 = R.drawable.ayuda_2_480x800;
			}
		}else if (displaymetrics.widthPixels <= 540) {
			Log.v("splash","540");
			img1 = R.drawable.ayuda_1_540x960;
			img2 = R.drawable.ayuda_2_540x960;
		}else if (displaymetrics.widthPixels <= 810) {
			Log.v("splash"," 800");
			if (is7inch) {
				writeLog("1280 with 7' Tab");
				img1 = R.drawable.ayuda_1_1280x800_7inch;
				img2 = R.drawable.ayuda_2_1280x800_7inch;
				
			}else{
				writeLog("1280 with 10' Tab");
				img1 = R.drawable.ayuda_1_1280x800_10inch;
				img2 = R.drawable.ayuda_2_1280x800_10inch;
			}
		}else if (displaymetrics.widthPixels <= 1600) {
			Log.v("splash"," 1600");
			img1 = R.drawable.ayuda_1_1280x800_10inch;
			img2 = R.drawable.ayuda_2_1280x800_10inch;
		}

		// Both images change only when a tier matched, for example not on screens wider than 1600
		// pixels.
		if(img1!=0 && img2!=0){
			imgView1.setImageResource(img1);
			imgView2.setImageResource(img2);
		}
	}
	@Override
	protected void addComponent() {

	}

}
