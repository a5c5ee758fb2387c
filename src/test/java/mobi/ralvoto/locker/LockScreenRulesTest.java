/*
 * Checks the lock screen's threshold and timing rules by driving the window with the lock(),
 * slide() and type() helpers. Pager snaps are completed by drawing frames while the looper's clock
 * moves on. Lock delays and the 60-second lockdown are reached by advancing that same clock.
 */
package mobi.ralvoto.locker;

import static mobi.ralvoto.locker.LockScreenTest.slide;
import static mobi.ralvoto.locker.LockScreenTest.type;
import static mobi.ralvoto.locker.LockScreenSupport.context;
import static mobi.ralvoto.locker.LockScreenSupport.idle;
import static mobi.ralvoto.locker.LockScreenSupport.lock;
import static mobi.ralvoto.locker.LockScreenSupport.lockWindow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;

import java.time.Duration;

import mobi.ralvoto.locker.core.LockerSettings;
import mobi.ralvoto.locker.theme.ios7.widget.FmHighlightTextView;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7PageMain;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7Pages;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7PasscodeEdits;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7PasscodePage;
import mobi.ralvoto.locker.theme.ios7.widget.SrounddedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules the lock screen rests on: the pager's snap thresholds, the lock delay, wrong
 * codes and the lockdown, and the passcode page's buttons. The app's classes are instrumented, so
 * that their System.currentTimeMillis is the phone's clock, which the looper moves on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "mobi.ralvoto.locker")
public class LockScreenRulesTest {

	/**
	 * Moves the main looper's clock by millis and runs every task due in that time.
	 */
	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The phone draws frames for a second, which runs the pager's snap. */
	private static void frames(View window) {
		// Drawing advances the pager's scroll, because computeScroll runs during draw; 60 frames
		// of 16 ms each cover 960 ms of looper time.
		Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 60; i++) {
			idleFor(16);
			window.draw(canvas);
		}
	}

	/** Unlock needs half the width; main to passcode page a third; passcode to main page a half. */
	@Test
	public void snapThresholds() {
		// A slide of 0.4 of the width, below the half needed, leaves the screen locked.
		View window = lock();
		slide(window, 0.4f);
		assertNotNull(lockWindow());
		assertTrue(LockerSettings.isLocked(context()));

		LockerSettings.setPasscode(context(), "1234");
		window = lock();
		Ios7Pages pages = window.findViewById(R.id.pages);
		View title = window.findViewById(R.id.title);
		// With a passcode set, both the main page and the passcode page are present.
		assertEquals(2, pages.getVisibleChildCount());
		// Screen 1 is the main page and screen 0 the passcode page. A slide of 0.3 stays on the
		// main page and 0.4 snaps to the passcode page, so the threshold lies between a third and
		// 0.4.
		slide(window, 0.3f);
		frames(window);
		assertEquals(1, pages.getCurScreen());
		slide(window, 0.4f);
		frames(window);
		assertEquals(0, pages.getCurScreen());
		// The slide back runs along the title, since the highlight text sits on the main page. A
		// slide of -0.4 stays on the passcode page and -0.6 returns to the main page.
		slide(window, title, -0.4f);
		frames(window);
		assertEquals(0, pages.getCurScreen());
		slide(window, title, -0.6f);
		frames(window);
		assertEquals(1, pages.getCurScreen());
		assertNotNull(lockWindow());
	}

	/** The passcode falls due, with its page, when the lock delay has run out. */
	@Test
	public void lockDelay() {
		LockerSettings.setPasscode(context(), "1234");
		// Sets a lock delay of 30000 ms, so the passcode is not due at once.
		PreferenceManager.getDefaultSharedPreferences(context()).edit().putLong("key_lock_delay", 30000).commit();
		View window = lock();
		Ios7Pages pages = window.findViewById(R.id.pages);
		// Before the delay runs out, only the main page is present and nothing is pending.
		assertEquals(1, pages.getVisibleChildCount());
		assertFalse(LockerManager.getInstance(context()).hasPendingNotification());
		idleFor(30000);
		assertEquals(2, pages.getVisibleChildCount());
		assertTrue(LockerManager.getInstance(context()).hasPendingNotification());
	}

	/** A wrong code shakes, vibrates and counts; the sixth locks entry for 60 s; the right one resets. */
	@Test
	public void wrongCodesLockDown() {
		LockerSettings.setPasscode(context(), "1234");
		LockerSettings.setDeviceName(context(), "Ann");
		View window = lock();
		Ios7Pages pages = window.findViewById(R.id.pages);
		Ios7PageMain pageMain = window.findViewById(R.id.page_main);
		Ios7PasscodeEdits edits = window.findViewById(R.id.PasscodeEdits);
		slide(window, 0.6f);
		type(window, "1243");
		// One wrong code counts as one failure and clears the field.
		assertEquals(1, LockerSettings.getFailedTimes(context()));
		assertEquals(0, edits.getLength());
		assertFalse(shadowOf(edits).getAnimations().isEmpty());
		// The vibration waits 0 ms and lasts 400 ms.
		assertArrayEquals(new long[] { 0, 400 }, shadowOf(context().getSystemService(Vibrator.class)).getPattern());
		// The shake is over (the looper ran its frames): the keypad takes the next codes.
		for (int failed = 2; failed <= 6; failed++) {
			assertFalse(pages.isLockDown());
			type(window, "9999");
			assertEquals(failed, LockerSettings.getFailedTimes(context()));
		}
		assertTrue(pages.isLockDown());
		// During lockdown the passcode page is removed, and the main page shows the saved device
		// name followed by " is disabled" next to the emergency call text.
		assertEquals(1, pages.getVisibleChildCount());
		assertTrue(pageMain.isErrorLock());
		assertEquals("Ann is disabled", ((SrounddedTextView) window.findViewById(R.id.vw_ios7_trounded_text)).getText());
		FmHighlightTextView highlight = window.findViewById(R.id.vw_ios7_highlight_text);
		assertEquals("Emergency Call", highlight.getText());

		// After 60000 ms of looper time the lockdown ends, both pages return and the highlight
		// text goes back to its default.
		idleFor(60000);
		assertFalse(pages.isLockDown());
		assertEquals(2, pages.getVisibleChildCount());
		assertFalse(pageMain.isErrorLock());
		assertEquals("slide to unlock", highlight.getText());
		slide(window, 0.6f);
		type(window, "1234");
		assertNull(lockWindow());
		// The right code unlocks and resets the failure count to 0.
		assertEquals(0, LockerSettings.getFailedTimes(context()));
	}

	/** Delete takes the last digit, cancel goes back; emergency leaves the window for the dialer. */
	@Test
	public void passcodeButtons() {
		LockerSettings.setPasscode(context(), "1234");
		View window = lock();
		Ios7Pages pages = window.findViewById(R.id.pages);
		Ios7PasscodeEdits edits = window.findViewById(R.id.PasscodeEdits);
		slide(window, 0.6f);
		type(window, "12");
		// Each press removes the last digit, so "12" becomes one digit and then none.
		window.findViewById(R.id.ReadyButton_Delete).performClick();
		assertEquals(1, edits.getLength());
		window.findViewById(R.id.ReadyButton_Delete).performClick();
		window.findViewById(R.id.ReadyButton_Delete).performClick();
		assertEquals(0, edits.getLength());
		// A press on an empty field returns the pager to the main page, screen 1.
		assertEquals(1, pages.getCurScreen());

		slide(window, 0.6f);
		window.findViewById(R.id.Emergency).performClick();
		idle();
		// The emergency button removes the lock window but keeps the locked state.
		assertNull(lockWindow());
		assertTrue(LockerSettings.isLocked(context()));
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Ios7PasscodePage.ACTION_EMERGENCY_DIAL, dial.getAction());
		// The dialer is started with FLAG_ACTIVITY_NEW_TASK.
		assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Locking again returns the same window object, so the window is kept and reused.
		assertSame(window, lock());
	}
}
