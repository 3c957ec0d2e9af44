/*
 * Exercises the note app's sync end to end under Robolectric, against a local note server that
 * setUp starts and whose base URLs AppConfig is pointed at. Each test registers and logs in
 * through the real HTTP calls and writes notes into the app's SQLite table. It then drives sync
 * through NoteSyncApi, the alarm receiver, the service or the older AsyncTasks, and compares the
 * local notes table with the server's getnotes answer. Answers of background work are posted to
 * the main looper, so waitFor idles that looper while polling. Tests set static AppConfig and
 * CntValues fields and never reset them.
 */
package com.lanvefen.cloudnote.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanvefen.cloudnote.CntValues;
import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.apis.GetNotesTask;
import com.lanvefen.cloudnote.apis.UdpNoteTask;
import com.lanvefen.cloudnote.beans.ApiAuthInfo;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.events.NoteUploadStateEvent;
import com.lanvefen.cloudnote.gsonbeans.GsonGetNotesRes;
import com.lanvefen.cloudnote.gsonbeans.GsonLoginRes;
import com.lanvefen.cloudnote.gsonbeans.GsonNoteBean;
import com.lanvefen.cloudnote.network.LoginApi;
import com.lanvefen.cloudnote.network.NoteSyncApi;
import com.lanvefen.cloudnote.noteutils.HttpUtils;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.noteutils.NoteDbUtils;
import com.lanvefen.cloudnote.noteutils.NoteFileUtils;
import com.lanvefen.cloudnote.receivers.UpdateAlarmReceiver;
import com.lanvefen.cloudnote.services.CloudNoteService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NoteSyncTest {

	private NoteApplication app;

	@Before
	public void setUp() throws Exception {
		// start launches the server process only once per JVM, so every test shares one running
		// server; that is why each test registers its own email.
		TestNoteServer.start();
		app = (NoteApplication) RuntimeEnvironment.getApplication();
	}

	private static String md5(String text) throws Exception {
		// BigInteger(1, ...) reads the digest as a positive number, and %032x pads leading zeros,
		// so a digest starting with byte 0x0a still gives 32 hex characters.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
	}

	private void register(String email, String password) throws Exception {
		// Email and password go into the form body unencoded, so these calls only work with values
		// that contain no & or =.
		assertEquals("0", HttpUtils.post(AppConfig.ssoBaseUrl + AppConfig.registerPath,
				"username=" + email + "&uname=Amy&password=" + password + "&uemail=" + email + "&regfrom=CloudNote(android)"));
	}

	/** Logs in through LoginApi and stores the user as the login dialog does on retcode 1. */
	private GsonLoginRes logIn(String email, String password) throws Exception {
		NoteConfig config = NoteConfig.getInstance(app);
		// The server receives the MD5 of the password, never the plain text, together with the
		// stored device id.
		String reply = NoteSyncApi.getRetrofit().create(LoginApi.class)
				.login(email, md5(password), config.getDeviceId()).execute().body().string();
		GsonLoginRes res = new Gson().fromJson(reply, GsonLoginRes.class);
		// Only retcode 1 stores the id, token and hashed password; on any other code NoteConfig
		// keeps its previous state, which the wrong-password test relies on when it expects an
		// empty token.
		if (res.getRetcode() == 1) {
			config.setUserId(String.valueOf(res.getUserid()));
			config.setUserToken(res.getUsertoken());
			config.setPassword(md5(password));
		}
		return res;
	}

	private String serverNotes() throws Exception {
		ApiAuthInfo info = NoteConfig.getInstance(app).getApiAuthInfo();
		// Reads the server directly with the token that logIn stored, bypassing the app's
		// database, so it shows only what actually reached the server.
		return TestNoteServer.post("/api/getnotes", "userid=" + info.getUserId() + "&usertoken=" + info.getUserToken() + "&deviceid=x");
	}

	private GsonNoteBean serverNote(String noteId) throws Exception {
		// A linear scan that returns null when the id is absent; the waitFor conditions check for
		// null before reading fields.
		for (GsonNoteBean note : new Gson().fromJson(serverNotes(), GsonGetNotesRes.class).getNotes()) {
			if (note.getNoteid().equals(noteId)) {
				return note;
			}
		}
		return null;
	}

	private String localText(String noteId) {
		// The deleted=0 filter makes a note marked deleted read as null, just like a missing one.
		Cursor cursor = app.getDatabase().rawQuery("select mynote from notes where id=? and deleted=0", new String[]{noteId});
		String text = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return text;
	}

	private int unsent() {
		// commited=0 marks rows still waiting to be sent; a count of 0 means everything has been
		// accepted.
		Cursor cursor = app.getDatabase().rawQuery("select count(*) from notes where commited=0", null);
		cursor.moveToFirst();
		int n = cursor.getInt(0);
		cursor.close();
		return n;
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 20000;
		// The condition is checked before each idle, and idle runs the queued main-looper
		// callbacks where the async answers land. It gives up after 20 s, polling every 50 ms.
		while (!condition.call()) {
			shadowOf(Looper.getMainLooper()).idle();
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			Thread.sleep(50);
		}
	}

	private void fetch() {
		ApiAuthInfo info = NoteConfig.getInstance(app).getApiAuthInfo();
		NoteSyncApi.fetchNoteDetail(app, info.getUserId(), info.getUserToken(), info.getDeviceId());
	}

	@Test
	public void notesGoUpAndComeDownAndAVoiceFileReachesASecondDevice() throws Exception {
		register("eve@example.com", "secret");
		logIn("eve@example.com", "secret");
		String milk = NoteDbUtils.insertNote(app, "milk", 0, 0).get("noteid");
		String bread = NoteDbUtils.insertNote(app, "bread", 0, 0).get("noteid");
		// The last argument 1 matches the type 1 passed to getNoteFilePath and uploadFile for the
		// voice file.
		String voice = NoteDbUtils.insertNote(app, "", 0, 1).get("noteid");
		File voiceFile = new File(NoteFileUtils.getNoteFilePath(app, 1, voice));
		Files.write(voiceFile.toPath(), new byte[]{1, 2, 3, 4, 5});

		NoteSyncApi.syncNotes(app, NoteConfig.getInstance(app).getApiAuthInfo(), "Android", null);
		NoteSyncApi.uploadFile(NoteConfig.getInstance(app).getApiAuthInfo(), 1, voice, voiceFile.getPath());
		// A non-null filemd5 on the voice note shows that the file upload was registered, not just
		// the note row.
		waitFor(() -> unsent() == 0 && serverNote(voice) != null && serverNote(voice).getFilemd5() != null);
		assertEquals("milk", serverNote(milk).getMynote());
		assertEquals("bread", serverNote(bread).getMynote());

		// A test-only route rewrites milk on the server, as another device would; fetch must pull
		// it down and leave bread untouched.
		TestNoteServer.post("/test/setnote", "userid=" + NoteConfig.getInstance(app).getUserId() + "&noteid=" + milk + "&mynote=oat milk");
		fetch();
		waitFor(() -> "oat milk".equals(localText(milk)));
		assertEquals("bread", localText(bread));

		NoteSyncApi.deleteNote(NoteConfig.getInstance(app).getApiAuthInfo(), bread);
		// Deleting keeps the note listed on the server with deleted set to 1, which is why
		// serverNote(bread) is not null here.
		waitFor(() -> serverNote(bread).getDeleted() == 1);

		// a second device of the same user: no notes and no files yet
		app.getDatabase().execSQL("delete from notes");
		// Emptying the table and removing the file leaves the app like a fresh install, so the
		// next fetch must rebuild everything from the server.
		assertTrue(voiceFile.delete());
		logIn("eve@example.com", "secret");
		fetch();
		// The file comes back with its 5 bytes, and bread, deleted on the server, is not restored
		// as a live note.
		waitFor(() -> voiceFile.exists() && voiceFile.length() == 5);
		assertEquals("oat milk", localText(milk));
		assertEquals(null, localText(bread));
	}

	@Test
	public void aNoteWithUnsentLocalChangesMergesTheServersLines() throws Exception {
		register("ben@example.com", "pw1");
		logIn("ben@example.com", "pw1");
		String id = NoteDbUtils.insertNote(app, "eggs\nflour", 0, 0).get("noteid");
		NoteSyncApi.syncNotes(app, NoteConfig.getInstance(app).getApiAuthInfo(), "Android", null);
		waitFor(() -> unsent() == 0);
		TestNoteServer.post("/test/setnote", "userid=" + NoteConfig.getInstance(app).getUserId() + "&noteid=" + id
				+ "&mynote=" + URLEncoder.encode("eggs\nflour\nsugar", "UTF-8"));
		// Makes a conflict: the server appended sugar while the unsent local text appended butter.
		app.getDatabase().execSQL("update notes set mynote=?, commited=0 where id=?", new Object[]{"eggs\nflour\nbutter", id});
		String tea = NoteDbUtils.insertNote(app, "tea", 0, 0).get("noteid");

		// the periodic sync fetches first, then sends the merged text
		AppConfig.syncOnlyWifi = false;
		// AppConfig.syncOnlyWifi was set to false just above so the receiver does not skip the
		// sync for lack of Wi-Fi.
		new UpdateAlarmReceiver().onReceive(app, new Intent());
		waitFor(() -> unsent() == 0 && serverNote(tea) != null);
		// The shared lines eggs and flour come first, then the server's sugar, then the local
		// butter. Each merged line ends with a newline, which explains the trailing \n.
		assertEquals("eggs\nflour\nsugar\nbutter\n", localText(id));
		assertEquals("eggs\nflour\nsugar\nbutter\n", serverNote(id).getMynote());
		assertEquals("tea", serverNote(tea).getMynote());
	}

	/**
	 * EventBus subscriber; done is volatile because the event may arrive on a thread other than
	 * the one polling it.
	 */
	public static class UploadState {
		volatile boolean done;

		@Subscribe
		public void onUploadState(NoteUploadStateEvent event) {
			// Plain assignment, so any later event with another state sets done back to false.
			done = event.getState() == 2;
		}
	}

	@Test
	public void aWrongPasswordIsRefusedAndNotesAreNotSentWithoutAToken() throws Exception {
		register("cat@example.com", "right");
		GsonLoginRes res = logIn("cat@example.com", "wrong");
		assertNotEquals(1, res.getRetcode());
		assertEquals("wrong password", res.getRetmsg());
		assertFalse(NoteConfig.getInstance(app).isLoggedIn());
		assertEquals("", NoteConfig.getInstance(app).getUserToken());

		NoteDbUtils.insertNote(app, "milk", 0, 0);
		UploadState state = new UploadState();
		EventBus.getDefault().register(state);
		// Sync runs with an empty token. Once state 2 is reported, the note must still be unsent.
		NoteSyncApi.syncNotes(app, NoteConfig.getInstance(app).getApiAuthInfo(), "Android", null);
		waitFor(() -> state.done);
		EventBus.getDefault().unregister(state);
		assertEquals(1, unsent());
	}

	@Test
	public void theServiceSchedulesTheSyncAfterLoginAndStopsItOnLogout() {
		AppConfig.syncInterval = 30;
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		Intent intent = new Intent(app, CloudNoteService.class);
		ServiceController<CloudNoteService> service = Robolectric.buildService(CloudNoteService.class,
				intent.putExtra("com.lanvefen.cloudnote.servicecommand", "updateconfigurations")).create().startCommand(0, 1);
		// The interval of 30 is checked as minutes; the 29-minute lower bound allows for the time
		// spent between scheduling and this line.
		long due = alarms.getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
		assertTrue(String.valueOf(due), due > 29 * 60 * 1000L && due <= 30 * 60 * 1000L);

		// Reuses the same intent with the command extra replaced and startId 2; logout must cancel
		// the alarm.
		service.withIntent(intent.putExtra("com.lanvefen.cloudnote.servicecommand", "startservicelogout")).startCommand(0, 2);
		assertNull(alarms.getNextScheduledAlarm());
	}

	/** The older version's tasks, against a server that answers their addresses. */
	@Test
	public void theOlderTasksStoreTheLastNoteAndSendTheFieldsAndPasswordAsGiven() throws Exception {
		Map<String, String> sent = new HashMap<String, String>();
		// Port 0 takes any free port, and a single handler answers every path with the same note
		// list.
		HttpServer older = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		older.createContext("/", exchange -> {
			byte[] reply = ("<NoteList><NOTEITEM><ID>o1</ID><MyNote>first</MyNote><shownote>1</shownote></NOTEITEM>"
					+ "<NOTEITEM><ID>o2</ID><MyNote>last</MyNote><shownote>1</shownote></NOTEITEM></NoteList>").getBytes("UTF-8");
			// Only the upload address records its query and edits o1 while the upload is still
			// running; it answers "0".
			if (exchange.getRequestURI().getPath().endsWith(CntValues.API_UDPNOTE)) {
				for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
					// split("=", 2) keeps any '=' inside a value, and decoding lets the password
					// be compared with the original text.
					sent.put(pair.split("=", 2)[0], URLDecoder.decode(pair.split("=", 2)[1], "UTF-8"));
				}
				// the user changes a note while the upload runs
				app.getDatabase().execSQL("update notes set mynote='first, changed', commited=0 where id='o1'");
				reply = "0".getBytes();
			}
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		older.start();
		CntValues.API_HOST = "http://127.0.0.1:" + older.getAddress().getPort() + "/";
		CntValues.STORED_USERID = "7";
		// The & and + in the password check that the older task URL-encodes it, since the decoded
		// value must equal this string.
		CntValues.STORED_PASSWORD = "p&ss+1";
		try {
			GetNotesTask get = new GetNotesTask(app, null, null);
			get.execute();
			waitFor(() -> get.getStatus() == AsyncTask.Status.FINISHED);
			// The reply holds two NOTEITEMs, and o2 must be stored with the text "last".
			assertEquals("last", localText("o2"));

			app.getDatabase().execSQL("update notes set commited=0 where id in ('o1', 'o2')");
			UdpNoteTask upload = new UdpNoteTask(app, "", new ArrayList<Integer>(Collections.singletonList(CntValues.UPFIELDS_ALERT)));
			upload.execute();
			waitFor(() -> upload.getStatus() == AsyncTask.Status.FINISHED);
			assertEquals("p&ss+1", sent.get("userpass"));
			// The expected string for a field list that holds only UPFIELDS_ALERT.
			assertEquals("00000001011111111111", sent.get("uploadfields"));
			// o2 is committed, but o1 stays unsent because it changed during the upload, and its
			// new text is kept.
			assertEquals(1, unsent());
			assertEquals("first, changed", localText("o1"));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			older.stop(0);
		}

		// Wi-Fi on but not connected, mobile data in use: not a Wi-Fi connection
		((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
		// Wi-Fi is enabled while the active network is mobile, so isWifiEnabled must judge by the
		// active connection, not by the radio state.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertFalse(CntValues.isWifiEnabled(app));
	}
}
