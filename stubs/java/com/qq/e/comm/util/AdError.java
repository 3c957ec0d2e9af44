// Stand-in for the Tencent GDT ad SDK: the error handed to ad listeners (the app reads none of its members).
package com.qq.e.comm.util;

public class AdError {

	private final int errorCode;
	private final String errorMsg;

	public AdError(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	@Override
	public String toString() {
		return "AdError " + errorCode + ": " + errorMsg;
	}
}
