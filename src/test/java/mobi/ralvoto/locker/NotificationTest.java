/*
 * Robolectric tests of the locker's notification list, driven through the same path a phone uses.
 * post() hands a notification to LockerNotificationService and idles the looper. list() finds the
 * row ListView in the lock window, and slide() drags a row's slider in eighths of its width.
 * nextOpened() reads which content intent an unlock started. Each test locks first and then posts,
 * because a post made before locking is dropped. The tests cover the row's content, the slide
 * thresholds, the center page's margin, the per-kind switches and the passcode case.
 */
package mobi.ralvoto.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Date;

import mobi.ralvoto.locker.core.LockerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

/** Notifications posted while locked, slid out and opened on unlock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationTest {
	private final Context context = LockScreenSupport.context();
	/**
	 * Records the activities started in the app, so nextOpened can see what an unlock sent.
	 */
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	/** Posts as the phone does: through the listener service. */
	private Notification post(String category, String title) {
		// The action carries the title, so the started activity shows which row opened: title
		// "Mail" gives "open.Mail".
		Intent target = new Intent("open." + title);
		Notification notification = new Notification.Builder(context).setCategory(category)
				.setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle(title).setContentText(title + "!")
				.setContentIntent(PendingIntent.getActivity(context, 0, target, PendingIntent.FLAG_IMMUTABLE)).build();
		// Every post uses package "org.example.notes", id 1 and this process's uid and user; the
		// switches test still counts three rows, so rows sharing an id are not merged.
		Robolectric.setupService(LockerNotificationService.class).onNotificationPosted(new StatusBarNotification(
				"org.example.notes", null, 1, null, Process.myUid(), 0, notification, Process.myUserHandle(), null,
				notification.when));
		// Runs the work the post queued on the main looper before the caller reads the list.
		LockScreenSupport.idle();
		return notification;
	}

	private static ListView list(View window) {
		return (ListView) ((ViewGroup) window.findViewById(R.id.vw_ios7_notification_view)).getChildAt(0);
	}

	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are equal, y is fixed at 10, and meta state is 0; only the
		// action and x vary.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
		view.dispatchTouchEvent(event);
		// Returns the event to the MotionEvent pool once it has been dispatched.
		event.recycle();
	}

	/** Drags the row's slider right in eighths of its width, to the given eighth, then lifts. */
	private static View slide(ListView list, int eighths) {
		View slider = list.getChildAt(0).findViewById(R.id.notification_slider);
		// Integer division: a slider 300 px wide gives a step of 37, so eighth 8 ends at 296, just
		// short of the full width.
		int step = slider.getWidth() / 8;
		// A down at 0, then one move per eighth, gives the slider a continuous drag rather than a
		// jump to the end.
		touch(slider, MotionEvent.ACTION_DOWN, 0);
		for (int i = 1; i <= eighths; i++) {
			touch(slider, MotionEvent.ACTION_MOVE, i * step);
		}
		touch(slider, MotionEvent.ACTION_UP, eighths * step);
		// Lets the release's removal or reset finish before the caller asserts.
		LockScreenSupport.idle();
		return slider;
	}

	private String nextOpened() {
		Intent started = app.getNextStartedActivity();
		// Null when no activity has started; the passcode test uses this to show that an intent is
		// sent only once.
		return started == null ? null : started.getAction();
	}

	/** The alpha of the slider's background, which lies over the row's content. */
	private static int alpha(View slider) {
		// Reads the pixel at (0, 0), which assumes the background is a BitmapDrawable; the test
		// that calls this runs in NATIVE graphics mode.
		return Color.alpha(((BitmapDrawable) slider.getBackground()).getBitmap().getPixel(0, 0));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void postedRowShowsAndSlidOutRowOpensOnUnlock() {
		View window = LockScreenSupport.lock();
		Notification mail = post(Notification.CATEGORY_EMAIL, "Mail");
		ListView list = list(window);
		View row = list.getChildAt(0);
		assertEquals("Mail", ((TextView) row.findViewById(R.id.notification_title)).getText().toString());
		assertEquals("Mail!", ((TextView) row.findViewById(R.id.notification_text)).getText().toString());
		// The time text must follow the device's own time format applied to the notification's
		// when.
		assertEquals(DateFormat.getTimeFormat(context).format(new Date(mail.when)),
				((TextView) row.findViewById(R.id.notification_time)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.notification_icon)).getDrawable());

		// A press hides the content behind the pressed slider; half a slide keeps the row.
		View slider = row.findViewById(R.id.notification_slider);
		touch(slider, MotionEvent.ACTION_DOWN, 0);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.notification_content).getVisibility());
		assertEquals(R.drawable.kj_share_const_bg_selector_press, shadowOf(slider.getBackground()).getCreatedFromResId());
		// Kept so that the released alpha can be compared against it below.
		int pressed = alpha(slider);
		touch(slider, MotionEvent.ACTION_UP, 0);
		// Four eighths is half the width, under the removal threshold, so the row stays.
		slide(list, 4);
		assertEquals(View.VISIBLE, row.findViewById(R.id.notification_content).getVisibility());
		assertEquals(R.drawable.kj_share_const_bg_selector_normal, shadowOf(slider.getBackground()).getCreatedFromResId());
		// After release the normal selector must be nearly transparent: below 0x40 and below the
		// pressed alpha.
		assertTrue("content shows through the slider", alpha(slider) < 0x40 && alpha(slider) < pressed);
		assertEquals(1, list.getCount());

		// Past three quarters the row goes and the empty center page runs from its margin to mid-screen.
		slide(list, 8);
		assertEquals(0, list.getCount());
		MarginLayoutParams center = (MarginLayoutParams) window.findViewById(R.id.container_ios7_center).getLayoutParams();
		// With a screen height of 1280 and a top margin of 100, for example, the center page must
		// be 540 tall.
		assertEquals(LockerSettings.getScreenHeight(context) / 2 - center.topMargin, center.height);

		// Unlocking starts the slid-out row's intent and removes the lock window.
		LockerManager.getInstance(context).unlock();
		LockScreenSupport.idle();
		assertEquals("open.Mail", nextOpened());
		assertNull(LockScreenSupport.lockWindow());
	}

	@Test
	public void removedRowsPutCenterPageBelowTheVolumeBarOnlyWhileItShows() {
		View window = LockScreenTest.lockWithMusicWidget();
		LockScreenTest.showWidget(window);
		View bar = window.findViewById(R.id.volume_control_container);
		MarginLayoutParams center = (MarginLayoutParams) window.findViewById(R.id.container_ios7_center).getLayoutParams();
		// Taken before any row is removed, as the baseline the later margins are measured from.
		int margin = center.topMargin;
		// The bar must show with a real height, or the margin + height check below would prove
		// nothing.
		assertTrue(bar.isShown() && bar.getHeight() > 0);
		for (String title : new String[] { "A", "B", "C" }) {
			post(Notification.CATEGORY_EMAIL, title);
		}
		ListView list = list(window);
		// Each slide removes the top row, so two slides leave one of the three rows.
		slide(list, 8);
		slide(list, 8);
		// While the volume bar shows, the center page is pushed down by exactly the bar's height.
		assertEquals(margin + bar.getHeight(), center.topMargin);
		// After eleven seconds the bar is no longer shown, as the next line checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertFalse(bar.isShown());
		post(Notification.CATEGORY_EMAIL, "D");
		slide(list, 8);
		// Once the bar is hidden, a removal restores the original margin.
		assertEquals(margin, center.topMargin);
	}

	@Test
	public void switchesDropTheirKindsAndUnlockedPostsAreDropped() {
		// Posted before the lock exists, so it never reaches the list.
		post(Notification.CATEGORY_EMAIL, "Early");
		View window = LockScreenSupport.lock();
		post(Notification.CATEGORY_MISSED_CALL, "Call");
		// The switches are stored under the keys given by these string resources; false drops that
		// kind of notification.
		LockerSettings.putBoolean(context, context.getString(R.string.mms_notification), false);
		LockerSettings.putBoolean(context, context.getString(R.string.missed_call_notification), false);
		post(Notification.CATEGORY_MESSAGE, "Mms");
		post(Notification.CATEGORY_MISSED_CALL, "Call");
		post(Notification.CATEGORY_EMAIL, "Mail");
		LockerSettings.putBoolean(context, context.getString(R.string.mms_notification), true);
		post(Notification.CATEGORY_MESSAGE, "Mms");
		ListView list = list(window);
		// Call (posted before the switches), Mail and the second Mms make three; the first Mms and
		// the second Call were dropped.
		assertEquals(3, list.getCount());
		// The newest post is the top row.
		assertEquals("Mms", ((TextView) list.getChildAt(0).findViewById(R.id.notification_title)).getText().toString());
	}

	@Test
	public void passcodeDueQuarterSlideKeepsRowAndIntentSentOnceOnUnlock() {
		LockerSettings.setPasscode(context, "1234");
		View window = LockScreenSupport.lock();
		post(Notification.CATEGORY_EMAIL, "Mail");
		ListView list = list(window);
		// Three eighths passes a quarter but, with a passcode set, leaves the row listed until
		// unlock.
		slide(list, 3);
		assertEquals(1, list.getCount());

		LockerManager.getInstance(context).unlock();
		// No idle runs here, so the activity is started inside unlock() itself.
		assertEquals("open.Mail", nextOpened());
		assertEquals(0, list.getCount());
		LockScreenSupport.lock();
		LockerManager.getInstance(context).unlock();
		// A second lock and unlock opens nothing, so the slid row's intent is sent only once.
		assertNull(nextOpened());
	}
}
