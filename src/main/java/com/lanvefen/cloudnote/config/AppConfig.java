/*
 * Holds app-wide settings as mutable static fields, and helpers for timestamps and storage paths.
 * The path helpers build on getFilesDirPath, which adds a slash to the app's private files
 * directory and creates it if it is missing. The hand and voice helpers add a subfolder and create
 * it the same way. The server base addresses are computed once, when the class initializes,
 * through serverUrl. So the cloudnote.server property must be set before the class first loads, or
 * it has no effect.
 */
package com.lanvefen.cloudnote.config;

import android.content.Context;
import android.graphics.Color;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppConfig {
	public static int showAd = 0;
	public static int noteListStyle = 1;
	public static int noteDisplayStyle = 2;

	public static final String currentTimestamp() {
		Date date = new Date();
		// A new formatter on each call formats in the device's default locale and time zone, to
		// the second.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String datetime = format.format(date.getTime());
		return datetime;
	}

	/**
	 * The result always ends with a slash. If mkdirs fails, the path is still returned without any
	 * error.
	 */
	public static final String getFilesDirPath(Context context) {
		String path = context.getFilesDir() + "/";
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}
	
	public static final String getDatabasePath(Context context) {
		// Unlike the folder helpers, this creates nothing and only names a file inside the files
		// directory. getDbPath returns the same string.
		return context.getFilesDir().toString() + "/cloudnote.sdb";
	}

	public static final String getDbPath(Context context) {
		return getDatabasePath(context);
	}

	/** Folder of the voice notes' files. */
	public static final String getNoteFileDir(Context context) {
		return getVoiceDirPath(context);
	}

	/** Folder of the hand-written notes' pictures. */
	public static final String getNoteAttachmentDir(Context context) {
		return getHandDirPath(context);
	}

	public static final String getHandDirPath(Context context) {
		String path = AppConfig.getFilesDirPath(context) + "/hand/";
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	public static final String getVoiceDirPath(Context context) {
		String path = AppConfig.getFilesDirPath(context) + "/voice/";
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	/**
	 * The system property cloudnote.server (e.g. http://127.0.0.1:8765) points every server
	 * address of the app at that server; without it the addresses stay as written.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("cloudnote.server");
		if (server == null || server.isEmpty()) {
			return url;
		}
		return server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
	}

	public static String apiBaseUrl = serverUrl("https://api.notes.example/api/");
	public static String ssoBaseUrl = serverUrl("https://sso.notes.example/v2/");
	public static String loginPath = "login_80124.php";
	public static String registerPath = "reg_6541z.php";

	public static String asyncHost = "sync.notes.example";
	public static int asyncPort = 50001;
	public static int protocolMagic = 830925;
	public static int packetLimit = 200;
	public static int protocolVersion = 1;
	public static int listMode = 0;

	/**
	 * syncOnlyWifi starts equal to defaultSyncOnlyWifi and can be changed at runtime.
	 */
	public static final Boolean defaultSyncOnlyWifi = false;
	public static Boolean syncOnlyWifi = defaultSyncOnlyWifi;

	public static int syncInterval = 10;
	/**
	 * 0 means no sync has been recorded in this process.
	 */
	public static long lastSyncTime = 0;
	public static boolean alarmPlaySound = true;

	public static String alarmSoundName = "";
	public static String alarmSoundUri = "";
	public static int penColor = Color.GRAY;

	public static int defaultBgColorIndex = 5;
}
