/*
 * Checks the side menu on the home screen: the title bar's left button toggles it, and each row
 * either stores the chosen league in preferences and starts its screen or starts a support screen
 * or mail. Each test sets home before calling tap or opened, since both read the menu and the
 * started intent from it. tap walks the menu's adapter rows, clicks the first whose title contains
 * the wanted text, and returns the intent that click started.
 */
package com.raltavo.goltsports.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.raltavo.goltsports.AppTestCase;
import com.raltavo.goltsports.R;

import java.util.Arrays;

import org.junit.Test;

/** The side menu that the title bar's left button opens on every screen. */
public class SideMenuTest extends AppTestCase {

	private HomescreenActivity home;

	private ListView menu() {
		return (ListView) home.findViewById(R.id.menu_list);
	}

	/** Taps the menu row with this title, as the user would after scrolling to it. */
	private Intent tap(String title) {
		ListView menu = menu();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			View row = menu.getAdapter().getView(i, null, menu);
			View label = row.findViewById(R.id.menu_row_txt_title);
			// A row's label may hold several texts, such as a section header and the title, so the
			// match checks for containment instead of equality.
			if (texts(label).contains(title)) {
				label.performClick();
				return shadowOf(home).getNextStartedActivity();
			}
		}
		// Fails with the missing title, never returning null.
		throw new AssertionError("no menu row " + title);
	}

	private String opened(String title) {
		return tap(title).getComponent().getClassName();
	}

	@Test
	public void titleButtonOpensTheMenuOfLeaguesGolTAndSupport() {
		home = launch(HomescreenActivity.class);
		assertFalse(menu().isShown());
		home.findViewById(R.id.titlebar_img_left).performClick();
		waitForTasks();
		assertTrue(menu().isShown());
		// Section headers share a row with their first entry, so LIGAS and LaLiga join into one
		// line.
		assertEquals(Arrays.asList("LIGAS LaLiga", "Copa del Rey", "Mundial", "TV internacional",
				"GOL T GOL EN DIRECTO", "RESÚMENES", "OTROS DIRECTOS", "PROGRAMAS", "PROGRAMACIÓN", "INICIAR SESIÓN",
				"SOPORTE AYUDA", "SUGERENCIAS", "TÉRMINOS Y CONDICIONES", "COMPA RT IR FACEBOOK", "TWITTER"), rows(menu()));
		home.findViewById(R.id.titlebar_img_left).performClick();
		assertFalse(menu().isShown());
	}

	@Test
	public void aLeagueRowStoresTheLeagueAndOpensItsResultsByType() {
		home = launch(HomescreenActivity.class);
		assertEquals(ResultActivity.class.getName(), opened("LaLiga"));
		// Each league row stores its id before its screen opens, so the value read is always the
		// last row's.
		assertEquals("1", prefs().getString(string(R.string.key_league_id), ""));
		assertEquals(CopaDeResultActivity.class.getName(), opened("Copa del Rey"));
		assertEquals("Copa del Rey", prefs().getString(string(R.string.key_league_name), ""));
		assertEquals(2, prefs().getInt(string(R.string.key_league_type), 0));
		assertEquals(View.GONE, prefs().getInt(string(R.string.key_visibility2), 0));
		assertEquals(MundialResultActivity.class.getName(), opened("Mundial"));
		assertEquals(InternationalTvListActivity.class.getName(), opened("TV internacional"));
		// The TV row stores league id 100.
		assertEquals("100", prefs().getString(string(R.string.key_league_id), ""));
	}

	@Test
	public void supportRowsOpenHelpMailTermsAndLogin() {
		home = launch(HomescreenActivity.class);
		assertEquals(HelpActivity.class.getName(), opened("AYUDA"));

		Intent mail = tap("SUGERENCIAS");
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The mail intent carries exactly one recipient.
		assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

		TermsConditionActivity terms = launch(TermsConditionActivity.class, tap("TÉRMINOS Y CONDICIONES"));
		WebView page = find(terms.getWindow().getDecorView(), WebView.class);
		assertEquals("file:///android_asset/terms_condition.html", shadowOf(page).getLastLoadedUrl());

		assertEquals(LoginActivity.class.getName(), opened("INICIAR SESIÓN"));
	}
}
