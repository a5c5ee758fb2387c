/*
 * Static helpers that every lock screen test uses. lock() chains the others: it lets any sound
 * play, delivers the screen-off broadcast, runs the looper and then finds the window that holds
 * the pages view.
 */
package mobi.ralvoto.locker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The phone's part in the lock-screen tests: it plays any sound, sends the broadcasts, and finds
 * the lock screen's window.
 */
public final class LockScreenSupport {

	private LockScreenSupport() {
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	public static void playAnySound() {
		// Every data source reports a 200 ms length, so the lock screen's players can prepare and
		// start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	public static void broadcast(String action) {
		context().sendBroadcast(new Intent(action));
		// Running the looper lets the receivers handle the broadcast before this method returns.
		idle();
	}

	public static void idle() {
		// Runs only the tasks already due; the clock does not move.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The lock screen's window view, or null when none is shown. */
	public static View lockWindow() {
		List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
		for (View window : windows) {
			// The window holding R.id.pages is taken as the lock screen; the first such window is
			// returned.
			if (window.findViewById(R.id.pages) != null) {
				return window;
			}
		}
		return null;
	}

	/** Turns the screen off, which locks, and returns the lock screen's window. */
	public static View lock() {
		playAnySound();
		broadcast(Intent.ACTION_SCREEN_OFF);
		// Returns null when screen-off does not lock, as when slide lock is off.
		return lockWindow();
	}
}
