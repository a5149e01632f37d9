/*
 * Each test first gets its own setup: AsyncTasks are routed to one counted background thread, the
 * data server is restarted from the shipped data, the device gets a fixed id, and the help
 * overlays are marked seen. Tests then open screens with launch or follow. These call
 * waitForTasks, which idles the main looper until the counter of unfinished tasks stays at zero.
 * The remaining helpers edit server data, simulate being offline or leaving early, and read
 * visible text, list rows and alerts. Server and executor are static, so they are shared by all
 * tests in the JVM.
 */
package com.raltavo.goltsports;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavo.goltsports.server.DataServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the app's tests: a fresh data server on the app's port for every test, the first-run
 * help overlays already seen, and ways to wait for the app's background work and read what the
 * user sees.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * Shared by every test class; startServer stops the previous server before starting one, so
	 * the port is free again.
	 */
	public static final int PORT = 8095;
	/**
	 * System property key under which the running server's stop action is kept.
	 */
	private static final String SERVER = "goltsports.test.server";
	/** AsyncTasks run one after another on a real background thread, as execute() runs them. */
	private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "AsyncTask");
		thread.setDaemon(true);
		return thread;
	});
	/**
	 * Counts tasks that have been handed over but not finished; waitForTasks treats zero as idle.
	 */
	private static final AtomicInteger UNFINISHED = new AtomicInteger();

	@Before
	public void startServerAndSkipHelp() throws Exception {
		// Installed again before every test, because leaveWhileLoading swaps in an executor that
		// never runs its tasks.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			// Counted before queueing, so waitForTasks can never see zero between the hand-off and
			// the start of the run.
			UNFINISHED.incrementAndGet();
			BACKGROUND.execute(() -> {
				try {
					task.run();
				} finally {
					// Decremented in finally so a task that throws does not leave the count above
					// zero, which would make every waitForTasks wait out its full limit.
					UNFINISHED.decrementAndGet();
				}
			});
		});
		startServer(new File("stubs/server/data.json"));
		// Every device has its own Android id.
		Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
		// Written with commit so the values are stored before any screen opens and reads them.
		prefs().edit().putBoolean(string(R.string.key_help_alert), false)
				.putBoolean(string(R.string.key_inner_alert), false).commit();
	}

	/** Restarts the data server with the given data file. */
	protected static void startServer(File data) throws Exception {
		// The server outlives the sandbox class loader of one test class, so the way to stop it is
		// kept where every class loader can reach it.
		Object running = System.getProperties().get(SERVER);
		// The first call in a JVM finds no server to stop.
		if (running != null) {
			((Runnable) running).run();
		}
		final DataServer server = DataServer.start(PORT, data);
		// Runnable is a JDK type that every class loader shares, so the cast above works even when
		// another test class's loader stored the lambda; a cast to DataServer could fail there.
		System.getProperties().put(SERVER, (Runnable) server::stop);
	}

	/** A change to the shipped data. */
	protected interface Edit {
		void apply(JSONObject data) throws JSONException;
	}

	/** Restarts the data server with the shipped data as the edit leaves it. */
	protected static void startServer(Edit edit) throws Exception {
		// Reads the shipped file afresh on every call, so one test's edit never reaches another
		// test.
		JSONObject data = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
				StandardCharsets.UTF_8));
		edit.apply(data);
		File file = File.createTempFile("data", ".json");
		// Deleted only when the JVM exits, so the file stays in place for as long as the server
		// may read it.
		file.deleteOnExit();
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		startServer(file);
	}

	/** The first row of the data's table whose key holds the value. */
	protected static JSONObject row(JSONObject data, String table, String key, String value) throws JSONException {
		JSONArray rows = data.getJSONArray(table);
		for (int i = 0; i < rows.length(); i++) {
			// optString returns "" for a missing key, so asking for "" matches rows without the
			// key. Numbers match as text: an id of 5 matches "5".
			if (rows.getJSONObject(i).optString(key).equals(value)) {
				return rows.getJSONObject(i);
			}
		}
		// Fails the test instead of returning null, so a wrong key or value shows up at once.
		throw new AssertionError("no " + key + " " + value + " in " + table);
	}

	/** Takes out the rows of the data's table that the test picks. */
	protected static void removeRows(JSONObject data, String table, Predicate<JSONObject> picked) throws JSONException {
		JSONArray rows = data.getJSONArray(table);
		// Walks backwards so each removal shifts only rows already visited. Going forwards,
		// removing row 1 would move row 2 into index 1 and skip it.
		for (int i = rows.length() - 1; i >= 0; i--) {
			if (picked.test(rows.getJSONObject(i))) {
				rows.remove(i);
			}
		}
	}

	/** No Wi-Fi and no mobile data. */
	protected static void offline() {
		ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
	}

	/** Opens the screen and leaves it while its load is still to run, and gives the loading dialog. */
	protected static <T extends Activity> Dialog leaveWhileLoading(Class<T> screen, Intent intent) {
		List<Runnable> waiting = new ArrayList<Runnable>();
		// Tasks are only collected and never run, so the screen's load stays pending. This lasts
		// until the next test's setup installs the counting executor again.
		ShadowPausedAsyncTask.overrideExecutor(waiting::add);
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		// Taken before the screen is destroyed, so the caller gets the dialog the load opened.
		Dialog loading = ShadowDialog.getLatestDialog();
		// Steps through pause, stop and destroy in the order Android uses when the user leaves.
		controller.pause().stop().destroy();
		return loading;
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected static String string(int id) {
		return context().getString(id);
	}

	protected static SharedPreferences prefs() {
		return context().getSharedPreferences(string(R.string.app_name), Context.MODE_PRIVATE);
	}

	protected static <T extends Activity> T launch(Class<T> screen) {
		// The default intent targets the screen itself and carries no extras.
		return launch(screen, new Intent(context(), screen));
	}

	protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Returns only after the screen's loads have finished and their results reached the main
		// thread.
		waitForTasks();
		return activity;
	}

	/** Starts the screen that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		// Robolectric removes the intent it returns, so a second follow on the same screen sees
		// the next started intent, if any.
		Intent next = shadowOf(from).getNextStartedActivity();
		// null means the screen started nothing; the class is matched by its full name.
		if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
		}
		return launch(expected, next);
	}

	/** Waits until the app's AsyncTasks are done and the main looper has run what they posted. */
	protected static void waitForTasks() {
		// After 20 seconds it returns without failing even if tasks are still running.
		long end = System.currentTimeMillis() + 20000;
		// Needs two quiet passes in a row. A result posted to the main looper can start a new
		// task, so after one pass with the count at zero the next idle can raise it to 1 again,
		// and the quiet count restarts from 0.
		for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < end;) {
			// Runs everything due on the main looper, including the onPostExecute calls that
			// finished tasks have posted.
			shadowOf(Looper.getMainLooper()).idle();
			quiet = UNFINISHED.get() == 0 ? quiet + 1 : 0;
			try {
				// Gives the background thread time to run before the next check.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The text of every shown TextView under the view, in layout order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// INVISIBLE and GONE views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews add nothing, so blank labels do not show up as gaps in the result.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** The first view of the given type in the screen, depth first. */
	protected static <T extends View> T find(View view, Class<T> type) {
		// The given view is checked first, so it is returned when it already has the type; the
		// result is null when nothing matches.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** What each row of the list shows, as the user scrolls through it. */
	protected static List<String> rows(AdapterView<?> list) {
		List<String> rows = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row each time, so no text is left
			// over from a recycled one.
			View row = adapter.getView(i, null, list);
			if (row != null) {
				// Each row's texts are joined with single spaces; two TextViews showing "A" and
				// "B" give "A B". Rows the adapter returns as null are left out.
				rows.add(String.join(" ", texts(row)));
			}
		}
		return rows;
	}

	/** A finger's tap on the list's last row, its footer, scrolled into sight as the user would. */
	protected static void tapFooter(ListView list) {
		// Scrolling a full list height once per row reaches the end whenever no row is taller than
		// the list; extra scrolls stop at the bottom.
		for (int i = 0; i < list.getCount(); i++) {
			list.scrollListBy(list.getHeight());
		}
		// After scrolling to the end, the last child on screen is the footer.
		View footer = list.getChildAt(list.getChildCount() - 1);
		// Tapping the footer's centre, in the list's coordinates, keeps the tap inside it.
		float x = footer.getLeft() + footer.getWidth() / 2f, y = footer.getTop() + footer.getHeight() / 2f;
		// Down at 0 ms and up at 50 ms is a short tap, well short of a long press.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		// Advancing the main looper's clock by a second runs the click the list posts after the up
		// event. waitForTasks then waits for any load the click started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitForTasks();
	}

	protected static String alertMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// null when there is no alert or the latest one is no longer showing.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}
}
