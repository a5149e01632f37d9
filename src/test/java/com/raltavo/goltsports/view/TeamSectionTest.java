/*
 * Robolectric tests that drive the team screens as a user would. Each test stores a team the way a
 * tap on the teams grid does, then launches a screen. It compares list rows, texts, drawn graph
 * points or the next started activity with expected values. Every click goes through waitForTasks
 * before any assertion. The favourite tests chain steps over shared stored state, so adding from a
 * drawer, reading home cards and removing must run in the order written.
 */
package com.raltavo.goltsports.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.raltavo.goltsports.AppTestCase;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.common.LineGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas.CirclePaintHistoryEvent;
import org.robolectric.shadows.ShadowCanvas.TextHistoryEvent;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** The team section: calendar, squad, position graph, stadium and the favourite toggle. */
public class TeamSectionTest extends AppTestCase {

	/**
	 * FC Barcelona's home card as cards() reads it: the team name, then the labels of its six
	 * tiles.
	 */
	private static final String BARCELONA_CARD = "FC Barcelona Partidos Plantilla Alertas Clasificación Estadio Mi equipo";

	/** What a tap on a LaLiga team of the teams grid stores. */
	private static void pickTeam(String id, String name) {
		// Every call also resets key_is_favorite to false and leaves the image empty, so no
		// favourite flag carries over from an earlier pick.
		prefs().edit().putString(string(R.string.key_league_id), "1").putInt(string(R.string.key_league_type), 1)
				.putString(string(R.string.key_team_id), id).putString(string(R.string.key_team_name), name)
				.putString(string(R.string.key_team_image), "").putBoolean(string(R.string.key_is_favorite), false).commit();
	}

	/** Opens the bottom drawer and taps one of its entries. */
	private static void drawer(Activity screen, int entry) {
		((SlidingDrawer) screen.findViewById(R.id.slidingmenu)).open();
		screen.findViewById(entry).performClick();
		waitForTasks();
	}

	private static int favouriteIcon(Activity screen) {
		// The sixth drawer image is the favourite toggle; the resource its drawable was created
		// from tells the add icon from the remove icon.
		ImageView icon = screen.findViewById(R.id.sliding_drawer_menu_team_img6);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	private static List<String> cards(HomescreenActivity home) {
		return rows((ListView) home.findViewById(R.id.activity_home_screen_list));
	}

	/** Taps a tile of the home screen's last card. */
	private static void tapLastCard(HomescreenActivity home, int tile) {
		ListView list = home.findViewById(R.id.activity_home_screen_list);
		// Makes a new view for the last row through the adapter with no convertView, so the tap
		// works whether or not that row is on screen.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(tile).performClick();
		waitForTasks();
	}

	/** Each point of the graph as the user reads it off the axes: "match day:position". */
	private static List<String> points(LineGraph graph) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888));
		graph.draw(canvas);
		ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) shadowOf(canvas);
		List<String> points = new ArrayList<String>();
		// Each circle is a point. Its day is the text on the row at height minus 40 nearest in x,
		// and its position is the text at x 30 nearest in y. A dot at centerX 120, with bottom
		// labels "1" at x 100 and "2" at x 200, gets day "1".
		for (int c = 0; c < drawn.getCirclePaintHistoryCount(); c++) {
			CirclePaintHistoryEvent dot = drawn.getDrawnCircle(c);
			TextHistoryEvent day = null, position = null;
			for (int t = 0; t < drawn.getTextHistoryCount(); t++) {
				TextHistoryEvent label = drawn.getDrawnTextEvent(t);
				if (label.y == graph.getHeight() - 40 && (day == null || Math.abs(label.x - dot.centerX) < Math.abs(day.x - dot.centerX))) {
					day = label;
				} else if (label.x == 30 && (position == null || Math.abs(label.y - dot.centerY) < Math.abs(position.y - dot.centerY))) {
					position = label;
				}
			}
			// With no label on an axis, day or position is still null here and the
			// NullPointerException fails the test.
			points.add(day.text + ":" + position.text);
		}
		return points;
	}

	@Test
	public void calendarListsTheTeamsMatchesWithResultsAndKickOffTimes() {
		pickTeam("1", "Real Madrid");
		TeamCalendarActivity calendar = launch(TeamCalendarActivity.class);
		List<String> rows = new ArrayList<String>();
		for (String row : rows((ListView) calendar.findViewById(R.id.activity_team_calendar_list))) {
			// Strips the leading date (day, month name, year and weekday in brackets), leaving
			// teams, scores or kick-off time to compare.
			rows.add(row.replaceFirst("^\\d\\d de \\p{L}+ de \\d{4} \\(\\p{L}+\\) ", ""));
		}
		// Played matches read home, score, FIN, score, away; the unplayed one shows its kick-off
		// time; the last row gives empty text.
		assertEquals(Arrays.asList("Real Madrid 2 FIN 0 Villarreal CF", "Valencia CF 0 FIN 0 Real Madrid",
				"Real Madrid 3 FIN 1 Sevilla FC", "Real Sociedad 1 FIN 1 Real Madrid", "Real Madrid 2 FIN 1 Athletic Club",
				"Atlético de Madrid - 21:00h - Real Madrid", ""), rows);
	}

	@Test
	public void squadShowsTheTeamAndItsPlayers() {
		pickTeam("2", "FC Barcelona");
		TeamPlayerActivity squad = launch(TeamPlayerActivity.class);
		assertEquals("FC Barcelona", texts(squad.findViewById(R.id.activity_teamplayerlist_header_txt_title)).get(0));
		assertEquals(Arrays.asList("Marc-André ter Stegen Portero 30/04/1992", "Pedri Centrocampista 25/11/2002",
				"Robert Lewandowski Delantero 21/08/1988", "Lamine Yamal Delantero 13/07/2007", ""),
				rows((ListView) squad.findViewById(R.id.activity_teamplayerlist_list)));
	}

	@Test
	public void graphShowsThePositionAfterEachPlayedMatchDay() {
		pickTeam("1", "Real Madrid");
		TeamClassificationActivity2 graph = launch(TeamClassificationActivity2.class);
		// Day 2 a draw drops it behind Barcelona's win; day 4 a draw leaves it behind Athletic.
		assertEquals(Arrays.asList("1:1", "2:2", "3:1", "4:2", "5:1"), points(graph.findViewById(R.id.line_chart)));
	}

	@Test
	public void aGraphMadeInCodeDrawsItsPointsBeforeItsParentIsLaidOut() {
		// With no team chosen the screen's own graph has no points.
		TeamClassificationActivity2 screen = launch(TeamClassificationActivity2.class);
		ArrayList<HashMap<String, String>> days = new ArrayList<HashMap<String, String>>();
		for (String[] point : new String[][] { { "1", "3" }, { "2", "1" } }) {
			HashMap<String, String> day = new HashMap<String, String>();
			day.put("x", point[0]);
			day.put("y", point[1]);
			days.add(day);
		}
		LineGraph graph = new LineGraph(screen);
		// The parent FrameLayout is never measured or laid out itself, which is the case this test
		// covers.
		new FrameLayout(screen).addView(graph);
		graph.addData(days);
		// Width UNSPECIFIED lets the graph pick its own; height is fixed at 400 pixels.
		graph.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
		graph.layout(0, 0, graph.getMeasuredWidth(), graph.getMeasuredHeight());
		assertEquals(Arrays.asList("1:3", "2:1"), points(graph));
		Canvas canvas = new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888));
		graph.draw(canvas);
		// A fresh canvas records only this draw, whose first circle must be painted gray.
		assertEquals(Color.GRAY, ((ShadowLegacyCanvas) shadowOf(canvas)).getDrawnCircle(0).paint.getColor());
	}

	@Test
	public void leavingTheGraphWhileItLoadsClosesTheLoadingDialog() {
		// The dialog leaveWhileLoading returns must be dismissed once the graph screen is left
		// mid-load.
		assertFalse(leaveWhileLoading(TeamClassificationActivity2.class,
				new Intent(context(), TeamClassificationActivity2.class)).isShowing());
	}

	@Test
	public void stadiumShowsItsNameCapacityAttendanceAndPitchAndTheDrawerOpensTheOthers() {
		pickTeam("7", "Valencia CF");
		StadiumActivity stadium = launch(StadiumActivity.class);
		assertEquals(Arrays.asList("Valencia CF", "Estadio", "Mestalla", "Capacidad", "49430", "Asistencia", "43600",
				"Dimensiones", "105 x 70 m", "Valencia CF"), texts(stadium.findViewById(android.R.id.content)));

		// Text and image ids alternate so that both kinds of drawer entry are checked to start
		// their screen.
		int[] entries = { R.id.sliding_drawer_menu_team_txt1, R.id.sliding_drawer_menu_team_img2,
				R.id.sliding_drawer_menu_team_txt3, R.id.sliding_drawer_menu_team_img4 };
		Class<?>[] screens = { TeamCalendarActivity.class, TeamPlayerActivity.class, TeamAlertActivity.class,
				TeamClassificationActivity2.class };
		for (int i = 0; i < entries.length; i++) {
			drawer(stadium, entries[i]);
			// getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
			// only the start caused by its own click.
			assertEquals(screens[i].getName(), shadowOf(stadium).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void favouriteFromTheDrawerAddsAHomeCardWhoseTilesOpenTheTeam() {
		pickTeam("2", "FC Barcelona");
		TeamCalendarActivity calendar = launch(TeamCalendarActivity.class);
		// A freshly picked team is not a favourite, so the drawer offers the add icon.
		assertEquals(R.drawable.add_to_favorite_icon, favouriteIcon(calendar));
		drawer(calendar, R.id.sliding_drawer_menu_team_txt6);
		assertEquals("FC Barcelona se ha añadido a tus favoritos.", alertMessage());
		assertEquals(R.drawable.remove_favorite_icon, favouriteIcon(calendar));

		HomescreenActivity home = launch(HomescreenActivity.class);
		// Index 5: the home list has five cards before any favourite, as the last test counts, so
		// the new card is sixth and last.
		assertEquals(BARCELONA_CARD, cards(home).get(5));
		tapLastCard(home, R.id.home_screen_list_item_img_2);
		TeamPlayerActivity squad = follow(home, TeamPlayerActivity.class);
		assertEquals("FC Barcelona", texts(squad.findViewById(R.id.activity_teamplayerlist_header_txt_title)).get(0));
		int[] tiles = { R.id.home_screen_list_item_img_1, R.id.home_screen_list_item_img_3, R.id.home_screen_list_item_img_4,
				R.id.home_screen_list_item_img_5 };
		Class<?>[] screens = { TeamCalendarActivity.class, TeamAlertActivity.class, TeamClassificationActivity2.class,
				StadiumActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			tapLastCard(home, tiles[i]);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}

		// The sixth tile removes the favourite, and its card leaves the same home list without a
		// relaunch.
		tapLastCard(home, R.id.home_screen_list_item_img_6);
		assertFalse(cards(home).contains(BARCELONA_CARD));
	}

	@Test
	public void aFavouriteOpenedFromItsCardIsRemovedByTheDrawer() {
		pickTeam("2", "FC Barcelona");
		drawer(launch(StadiumActivity.class), R.id.sliding_drawer_menu_team_txt6);
		// Looking at another team of the grid, then back home to the favourite's card.
		pickTeam("1", "Real Madrid");
		HomescreenActivity home = launch(HomescreenActivity.class);
		tapLastCard(home, R.id.home_screen_list_item_img_4);
		TeamClassificationActivity2 graph = follow(home, TeamClassificationActivity2.class);
		// The graph opened from Barcelona's card shows remove, though the stored team is now Real
		// Madrid.
		assertEquals(R.drawable.remove_favorite_icon, favouriteIcon(graph));

		drawer(graph, R.id.sliding_drawer_menu_team_img6);
		// The message names the card's team, not Real Madrid, the team last picked.
		assertEquals("FC Barcelona se ha quitado de tus favoritos.", alertMessage());
		assertEquals(R.drawable.add_to_favorite_icon, favouriteIcon(graph));
		List<String> cards = cards(launch(HomescreenActivity.class));
		assertEquals(5, cards.size());
		assertFalse(cards.contains(BARCELONA_CARD));
	}
}
