/*
 * Rebuilds all of the theme's sound players whenever the broadcast it is registered for arrives.
 * The intent's contents are ignored.
 */
package mobi.ralvoto.locker.theme.ios7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A sound setting changed: the theme's players are built again.
 */
final class RefreshLockSoundReceiver extends BroadcastReceiver {
	final Ios7Theme theme;

	RefreshLockSoundReceiver(Ios7Theme theme) {
		this.theme = theme;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		theme.prepareSounds();
	}
}
