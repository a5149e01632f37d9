/*
 * Launches the splash screen, prints its video address and ends the video by calling its
 * completion listener. It then opens the screen the splash started and waits for its background
 * loads. Finally it prints every row of the home list and saves a PNG picture of the home screen's
 * window.
 */
package com.raltavo.goltsports;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.raltavo.goltsports.view.HomescreenActivity;
import com.raltavo.goltsports.view.SplashScreenActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, with Robolectric as the Android host: the launcher opens the splash screen, its video
 * ends as the device's player would end it, and the home screen shows the data server's leagues.
 * Run by the README's start command; not one of the tests.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

	@Test
	public void start() throws Exception {
		SplashScreenActivity splash = launch(SplashScreenActivity.class);
		VideoView video = splash.findViewById(R.id.activity_splashscreen_videoView);
		System.out.println("Splash video: " + shadowOf(video).getVideoURIString());
		// The listener receives null as its player, so the splash's completion code must not use
		// that argument.
		shadowOf(video).getOnCompletionListener().onCompletion(null);

		// Fails unless HomescreenActivity is the last screen the splash started.
		HomescreenActivity home = follow(splash, HomescreenActivity.class);
		Thread.sleep(1500);
		waitForTasks();
		System.out.println("Home screen list:");
		for (String row : rows((ListView) home.findViewById(R.id.activity_home_screen_list))) {
			System.out.println("  " + row);
		}

		View screen = home.getWindow().getDecorView();
		// Sized from the laid-out window; a width or height of 0 would make createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, and FileOutputStream creates no
		// directories, so target must already exist.
		FileOutputStream out = new FileOutputStream("target/home.png");
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Picture of the home screen: target/home.png");
	}
}
