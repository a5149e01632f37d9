/*
 * Covers the start of the app: the splash video and the clip chosen for the screen, the home list
 * of league cards, the Gol T card and favourite teams, the first-start help dialog and the offline
 * alert. Tests that reshape the served data call startServer before launching home, and those that
 * rely on preferences write them first, because home reads both as it starts. Dialog checks go
 * through Robolectric's record of shown dialogs, so each one follows the action that opened it.
 */
package com.raltavo.goltsports.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.VideoView;

import com.raltavo.goltsports.AppTestCase;
import com.raltavo.goltsports.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The launch, the home screen and its help. */
public class StartTest extends AppTestCase {

	@Test
	public void splashOpensHomeWhenItsVideoEndsOrFails() {
		SplashScreenActivity splash = launch(SplashScreenActivity.class);
		VideoView video = splash.findViewById(R.id.activity_splashscreen_videoView);
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.golt_480x800));
		// Ending the video through its completion listener must finish the splash and start home.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(splash.isFinishing());
		follow(splash, HomescreenActivity.class);

		SplashScreenActivity failed = launch(SplashScreenActivity.class);
		// An error reported through the error listener leads to home as well.
		shadowOf((VideoView) failed.findViewById(R.id.activity_splashscreen_videoView)).getOnErrorListener().onError(null, 1, 0);
		assertEquals(HomescreenActivity.class.getName(),
				shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void splashPlaysTheNearestClipOnATallNarrowOrAVeryWideScreen() {
		// A 1:2 screen is taller than 480x800 (about 1.67), so the nearest clip is 480x854 (about
		// 1.78); the 1.8:1 wide screen gets the 1600 clip.
		RuntimeEnvironment.setQualifiers("w480dp-h960dp-mdpi");
		VideoView video = launch(SplashScreenActivity.class).findViewById(R.id.activity_splashscreen_videoView);
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.golt_480x854));
		RuntimeEnvironment.setQualifiers("w1800dp-h1000dp-mdpi");
		video = launch(SplashScreenActivity.class).findViewById(R.id.activity_splashscreen_videoView);
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.golt_1600));
	}

	@Test
	public void aFailedLeagueListClosesTheLoadingDialogAndSaysSo() throws Exception {
		// A league with no title makes the league list fail to load.
		startServer(data -> row(data, "ligas", "id", "2").remove("titulo"));
		launch(HomescreenActivity.class);
		// No progress dialog may still be showing after the failure.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
		assertEquals(string(R.string.no_data_alert), alertMessage());
	}

	@Test
	public void aCardReusedForAnotherLeagueDropsTheBackgroundOfTheFirst() throws Exception {
		// The second league gets a different background, so the two cards differ.
		startServer(data -> row(data, "ligas", "id", "2").put("fondo", "{server}/media/sin-fondo"));
		ListView list = launch(HomescreenActivity.class).findViewById(R.id.activity_home_screen_list);
		Adapter cards = list.getAdapter();
		View card = cards.getView(0, null, list);
		HorizontalScrollView background = card.findViewById(R.id.home_screen_list_item_hsw);
		// Polls for up to ten seconds because the first card's background arrives from background
		// work.
		for (long end = System.currentTimeMillis() + 10000; background.getBackground() == null && System.currentTimeMillis() < end;) {
			waitForTasks();
		}
		assertTrue(background.getBackground() != null);
		// Reusing the first card's view for row 1 must clear the first league's background once
		// pending tasks have run.
		cards.getView(1, card, list);
		waitForTasks();
		assertEquals(null, background.getBackground());
	}

	@Test
	public void homeShowsEachLeagueWithItsMarqueeAndBoxesThenGolTThenFavourites() throws Exception {
		// A favourite team is stored before launch so that its card appears.
		prefs().edit().putString(string(R.string.key_favourite_team), "[{\"key_league_id\":\"1\",\"key_team_id\":\"2\","
				+ "\"key_team_name\":\"Barcelona\",\"key_team_image\":\"\",\"key_imagen_calendario\":\"\","
				+ "\"key_imagen_plantilla\":\"\",\"key_imagen_clasificacion\":\"\",\"key_imagen_estadio\":\"\"}]").commit();
		List<String> rows = rows((ListView) launch(HomescreenActivity.class).findViewById(R.id.activity_home_screen_list));

		// Six cards, with Gol T at index 4 and the favourite team last.
		assertEquals(6, rows.size());
		assertEquals("LaLiga LaLiga: sigue la jornada en directo con GolT Sports"
				+ " Resultados Clasificación Calendario Pichichis Zamora Equipos", rows.get(0));
		// The cup's boxes "101111" leave out its standings.
		assertEquals("Copa del Rey Copa del Rey: semifinales a partido único"
				+ " Resultados Calendario Pichichis Zamora Equipos", rows.get(1));
		assertEquals("Gol T GOL EN DIRECTO RESÚMENES OTROS DIRECTOS PROGRAMAS PROGRAMACIÓN", rows.get(4));
		assertEquals("Barcelona Partidos Plantilla Alertas Clasificación Estadio Mi equipo", rows.get(5));
	}

	@Test
	public void golTComesFirstForASignedInUser() {
		// A stored user id counts as signed in and moves Gol T above the leagues.
		prefs().edit().putString(string(R.string.key_golt_user_id), "token").commit();
		List<String> rows = rows((ListView) launch(HomescreenActivity.class).findViewById(R.id.activity_home_screen_list));
		assertTrue(rows.get(0).startsWith("Gol T "));
		assertTrue(rows.get(1).startsWith("LaLiga "));
	}

	@Test
	public void helpShowsOnceOnTheFirstStartAndAgainFromTheInfoIcon() {
		// Removing the flag makes this launch a first start.
		prefs().edit().remove(string(R.string.key_help_alert)).commit();
		HomescreenActivity home = launch(HomescreenActivity.class);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		CheckBox dontShowAgain = help.findViewById(R.id.hint_dialog_checkbx);
		assertEquals(View.VISIBLE, dontShowAgain.getVisibility());
		// Checking the box before dismissing stores false, which stops the help from opening on
		// later starts.
		dontShowAgain.setChecked(true);
		help.dismiss();
		waitForTasks();
		assertFalse(prefs().getBoolean(string(R.string.key_help_alert), true));

		launch(HomescreenActivity.class);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Opened from the icon, the help hides its checkbox but still shows its image.
		home.findViewById(R.id.titlebar_img_info).performClick();
		Dialog fromIcon = ShadowDialog.getLatestDialog();
		assertTrue(fromIcon.isShowing());
		assertEquals(View.GONE, fromIcon.findViewById(R.id.hint_dialog_checkbx).getVisibility());
		assertTrue(fromIcon.findViewById(R.id.hint_dialog_img).getBackground() != null);
	}

	@Test
	public void withoutNetworkHomeSaysSoAndClosesOnOk() {
		// Without network, home shows the internet alert, and its OK button finishes the screen.
		offline();
		HomescreenActivity home = launch(HomescreenActivity.class);
		assertEquals(string(R.string.internet), alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForTasks();
		assertTrue(home.isFinishing());
	}
}
