/*
 * Drives the alert screens through the app's UI and checks what they show and save, using helpers
 * from AppTestCase for launching screens, following started activities, reading alerts and
 * preferences. Switches are numbered 1 to 11 through SWITCHES: save flips them by number, and on
 * reads back the labels of those that are checked. setUp walks home, the league list and the team
 * list to NotificationActivity, recording each list into seen. The last test opens the results
 * screen as a notification would and browses its match days.
 */
package com.raltavo.goltsports.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.Switch;

import com.raltavo.goltsports.AppTestCase;
import com.raltavo.goltsports.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Push-alert settings, and the results screen that a notification opens. */
public class AlertsTest extends AppTestCase {

	/**
	 * The position here fixes each switch's number: number n is SWITCHES[n - 1], so save(screen,
	 * 1, 9) clicks the first and ninth entries. It also fixes the order of the labels that on
	 * returns.
	 */
	private static final int[] SWITCHES = { R.id.sw_notification1, R.id.sw_notification2, R.id.sw_notification3,
			R.id.sw_notification4, R.id.sw_notification5, R.id.sw_notification6, R.id.sw_notification7,
			R.id.sw_notification8, R.id.sw_notification9, R.id.sw_notification10, R.id.sw_notification11 };

	/** The labels of the switches that are on. */
	private static List<String> on(Activity screen) {
		List<String> on = new ArrayList<String>();
		// Walking SWITCHES in order means the expected label lists in the tests follow switch
		// order, not the order the switches were flipped.
		for (int id : SWITCHES) {
			Switch sw = screen.findViewById(id);
			if (sw.isChecked()) {
				on.add(sw.getText().toString());
			}
		}
		return on;
	}

	/** Flips the given switches (1 to 11), taps Save and gives the message shown. */
	private static String save(Activity screen, int... switches) {
		// performClick toggles a switch, so passing the same number twice leaves it as it was.
		for (int i : switches) {
			screen.findViewById(SWITCHES[i - 1]).performClick();
		}
		// The title bar's right-hand text acts as Save; the message is read only after
		// waitForTasks, because the tests expect it to carry the server's answer.
		screen.findViewById(R.id.titlebar_txt_right).performClick();
		waitForTasks();
		return alertMessage();
	}

	private static String title(Activity screen) {
		// Relies on the title being the first text in the window's views; a text placed above it
		// would change every title check.
		return texts(screen.getWindow().getDecorView()).get(0);
	}

	/** What a tap on a LaLiga team of the teams grid leaves for the team screens. */
	private static void pickTeam(String id, String name) {
		// League "1" is written with the team so that aRefusedSaveShowsTheServersMessage can
		// remove just the league and leave the team in place.
		prefs().edit().putString(string(R.string.key_league_id), "1").putString(string(R.string.key_team_id), id)
				.putString(string(R.string.key_team_name), name).commit();
	}

	/** What the alert set-up's lists showed, in order. */
	private final List<String> seen = new ArrayList<String>();

	private void tapRow(Activity screen, int position) {
		ListView rows = screen.findViewById(R.id.lstResumenes);
		// The rows are added before the click, so seen records the list the tap was made on rather
		// than the screen it leads to.
		seen.addAll(rows(rows));
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
	}

	/** Home's alert icon, then a league and one of its teams. */
	private NotificationActivity setUp(int league, int team) {
		HomescreenActivity home = launch(HomescreenActivity.class);
		home.findViewById(R.id.titlebar_img_right).performClick();
		LeagueNameActivity leagues = follow(home, LeagueNameActivity.class);
		tapRow(leagues, league);
		TeamNameActivity teams = follow(leagues, TeamNameActivity.class);
		// Adding the teams screen's title between the two lists is what puts the league name
		// between the league rows and the team rows in seen.
		seen.add(title(teams));
		tapRow(teams, team);
		return follow(teams, NotificationActivity.class);
	}

	@Test
	public void teamAlertsShowAndSaveThisTeamsSwitches() {
		// No switch of this team starts checked, so the later check proves the values come from
		// the save.
		pickTeam("2", "FC Barcelona");
		TeamAlertActivity alerts = launch(TeamAlertActivity.class);
		assertEquals("FC Barcelona", title(alerts));
		assertEquals(Arrays.asList(), on(alerts));
		assertEquals("Tus avisos se han guardado correctamente.", save(alerts, 1, 9));
		// A fresh launch reads the saved state back: switches 1 and 9 come back as their labels,
		// in switch order.
		assertEquals(Arrays.asList("Inicio del partido", "Goles"), on(launch(TeamAlertActivity.class)));
	}

	@Test
	public void alertSetUpListsLeaguesThenTheLeaguesTeamsThenSavesATeamsSwitches() {
		// Position 2 of the league list is its third row and position 5 of that league's teams is
		// the sixth, which is why the title below is that team.
		NotificationActivity alerts = setUp(2, 5);
		// Four league rows, then the teams screen's title, then its eight team rows.
		assertEquals(Arrays.asList("LaLiga", "Copa del Rey", "Mundial", "TV internacional", "Mundial", "Alemania",
				"Arabia Saudí", "Argentina", "Costa Rica", "España", "Japón", "México", "Polonia"), seen);
		assertEquals("Japón", title(alerts));
		assertEquals(Arrays.asList(), on(alerts));
		assertEquals("Tus avisos se han guardado correctamente.", save(alerts, 4, 10));
		// The second walk reopens the same team and must find switches 4 and 10 on; it also adds
		// to seen, which is not checked again.
		assertEquals(Arrays.asList("Final del partido", "Expulsiones"), on(setUp(2, 5)));
	}

	@Test
	public void settingsAreKeptPerTeamAndReadBackByBothScreens() {
		pickTeam("2", "FC Barcelona");
		// Saved through the team screen for team id 2, then read back through the set-up flow,
		// where row 2 of the first league is that team.
		save(launch(TeamAlertActivity.class), 7);
		NotificationActivity barcelona = setUp(0, 2);
		assertEquals("FC Barcelona", title(barcelona));
		assertEquals(Arrays.asList("Tanda de penaltis"), on(barcelona));
		// Row 3 is a different team, so its empty list shows the saved switch belongs to team 2
		// alone.
		NotificationActivity madrid = setUp(0, 3);
		assertEquals("Real Madrid", title(madrid));
		assertEquals(Arrays.asList(), on(madrid));
	}

	@Test
	public void eachDeviceKeepsItsOwnSettings() {
		pickTeam("2", "FC Barcelona");
		// The device id is changed between save and read so that the same team shows nothing on
		// the second device through either screen.
		Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "first-phone");
		save(launch(TeamAlertActivity.class), 1);
		Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "second-phone");
		assertEquals(Arrays.asList(), on(launch(TeamAlertActivity.class)));
		assertEquals(Arrays.asList(), on(setUp(0, 2)));
	}

	@Test
	public void aRefusedSaveShowsTheServersMessage() {
		pickTeam("2", "FC Barcelona");
		// With only the league id gone, the save is still sent and the text shown comes back from
		// the server.
		prefs().edit().remove(string(R.string.key_league_id)).commit();
		assertEquals("Faltan el dispositivo, la liga o el equipo.", save(launch(TeamAlertActivity.class), 9));
	}

	/** The results list without the day headers and short dates. */
	private static List<String> results(Activity screen) {
		List<String> rows = new ArrayList<String>();
		for (String row : rows((ListView) screen.findViewById(R.id.activity_resultados_list))) {
			// Strips an optional long day header and then the short "dd/dd " prefix, so only the
			// match text is compared; a row that has neither keeps its text.
			rows.add(row.replaceFirst("^(\\d\\d de \\p{L}+ de \\d{4} \\(\\p{L}+\\) )?\\d\\d/\\d\\d ", ""));
		}
		return rows;
	}

	@Test
	public void aNotificationOpensItsLeaguesLatestResultsWithDaysToBrowse() {
		// The user last looked at the cup; the notification is about LaLiga.
		prefs().edit().putString(string(R.string.key_league_id), "2").commit();
		// The extra names league 1 while the preferences hold league 2; the rows below must belong
		// to league 1, so the extra wins.
		ResultNotificationActivity results = launch(ResultNotificationActivity.class,
				new Intent(context(), ResultNotificationActivity.class).putExtra(string(R.string.key_league_id), "1"));
		assertEquals(Arrays.asList("Resultados", "Jornada 5"), texts(results.getWindow().getDecorView()).subList(0, 2));
		assertEquals(Arrays.asList("Atlético de Madrid 0 FIN 0 Real Sociedad", "Real Madrid 2 FIN 1 Athletic Club",
				"FC Barcelona 1 2PT 0 Sevilla FC", "Valencia CF - 21:00h - Villarreal CF", ""), results(results));
		// The latest match day is the first one shown, so there is no later day and the right
		// arrow is disabled.
		assertFalse(results.findViewById(R.id.activity_resultados_img_right).isEnabled());

		// waitForTasks is needed before reading the day, as the new day's rows load in the
		// background.
		results.findViewById(R.id.activity_resultados_img_left).performClick();
		waitForTasks();
		assertEquals("Jornada 4", texts(results.findViewById(R.id.activity_resultados_txt_day)).get(0));
		assertEquals(Arrays.asList("Villarreal CF 2 FIN 2 FC Barcelona", "Atlético de Madrid 2 FIN 0 Valencia CF",
				"Sevilla FC 0 FIN 2 Athletic Club", "Real Sociedad 1 FIN 1 Real Madrid", ""), results(results));

		results.findViewById(R.id.activity_resultados_txt_day).performClick();
		AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
		// Five entries in the day dialog; item index 1 is the second, so the day shown after the
		// click is day 2.
		assertEquals(5, days.getListView().getAdapter().getCount());
		shadowOf(days).clickOnItem(1);
		waitForTasks();
		assertEquals("Jornada 2", texts(results.findViewById(R.id.activity_resultados_txt_day)).get(0));
		assertEquals(Arrays.asList("Athletic Club 2 FIN 2 Atlético de Madrid", "FC Barcelona 3 FIN 0 Real Sociedad",
				"Villarreal CF 3 FIN 1 Sevilla FC", "Valencia CF 0 FIN 0 Real Madrid", ""), results(results));

		ListView list = results.findViewById(R.id.activity_resultados_list);
		// The footer row and a null view at position 1 are tapped in turn; only the latter must
		// start the summary.
		tapFooter(list);
		assertNull(shadowOf(results).getNextStartedActivity());
		list.performItemClick(null, 1, 1);
		Intent summary = shadowOf(results).getNextStartedActivity();
		assertEquals(MatchSummaryActivity.class.getName(), summary.getComponent().getClassName());
		assertEquals("1203", summary.getStringExtra("id"));

		// Back from a screen opened by a notification starts home instead of just closing.
		results.onBackPressed();
		Intent home = shadowOf(results).getNextStartedActivity();
		assertEquals(HomescreenActivity.class.getName(), home.getComponent().getClassName());
	}
}
