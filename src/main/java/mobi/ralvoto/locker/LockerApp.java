/*
 * Keeps a static handle to the running application and creates the LockerManager singleton as the
 * process starts, so the lock screen's receiver registers without any activity.
 */
package mobi.ralvoto.locker;

import android.app.Application;

/**
 * The application: it starts the lock screen's manager.
 */
public class LockerApp extends Application {
	private static LockerApp instance;

	public static LockerApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		LockerManager.getInstance(this);
	}

	/** The settings screen opened: the lock screen runs, whatever started the process. */
	public void onSettingsOpened() {
		// getInstance builds and starts a manager only when none exists for this application
		// context, so repeated calls are cheap.
		LockerManager.getInstance(this);
	}
}
