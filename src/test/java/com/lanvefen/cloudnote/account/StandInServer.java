package com.lanvefen.cloudnote.account;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvefen.cloudnote.config.AppConfig;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

/** Starts stubs/server/NoteServer.java once as its own process and points the app at it. */
final class StandInServer {

	private static String url;

	static synchronized String start() throws Exception {
		if (url == null) {
			int port;
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
			File base = new File(System.getProperty("basedir", "."));
			final Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"stubs/server/NoteServer.java", String.valueOf(port)).directory(base).inheritIO().start();
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			long end = System.currentTimeMillis() + 30000;
			while (true) {
				try (Socket socket = new Socket("127.0.0.1", port)) {
					break;
				} catch (Exception e) {
					if (System.currentTimeMillis() > end || !process.isAlive()) throw e;
					Thread.sleep(100);
				}
			}
			url = "http://127.0.0.1:" + port;
		}
		System.setProperty("cloudnote.server", url);
		AppConfig.apiBaseUrl = AppConfig.serverUrl("https://api.notes.example/api/");
		AppConfig.ssoBaseUrl = AppConfig.serverUrl("https://sso.notes.example/v2/");
		return url;
	}

	/** Runs the main looper until the condition holds (answers of background work arrive there). */
	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			if (System.currentTimeMillis() > end) fail("timed out");
			Thread.sleep(50);
		}
	}
}
