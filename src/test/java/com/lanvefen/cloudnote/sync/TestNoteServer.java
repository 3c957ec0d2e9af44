package com.lanvefen.cloudnote.sync;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.noteutils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Runs stubs/server/NoteServer.java as its own process on a free port and points the app at it
 * (the system property cloudnote.server, and AppConfig's base URLs if AppConfig is already loaded).
 */
public class TestNoteServer {

	private static Process process;
	public static String url;

	public static synchronized String start() throws Exception {
		if (process == null) {
			int port;
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
			process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"stubs/server/NoteServer.java", String.valueOf(port)).inheritIO().start();
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			url = "http://127.0.0.1:" + port;
			long deadline = System.currentTimeMillis() + 60000;
			while (true) {
				try (Socket socket = new Socket("127.0.0.1", port)) {
					break;
				} catch (IOException e) {
					if (System.currentTimeMillis() > deadline || !process.isAlive()) {
						throw new IllegalStateException("NoteServer did not start", e);
					}
					Thread.sleep(200);
				}
			}
			System.setProperty("cloudnote.server", url);
		}
		AppConfig.apiBaseUrl = AppConfig.serverUrl("https://api.notes.example/api/");
		AppConfig.ssoBaseUrl = AppConfig.serverUrl("https://sso.notes.example/v2/");
		return url;
	}

	/** Runs the main looper until the condition holds (answers of background work arrive there). */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			if (System.currentTimeMillis() > end) fail("timed out");
			Thread.sleep(50);
		}
	}

	/** A form POST to the server, e.g. post("/api/getnotes", "userid=1&usertoken=..&deviceid=.."). */
	public static String post(String path, String form) throws IOException {
		return HttpUtils.post(url + path, form);
	}
}
