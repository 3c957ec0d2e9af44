/*
 * Holds the device id, numeric user id and user token as plain mutable fields; nothing here checks
 * or fills them, so each stays null or 0 until its setter runs.
 */
package com.lanvefen.cloudnote.beans;

public class ApiAuthInfo {

	private String mDeviceId;
	private int    mUserId;
	private String mUserToken;
	
	public String getDeviceId() {
		return mDeviceId;
	}
	public int getUserId() {
		return mUserId;
	}
	public String getUserToken() {
		return mUserToken;
	}
	public void setDeviceId(String mDeviceId) {
		this.mDeviceId = mDeviceId;
	}
	public void setUserId(int mUserId) {
		this.mUserId = mUserId;
	}
	public void setUserToken(String mUserToken) {
		this.mUserToken = mUserToken;
	}
	
}
