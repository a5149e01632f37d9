/*
 * Checks the league table screens by opening them the way a user does, from a home card box or
 * from the league drawer, and reading back every row the list or grid adapters render. Both
 * opening helpers end with follow, so the test receives the screen the tap started. table drops
 * the empty footer row so that row counts match the number of teams. Some tests reshape the served
 * data with startServer or write preferences before the first launch, because the screens read
 * both as they start. The last test checks what choosing a team writes to preferences and which
 * screen it starts.
 */
package com.raltavo.goltsports.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavo.goltsports.AppTestCase;
import com.raltavo.goltsports.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The league's standings, top scorers, goalkeepers and teams. */
public class LeagueTablesTest extends AppTestCase {

	/** Taps a box of the home screen's card at this row, as the user would, and opens its screen. */
	private static <T extends Activity> T fromHomeCard(int row, int box, Class<T> expected) {
		// A fresh home screen is launched on every call, so earlier screens play no part.
		HomescreenActivity home = launch(HomescreenActivity.class);
		ListView cards = home.findViewById(R.id.activity_home_screen_list);
		// The box id picks the screen; a card's text box and its image box, e.g. txt_2 and img_2,
		// both lead to the standings.
		cards.getAdapter().getView(row, null, cards).findViewById(box).performClick();
		return follow(home, expected);
	}

	/** Taps an entry of the screen's league drawer and opens its screen. */
	private static <T extends Activity> T fromDrawer(Activity screen, int entry, Class<T> expected) {
		// Only the entry is clicked, and the drawer is not opened first.
		screen.findViewById(entry).performClick();
		// A drawer entry must finish the current screen before the next one is followed.
		assertTrue(screen.isFinishing());
		return follow(screen, expected);
	}

	/** What the table shows, without its empty footer. */
	private static List<String> table(ListView list) {
		// Copying gives a list that remove can change; remove drops only the first empty string,
		// which is the footer.
		List<String> rows = new ArrayList<String>(rows(list));
		rows.remove("");
		return rows;
	}

	/** The background the tab button shows: red when it is the chosen one. */
	private static int tab(Activity screen, int button) {
		// The background's source resource id tells the red chosen tab from the plain one.
		return shadowOf(screen.findViewById(button).getBackground()).getCreatedFromResId();
	}

	@Test
	public void standingsFromTheHomeCardShowTheGeneralHomeAndAwayTables() {
		LeagueClassificationActivity standings = fromHomeCard(0, R.id.home_screen_list_item_txt_2,
				LeagueClassificationActivity.class);
		ListView list = standings.findViewById(R.id.lstClassification);
		assertEquals("Clasificación", ((TextView) standings.findViewById(R.id.titlebar_txt_title)).getText());
		assertEquals("LaLiga", ((TextView) standings.findViewById(R.id.sliding_drawer_menu_league_txtHandle)).getText());
		// Each row reads position, team, played, won, drawn, lost, goals for, goals against and
		// points; e.g. 3 wins and 2 draws give 3*3+2 = 11 points.
		assertEquals(Arrays.asList("1 Real Madrid 5 3 2 0 8 3 11", "2 Athletic Club 5 3 1 1 7 4 10",
				"3 Atlético de Madrid 5 2 3 0 7 4 9", "4 FC Barcelona 4 2 1 1 8 5 7", "5 Real Sociedad 5 1 2 2 3 6 5",
				"6 Villarreal CF 4 1 1 2 5 6 4", "7 Valencia CF 4 0 1 3 2 6 1", "8 Sevilla FC 4 0 1 3 3 9 1"), table(list));

		assertEquals(R.drawable.red_header_flat_background, tab(standings, R.id.btn_classification_general));
		// The home tab counts home games only: 3 played and 3 won give the leader 9 points.
		standings.findViewById(R.id.btn_classification_at_home).performClick();
		assertEquals(Arrays.asList("1 Real Madrid 3 3 0 0 7 2 9", "2 Athletic Club 2 1 1 0 3 2 4"), table(list).subList(0, 2));
		standings.findViewById(R.id.btn_classification_visitor).performClick();
		assertEquals(Arrays.asList("1 Real Madrid 2 0 2 0 1 1 2", "2 Athletic Club 3 2 0 1 4 2 6"), table(list).subList(0, 2));
		// The chosen tab turns red and the general tab goes back to the plain background.
		assertEquals(R.drawable.red_header_flat_background, tab(standings, R.id.btn_classification_visitor));
		assertEquals(R.drawable.header_flat_background, tab(standings, R.id.btn_classification_general));
		standings.findViewById(R.id.btn_classification_general).performClick();
		// Returning to the general tab restores all eight teams, the footer excluded.
		assertEquals("1 Real Madrid 5 3 2 0 8 3 11", table(list).get(0));
		assertEquals(8, table(list).size());
	}

	@Test
	public void offlineStandingsStillSwitchTabs() {
		// The league id is stored before launch because the standings read it as they start.
		prefs().edit().putString(string(R.string.key_league_id), "1").commit();
		// Without network, switching tabs must still mark the chosen tab and show an empty table
		// instead of failing.
		offline();
		LeagueClassificationActivity standings = launch(LeagueClassificationActivity.class);
		standings.findViewById(R.id.btn_classification_at_home).performClick();
		assertEquals(R.drawable.red_header_flat_background, tab(standings, R.id.btn_classification_at_home));
		assertEquals(Arrays.asList(), table((ListView) standings.findViewById(R.id.lstClassification)));
	}

	@Test
	public void leavingTheTopScorersWhileTheyLoadClosesTheLoadingDialog() {
		assertFalse(leaveWhileLoading(PichichisActivity.class, new Intent(context(), PichichisActivity.class)).isShowing());
	}

	@Test
	public void eachStandingsRowIsColouredByTheTeamsNextSeason() throws Exception {
		// Real Sociedad goes nowhere next season in this data; the others keep theirs.
		startServer(data -> row(data, "equipos", "nombre", "Real Sociedad").remove("siguiente_temporada"));

		LeagueClassificationActivity standings = fromHomeCard(0, R.id.home_screen_list_item_img_2,
				LeagueClassificationActivity.class);
		ListView list = standings.findViewById(R.id.lstClassification);
		// Colours are resolved from resources, so the test doesn't depend on their values.
		int blue = context().getColor(R.color.classification_blue_color), yellow = context().getColor(R.color.classification_yellow_color),
				red = context().getColor(R.color.red_header_end_color), none = context().getColor(R.color.background);
		// The first four rows are blue and the fifth, the team with no next season, has the plain
		// background; then comes one yellow row and two red ones.
		List<Integer> expected = Arrays.asList(blue, blue, blue, blue, none, yellow, red, red);
		List<Integer> shown = new ArrayList<Integer>();
		for (int i = 0; i < 8; i++) {
			// Each row's background must be a plain colour drawable, or the cast fails.
			shown.add(((ColorDrawable) list.getAdapter().getView(i, null, list).getBackground()).getColor());
		}
		assertEquals(expected, shown);
		// Confirms that the uncoloured fifth row is the team whose next season was removed.
		assertEquals("5 Real Sociedad 5 1 2 2 3 6 5", table(list).get(4));
	}

	@Test
	public void scorersFromTheLeagueDrawerShowTheLeaderAboveTheTable() {
		// Opens the standings from the card, then the drawer's fourth entry for the scorers.
		PichichisActivity scorers = fromDrawer(fromHomeCard(0, R.id.home_screen_list_item_txt_2,
				LeagueClassificationActivity.class), R.id.sliding_drawer_menu_league_txt4, PichichisActivity.class);
		assertEquals("Pichichis", ((TextView) scorers.findViewById(R.id.titlebar_txt_title)).getText());
		// The leader's name, team and goals fill the header above the list.
		assertEquals(Arrays.asList("Kylian Mbappé", "Real Madrid", "5"), Arrays.asList(
				((TextView) scorers.findViewById(R.id.txt_pichichi_player_name)).getText().toString(),
				((TextView) scorers.findViewById(R.id.txt_pichichi_detail)).getText().toString(),
				((TextView) scorers.findViewById(R.id.txt_pichichi_goals)).getText().toString()));
		// The leader shows both in the header and as the first row of the table.
		assertEquals(Arrays.asList("Kylian Mbappé 5 4 1 1 0", "Robert Lewandowski 5 3 2 1 0", "Nico Williams 4 4 0 0 0",
				"Antoine Griezmann 3 2 1 0 1", "Vinícius Júnior 3 3 0 0 0", "Ayoze Pérez 2 1 1 0 0"),
				rows((ListView) scorers.findViewById(R.id.lstPichichis)));
	}

	@Test
	public void goalkeepersOfTheCupFromItsHomeCard() {
		// Card row 1 is the cup, and its fifth box opens the goalkeepers.
		ZamoraActivity keepers = fromHomeCard(1, R.id.home_screen_list_item_txt_5, ZamoraActivity.class);
		assertEquals(Arrays.asList("Thibaut Courtois", "Real Madrid", "0.50"), Arrays.asList(
				((TextView) keepers.findViewById(R.id.txt_zamora_player_name)).getText().toString(),
				((TextView) keepers.findViewById(R.id.txt_zamora_detail)).getText().toString(),
				((TextView) keepers.findViewById(R.id.txt_zamora_coefeiciente)).getText().toString()));
		// The header repeats the first row's name, team and coefficient.
		assertEquals(Arrays.asList("Thibaut Courtois 0.50 1 2", "Jan Oblak 1.00 2 2"),
				rows((ListView) keepers.findViewById(R.id.lstZamora)));
	}

	@Test
	public void aTeamOfTheLeagueChosenInTheSideMenuIsStoredAndOpensItsCalendar() {
		HomescreenActivity home = launch(HomescreenActivity.class);
		ListView menu = home.findViewById(R.id.menu_list);
		// Tapping the first side menu row stores the league that the teams screen then reads.
		menu.getAdapter().getView(0, null, menu).findViewById(R.id.menu_row_txt_title).performClick();
		// The side menu opens the league's results; their drawer leads to its teams.
		EquiposActivity teams = launch(EquiposActivity.class);
		GridView grid = teams.findViewById(R.id.activity_equipos_grid);
		// The grid shows all eight teams of the league.
		assertEquals(8, grid.getAdapter().getCount());
		// The favourites already list team id 2 before the tap, so the chosen team must be flagged
		// as a favourite.
		prefs().edit().putString(string(R.string.key_favourite_team), "[{\"key_team_id\":\"2\"}]").commit();

		// The click on grid position 2 stores that team's id, name, crest and favourite flag.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
		assertEquals("2", prefs().getString(string(R.string.key_team_id), ""));
		assertEquals("FC Barcelona", prefs().getString(string(R.string.key_team_name), ""));
		assertTrue(prefs().getString(string(R.string.key_team_image), "").endsWith("/media/crest_blue.png"));
		assertTrue(prefs().getBoolean(string(R.string.key_is_favorite), false));
		// The teams screen starts the team calendar and, as the final check shows, stays open
		// beneath it.
		Intent next = shadowOf(teams).getNextStartedActivity();
		assertEquals(TeamCalendarActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(teams.isFinishing());
	}
}
