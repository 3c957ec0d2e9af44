// Stand-in for the XUpdate library (xuexiangjys): holds the update-check settings (request params,
// GET/POST, HTTP service, failure listener) used by UpdateManager.Builder.update().
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.logs.UpdateLog;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {

	private static XUpdate instance;

	Application application;
	boolean isGet;
	final Map<String, Object> params = new LinkedHashMap<String, Object>();
	IUpdateHttpService httpService;
	private OnUpdateFailureListener failureListener;

	private XUpdate() {
	}

	public static synchronized XUpdate get() {
		if (instance == null) {
			instance = new XUpdate();
		}
		return instance;
	}

	public static UpdateManager.Builder newBuild(Context context) {
		return new UpdateManager.Builder(context);
	}

	/** Concerns the download, which this stand-in does not do. */
	public XUpdate isWifiOnly(boolean wifiOnly) {
		return this;
	}

	public XUpdate isGet(boolean get) {
		this.isGet = get;
		return this;
	}

	/** Concerns the download, which this stand-in does not do. */
	public XUpdate isAutoMode(boolean autoMode) {
		return this;
	}

	public XUpdate param(String key, Object value) {
		params.put(key, value);
		return this;
	}

	public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
		this.failureListener = listener;
		return this;
	}

	public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
		this.httpService = service;
		return this;
	}

	public void init(Application application) {
		this.application = application;
	}

	void fail(int code, String detail) {
		UpdateError error = new UpdateError(code, detail);
		UpdateLog.d(error.toString());
		if (failureListener != null) {
			failureListener.onFailure(error);
		}
	}
}
