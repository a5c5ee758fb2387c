/*
 * Defines what a lock screen theme provides. It offers a one-time init with a context, the
 * controller, and the view the lock window shows. It also plays the charge, lock and unlock sounds
 * at a given volume. Finally, it handles screen, battery, power, notification, package and
 * lock-state events.
 */
package mobi.ralvoto.locker.theme;

import android.app.Notification;
import android.content.Context;
import android.view.View;

import mobi.ralvoto.locker.core.LockerController;

/**
 * A lock screen look. LockerManager calls init, then setLockerController, puts getView in a
 * window on lock and hands it every event.
 */
public interface LockTheme {

	void init(Context context);

	void setLockerController(LockerController controller);

	View getView();

	void playChargeSound(float volume);

	void playLockSound(float volume);

	void playUnlockSound(float volume);

	void setSoundSeekbarProgress(int progress);

	void resetToFirstPage();

	void onScreenOn();

	void onScreenOff();

	void onBatteryChange(int level, int scale);

	void onBetteryOk();

	void onPowerConnected();

	void onPowerDisConnected();

	void onNotification(String pkgName, Notification notification);

	void onPackageChange(String pkgName, String className);

	void onLock();

	void onForceLock();

	void onUnlock();

	void onHalfUnlock();
}
