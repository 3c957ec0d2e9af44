// Stand-in for the Tencent GDT ad SDK: serves no ads; only keeps the app id it is started with.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

	private static final GDTADManager INSTANCE = new GDTADManager();

	private Context context;
	private String appId;

	private GDTADManager() {
	}

	public static GDTADManager getInstance() {
		return INSTANCE;
	}

	/** Keeps the context and app id; returns whether both were given. */
	public boolean initWith(Context context, String appId) {
		this.context = context;
		this.appId = appId;
		return context != null && appId != null;
	}
}
