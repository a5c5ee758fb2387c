/*
 * Reads and writes booleans in a private SharedPreferences file named uihelper, apart from the
 * app's default preferences.
 */
package org.ralvoto.uihelper.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The UI helper's own small settings file.
 */
public final class UiHelperPrefs {
	private static final String NAME = "uihelper";

	private UiHelperPrefs() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit writes synchronously and blocks the caller until the value is stored.
		prefs(context).edit().putBoolean(key, value).commit();
	}
}
