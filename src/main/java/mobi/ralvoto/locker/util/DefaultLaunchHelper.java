/*
 * Finds which home app the HOME intent opens without asking, and clears that choice for the own
 * package or sends the user to another app's details screen.
 */
package mobi.ralvoto.locker.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

/**
 * The default home app: which one it is, and clearing it.
 */
public final class DefaultLaunchHelper {

	private DefaultLaunchHelper() {
	}

	/** The home app the HOME intent goes to without asking, or null when the system would ask. */
	public static ComponentName getDefaultLauncher(Context context) {
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		// MATCH_DEFAULT_ONLY limits the result to activities that may answer the intent without a
		// chooser.
		ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
		// With no single default set, the resolved activity is the system chooser, whose package
		// is "android", so that case counts as no default.
		if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
			return null;
		}
		return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
	}

	public static boolean hasDefaultLauncher(Context context) {
		return getDefaultLauncher(context) != null;
	}

	/**
	 * An app may clear only its own defaults; for another app its details screen opens, where the
	 * user clears them.
	 */
	public static void clearDefaultLauncher(Context context, String packageName) {
		if (context.getPackageName().equals(packageName)) {
			context.getPackageManager().clearPackagePreferredActivities(packageName);
		} else {
			context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.fromParts("package", packageName, null)));
		}
	}
}
