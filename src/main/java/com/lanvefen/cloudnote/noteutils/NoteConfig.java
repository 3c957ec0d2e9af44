package com.lanvefen.cloudnote.noteutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.lanvefen.cloudnote.beans.ApiAuthInfo;

import java.util.UUID;

/**
 * The app's settings and the logged-in user, kept in the SharedPreferences "note_config" under the
 * keys the older code (CntValues) already uses where it has them.
 */
public class NoteConfig {

	private static NoteConfig instance;
	private final Context context;
	private final SharedPreferences preferences;

	private NoteConfig(Context context) {
		// Only the application context is kept, so the singleton holds no activity.
		this.context = context.getApplicationContext();
		this.preferences = this.context.getSharedPreferences("note_config", Context.MODE_PRIVATE);
	}

	public static synchronized NoteConfig getInstance(Context context) {
		// Rebuilt when called with a different application context; otherwise one instance is
		// shared.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new NoteConfig(context);
		}
		return instance;
	}

	private void put(String key, String value) {
		// apply() writes to disk in the background, but a read right after already sees the new
		// value.
		preferences.edit().putString(key, value).apply();
	}

	private void put(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public String getUserId() {
		return preferences.getString("UserId", "");
	}

	public void setUserId(String userId) {
		put("UserId", userId);
	}

	public String getUserName() {
		return preferences.getString("UserName", "");
	}

	public void setUserName(String userName) {
		put("UserName", userName);
	}

	public String getUserToken() {
		return preferences.getString("UserToken", "");
	}

	public void setUserToken(String userToken) {
		put("UserToken", userToken);
	}

	/** The MD5 hex of the user's password. */
	public String getPassword() {
		return preferences.getString("Password", "");
	}

	public void setPassword(String password) {
		put("Password", password);
	}

	/** This installation's id, made on first use and kept. */
	public String getDeviceId() {
		// Changing this key would give every existing installation a new id.
		String deviceId = preferences.getString("DeveiceID", "");
		if (deviceId.isEmpty()) {
			deviceId = UUID.randomUUID().toString();
			put("DeveiceID", deviceId);
		}
		return deviceId;
	}

	public boolean isLoggedIn() {
		// A user id of "0" counts as logged out, like an empty one, and a token is also required.
		return !"".equals(getUserId()) && !"0".equals(getUserId()) && !"".equals(getUserToken());
	}

	public ApiAuthInfo getApiAuthInfo() {
		ApiAuthInfo info = new ApiAuthInfo();
		try {
			// An empty or non-numeric user id is sent as 0.
			info.setUserId(Integer.parseInt(getUserId()));
		} catch (NumberFormatException e) {
			info.setUserId(0);
		}
		info.setUserToken(getUserToken());
		info.setDeviceId(getDeviceId());
		return info;
	}

	public ApiAuthInfo getAuthInfo() {
		return getApiAuthInfo();
	}

	public ApiAuthInfo getUserInfo() {
		return getApiAuthInfo();
	}

	/** How often the current version has been started (NoteApplication counts "VerCode<n>"). */
	public int getRunCount() {
		try {
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			// For versionCode 12 the key is "VerCode12"; a version never counted gives 0.
			return preferences.getInt(String.format("VerCode%d", versionCode), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public long getLastHomeadShowTime() {
		return preferences.getLong("LastHomeadShowTime", 0);
	}

	public void setLastHomeadShowTime(long time) {
		preferences.edit().putLong("LastHomeadShowTime", time).apply();
	}

	/** The editor's text size in sp. */
	public int getTextSize() {
		return preferences.getInt("TextSize", 18);
	}

	public void setTextSize(int textSize) {
		put("TextSize", textSize);
	}

	/** 1 shows line numbers in the editor, 0 hides them. */
	public int getShowLineNumber() {
		return preferences.getInt("ShowLineNumber", 0);
	}

	public void setShowLineNumber(int showLineNumber) {
		put("ShowLineNumber", showLineNumber);
	}

	/** 1 opens notes for editing, 2 opens them locked. */
	public int getDefaultNoteStatus() {
		return preferences.getInt("DefaultNoteStatus", 1);
	}

	public void setDefaultNoteStatus(int status) {
		put("DefaultNoteStatus", status);
	}

	public boolean getSecurityEnabled() {
		return preferences.getBoolean("SecurityEnabled", false);
	}
}
