/*
 * Looks up an installed package's version through the PackageManager, turning a missing package
 * into 0 or an empty name rather than an exception.
 */
package org.ralvoto.uihelper.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version name and code of an installed package; 0 and "" when it is not installed.
 */
public final class AppVersionHelper {

	private AppVersionHelper() {
	}

	private static PackageInfo info(Context context, String packageName) {
		try {
			// Flags 0 ask for the basic package info only, which is enough for both version
			// fields.
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Not installed becomes null here, which both getters map to their defaults.
			return null;
		}
	}

	public static int getVersionCode(Context context, String packageName) {
		PackageInfo info = info(context, packageName);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context, String packageName) {
		PackageInfo info = info(context, packageName);
		return info == null ? "" : info.versionName;
	}
}
