// Stand-in for the XUpdate library (xuexiangjys): an update-check failure with its code.
package com.xuexiang.xupdate.entity;

public class UpdateError {

	/** The update request failed (no HTTP service, not initialised, or a network error). */
	public static final int CHECK_REQUEST_FAILED = 2000;
	/** The server has no version newer than the installed one. */
	public static final int CHECK_NO_NEW_VERSION = 2004;
	/** The server's reply could not be read or reported an error. */
	public static final int CHECK_BAD_REPLY = 2005;

	private final int code;
	private final String detail;

	public UpdateError(int code, String detail) {
		this.code = code;
		this.detail = detail;
	}

	public int getCode() {
		return code;
	}

	@Override
	public String toString() {
		return "UpdateError " + code + ": " + detail;
	}
}
