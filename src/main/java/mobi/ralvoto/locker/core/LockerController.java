/*
 * The calls the theme and its views use to reach the locker; LockerManager implements them, mostly
 * over stored settings.
 */
package mobi.ralvoto.locker.core;

import android.graphics.drawable.Drawable;

/**
 * What the lock screen's views ask of the locker.
 */
public interface LockerController {

	Drawable getBackgroundDrawable();

	/** Whether unlocking needs the passcode. */
	boolean isSecure();

	void lockNow();

	void unlock();

	/** Whether a slid notification has to wait for the passcode. */
	boolean hasPendingNotification();

	String getPasscode();

	/**
	 * In LockerManager the failure count is kept in preferences, so it survives a restart.
	 */
	int getFailedTimes();

	void setFailedTimes(int times);

	/** Locks passcode entry until the given time. */
	void setDisabledUntil(Long time);

	/**
	 * Called before the emergency dialer starts, so the lock window can step aside.
	 */
	void prepareEmergencyCall();

	void startEmergencyCall();
}
