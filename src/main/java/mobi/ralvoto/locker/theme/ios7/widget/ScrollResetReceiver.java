/*
 * On each broadcast it receives, scrolls the slider back to its origin and stores false under
 * notification_prcent. The touch listener sets that same flag when a drag reaches a pending
 * notification.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.ralvoto.locker.core.LockerSettings;

final class ScrollResetReceiver extends BroadcastReceiver {
	final ScrollerSildView slider;

	ScrollResetReceiver(ScrollerSildView slider) {
		this.slider = slider;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		slider.scrollTo(0, 0);
		LockerSettings.putBoolean(slider.getContext(), "notification_prcent", false);
	}

}
