/*
 * Gson sets these fields by name; with no setters, values come only from the parsed reply, and
 * missing keys stay 0 or null.
 */
package com.lanvefen.cloudnote.gsonbeans;

/**
 * login API的返回值实体类
 */
public class GsonLoginRes {
	private int retcode;
	private String retmsg;

	private int userid;
	private String usertoken;

	public int getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public int getUserid() {
		return userid;
	}

	public String getUsertoken() {
		return usertoken;
	}

}
