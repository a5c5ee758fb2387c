/*
 * Single callback telling the settings screen that the full-version state changed.
 */
package mobi.ralvoto.locker.util;

/**
 * Hears the locker's state changes on behalf of the settings screen.
 */
public interface LockerCallback {

	void onFullVersionChanged(boolean fullVersion);
}
