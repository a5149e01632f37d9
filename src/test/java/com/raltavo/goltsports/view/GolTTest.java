/*
 * Tests the Gol T section from the home screen's Gol T card and the side drawer, with the stub
 * server started on the shipped data or on a copy where the fan's subscription is active. Gated
 * tiles go to LoginActivity with an extra naming the screen to open next; after a good sign-in the
 * login screen starts that screen, which next resolves and launches. Sign-in state lives in
 * preferences: the user id and an active flag, which logout and an expired session both reset.
 * Other tests follow each list through to the video it plays, checking the URL the player is
 * given.
 */
package com.raltavo.goltsports.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.raltavo.goltsports.AppTestCase;
import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Gol T section: sign-in and its gate, live video, highlights, other live matches, programmes, TV guide. */
public class GolTTest extends AppTestCase {

	private static final String EMAIL = "aficionado@golt.test";

	/** The shipped data with the fan's subscription active and a programme a week ahead. */
	private static File activeData() throws Exception {
		// The copy is a temporary file removed when the JVM exits, so tests never change the
		// shipped data.
		File file = File.createTempFile("golt-active", ".json");
		file.deleteOnExit();
		// replaceFirst flips only the first "active" value to "1"; the new programme is placed
		// first in programacion with a dia of 7.
		String data = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8)
				.replaceFirst("\"active\": \"0\"", "\"active\": \"1\"")
				.replace("\"programacion\": [", "\"programacion\": [{\"dia\": 7, \"hora\": \"12:00\", \"espacio\": \"La semana que viene\"},");
		Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/** Taps a tile of the home screen's Gol T card. */
	private static Intent golTCard(int tile) {
		HomescreenActivity home = launch(HomescreenActivity.class);
		ListView list = home.findViewById(R.id.activity_home_screen_list);
		// Scans every row of the home list and uses the first whose first text is "Gol T", so the
		// card's place in the list does not matter.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).get(0).equals("Gol T")) {
				row.findViewById(tile).performClick();
				// Returns the intent the tile started rather than a screen, so tests can check its
				// extras or launch it themselves.
				return shadowOf(home).getNextStartedActivity();
			}
		}
		// Reached only when no row of the home list has "Gol T" as its first text.
		throw new AssertionError("no Gol T card");
	}

	/** Types the fan's email and the password into the login screen and sends them. */
	private static void submit(LoginActivity login, String password) {
		((EditText) login.findViewById(R.id.edtEmail)).setText(EMAIL);
		((EditText) login.findViewById(R.id.edtPassword)).setText(password);
		// The login answer comes from the stub server, so the result is read only after
		// waitForTasks.
		login.findViewById(R.id.btnLogin).performClick();
		waitForTasks();
	}

	private static LoginActivity signIn(Intent toLogin) {
		LoginActivity login = launch(LoginActivity.class, toLogin);
		// "golazo" is the password that signs in, provided the server's data marks the
		// subscription active.
		submit(login, "golazo");
		return login;
	}

	/** Opens the screen that the login screen named by its action, as Android resolves it. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T next(LoginActivity login, Class<T> expected) throws Exception {
		Intent next = shadowOf(login).getNextStartedActivity();
		// The started intent may not name a class, so the package manager resolves it to the
		// activity Android would open, and that name must match expected.
		String screen = context().getPackageManager().resolveActivity(next, 0).activityInfo.name;
		assertEquals(expected.getName(), screen);
		return launch(expected, next);
	}

	/** A Gol T tile tapped on the home card by a fan with an active subscription, through the login. */
	private <T extends Activity> T openSignedIn(int tile, Class<T> expected) throws Exception {
		// The server is restarted on the active copy before the card is tapped, so the sign-in
		// succeeds.
		startServer(activeData());
		return next(signIn(golTCard(tile)), expected);
	}

	private static ListView list(Activity screen) {
		return screen.findViewById(R.id.lstResumenes);
	}

	/** What the list's rows show, the empty footer left out. */
	private static List<String> shown(Activity screen) {
		List<String> shown = new ArrayList<String>(rows(list(screen)));
		// Removes every empty row, so an empty footer never enters a comparison.
		shown.removeIf(String::isEmpty);
		return shown;
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.titlebar_txt_title)).getText().toString();
	}

	private static void tapRow(Activity screen, int position) {
		ListView list = list(screen);
		// A real row view is built for the click, as tapping a position with no view would not
		// reach the row's own data.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static String playing(GolTPlayVideoActivity player) {
		return shadowOf((VideoView) player.findViewById(R.id.vvGoltPlayVideo)).getVideoURIString();
	}

	private static String opened(Intent intent) {
		String screen = intent.getComponent().getClassName();
		// Joins the simple class name and the next-screen extra, giving "null" when the extra is
		// absent, as after sign-in.
		return screen.substring(screen.lastIndexOf('.') + 1) + " " + intent.getStringExtra(string(R.string.extra_next_activity_name));
	}

	@Test
	public void loginChecksItsFieldsAndThePairThenPlaysTheLiveStream() throws Exception {
		startServer(activeData());
		Intent toLogin = golTCard(R.id.home_screen_list_item_img_1);
		// The first tile's intent names the live video screen as the one to open after login.
		assertEquals(string(R.string.activity_golt_live_video), toLogin.getStringExtra(string(R.string.extra_next_activity_name)));
		LoginActivity login = launch(LoginActivity.class, toLogin);
		assertEquals("Gol T", title(login));

		login.findViewById(R.id.btnLogin).performClick();
		// Each missing field gets its own alert, the email checked before the password.
		assertEquals(string(R.string.blank_email), alertMessage());
		((EditText) login.findViewById(R.id.edtEmail)).setText(EMAIL);
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals(string(R.string.blank_password), alertMessage());
		submit(login, "golazo!");
		// A wrong password leaves the stored user id blank and the login screen open.
		assertEquals(string(R.string.invalid_uname_password), alertMessage());
		assertEquals("", prefs().getString(string(R.string.key_golt_user_id), ""));
		assertFalse(login.isFinishing());

		// The sign-up link leaves the app through a view intent for the sign-up URL.
		login.findViewById(R.id.txtLoginSignup).performClick();
		Intent signUp = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, signUp.getAction());
		assertEquals(string(R.string.signup_url), signUp.getDataString());

		submit(login, "golazo");
		// The correct pair closes the login screen and stores the active flag as 1.
		assertTrue(login.isFinishing());
		assertEquals(1, prefs().getInt(string(R.string.key_golt_active), 0));
		GolTPlayVideoActivity player = next(login, GolTPlayVideoActivity.class);
		assertNull(alertMessage());
		// The live stream is played from the stub server's port with the high-quality parameter.
		assertEquals("http://127.0.0.1:" + PORT + "/media/clip.mp4?q=high", playing(player));
	}

	@Test
	public void aLoginWithoutAnActiveSubscriptionIsRefusedAndTheGatesStayShut() throws Exception {
		// The shipped data has the subscription inactive, so every gated tile's sign-in is refused
		// and nothing is started.
		for (int tile : new int[] { R.id.home_screen_list_item_img_1, R.id.home_screen_list_item_img_3, R.id.home_screen_list_item_img_4 }) {
			Intent toLogin = golTCard(tile);
			assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
			LoginActivity login = signIn(toLogin);
			assertEquals(string(R.string.invalid_uname_password), alertMessage());
			assertEquals("", prefs().getString(string(R.string.key_golt_user_id), ""));
			assertFalse(login.isFinishing());
			assertNull(shadowOf(login).getNextStartedActivity());
		}

		// The drawer's gated entries; signed out, each must go to the login screen with its target
		// named in the extra.
		int[] gated = { R.id.sliding_drawer_menu_golt_img1, R.id.sliding_drawer_menu_golt_txt3,
				R.id.sliding_drawer_menu_golt_img4, R.id.sliding_drawer_menu_golt_txt5 };
		GolTResumenesTeamActivity highlights = launch(GolTResumenesTeamActivity.class);
		List<String> opened = new ArrayList<String>();
		for (int entry : gated) {
			highlights.findViewById(entry).performClick();
			opened.add(opened(shadowOf(highlights).getNextStartedActivity()));
		}
		assertEquals(Arrays.asList("LoginActivity " + string(R.string.activity_golt_live_video),
				"LoginActivity " + string(R.string.activity_golt_other_live), "LoginActivity " + string(R.string.activity_golt_programs),
				"LoginActivity " + string(R.string.activity_golt_tv_schedule)), opened);

		startServer(activeData());
		// Signing in once against the active data makes the same entries open their screens
		// directly, with no next-screen extra.
		signIn(new Intent(context(), LoginActivity.class));
		highlights = launch(GolTResumenesTeamActivity.class);
		opened.clear();
		for (int entry : gated) {
			highlights.findViewById(entry).performClick();
			opened.add(opened(shadowOf(highlights).getNextStartedActivity()));
		}
		assertEquals(Arrays.asList("GolTPlayVideoActivity null", "GolTOtherLiveTeamActivity null",
				"GolTProgramasNameActivity null", "GolTTVScheduleActivity null"), opened);
	}

	@Test
	public void anExpiredSessionIsSaidClearsTheLoginAndClosesTheScreen() {
		for (Class<? extends Activity> screen : Arrays.asList(GolTOtherLiveTeamActivity.class, GolTProgramasNameActivity.class,
				GolTTVScheduleActivity.class)) {
			// The stored user id is one the server rejects, with the active flag set as if signed
			// in.
			prefs().edit().putString(string(R.string.key_golt_user_id), "caducado")
					.putString(string(R.string.key_golt_source), "dev-0").putInt(string(R.string.key_golt_active), 1).commit();
			Activity shown = launch(screen);
			assertEquals(screen.getSimpleName(), string(R.string.session_expire_alert), alertMessage());
			// The defaults "-" and -1 differ from the expected "" and 0, so these checks pass only
			// if both values were written, not if they were removed.
			assertEquals("", prefs().getString(string(R.string.key_golt_user_id), "-"));
			assertEquals(0, prefs().getInt(string(R.string.key_golt_active), -1));
			assertEquals(Arrays.asList(), shown(shown));
			// The screen finishes only once the expiry alert is confirmed.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitForTasks();
			assertTrue(shown.isFinishing());
		}
	}

	@Test
	public void sideMenuReadsSalirAfterLoginAndLogsOutToHome() throws Exception {
		startServer(activeData());
		signIn(new Intent(context(), LoginActivity.class));
		HomescreenActivity home = launch(HomescreenActivity.class);
		ListView menu = home.findViewById(R.id.menu_list);
		List<String> rows = rows(menu);
		// Signed in, the entry sixth from the end reads "Salir" in place of the sign-in label.
		assertEquals("Salir", rows.get(rows.size() - 6));
		assertFalse(rows.contains("INICIAR SESIÓN"));

		// Clicking the title of that row signs out: the id and active flag are written as blank
		// and 0, and home restarts.
		menu.getAdapter().getView(rows.size() - 6, null, menu).findViewById(R.id.menu_row_txt_title).performClick();
		assertEquals("", prefs().getString(string(R.string.key_golt_user_id), "-"));
		assertEquals(0, prefs().getInt(string(R.string.key_golt_active), -1));
		assertTrue(home.isFinishing());
		HomescreenActivity again = follow(home, HomescreenActivity.class);
		rows = rows((ListView) again.findViewById(R.id.menu_list));
		assertEquals("INICIAR SESIÓN", rows.get(rows.size() - 6));
		// The restarted home lists the first league card first, not the Gol T card.
		assertTrue(rows((ListView) again.findViewById(R.id.activity_home_screen_list)).get(0).startsWith("LaLiga "));
	}

	@Test
	public void highlightsListCompetitionsThenVideosByMatchDayThatOpenYouTubeOrPlay() {
		// Highlights need no sign-in, so the second tile's intent is launched as it is.
		GolTResumenesTeamActivity teams = launch(GolTResumenesTeamActivity.class, golTCard(R.id.home_screen_list_item_img_2));
		assertEquals("Resúmenes", title(teams));
		assertEquals(Arrays.asList("LaLiga", "Copa del Rey", "LaLiga Hypermotion"), shown(teams));
		tapFooter(list(teams));
		assertNull(shadowOf(teams).getNextStartedActivity());

		// Row 2 is the third competition; its videos open on the latest match day, so the right
		// arrow is disabled.
		tapRow(teams, 2);
		GolTResumenesVideoActivity videos = follow(teams, GolTResumenesVideoActivity.class);
		TextView day = videos.findViewById(R.id.activity_resumenes_txt_day);
		assertEquals("LaLiga Hypermotion", title(videos));
		assertEquals("Jornada 5", day.getText().toString());
		assertEquals(Arrays.asList("Levante UD 3-1 Real Zaragoza", "Racing de Santander 0-1 Sporting de Gijón"), shown(videos));
		assertFalse(videos.findViewById(R.id.activity_resumenes_img_right).isEnabled());
		tapFooter(list(videos));
		assertNull(shadowOf(videos).getNextStartedActivity());

		// One step left reaches day 4 and enables the right arrow again.
		videos.findViewById(R.id.activity_resumenes_img_left).performClick();
		waitForTasks();
		assertEquals("Jornada 4", day.getText().toString());
		assertEquals(Arrays.asList("Real Oviedo 2-0 Racing de Santander", "Sporting de Gijón 1-1 Elche CF"), shown(videos));
		assertTrue(videos.findViewById(R.id.activity_resumenes_img_right).isEnabled());

		day.performClick();
		AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(5, days.getListView().getAdapter().getCount());
		// Item index 4 of the five-day dialog is day 5, the latest.
		shadowOf(days).clickOnItem(4);
		waitForTasks();
		assertEquals("Jornada 5", day.getText().toString());
		// A video of this competition opens as a web link outside the app.
		tapRow(videos, 0);
		Intent youTube = shadowOf(videos).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, youTube.getAction());
		assertEquals("https://www.youtube.com/watch?v=Hy2wD6fJ0kU", youTube.getDataString());

		// The competitions screen is still at hand, so its first row can be tapped again; that
		// competition's videos play inside the app instead.
		tapRow(teams, 0);
		videos = follow(teams, GolTResumenesVideoActivity.class);
		assertEquals(Arrays.asList("Real Madrid 2-1 Athletic Club", "Atlético de Madrid 0-0 Real Sociedad",
				"Real Sociedad 1-1 Real Madrid", "Villarreal CF 2-2 FC Barcelona"), shown(videos));
		tapRow(videos, 0);
		GolTPlayVideoActivity player = follow(videos, GolTPlayVideoActivity.class);
		assertEquals("http://127.0.0.1:" + PORT + "/media/clip.mp4?v=gt-501", playing(player));
	}

	@Test
	public void otherLiveListsCompetitionsThenTodaysBroadcastsThatPlay() throws Exception {
		GolTOtherLiveTeamActivity competitions = openSignedIn(R.id.home_screen_list_item_img_3, GolTOtherLiveTeamActivity.class);
		assertEquals("Otros directos", title(competitions));
		assertEquals(Arrays.asList("Premier League", "Serie A"), shown(competitions));
		tapFooter(list(competitions));
		assertNull(shadowOf(competitions).getNextStartedActivity());

		tapRow(competitions, 0);
		GolTOtherLiveDetailActivity broadcasts = follow(competitions, GolTOtherLiveDetailActivity.class);
		// The expected rows are built from today's date in the same pattern, so the test passes
		// whatever day it runs.
		String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
		assertEquals("Premier League", title(broadcasts));
		assertEquals(Arrays.asList(today + " / 13:30 - 15:30 Arsenal - Chelsea",
				today + " / 17:30 - 19:30 Liverpool - Manchester City"), shown(broadcasts));
		tapFooter(list(broadcasts));
		assertNull(shadowOf(broadcasts).getNextStartedActivity());
		tapRow(broadcasts, 1);
		GolTPlayVideoActivity player = follow(broadcasts, GolTPlayVideoActivity.class);
		assertEquals("http://127.0.0.1:" + PORT + "/media/clip.mp4?v=802", playing(player));
	}

	@Test
	public void programmesListShowsThenEpisodesThatPlay() throws Exception {
		GolTProgramasNameActivity shows = openSignedIn(R.id.home_screen_list_item_img_4, GolTProgramasNameActivity.class);
		assertEquals("Programas", title(shows));
		assertEquals(Arrays.asList("Gol Noticias 2 videos", "El Golazo 2 videos"), shown(shows));
		// Each programme shows its picture, not its logo.
		ImageView picture = list(shows).getAdapter().getView(0, null, list(shows)).findViewById(R.id.imgProgramas);
		// The picture URL must be the start of the address the image loader is loading for the
		// row's image.
		assertTrue(((GOLTSportsApp) context()).getImageLoader().getLoadingUriForView(picture)
				.startsWith("http://127.0.0.1:" + PORT + "/media/video.png_"));
		tapFooter(list(shows));
		assertNull(shadowOf(shows).getNextStartedActivity());

		// Row 1 is the second programme, whose episodes and title are checked next.
		tapRow(shows, 1);
		GolTProgramsVideoActivity episodes = follow(shows, GolTProgramsVideoActivity.class);
		assertEquals("El Golazo", title(episodes));
		assertEquals(Arrays.asList("El Golazo: los mejores goles de la jornada", "El Golazo: especial Copa del Rey"), shown(episodes));
		tapFooter(list(episodes));
		assertNull(shadowOf(episodes).getNextStartedActivity());
		tapRow(episodes, 0);
		GolTPlayVideoActivity player = follow(episodes, GolTPlayVideoActivity.class);
		assertEquals("http://127.0.0.1:" + PORT + "/media/clip.mp4?v=pg-903", playing(player));
	}

	@Test
	public void tvGuideLabelsFiveDaysInSpanishAndShowsEachDaysProgrammes() throws Exception {
		GolTTVScheduleActivity guide = openSignedIn(R.id.home_screen_list_item_img_5, GolTTVScheduleActivity.class);
		// Indexed by ISO weekday minus one, Monday at 0; if today is a Saturday, tab 1 reads "Sá",
		// tab 2 "Do" and tab 3 "Lu".
		String[] weekdays = { "Lu", "Ma", "Mi", "Ju", "Vi", "Sá", "Do" };
		int[] tabs = { R.id.rbDay1, R.id.rbDay2, R.id.rbDay3, R.id.rbDay4, R.id.rbDay5 };
		// The expected lists are tied to tab positions, so each tab shows the programmes a fixed
		// number of days from today, whatever the weekday.
		List<List<String>> days = Arrays.asList(Arrays.asList("18:00 Gol Noticias", "21:00 LaLiga: resumen de la jornada"),
				Arrays.asList("19:00 El Golazo", "21:00 LaLiga en directo: Valencia CF - Villarreal CF"),
				Arrays.asList("18:30 Gol Noticias", "21:00 Copa del Rey: Athletic Club - FC Barcelona"),
				Arrays.asList("17:00 Premier League: resumen", "20:00 Mundial: la final"),
				Arrays.asList("18:00 Gol Noticias", "22:00 El Golazo"));
		assertEquals("Programación", title(guide));
		// The programme with dia 7 from activeData is in none of these five lists.
		for (int i = 0; i < tabs.length; i++) {
			RadioButton tab = guide.findViewById(tabs[i]);
			assertEquals(weekdays[LocalDate.now().plusDays(i).getDayOfWeek().getValue() - 1], tab.getText().toString());
			tab.performClick();
			assertTrue(tab.isChecked());
			assertEquals(days.get(i), shown(guide));
		}
		assertNull(alertMessage());
	}
}
