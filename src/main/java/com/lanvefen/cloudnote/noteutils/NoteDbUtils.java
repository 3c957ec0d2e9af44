package com.lanvefen.cloudnote.noteutils;

import android.content.Context;

import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.beans.NoteBean;
import com.lanvefen.cloudnote.config.AppConfig;

import java.util.HashMap;

/**
 * Inserts new notes into the notes table and returns the row as the map the note list shows.
 */
public class NoteDbUtils {

	/**
	 * Saves a new, not yet uploaded note of the given type (0 text, 1 voice, 2 hand-written,
	 * 3 list) with the default background colour; autoheight is stored as given.
	 */
	public static HashMap<String, String> insertNote(Context context, String text, int autoheight, int notetype) {
		NoteBean noteBean = NoteBean.createBasicNoteBean();
		noteBean.setNnote(text);
		noteBean.setNotetype(notetype);
		noteBean.setAutoheight(autoheight);
		noteBean.setBgcolorindex(AppConfig.defaultBgColorIndex);
		// A new note's modify time equals its creation time.
		noteBean.setModifytime(noteBean.getCtime());
		// greenDAO sets the generated localid on the bean during insert, and it is read back
		// below.
		NoteApplication.getInstance().getDaoSession().getNoteBeanDao().insert(noteBean);

		HashMap<String, String> map = NoteBean.toHashMap(noteBean);
		// The map holds only strings. These puts replace whatever toHashMap stored under the same
		// keys.
		map.put("localid", String.valueOf(noteBean.getLocalid()));
		map.put("islisttopmost", String.valueOf(noteBean.getIsListTopMost()));
		map.put("ctime", noteBean.getCtime());
		map.put("modifytime", noteBean.getModifytime());
		return map;
	}

	public static HashMap<String, String> addNote(Context context, String text, int autoheight, int notetype) {
		return insertNote(context, text, autoheight, notetype);
	}
}
