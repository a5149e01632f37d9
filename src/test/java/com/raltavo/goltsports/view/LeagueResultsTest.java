/*
 * Drives the results, calendar, match summary and international TV screens as a user would: it
 * taps home cards, drawer entries, arrows and dialog rows, then reads back what the list adapters
 * render. The helpers open a screen from a home card and pass it to follow. They turn each adapter
 * row into one line of visible text and report which drawable an arrow shows, so a test can
 * compare a whole day with DAY1 or DAY5. Taps that may start loading are followed by waitForTasks
 * before anything is read. Two tests change the served data with startServer before their first
 * launch, because the screens read it as they start.
 */
package com.raltavo.goltsports.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.raltavo.goltsports.AppTestCase;
import com.raltavo.goltsports.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A league's results, match summary, calendar and international TV list. */
public class LeagueResultsTest extends AppTestCase {

	/**
	 * Day 1 as matches() renders it, each line being home team, home goals, status, away goals,
	 * away team; every match is finished.
	 */
	static final List<String> DAY1 = Arrays.asList("Real Sociedad 0 FIN 1 Athletic Club", "Atlético de Madrid 1 FIN 1 Sevilla FC",
			"Valencia CF 1 FIN 2 FC Barcelona", "Real Madrid 2 FIN 0 Villarreal CF");
	/**
	 * Day 5 mixes finished games, one with status 2PT and one not yet played, whose row shows a
	 * dash and its kick-off time in place of goals.
	 */
	static final List<String> DAY5 = Arrays.asList("Atlético de Madrid 0 FIN 0 Real Sociedad", "Real Madrid 2 FIN 1 Athletic Club",
			"FC Barcelona 1 2PT 0 Sevilla FC", "Valencia CF - 21:00h - Villarreal CF");

	/** Taps the home card's entry (1 results, 3 calendar) of the given row. */
	static <T extends Activity> T fromHomeCard(int row, int entry, Class<T> screen) {
		// Any entry other than 1 picks the third text box, so 1 and 3 are the only values that
		// reach distinct boxes.
		HomescreenActivity home = launch(HomescreenActivity.class);
		ListView list = home.findViewById(R.id.activity_home_screen_list);
		// The card is built fresh from the adapter with no recycled view, and performClick calls
		// the box's listener directly, so the list needs no layout.
		list.getAdapter().getView(row, null, list)
				.findViewById(entry == 1 ? R.id.home_screen_list_item_txt_1 : R.id.home_screen_list_item_txt_3).performClick();
		// The caller's class must be the one the click starts, because follow opens that screen
		// and returns it with the caller's type.
		return follow(home, screen);
	}

	/** Opens the league drawer and taps its entry. */
	static void drawer(Activity screen, int entry) {
		// The drawer's entries are only tapped after the drawer found in the window's view tree is
		// opened.
		find(screen.getWindow().getDecorView(), SlidingDrawer.class).open();
		screen.findViewById(entry).performClick();
	}

	/** A finger's tap on the view: a disabled view takes none. */
	static void tap(View view) {
		// The touch lands at the view's centre; if the view has no size yet, both coordinates are
		// 0.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		// A real down and up pass through the view's touch handling, which ignores taps on a
		// disabled view, whereas performClick would fire the listener anyway; this is how the
		// greyed arrows are tested.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// Lets the day change that the tap may start finish before the caller reads the list.
		waitForTasks();
	}

	/** Taps the row of the day dialog that shows this label, after checking what the dialog lists. */
	static void pick(List<String> labels, String label) {
		// Takes the most recently shown alert dialog, so pick must come right after the click that
		// opened the day chooser.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Comparing the full list first catches missing or extra days, as when day 2 is left out
		// of the data.
		assertEquals(labels, rows(dialog.getListView()));
		// The label must be in labels, because indexOf gives -1 for an absent one.
		shadowOf(dialog).clickOnItem(labels.indexOf(label));
		waitForTasks();
	}

	/** Each match row as teams, goals and status or kick-off time (without the dates). */
	static List<String> matches(ListView list) {
		List<String> shown = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A row built without a convertView is inflated fresh, so its ids show which layout it
			// uses.
			View row = adapter.getView(i, null, list), team = row.findViewById(R.id.row_resultados_txt_team1);
			// Results rows and calendar rows use different layouts; whichever first-team view is
			// present tells them apart.
			team = team != null ? team : row.findViewById(R.id.row_team_calendar_txt_team1);
			// Rows with neither team view, such as a footer, are skipped and add no line.
			if (team != null) {
				// The parent of the first team view holds every text of the match in order, e.g.
				// team, goals, status, goals, team.
				List<String> texts = texts((View) team.getParent());
				// Texts of two digits, a slash and two digits are dropped so the expected lines
				// stay the same on any day; times such as 21:00h don't match and stay.
				texts.removeIf(t -> t.matches("\\d\\d/\\d\\d"));
				shown.add(String.join(" ", texts));
			}
		}
		return shown;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The arrow's picture: enabled or greyed out. */
	static int arrow(Activity screen, int id) {
		// The drawable's source resource id is compared, so the enabled arrow is told apart from
		// the greyed one without comparing images.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Taps the match row at this position of the list. */
	static void tapMatch(ListView list, int position) {
		// performItemClick hands the row view and its position to the list's item click listener,
		// with 0 as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	@Test
	public void resultsFromTheHomeCardShowTheLatestDayAndAMatchOpensItsSummary() {
		ResultActivity results = fromHomeCard(0, 1, ResultActivity.class);
		assertEquals("Jornada 5", text(results, R.id.activity_resultados_txt_day));
		ListView list = results.findViewById(R.id.activity_resultados_list);
		assertEquals(DAY5, matches(list));
		// The footer below the matches must neither start a screen nor raise an alert.
		tapFooter(list);
		assertNull(shadowOf(results).getNextStartedActivity());
		assertNull(alertMessage());

		// Row 1 is day 5's second match, finished 2 to 1, which has a summary to open.
		tapMatch(list, 1);
		MatchSummaryActivity summary = follow(results, MatchSummaryActivity.class);
		assertEquals("2 X 1", text(summary, R.id.activity_match_summary_txt_score));
		assertEquals("FIN", text(summary, R.id.activity_match_summary_txt_result));
		assertEquals("Jornada 5", text(summary, R.id.activity_match_summary_txt_matchday));
		// Real Madrid's events on the left, Athletic Club's on the right; a change shows who came on and who left.
		assertEquals(Arrays.asList("12' Kylian Mbappé Nico Williams 38'", "81' Vinícius Júnior Oihan Sancet 44'",
				"Iñaki Williams 70' Oihan Sancet", "Yuri Berchiche 88'"),
				rows((ListView) summary.findViewById(R.id.activity_match_summary_list1sthalf)));
	}

	/** The events of the summary's rows, each row drawn into the view of the one before it. */
	private static List<String> reusedRows(String match) {
		// The summary is opened directly with the match id extra, without going through the
		// results list.
		MatchSummaryActivity summary = launch(MatchSummaryActivity.class,
				new Intent(context(), MatchSummaryActivity.class).putExtra("id", match));
		ListView list = summary.findViewById(R.id.activity_match_summary_list1sthalf);
		List<String> rows = new ArrayList<String>();
		View row = null;
		// Walking from the last row to the first and passing each view back as convertView makes
		// every row draw over one that showed other events, so a side that isn't reset would keep
		// the previous row's text.
		for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
			row = list.getAdapter().getView(i, row, list);
			// Inserting at the front keeps the list in adapter order despite the reverse walk.
			rows.add(0, String.join(" ", texts(row)));
		}
		return rows;
	}

	@Test
	public void summaryRowsReusedWhileScrollingShowBothSidesEvents() {
		// In match 1501 the last rows carry only away events, and in 1101 the later rows carry
		// only home events, so any leftover text from the recycled view would show.
		assertEquals(Arrays.asList("12' Kylian Mbappé Nico Williams 38'", "81' Vinícius Júnior Oihan Sancet 44'",
				"Iñaki Williams 70' Oihan Sancet", "Yuri Berchiche 88'"), reusedRows("1501"));
		assertEquals(Arrays.asList("23' Vinícius Júnior Dani Parejo 40'", "67' Kylian Mbappé",
				"75' Luka Modrić Jude Bellingham"), reusedRows("1101"));
	}

	@Test
	public void leavingASummaryWhileItLoadsClosesTheLoadingDialog() {
		// leaveWhileLoading returns the loading dialog, which must not stay shown once the screen
		// is left.
		assertFalse(leaveWhileLoading(MatchSummaryActivity.class,
				new Intent(context(), MatchSummaryActivity.class).putExtra("id", "1501")).isShowing());
	}

	@Test
	public void resultArrowsStopAtTheFirstAndTheLatestDayAndTheLabelPicksAnyOfThem() {
		ResultActivity results = fromHomeCard(0, 1, ResultActivity.class);
		ListView list = results.findViewById(R.id.activity_resultados_list);
		// The latest day opens with the right arrow already greyed, and a tap on it must leave day
		// 5 in place.
		assertEquals(R.drawable.right_arrow_disabled, arrow(results, R.id.activity_resultados_img_right));
		tap(results.findViewById(R.id.activity_resultados_img_right));
		assertEquals("Jornada 5", text(results, R.id.activity_resultados_txt_day));
		assertEquals(DAY5, matches(list));

		// Each tap on the left arrow steps back exactly one day, from 5 down to 1.
		for (int day = 4; day >= 1; day--) {
			tap(results.findViewById(R.id.activity_resultados_img_left));
			assertEquals("Jornada " + day, text(results, R.id.activity_resultados_txt_day));
		}
		assertEquals(DAY1, matches(list));
		assertEquals(R.drawable.left_arrow_disabled, arrow(results, R.id.activity_resultados_img_left));
		// A tap on the greyed left arrow at day 1 must neither move the day nor raise an alert.
		tap(results.findViewById(R.id.activity_resultados_img_left));
		assertNull(alertMessage());
		assertEquals("Jornada 1", text(results, R.id.activity_resultados_txt_day));

		// The day label opens a chooser listing every day; picking the last one must grey the
		// right arrow again.
		results.findViewById(R.id.activity_resultados_txt_day).performClick();
		pick(Arrays.asList("Jornada 1", "Jornada 2", "Jornada 3", "Jornada 4", "Jornada 5"), "Jornada 5");
		assertEquals(DAY5, matches(list));
		assertEquals(R.drawable.right_arrow_disabled, arrow(results, R.id.activity_resultados_img_right));
	}

	@Test
	public void aMatchWithoutSummaryTellsSoInsteadOfOpeningIt() {
		ResultActivity results = fromHomeCard(0, 1, ResultActivity.class);
		// Row 0 of day 5 has no summary, so the screen shows the alert and starts nothing.
		tapMatch((ListView) results.findViewById(R.id.activity_resultados_list), 0);
		assertEquals(string(R.string.no_matchsummary_alert), alertMessage());
		assertNull(shadowOf(results).getNextStartedActivity());
	}

	@Test
	public void calendarFromTheDrawerOpensOnTheCurrentDayAndStepsToEveryDay() {
		ResultActivity results = fromHomeCard(0, 1, ResultActivity.class);
		// The drawer's third league entry opens the calendar.
		drawer(results, R.id.sliding_drawer_menu_league_txt3);
		LeagueCalendarActivity calendar = follow(results, LeagueCalendarActivity.class);
		ListView list = calendar.findViewById(R.id.activity_league_calendar_list);
		assertEquals("Jornada 5", text(calendar, R.id.activity_league_calendar_txt_day));
		assertEquals(DAY5, matches(list));

		// Unlike the results screen, the calendar goes one day beyond the latest result, and day 6
		// shows only kick-off times.
		tap(calendar.findViewById(R.id.activity_league_calendar_img_right));
		assertEquals("Jornada 6", text(calendar, R.id.activity_league_calendar_txt_day));
		assertEquals(Arrays.asList("Sevilla FC - 18:30h - Valencia CF", "Real Sociedad - 21:00h - Villarreal CF",
				"Athletic Club - 18:30h - FC Barcelona", "Atlético de Madrid - 21:00h - Real Madrid"), matches(list));
		assertEquals(R.drawable.right_arrow_disabled, arrow(calendar, R.id.activity_league_calendar_img_right));
		// Day 6 is the last day, so another right tap must leave it shown.
		tap(calendar.findViewById(R.id.activity_league_calendar_img_right));
		assertEquals("Jornada 6", text(calendar, R.id.activity_league_calendar_txt_day));

		calendar.findViewById(R.id.activity_league_calendar_txt_day).performClick();
		// The calendar's chooser lists day 6 as well, six days in all.
		pick(Arrays.asList("Jornada 1", "Jornada 2", "Jornada 3", "Jornada 4", "Jornada 5", "Jornada 6"), "Jornada 1");
		assertEquals(DAY1, matches(list));
		assertEquals(R.drawable.left_arrow_disabled, arrow(calendar, R.id.activity_league_calendar_img_left));
		tap(calendar.findViewById(R.id.activity_league_calendar_img_left));
		assertEquals("Jornada 1", text(calendar, R.id.activity_league_calendar_txt_day));
		tap(calendar.findViewById(R.id.activity_league_calendar_img_right));
		assertEquals("Jornada 2", text(calendar, R.id.activity_league_calendar_txt_day));
	}

	@Test
	public void aCalendarWithoutDayTwoOpensOnTheCurrentDayAndAReusedRowShowsItsScore() throws Exception {
		// Day 2 is left out, and one of day 5's matches is played but has no score yet.
		startServer(data -> {
			// Removes every match of league 1's day 2, so that day vanishes from the calendar.
			removeRows(data, "partidos", match -> match.optString("liga").equals("1") && match.optString("jornada").equals("2"));
			// Blanks both goals of match 1502.
			row(data, "partidos", "id", "1502").put("goles_local", "").put("goles_visitante", "");
		});
		LeagueCalendarActivity calendar = fromHomeCard(0, 3, LeagueCalendarActivity.class);
		ListView list = calendar.findViewById(R.id.activity_league_calendar_list);
		assertEquals("Jornada 5", text(calendar, R.id.activity_league_calendar_txt_day));
		// Row 0 is inflated fresh, and its time view is hidden.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.row_team_calendar_txt_time).getVisibility());
		assertEquals(DAY5.get(1), matches(list).get(1));
		// Row 1 is drawn into row 0's view, so the time and first goal views it hid or showed must
		// be set again to visible.
		row = list.getAdapter().getView(1, row, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.row_team_calendar_txt_time).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.row_team_calendar_txt_goal_team1).getVisibility());

		tap(calendar.findViewById(R.id.activity_league_calendar_img_right));
		assertEquals("Jornada 6", text(calendar, R.id.activity_league_calendar_txt_day));
		assertEquals(R.drawable.right_arrow_disabled, arrow(calendar, R.id.activity_league_calendar_img_right));
		calendar.findViewById(R.id.activity_league_calendar_txt_day).performClick();
		// The chooser lists only the days present in the data, so Jornada 3 sits at index 1 once
		// day 2 is gone.
		pick(Arrays.asList("Jornada 1", "Jornada 3", "Jornada 4", "Jornada 5", "Jornada 6"), "Jornada 3");
		assertEquals("Jornada 3", text(calendar, R.id.activity_league_calendar_txt_day));
	}

	@Test
	public void internationalTvFromTheHomeCardListsEachCountrysChannel() {
		// Card row 3's first box leads to the TV list.
		InternationalTvListActivity tv = fromHomeCard(3, 1, InternationalTvListActivity.class);
		// The header's two labels are read from the parent of the country header.
		assertEquals(Arrays.asList("País", "Televisión"),
				texts((View) tv.findViewById(R.id.activity_international_tv_list_header_txt_country).getParent()));
		assertEquals(Arrays.asList("Alemania DAZN", "Argentina ESPN", "Estados Unidos ESPN+", "Francia beIN Sports",
				"México Sky Sports", "Reino Unido Premier Sports"),
				rows((ListView) tv.findViewById(R.id.activity_international_tv_list)));
	}
}
