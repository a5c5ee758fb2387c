/*
 * One callback that carries the PendingIntent of the notification row slid open.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.app.PendingIntent;

/**
 * Hears that a notification row was slid far enough to open it.
 */
public interface OnScrollItemListener {

	void onScrollItem(PendingIntent intent);
}
