/*
 * Takes licence changes from LockerManager and switches Locker7 between its full-version and free
 * settings.
 */
package mobi.ralvoto.launcher.plugin.screenlockerg;

import mobi.ralvoto.locker.util.LockerCallback;

/**
 * Shows the settings of the version the licence allows.
 */
final class LockerStateCallback implements LockerCallback {
	final Locker7 locker;

	LockerStateCallback(Locker7 locker) {
		this.locker = locker;
	}

	@Override
	public void onFullVersionChanged(boolean fullVersion) {
		if (fullVersion) {
			locker.switchToFullVersion();
		} else {
			locker.switchToFree();
		}
	}
}
