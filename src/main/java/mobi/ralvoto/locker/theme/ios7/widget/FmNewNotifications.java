/*
 * Copies what a row needs out of a posted notification at construction; the fields never change
 * after that.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * What a notification row shows: the app's icon, title, text and time, and the intent that
 * opens it.
 */
public final class FmNewNotifications {
	final Drawable icon;
	final CharSequence title;
	final CharSequence text;
	final long when;
	final PendingIntent intent;

	FmNewNotifications(Context context, String packageName, Notification notification) {
		Drawable appIcon;
		try {
			// An unknown or uninstalled package falls back to the default activity icon instead of
			// failing.
			appIcon = context.getPackageManager().getApplicationIcon(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			appIcon = context.getPackageManager().getDefaultActivityIcon();
		}
		icon = appIcon;
		// Title and text come from the notification's extras, and either is null when the app set
		// none.
		title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
		text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
		when = notification.when;
		intent = notification.contentIntent;
	}
}
