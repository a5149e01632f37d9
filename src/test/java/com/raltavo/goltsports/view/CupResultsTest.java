/*
 * Checks the cup and world cup screens reached from home cards, sharing the browsing helpers
 * imported from LeagueResultsTest. A results screen shows the current round and lets the day
 * dialog and arrows reach only that round and earlier ones, while the calendar screen also reaches
 * later ones. Some tests start the stub server with edited data, removing matches or adding a
 * group, to check the no-data alert and the arrows. The world cup tests also check a group table
 * row at the top of the list and the match summary opened from a knockout phase.
 */
package com.raltavo.goltsports.view;

import static com.raltavo.goltsports.view.LeagueResultsTest.arrow;
import static com.raltavo.goltsports.view.LeagueResultsTest.drawer;
import static com.raltavo.goltsports.view.LeagueResultsTest.fromHomeCard;
import static com.raltavo.goltsports.view.LeagueResultsTest.matches;
import static com.raltavo.goltsports.view.LeagueResultsTest.pick;
import static com.raltavo.goltsports.view.LeagueResultsTest.tap;
import static com.raltavo.goltsports.view.LeagueResultsTest.tapMatch;
import static com.raltavo.goltsports.view.LeagueResultsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;

import com.raltavo.goltsports.AppTestCase;
import com.raltavo.goltsports.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The cup's results and calendar by round, and the world cup's groups and knockout phases. */
public class CupResultsTest extends AppTestCase {

	/**
	 * Both the results screen and the calendar open on this round, so the two tests compare
	 * against the same list.
	 */
	static final List<String> SEMIS = Arrays.asList("Real Madrid 2 FIN 1 Atlético de Madrid", "Athletic Club - 21:00h - FC Barcelona");

	@Test
	public void cupResultsShowTheCurrentRoundAndTheEarlierOnesOnly() {
		CopaDeResultActivity cup = fromHomeCard(1, 1, CopaDeResultActivity.class);
		ListView list = cup.findViewById(R.id.activity_resultados_list);
		// The current round is the one with a played match and one still to play.
		assertEquals("Semifinales", text(cup, R.id.activity_resultados_txt_day));
		assertEquals(SEMIS, matches(list));
		// Tapping the footer must neither start a screen nor raise an alert.
		tapFooter(list);
		assertNull(shadowOf(cup).getNextStartedActivity());
		assertNull(alertMessage());
		// The final comes after the current round: no arrow and no dialog row leads to it.
		assertEquals(R.drawable.right_arrow_disabled, arrow(cup, R.id.activity_resultados_img_right));
		cup.findViewById(R.id.activity_resultados_txt_day).performClick();
		// The dialog offers only the rounds up to the current one, and choosing the round already
		// shown leaves the list unchanged.
		pick(Arrays.asList("Cuartos de final", "Semifinales"), "Semifinales");
		assertEquals(SEMIS, matches(list));

		tap(cup.findViewById(R.id.activity_resultados_img_left));
		assertEquals("Cuartos de final", text(cup, R.id.activity_resultados_txt_day));
		assertEquals(Arrays.asList("Athletic Club 2 FIN 2 Villarreal CF", "Real Sociedad 0 FIN 1 Real Madrid",
				"Atlético de Madrid 1 FIN 0 Sevilla FC", "Valencia CF 1 FIN 3 FC Barcelona"), matches(list));
		// Quarter-finals are the first round, so the left arrow shows its disabled image.
		assertEquals(R.drawable.left_arrow_disabled, arrow(cup, R.id.activity_resultados_img_left));

		// Index 2 is the third match in the list above, whose 1 to 0 score must reappear in the
		// summary.
		tapMatch(list, 2);
		MatchSummaryActivity summary = follow(cup, MatchSummaryActivity.class);
		assertEquals("1 X 0", text(summary, R.id.activity_match_summary_txt_score));
		assertEquals("Jornada 1", text(summary, R.id.activity_match_summary_txt_matchday));
	}

	@Test
	public void cupCalendarFromTheDrawerOpensOnTheCurrentRoundAndReachesTheLaterOnes() {
		CopaDeResultActivity cup = fromHomeCard(1, 1, CopaDeResultActivity.class);
		// The drawer's third league entry opens the calendar rather than the results.
		drawer(cup, R.id.sliding_drawer_menu_league_txt3);
		CopaDeLeagueCalendarActivity calendar = follow(cup, CopaDeLeagueCalendarActivity.class);
		ListView list = calendar.findViewById(R.id.activity_resultados_list);
		assertEquals("Semifinales", text(calendar, R.id.activity_resultados_txt_day));
		assertEquals(SEMIS, matches(list));

		// Unlike the results screen, the calendar's right arrow moves past the current round to
		// the final, whose only match has a kick-off time and no score.
		tap(calendar.findViewById(R.id.activity_resultados_img_right));
		assertEquals("Final", text(calendar, R.id.activity_resultados_txt_day));
		assertEquals(Arrays.asList("Real Madrid - 21:00h - FC Barcelona"), matches(list));
		assertEquals(R.drawable.right_arrow_disabled, arrow(calendar, R.id.activity_resultados_img_right));

		calendar.findViewById(R.id.activity_resultados_txt_day).performClick();
		// The dialog here lists all three rounds; choosing the first brings back its four matches
		// and disables the left arrow.
		pick(Arrays.asList("Cuartos de final", "Semifinales", "Final"), "Cuartos de final");
		assertEquals(4, matches(list).size());
		assertEquals(R.drawable.left_arrow_disabled, arrow(calendar, R.id.activity_resultados_img_left));
	}

	@Test
	public void cupResultsBeforeAnyMatchIsDrawnSaySoInsteadOfClosing() throws Exception {
		// Every match whose liga is "2" is removed before the server starts, so the cup has no
		// rows and the screen shows the no-data alert.
		startServer(data -> removeRows(data, "partidos", match -> match.optString("liga").equals("2")));
		fromHomeCard(1, 1, CopaDeResultActivity.class);
		assertEquals(string(R.string.no_data_alert), alertMessage());
	}

	@Test
	public void worldCupEntriesThatFailToLoadLeaveTheListAndStopTheArrowAtTheLast() throws Exception {
		// No knockout match is known yet, and a third group has no matches.
		startServer(data -> {
			// Removing every row with a fase leaves both knockout phases without matches.
			removeRows(data, "partidos", match -> match.has("fase"));
			// The added group has orden 5, which places it after the other four entries in the day
			// dialog, and it has no matches.
			data.getJSONArray("mundial_grupos").put(new JSONObject().put("id_grupo", "3").put("orden", "5")
					.put("titulo", "Grupo C").put("tipo", "grupo").put("activo", "0"));
		});
		MundialResultActivity worldCup = fromHomeCard(2, 1, MundialResultActivity.class);
		ListView list = worldCup.findViewById(R.id.activity_resultados_list);
		List<String> groupA = matches(list);
		worldCup.findViewById(R.id.activity_resultados_txt_day).performClick();
		// Choosing a phase with no matches shows the no-data alert and keeps the group A rows in
		// the list.
		pick(Arrays.asList("Grupo A", "Grupo B", "Semifinales", "Final y tercer puesto", "Grupo C"), "Final y tercer puesto");
		assertEquals(string(R.string.no_data_alert), alertMessage());
		assertEquals(groupA, matches(list));

		// Each alert is closed with its positive button before the next arrow tap.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The first right tap still meets an entry with no data; the second tap raises no alert,
		// so the arrow does not step on past the last entry.
		tap(worldCup.findViewById(R.id.activity_resultados_img_right));
		assertEquals(string(R.string.no_data_alert), alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		tap(worldCup.findViewById(R.id.activity_resultados_img_right));
		assertNull(alertMessage());
	}

	@Test
	public void worldCupOfflineOpensAnEmptyDayList() {
		offline();
		// Launched directly with no connection, the screen has no entries, so its day dialog is
		// empty.
		MundialResultActivity worldCup = launch(MundialResultActivity.class);
		worldCup.findViewById(R.id.activity_resultados_txt_day).performClick();
		assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
	}

	@Test
	public void worldCupShowsAGroupWithItsTableAndAKnockoutPhaseWhoseMatchOpensItsSummary() {
		MundialResultActivity worldCup = fromHomeCard(2, 1, MundialResultActivity.class);
		ListView list = worldCup.findViewById(R.id.activity_resultados_list);
		assertEquals("Grupo A", text(worldCup, R.id.activity_resultados_txt_day));
		// The group table heads the list: played, won, drawn, lost, goals for and against, points.
		assertEquals("Equipo PJ G E P GF GC Pts Japón 3 2 0 1 4 3 6 España 3 1 1 1 9 3 4"
				+ " Alemania 3 1 1 1 6 5 4 Costa Rica 3 1 0 2 3 11 3", rows(list).get(0));
		assertEquals(Arrays.asList("Alemania 1 FIN 2 Japón", "España 7 FIN 0 Costa Rica", "Japón 0 FIN 1 Costa Rica",
				"España 1 FIN 1 Alemania", "Japón 2 FIN 1 España", "Costa Rica 2 FIN 4 Alemania"), matches(list));

		worldCup.findViewById(R.id.activity_resultados_txt_day).performClick();
		pick(Arrays.asList("Grupo A", "Grupo B", "Semifinales", "Final y tercer puesto"), "Semifinales");
		assertEquals(Arrays.asList("Japón 1 FIN 0 Polonia", "Argentina 1 FIN 2 España"), matches(list));
		// The knockout phase has no header views, so no table heads its list.
		assertEquals(0, list.getHeaderViewsCount());

		// Index 1 is the second semi-final, whose 1 to 2 score and goal scorers the summary must
		// show.
		tapMatch(list, 1);
		MatchSummaryActivity summary = follow(worldCup, MatchSummaryActivity.class);
		assertEquals("1 X 2", text(summary, R.id.activity_match_summary_txt_score));
		assertEquals("FIN", text(summary, R.id.activity_match_summary_txt_result));
		assertEquals(Arrays.asList("30' Lionel Messi Álvaro Morata 60'", "Pedri 85'"),
				rows((ListView) summary.findViewById(R.id.activity_match_summary_list1sthalf)));

		// The right arrow moves from the semi-finals to the last phase and is then disabled.
		tap(worldCup.findViewById(R.id.activity_resultados_img_right));
		assertEquals("Final y tercer puesto", text(worldCup, R.id.activity_resultados_txt_day));
		assertEquals(Arrays.asList("Argentina - 16:00h - Polonia", "España - 20:00h - Japón"), matches(list));
		assertEquals(R.drawable.right_arrow_disabled, arrow(worldCup, R.id.activity_resultados_img_right));

		// Two left taps go back from the last phase past the semi-finals to group B, which shows
		// its own table.
		tap(worldCup.findViewById(R.id.activity_resultados_img_left));
		tap(worldCup.findViewById(R.id.activity_resultados_img_left));
		assertEquals("Grupo B", text(worldCup, R.id.activity_resultados_txt_day));
		assertEquals("Equipo PJ G E P GF GC Pts Argentina 3 2 0 1 5 2 6 Polonia 3 1 1 1 2 2 4"
				+ " México 3 1 1 1 2 3 4 Arabia Saudí 3 1 0 2 3 5 3", rows(list).get(0));
	}
}
