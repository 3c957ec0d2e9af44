/*
 * Holds the upload reply's return code and message, plus three counts that Gson fills from keys of
 * the same names; an absent count stays 0.
 */
package com.lanvefen.cloudnote.gsonbeans;

/**
 * uploadnotes API的json返回值实体类
 */
public class GsonUploadNotesRes {
	private int retcode;
	private String retmsg;

	private int addcount;
	private int updatecount;
	private int uploadcount;

	public int getAddcount() {
		return addcount;
	}

	public int getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public int getUpdatecount() {
		return updatecount;
	}

	public int getUploadcount() {
		return uploadcount;
	}

}
