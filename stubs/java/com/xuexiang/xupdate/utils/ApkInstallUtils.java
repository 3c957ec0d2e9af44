// Stand-in for the XUpdate library (xuexiangjys): keeps the silent-install choice; this stand-in
// downloads and installs nothing.
package com.xuexiang.xupdate.utils;

public final class ApkInstallUtils {

	private static boolean supportSilentInstall;

	private ApkInstallUtils() {
	}

	public static void setSupportSilentInstall(boolean support) {
		supportSilentInstall = support;
	}
}
