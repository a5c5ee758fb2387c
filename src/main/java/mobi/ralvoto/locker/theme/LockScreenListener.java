/*
 * Declares the callbacks each part of a theme receives: the controller handoff, notifications,
 * package changes, sound playback, screen, battery and power state, and the lock states.
 */
package mobi.ralvoto.locker.theme;

import android.app.Notification;

import mobi.ralvoto.locker.core.LockerController;

/**
 * The lock-screen events that each part of a theme hears.
 */
public interface LockScreenListener {

	void setLockerController(LockerController controller);

	void onNotification(String packageName, Notification notification);

	void onPackageChange(String packageName, String className);

	void playSound(float volume);

	void onScreenOn();

	void onScreenOff();

	/**
	 * level is out of scale, in the way a battery broadcast reports them; for example, 50 of 100
	 * is half charge.
	 */
	void onBatteryChange(int level, int scale);

	void onBetteryOk();

	void onPowerConnected();

	void onPowerDisConnected();

	void onLock();

	void onForceLock();

	void onUnlock();

	void onHalfUnlock();
}
