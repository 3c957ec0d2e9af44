// Stand-in for the XUpdate library (xuexiangjys): debug logging of the update check under a tag.
package com.xuexiang.xupdate.logs;

import android.util.Log;

public final class UpdateLog {

	private static String tag;

	private UpdateLog() {
	}

	/** Turns debug logging on under the given tag. */
	public static void debug(String logTag) {
		tag = logTag;
	}

	public static void d(String message) {
		if (tag != null) {
			Log.d(tag, message);
		}
	}
}
