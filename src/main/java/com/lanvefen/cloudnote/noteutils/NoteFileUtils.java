package com.lanvefen.cloudnote.noteutils;

import android.content.Context;

import com.lanvefen.cloudnote.config.AppConfig;

public class NoteFileUtils {

	/** Where the file of a voice (type 1) or hand-written (type 2) note is kept. */
	public static String getNoteFilePath(Context context, int notetype, String noteid) {
		// Every type other than 1, including 0 and 3, maps to the hand-written directory. noteid
		// is appended directly, so the directory path must end with a separator.
		if (notetype == 1) {
			return AppConfig.getVoiceDirPath(context) + noteid;
		}
		return AppConfig.getHandDirPath(context) + noteid;
	}
}
