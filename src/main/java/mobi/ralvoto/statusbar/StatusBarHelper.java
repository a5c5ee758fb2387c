/*
 * Picks the operator text for the status bar from the default shared preferences, the
 * TelephonyManager and a string resource, in that order of priority.
 */
package mobi.ralvoto.statusbar;

import android.content.Context;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import mobi.ralvoto.locker.R;

/**
 * The operator name the status bar shows: the custom one if set, else the network's, else the
 * default.
 */
public final class StatusBarHelper {

	private StatusBarHelper() {
	}

	private static String networkOperatorName(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
	}

	/** Whether a mobile network is there, which is when it gives its name. */
	public static boolean hasService(Context context) {
		return !TextUtils.isEmpty(networkOperatorName(context));
	}

	/** defaultName is shown with no custom name and no network; null means the default. */
	public static CharSequence getOperatorName(Context context, CharSequence defaultName) {
		// The custom name is stored under key_CUSTOM_OPERATORS; a missing key reads as empty and
		// so falls through.
		String custom = PreferenceManager.getDefaultSharedPreferences(context).getString("key_CUSTOM_OPERATORS", "");
		if (!TextUtils.isEmpty(custom)) {
			return custom;
		}
		if (hasService(context)) {
			return networkOperatorName(context);
		}
		// With no custom name and no network name, passing "No SIM" shows "No SIM", while passing
		// null shows the media_no_network_title string.
		return defaultName != null ? defaultName : getDefaultOperatorName(context);
	}

	public static CharSequence getDefaultOperatorName(Context context) {
		return context.getString(R.string.media_no_network_title);
	}
}
