/*
 * Filled by Gson from the reply's fields of the same names; a missing notes key leaves getNotes()
 * returning null.
 */
package com.lanvefen.cloudnote.gsonbeans;

import java.util.ArrayList;

/**
 * getnotes API 的json返回值实体类。
 */
public class GsonGetNotesRes {
	private int retcode;

	private String retmsg;

	private ArrayList<GsonNoteBean> notes;

	public ArrayList<GsonNoteBean> getNotes() {
		return notes;
	}

	public int getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

}
