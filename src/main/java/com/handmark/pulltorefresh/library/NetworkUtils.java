/*
 * Static helpers used across the app: connectivity checks that feed the sync gate, colour packing
 * and the note background palette, weekday flags, a note's alarm and stored files, and a launcher
 * shortcut. isSyncAvailable combines the two network checks with the login state, and
 * deleteNoteLocally combines cancelNoteAlarm with file paths from NoteFileUtils. The constant
 * palette is the only shared state.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.lanvefen.cloudnote.AlertSetup;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.noteutils.NoteFileUtils;

import java.io.File;

/**
 * The app's utility functions: network state, note colours, weekday flags, a note's alarm and the
 * home-screen shortcut.
 */
public class NetworkUtils {

	/** Note background colours by bgcolorindex. */
	private static final int[] BACKGROUND_COLORS = {R.color.yellow, R.color.blue, R.color.purple,
			R.color.green, R.color.red, R.color.white, R.color.gray};

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or no active network gives false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Whether notes may be synced now: a user is logged in, the network is up, and Wi-Fi is
	 * connected when the user syncs over Wi-Fi only.
	 */
	public static boolean isSyncAvailable(Context context) {
		// Login is checked first, so a logged-out user never reaches the network checks; Wi-Fi is
		// only required when AppConfig.syncOnlyWifi is set.
		return NoteConfig.getInstance(context).isLoggedIn() && isNetworkAvailable(context)
				&& (!AppConfig.syncOnlyWifi || isWifiConnected(context));
	}

	/** A stored colour (RGB) with the given alpha. */
	public static int argbColor(int alpha, int rgb) {
		// Any alpha already in rgb is dropped, e.g. argbColor(0x80, 0xFF123456) gives 0x80123456.
		return (alpha << 24) | (rgb & 0x00FFFFFF);
	}

	/** The RGB part of a colour, as notes store it. */
	public static int toStoredColor(int argb) {
		return argb & 0x00FFFFFF;
	}

	public static int getBackgroundColor(Context context, int bgIndex) {
		// Any index outside the palette falls back to the first colour, e.g. 7 or -1 both give
		// yellow.
		int index = bgIndex >= 0 && bgIndex < BACKGROUND_COLORS.length ? bgIndex : 0;
		return context.getResources().getColor(BACKGROUND_COLORS[index]);
	}

	public static Drawable getBackgroundDrawable(Context context, int bgIndex) {
		return new ColorDrawable(getBackgroundColor(context, bgIndex));
	}

	/** "1010000" (Monday first, 1 = on) as seven flags. */
	public static boolean[] parseWeekdays(String weekdays) {
		boolean[] flags = new boolean[7];
		// A null or short string leaves the remaining days false, characters after the seventh are
		// ignored, and only '1' means on; e.g. "11" marks Monday and Tuesday.
		for (int i = 0; weekdays != null && i < 7 && i < weekdays.length(); i++) {
			flags[i] = weekdays.charAt(i) == '1';
		}
		return flags;
	}

	public static void setNoteAlarm(Context context, String noteId) {
		AlertSetup.setupAlert(context, noteId);
	}

	public static void cancelNoteAlarm(Context context, String noteId) {
		AlertSetup.cancelAlert(context, noteId);
	}

	/** Cancels the note's alarm and removes its voice or drawing file. */
	public static void deleteNoteLocally(Context context, String noteId) {
		cancelNoteAlarm(context, noteId);
		// Both the voice and the drawing path are deleted whatever the note's type; a file that
		// isn't there is passed over without error.
		new File(NoteFileUtils.getNoteFilePath(context, 1, noteId)).delete();
		new File(NoteFileUtils.getNoteFilePath(context, 2, noteId)).delete();
	}

	public static boolean hasShortcut(Context context, String name) {
		// Pinned shortcuts can only be listed from Android O on, so older systems report none.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return false;
		}
		ShortcutManager manager = context.getSystemService(ShortcutManager.class);
		for (ShortcutInfo shortcut : manager.getPinnedShortcuts()) {
			// Matches by label text, so any pinned shortcut with that label counts.
			if (name.equals(String.valueOf(shortcut.getShortLabel()))) {
				return true;
			}
		}
		return false;
	}

	public static void createShortcut(Context context, String name) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launch == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			ShortcutManager manager = context.getSystemService(ShortcutManager.class);
			if (manager.isRequestPinShortcutSupported()) {
				// The name also serves as the shortcut id; if the launcher cannot pin, the request
				// is skipped without notice.
				manager.requestPinShortcut(new ShortcutInfo.Builder(context, name).setShortLabel(name)
						.setIcon(Icon.createWithResource(context, R.drawable.ic_launcher)).setIntent(launch).build(), null);
			}
			return;
		}
		// Older launchers are asked through the install-shortcut broadcast instead.
		Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		install.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher));
		context.sendBroadcast(install);
	}
}
