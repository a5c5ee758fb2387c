/*
 * Typed getters and setters over the default shared preferences, one key per setting, plus a few
 * screen and text helpers. Every setter commits at once, so the next read anywhere in the process
 * sees the value. Several aliases, such as isEmergencyEnabled, isWidgetEnabled, getOwnerName and
 * getResultKey, read the same key as another method, so a change to one shows in both.
 */
package mobi.ralvoto.locker.core;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import mobi.ralvoto.locker.R;

/**
 * The locker's stored settings, all in the default shared preferences, where the settings rows
 * keep their switches under their ids.
 */
public final class LockerSettings {
	/**
	 * These strings are the stored keys; renaming one loses the values already saved under the old
	 * key.
	 */
	private static final String KEY_CAMERA = "key_camera_open";
	private static final String KEY_EMERGENCY = "key_emergency_open";
	private static final String KEY_SLIDE_LOCK = "key_slide_lock_open";
	private static final String KEY_WALLPAPER = "key_wallpaper_open";
	private static final String KEY_WIDGET = "key_widget_open";
	private static final String KEY_WIDGET_ID = "key_widget_id";
	private static final String KEY_VOLUME = "key_sound_volume";
	private static final String KEY_DEVICE_NAME = "key_device_name";
	private static final String KEY_GESTURE_DESC = "key_gesture_desc";
	private static final String KEY_PASSCODE = "key_passcode";
	private static final String KEY_LOCK_DELAY = "key_lock_delay";
	private static final String KEY_LOCK_TIME = "key_lock_time";
	private static final String KEY_LOCKED = "key_locked";
	private static final String KEY_FAILED_TIMES = "key_failed_times";
	private static final String KEY_LOCKDOWN_TIME = "key_lockdown_time";
	private static final String KEY_STATUS_BAR_MODE = "key_status_bar_mode";
	/**
	 * A prefix: lock, unlock and charge are appended to it to form three keys.
	 */
	private static final String KEY_CUSTOM_SOUND = "key_custom_sound_";

	private LockerSettings() {
	}

	private static SharedPreferences prefs(Context context) {
		// Looked up on every call; the framework caches the preferences object for each file.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	/** The key is the text of the string resource, the id its settings row has. */
	public static boolean getBoolean(Context context, int keyResId, boolean defValue) {
		// The preference key is the resource's text, so a settings row that saves under its string
		// id is read back by the same text.
		return getBoolean(context, context.getString(keyResId), defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit blocks until the value is written; called on the main thread, each setter costs a
		// disk write.
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	private static long getLong(Context context, String key, long defValue) {
		return prefs(context).getLong(key, defValue);
	}

	private static void putLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).commit();
	}

	private static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	private static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static boolean isCameraOpen(Context context) {
		// Defaults: camera, emergency and slide lock start on; wallpaper and widget start off.
		return getBoolean(context, KEY_CAMERA, true);
	}

	public static void setCameraOpen(Context context, boolean open) {
		putBoolean(context, KEY_CAMERA, open);
	}

	public static boolean isEmergencyOpen(Context context) {
		return getBoolean(context, KEY_EMERGENCY, true);
	}

	public static boolean isEmergencyEnabled(Context context) {
		return isEmergencyOpen(context);
	}

	public static void setEmergencyOpen(Context context, boolean open) {
		putBoolean(context, KEY_EMERGENCY, open);
	}

	public static boolean isSlideLockOpen(Context context) {
		// With the default on, LockerManager locks at the first screen-off after install.
		return getBoolean(context, KEY_SLIDE_LOCK, true);
	}

	public static void setSlideLockOpen(Context context, boolean open) {
		putBoolean(context, KEY_SLIDE_LOCK, open);
	}

	public static boolean isWallpaperOpen(Context context) {
		return getBoolean(context, KEY_WALLPAPER, false);
	}

	public static void setWallpaperOpen(Context context, boolean open) {
		putBoolean(context, KEY_WALLPAPER, open);
	}

	public static boolean isWidgetOpen(Context context) {
		return getBoolean(context, KEY_WIDGET, false);
	}

	public static boolean isWidgetEnabled(Context context) {
		return isWidgetOpen(context);
	}

	public static boolean isUnlockWidgetEnabled(Context context) {
		return isWidgetOpen(context);
	}

	public static void setWidgetOpen(Context context, boolean open) {
		putBoolean(context, KEY_WIDGET, open);
	}

	/** -1 when no widget is chosen. */
	public static int getWidgetId(Context context) {
		return getInt(context, KEY_WIDGET_ID, -1);
	}

	/** The lock and unlock sound volume, 0 to 100. */
	public static int getSoundVolume(Context context) {
		// 50 by default, which LockerManager plays at half volume.
		return getInt(context, KEY_VOLUME, 50);
	}

	public static void setSoundVolume(Context context, int volume) {
		putInt(context, KEY_VOLUME, volume);
	}

	public static boolean isCustomLockSound(Context context) {
		// A custom sound counts as set exactly when its path is stored.
		return getCustomLockSoundPath(context) != null;
	}

	public static String getCustomLockSoundPath(Context context) {
		return getString(context, KEY_CUSTOM_SOUND + "lock", null);
	}

	public static boolean isCustomUnlockSound(Context context) {
		return getCustomUnlockSoundPath(context) != null;
	}

	public static String getCustomUnlockSoundPath(Context context) {
		return getString(context, KEY_CUSTOM_SOUND + "unlock", null);
	}

	public static boolean isCustomChargeSound(Context context) {
		return getCustomChargeSoundPath(context) != null;
	}

	public static String getCustomChargeSoundPath(Context context) {
		return getString(context, KEY_CUSTOM_SOUND + "charge", null);
	}

	public static String getDeviceName(Context context) {
		// Falls back to the device's model name while none is stored; an empty string, once
		// stored, is returned as is.
		return getString(context, KEY_DEVICE_NAME, android.os.Build.MODEL);
	}

	/** The owner shown on the lockdown screen is the device name. */
	public static String getOwnerName(Context context) {
		return getDeviceName(context);
	}

	public static void setDeviceName(Context context, String name) {
		putString(context, KEY_DEVICE_NAME, name);
	}

	/** The highlight text of the lock screen. */
	public static String getGestureDescription(Context context) {
		// The default comes from the slide-to-unlock string resource and is resolved on each read.
		return getString(context, KEY_GESTURE_DESC, context.getString(R.string.text_slide_to_unlock));
	}

	public static void setGestureDescription(Context context, String description) {
		putString(context, KEY_GESTURE_DESC, description);
	}

	/** An empty passcode means none is set. */
	public static String getPasscode(Context context) {
		return getString(context, KEY_PASSCODE, "");
	}

	public static void setPasscode(Context context, String passcode) {
		putString(context, KEY_PASSCODE, passcode);
	}

	/** How long after locking the passcode becomes due, in ms. */
	public static long getLockDelay(Context context, long defValue) {
		// Returns the caller's default when no delay was stored.
		return getLong(context, KEY_LOCK_DELAY, defValue);
	}

	public static long getLockTime(Context context, long defValue) {
		// The time in ms that LockerManager.hasPendingNotification compares with now.
		return getLong(context, KEY_LOCK_TIME, defValue);
	}

	public static void setLockTime(Context context, long time) {
		putLong(context, KEY_LOCK_TIME, time);
	}

	public static boolean isLocked(Context context) {
		// False by default; LockerManager.isLocked reads this flag rather than the window.
		return getBoolean(context, KEY_LOCKED, false);
	}

	public static void setLocked(Context context, boolean locked) {
		putBoolean(context, KEY_LOCKED, locked);
	}

	public static int getFailedTimes(Context context) {
		// 0 by default.
		return getInt(context, KEY_FAILED_TIMES, 0);
	}

	public static void setFailedTimes(Context context, int times) {
		putInt(context, KEY_FAILED_TIMES, times);
	}

	/** The time the passcode lockdown ends. */
	public static long getLockdownTime(Context context, long defValue) {
		return getLong(context, KEY_LOCKDOWN_TIME, defValue);
	}

	public static void setLockdownTime(Context context, long time) {
		putLong(context, KEY_LOCKDOWN_TIME, time);
	}

	public static int getStatusBarMode(Context context) {
		return getInt(context, KEY_STATUS_BAR_MODE, 0);
	}

	/** The status help tells whether the system's own secure lock screen is on. */
	public static boolean isStatusHelpEnabled(Context context) {
		// Asks KeyguardManager whether the system lock screen is secured, for example by a PIN,
		// pattern or password; it reads no stored setting.
		return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
	}

	/** The value the settings screen hands back to its caller: whether the lock screen is on. */
	public static boolean getResultKey(Context context) {
		return isSlideLockOpen(context);
	}

	public static Typeface getTypeface(Context context) {
		// Creates the light sans-serif family by name on each call.
		return Typeface.create("sans-serif-light", Typeface.NORMAL);
	}

	public static float measureTextWidth(String text, float textSize) {
		// A new Paint with the default typeface on each call, so the width matches text drawn
		// without a custom font.
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		return paint.measureText(text);
	}

	public static int getScreenWidth(Context context) {
		// Pixels in the current orientation, so width and height swap on rotation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean isPadDevice(Context context) {
		// Large and xlarge layouts count as pads; the mask strips the other layout bits before the
		// comparison. Example: xlarge (4) >= large (3) is true.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
