/*
 * Drives the home list's pull-to-refresh against a local test server. A user is registered and
 * logged in so the note config holds a user id and token, and a quick note is created and waited
 * on until it is marked committed. The server-side copy is then changed, and a synthetic drag on
 * the list starts a refresh. The test waits until the first row shows the server's text and the
 * refresh indicator stops, then checks that the list still holds one row.
 */
package com.lanvefen.cloudnote.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvefen.cloudnote.MainActivity;
import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.network.LoginApi;
import com.lanvefen.cloudnote.network.NoteSyncApi;
import com.lanvefen.cloudnote.noteutils.HttpUtils;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.sync.TestNoteServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

	/**
	 * Checks the condition first, so a condition that is already true returns at once. Otherwise
	 * it sleeps 50 ms and runs the main looper's queued work, so UI callbacks posted by background
	 * work can land, and checks again. The test fails once 20 seconds pass without the condition
	 * coming true.
	 */
	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Sends one synthetic touch at the view's horizontal centre and the given y, then advances the
	 * main looper by 50 ms so the widget handles it before the next event. Each event uses the
	 * current uptime as both down time and event time, so only the y values shape the drag.
	 */
	static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
	}

	@Test
	public void pullingTheListFetchesTheServersNotesWhenLoggedIn() throws Exception {
		NoteApplication app = (NoteApplication) RuntimeEnvironment.getApplication();
		TestNoteServer.start();
		// Login is sent the lower-case hex MD5 of the password, padded to 32 digits by %032x
		// because BigInteger drops leading zeros. Registration below posts the plain text.
		String password = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("pw".getBytes("UTF-8"))));
		HttpUtils.post(AppConfig.ssoBaseUrl + AppConfig.registerPath,
				"username=dan@example.com&uname=Dan&password=pw&uemail=dan@example.com&regfrom=CloudNote(android)");
		NoteConfig config = NoteConfig.getInstance(app);
		JSONObject login = new JSONObject(NoteSyncApi.getRetrofit().create(LoginApi.class)
				.login("dan@example.com", password, config.getDeviceId()).execute().body().string());
		// Storing the returned user id and token makes the rest of the test run as a logged-in
		// user.
		config.setUserId(String.valueOf(login.getInt("userid")));
		config.setUserToken(login.getString("usertoken"));

		MainActivity activity = HomeScreenTest.home();
		HomeScreenTest.quickNote(activity, "milk");
		// The adapter item at position 1 holds the new note's row map, whose noteid entry gives
		// its id.
		String milk = ((Map<?, ?>) HomeScreenTest.list(activity).getAdapter().getItem(1)).get("noteid").toString();
		// The note's text is changed on the server only after its row is marked commited=1.
		await(() -> HomeScreenTest.count(app, "select count(*) from notes where commited=1 and id=?", milk) == 1);
		// the note changes on the server (another device)
		TestNoteServer.post("/test/setnote", "userid=" + config.getUserId() + "&noteid=" + milk + "&mynote=oat milk");

		PullToRefreshListView refreshView = activity.findViewById(R.id.online_note_list);
		// The gesture is a down at y=300, then thirty moves from y=290 to y=0 in 10-pixel steps,
		// then an up at 0: 300 pixels of travel in all.
		touch(refreshView, MotionEvent.ACTION_DOWN, 300);
		for (int y = 290; y >= 0; y -= 10) {
			touch(refreshView, MotionEvent.ACTION_MOVE, y);
		}
		touch(refreshView, MotionEvent.ACTION_UP, 0);
		// Only the first row is compared with the text set on the server, after trimming
		// surrounding whitespace.
		await(() -> HomeScreenTest.rows(activity).get(0).trim().equals("oat milk"));
		await(() -> !refreshView.isRefreshing());
		assertFalse(refreshView.isRefreshing());
		// A size of 1 shows that the refresh replaced the note's row rather than adding a second
		// one.
		assertEquals(1, HomeScreenTest.rows(activity).size());
	}
}
