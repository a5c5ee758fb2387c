/*
 * Stand-in for the outside common utilities (cn.fmsoft.common.util): a small working replacement
 * with only the members this project calls.
 */
package cn.fmsoft.common.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

public final class OperatorUtils {

	private OperatorUtils() {
	}

	/** The custom operator name when one is stored, else the network's. */
	public static String getOperatorName(Context context) {
		String name = PreferenceManager.getDefaultSharedPreferences(context).getString("key_CUSTOM_OPERATORS", "");
		if (name == null || name.length() == 0) {
			name = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
		}
		return name;
	}
}
