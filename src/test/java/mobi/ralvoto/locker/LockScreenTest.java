/*
 * Tests the lock screen end to end. Each test stores settings through LockerSettings, locks with a
 * screen-off broadcast, then sends synthetic drags and keypad clicks to the window. Results are
 * read from the views, the stored settings, and the theme's media players, which are reached by
 * reflection. The package-visible helpers slide, drag, type, showWidget and lockWithMusicWidget
 * are also used by LockScreenRulesTest.
 */
package mobi.ralvoto.locker;

import static mobi.ralvoto.locker.LockScreenSupport.broadcast;
import static mobi.ralvoto.locker.LockScreenSupport.context;
import static mobi.ralvoto.locker.LockScreenSupport.idle;
import static mobi.ralvoto.locker.LockScreenSupport.lock;
import static mobi.ralvoto.locker.LockScreenSupport.lockWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import mobi.ralvoto.locker.core.LockerSettings;
import mobi.ralvoto.locker.theme.ios7.widget.FmHighlightTextView;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7Pages;
import mobi.ralvoto.statusbar.StatusBarHelper2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The lock screen, driven as the phone drives them: broadcasts, touches
 * on the lock window and clicks on its keys.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	/** Screen off locks (slide lock on): clock, date, highlight text, camera icon, sound. */
	@Test
	public void screenOffLocks() throws Exception {
		LockerSettings.setSlideLockOpen(context(), false);
		// With slide lock off, screen-off shows no lock window.
		assertNull(lock());
		LockerSettings.setSlideLockOpen(context(), true);
		LockerSettings.setGestureDescription(context(), "swipe me");
		LockerSettings.setSoundVolume(context(), 80);
		View window = lock();
		assertNotNull(window);
		assertTrue(LockerSettings.isLocked(context()));
		assertTrue(((TextView) window.findViewById(R.id.vw_ios7_digital_clock)).getText().length() > 0);
		assertTrue(((TextView) window.findViewById(R.id.vw_ios7_date_text)).getText().length() > 0);
		FmHighlightTextView highlight = window.findViewById(R.id.vw_ios7_highlight_text);
		assertTrue(highlight.isShown());
		assertEquals("swipe me", highlight.getText());
		assertTrue(window.findViewById(R.id.ImageView01).isShown());
		// A stored volume of 80 reaches the lock player as 0.8.
		assertPlaying("lockPlayer", 0.8f);
	}

	/** A slide right past half the width unlocks when no passcode is due. */
	@Test
	public void slideUnlocks() throws Exception {
		View window = lock();
		// A slide of 0.6 of the width passes the half needed to unlock.
		slide(window, 0.6f);
		assertNull(lockWindow());
		assertFalse(LockerSettings.isLocked(context()));
		assertPlaying("unlockPlayer", 0.5f);
	}

	/** With a passcode due the slide leads to the passcode page, and the right code unlocks. */
	@Test
	public void passcodeUnlocks() throws Exception {
		LockerSettings.setPasscode(context(), "2580");
		View window = lock();
		Ios7Pages pages = window.findViewById(R.id.pages);
		assertEquals(1, pages.getCurScreen());
		slide(window, 0.6f);
		// The slide moves from the main page (screen 1) to the passcode page (screen 0) and keeps
		// the window.
		assertEquals(0, pages.getCurScreen());
		assertNotNull(lockWindow());
		type(window, "2580");
		assertNull(lockWindow());
		assertEquals(0, LockerSettings.getFailedTimes(context()));
		assertPlaying("unlockPlayer", 0.5f);
	}

	/** Power connected shows the charge for a second, with its sound, the status bar hidden. */
	@Test
	public void powerConnectedShowsCharge() throws Exception {
		LockScreenSupport.playAnySound();
		// A sticky broadcast stays available to receivers registered later. Level 80 on a scale of
		// 100 gives the text "Charged: 80%".
		context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
		// The status bar is turned on so the test can see it hidden while the charge shows.
		LockerSettings.putBoolean(context(), context().getString(R.string.layout_status_bar_enable), true);
		View window = lock();
		View statusBar = StatusBarHelper2.getInstance(context()).getView();
		TextView charged = window.findViewById(R.id.text_ios7_charged);
		View clock = window.findViewById(R.id.vw_ios7_digital_clock);
		assertTrue(statusBar.isShown());
		broadcast(Intent.ACTION_POWER_CONNECTED);
		assertTrue(charged.isShown());
		assertEquals("Charged: 80%", charged.getText().toString());
		assertTrue(window.findViewById(R.id.ios7_muti_battery).isShown());
		assertFalse(clock.isShown());
		assertFalse(statusBar.isShown());
		assertPlaying("chargePlayer", 0.5f);
		// The charge is still shown at 900 ms and gone by 1000 ms, when the clock and the status
		// bar come back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertTrue(charged.isShown());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(charged.isShown());
		assertTrue(clock.isShown());
		assertTrue(statusBar.isShown());
	}

	/** The stored music widget shows on a downward drag with the volume bar, 10 s long. */
	@Test
	public void widgetShowsAndTimesOut() throws Exception {
		View window = lockWithMusicWidget();
		ViewGroup container = window.findViewById(R.id.widget_container);
		// The container holds the one bound widget but stays hidden until the drag.
		assertEquals(1, container.getChildCount());
		assertFalse(container.isShown());
		showWidget(window);
		assertTrue(container.isShown());
		SeekBar volume = window.findViewById(R.id.sb_isound_volume_bar);
		assertTrue(volume.isShown());
		// The user's step on the bar sets the music volume.
		AudioManager audio = context().getSystemService(AudioManager.class);
		int music = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		volume.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		// One key step raises the music stream by exactly one level.
		assertEquals(music + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Still shown at 9 s and hidden by 10.5 s, so the widget's timeout falls between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
		assertTrue(container.isShown());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(container.isShown());
		assertFalse(volume.isShown());
		assertTrue(window.findViewById(R.id.vw_ios7_digital_clock).isShown());
	}

	/** Locks with the music widget stored and turned on. */
	static View lockWithMusicWidget() {
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName("org.ralvoto.widget.imusic", "org.ralvoto.widget.imusic.Player");
		// Binds widget id 7 to the provider so the lock screen can find it through the id stored
		// under key_widget_id.
		shadowOf(AppWidgetManager.getInstance(context())).addBoundWidget(7, info);
		PreferenceManager.getDefaultSharedPreferences(context()).edit().putInt("key_widget_id", 7).commit();
		LockerSettings.setWidgetOpen(context(), true);
		return lock();
	}

	/** A downward drag from the clock, which shows the stored widget. */
	static void showWidget(View window) {
		// Starts 5 px below the clock's top at mid-width and drags down half the window's height.
		int top = window.findViewById(R.id.vw_ios7_digital_clock).getTop() + 5;
		drag(window, window.getWidth() / 2, top, window.getWidth() / 2, top + window.getHeight() / 2);
	}

	/** The theme's player of that name (LockerManager keeps the theme private) plays at the volume. */
	static void assertPlaying(String name, float volume) throws Exception {
		Object manager = LockerManager.getInstance(context());
		// Throws NoSuchFieldException if the field "theme" or the named player field does not
		// exist.
		Field themeField = LockerManager.class.getDeclaredField("theme");
		themeField.setAccessible(true);
		Object theme = themeField.get(manager);
		Field playerField = theme.getClass().getDeclaredField(name);
		playerField.setAccessible(true);
		ShadowMediaPlayer player = shadowOf((MediaPlayer) playerField.get(theme));
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		// The player must be started, and its left volume must match within 0.001.
		assertEquals(volume, player.getLeftVolume(), 0.001f);
	}

	/** A slide along the highlight text over the given share of the width (> 0: to the right). */
	static void slide(View window, float share) {
		slide(window, window.findViewById(R.id.vw_ios7_highlight_text), share);
	}

	static void slide(View window, View along, float share) {
		int[] at = new int[2];
		along.getLocationInWindow(at);
		// y is the vertical middle of the along view in window coordinates.
		float y = at[1] + along.getHeight() / 2f;
		// Rightward slides start at 10% of the width and leftward ones at 90%; on a width of 1000,
		// a share of 0.6 runs from 100 to 700 and -0.6 from 900 to 300.
		float x = window.getWidth() * (share > 0 ? 0.1f : 0.9f);
		drag(window, x, y, x + window.getWidth() * share, y);
	}

	static void drag(View window, float x0, float y0, float x1, float y1) {
		// All four events share one down time, so they form one gesture: down, a move to the
		// midpoint, a move to the end, then up. idle() then runs what the gesture posted.
		long down = SystemClock.uptimeMillis();
		touch(window, down, MotionEvent.ACTION_DOWN, x0, y0);
		touch(window, down, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
		touch(window, down, MotionEvent.ACTION_MOVE, x1, y1);
		touch(window, down, MotionEvent.ACTION_UP, x1, y1);
		idle();
	}

	private static void touch(View window, long down, int action, float x, float y) {
		// Each event gets the current uptime as its event time and is recycled after dispatch.
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		window.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Clicks the keypad's keys, then waits for the check of the fourth digit. */
	static void type(View window, String digits) {
		ViewGroup keyPad = window.findViewById(R.id.iOSKeyPad);
		for (char digit : digits.toCharArray()) {
			// Keys carry Integer tags, so digit - '0' finds the key for that character.
			keyPad.findViewWithTag(digit - '0').performClick();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
	}
}
