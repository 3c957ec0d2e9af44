/*
 * Target of Gson for the generic API reply's retcode and retmsg fields.
 */
package com.lanvefen.cloudnote.gsonbeans;

/**
 * 
 * 通用的网络API调用返回值
 */
public class GsonCommonRes {

	private int retcode;
	private String retmsg;

	public int getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

}
