/*
 * Drives the settings activity Locker7 under Robolectric the way a user would, and checks what
 * ends up stored or started. Each test calls open(), which launches the activity through the
 * package's launch intent and keeps its controller in a field. Tests then find rows by their
 * SettingInfo id, click them, type into the dialogs they open and read the result back through the
 * settings getters or the queue of started intents. The view helpers walk the window's hierarchy
 * recursively, and idle() moves the main looper's clock so posted work runs. The paid-licence flag
 * is shared state that the tests switch, so it is reset after each test.
 */
package mobi.ralvoto.launcher.plugin.screenlockerg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import cn.fmsoft.common.util.OperatorUtils;
import cn.fmsoft.ioslikeui.IosLikeListContainer;
import cn.fmsoft.ioslikeui.SettingInfo;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import mobi.ralvoto.guide.Guide_Activity;
import mobi.ralvoto.licence.LicenceStandIn;
import mobi.ralvoto.locker.LockerManager;
import mobi.ralvoto.locker.core.LockerSettings;
import mobi.ralvoto.locker.settings.AboutUsActivity;
import mobi.ralvoto.locker.settings.SetPasswordLockActivity;
import mobi.ralvoto.locker.settings.UnLockScreenSettings;
import mobi.ralvoto.locker.settings.VoiceSettings;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7SettingsPasscodeEdits;
import mobi.ralvoto.statusbar.StatusBarHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The settings screens, driven from the launcher activity as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Controller of the activity built by the latest open(); a test that calls open() again
	 * replaces it, and tests use it for get(), pause/resume and finish.
	 */
	private ActivityController<Locker7> controller;

	/**
	 * Runs after every test, even a failed one, so the next test starts on the free licence
	 * whatever the last one set.
	 */
	@After
	public void unpaid() {
		LicenceStandIn.setPaidForTest(false);
	}

	private static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Advances the main looper's clock by ms and runs every task due by then; idle(0) runs only
	 * what is already due, such as a dialog shown by a click.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The settings as the launcher opens them; the activities started so far are returned. */
	private List<Intent> open() {
		// getLaunchIntentForPackage returns null when the manifest has no launcher activity, so a
		// missing entry fails here with an exception rather than at the assertion.
		Intent launch = ctx().getPackageManager().getLaunchIntentForPackage(ctx().getPackageName());
		assertEquals(Locker7.class.getName(), launch.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and visible, so the window is
		// laid out before rows are searched.
		controller = Robolectric.buildActivity(Locker7.class, launch).setup();
		// Draining here hands back what setup started, such as the guide on a first start, so
		// later startedOne() calls see only the intents from clicks.
		return started();
	}

	private static List<Intent> started() {
		List<Intent> intents = new ArrayList<>();
		// getNextStartedActivity pops one intent per call and returns null once the queue is
		// empty; the loop collects them in start order.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			intents.add(i);
		}
		return intents;
	}

	private static Intent startedOne() {
		List<Intent> intents = started();
		// Fails on zero or on two or more starts since the last drain, so a click that starts an
		// extra activity is caught too.
		assertEquals(1, intents.size());
		return intents.get(0);
	}

	/**
	 * Depth-first and pre-order: the view itself comes first, then each child's subtree in child
	 * order, so index 0 is the first match in layout order; the tests rely on this to take
	 * lists.get(0) to get(5) top to bottom.
	 */
	private static <T extends View> List<T> all(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		// The instanceof test sits in the loop condition, so a leaf view ends the loop at once
		// without a separate branch.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found.addAll(all(((ViewGroup) view).getChildAt(i), type));
		}
		return found;
	}

	private static String texts(View view) {
		StringBuilder text = new StringBuilder();
		for (TextView t : all(view, TextView.class)) {
			// Every text is followed by '|', so contains("|Beta|") matches a whole TextView text
			// that is not the first; for the texts "Operator" and "Beta" the result is
			// "Operator|Beta|".
			text.append(t.getText()).append('|');
		}
		return text.toString();
	}

	private static List<String> ids(IosLikeListContainer list) {
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < list.getListView().getAdapter().getCount(); i++) {
			// Every adapter item must be a SettingInfo, or the cast throws; the ids are compared
			// with resource strings.
			ids.add(((SettingInfo) list.getListView().getAdapter().getItem(i)).getId());
		}
		return ids;
	}

	private static List<String> strings(int... resIds) {
		List<String> strings = new ArrayList<>();
		for (int id : resIds) {
			strings.add(ctx().getString(id));
		}
		return strings;
	}

	/** A settings row: its list and position. */
	private record Row(ListView list, int pos) {
		View view() {
			// A null convertView makes the adapter build a fresh item view from its current data;
			// it is not the view attached to the window.
			return list.getAdapter().getView(pos, null, list);
		}

		void click() {
			// Passes pos as both position and id to the list's item-click listener; idle(0) then
			// runs what the click posted, such as showing a dialog.
			list.performItemClick(view(), pos, pos);
			idle(0);
		}

		boolean enabled() {
			return list.getAdapter().isEnabled(pos);
		}

		Switch toggle() {
			// The first Switch in the row's view; a row without one throws
			// IndexOutOfBoundsException.
			return all(view(), Switch.class).get(0);
		}
	}

	/**
	 * Looks through every ListView in the window and returns the first item whose id equals the
	 * string for textId. A null result is used to prove a row is absent and to choose the screen
	 * that holds a switch.
	 */
	private static Row row(Activity activity, int textId) {
		for (ListView list : all(activity.getWindow().getDecorView(), ListView.class)) {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if (((SettingInfo) list.getAdapter().getItem(i)).getId().equals(ctx().getString(textId))) {
					return new Row(list, i);
				}
			}
		}
		return null;
	}

	private static AlertDialog dialog() {
		// Asserting isShowing keeps a test from reading a dialog that an earlier step already
		// closed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static EditText field(AlertDialog dialog) {
		return all(dialog.getWindow().getDecorView(), EditText.class).get(0);
	}

	/** Types into the dialog the row opens and presses OK; returns what it showed first. */
	private static String type(Activity activity, int textId, String typed) {
		row(activity, textId).click();
		AlertDialog dialog = dialog();
		// The field is read before typing so callers can check the preset value, for example the
		// saved device name or the network's operator name.
		String shown = field(dialog).getText().toString();
		field(dialog).setText(typed);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		// OK must close the dialog; an input that left the dialog open fails here.
		assertFalse(dialog.isShowing());
		return shown;
	}

	private static void touchOutside(AlertDialog dialog) {
		// An ACTION_OUTSIDE event stands for a tap beside the dialog, which must dismiss it;
		// callers then check that nothing typed was saved.
		dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		idle(0);
		assertFalse(dialog.isShowing());
	}

	/** The six lists from the arrays; free at the start, full when the licence is paid. */
	@Test
	public void settingsOpenWithTheFreeListsThenFull() {
		open();
		List<IosLikeListContainer> lists = all(controller.get().getWindow().getDecorView(), IosLikeListContainer.class);
		// Expected ids of the six lists top to bottom; the second list is empty while the licence
		// is free.
		assertEquals(Arrays.asList(strings(R.string.disp_mobile, R.string.device_name, R.string.modify_gesture_desc,
				R.string.set_unlock, R.string.about_us, R.string.key_email_to_us),
				new ArrayList<String>(), strings(R.string.layout_status_bar_enable, R.string.mms_notification,
						R.string.missed_call_notification),
				strings(R.string.screen_lock), strings(R.string.clear_default), strings(R.string.set_default)),
				Arrays.asList(ids(lists.get(0)), ids(lists.get(1)), ids(lists.get(2)), ids(lists.get(3)),
						ids(lists.get(4)), ids(lists.get(5))));
		assertEquals(View.GONE, lists.get(1).getVisibility());
		assertFalse(LockerManager.isFullVersion());

		// The activity is not reopened: after the flag changes, the test re-reads the view tree
		// and expects the second list filled and visible.
		LicenceStandIn.setPaidForTest(true);
		lists = all(controller.get().getWindow().getDecorView(), IosLikeListContainer.class);
		assertEquals(View.VISIBLE, lists.get(1).getVisibility());
		assertEquals(strings(R.string.lock_code, R.string.show_pat, R.string.secure_keyboard), ids(lists.get(1)));
		assertTrue(texts(lists.get(1)).contains(ctx().getString(R.string.lct_pro_title)));

		LicenceStandIn.setPaidForTest(false);
		lists = all(controller.get().getWindow().getDecorView(), IosLikeListContainer.class);
		assertEquals(View.GONE, lists.get(1).getVisibility());
		// Once the licence is dropped, no row has the lock_code id, so the items are removed and
		// not only hidden.
		assertNull(row(controller.get(), R.string.lock_code));
	}

	/** The three input dialogs save what they allow on OK; the lock screen and status bar read it. */
	@Test
	public void inputDialogsSaveWithinTheirLimits() {
		open();
		Locker7 settings = controller.get();
		// Seeds a known device name so the dialog's preset value can be checked.
		LockerSettings.setDeviceName(ctx(), "Old");
		assertEquals("Old", type(settings, R.string.device_name, "Pocket phone"));
		// Only the first 8 characters are kept: "Pocket phone" is stored as "Pocket p", and it is
		// read back through getOwnerName.
		assertEquals("Pocket p", LockerSettings.getOwnerName(ctx()));
		// With no description saved, the dialog presets the default slide-to-unlock text; the
		// 38-character entry is cut to its first 30 characters.
		assertEquals(ctx().getString(R.string.text_slide_to_unlock),
				type(settings, R.string.modify_gesture_desc, "Swipe right to open this phone, please"));
		assertEquals("Swipe right to open this phone", LockerSettings.getGestureDescription(ctx()));
		type(settings, R.string.disp_mobile, "Acme Mobile Telecom");
		// The operator name is cut to 16 characters, and both the status bar helper and
		// OperatorUtils return the saved value.
		assertEquals("Acme Mobile Tele", StatusBarHelper.getOperatorName(ctx(), null));
		assertEquals("Acme Mobile Tele", OperatorUtils.getOperatorName(ctx()));

		// Reopening the dialog shows the saved name; closing it by a tap outside must leave the
		// name unchanged.
		row(settings, R.string.disp_mobile).click();
		assertEquals("Acme Mobile Tele", field(dialog()).getText().toString());
		touchOutside(dialog());
		assertEquals("Acme Mobile Tele", StatusBarHelper.getOperatorName(ctx(), null));
	}

	/** The rows that open screens, the e-mail, the launcher lists and the status-help foot. */
	@Test
	public void rowsOpenTheirScreens() {
		open();
		Locker7 settings = controller.get();
		// The screen-lock row sends the system action for setting a new device password.
		row(settings, R.string.screen_lock).click();
		assertEquals("android.app.action.SET_NEW_PASSWORD", startedOne().getAction());
		row(settings, R.string.set_unlock).click();
		assertEquals(UnLockScreenSettings.class.getName(), startedOne().getComponent().getClassName());
		row(settings, R.string.key_email_to_us).click();
		Intent mail = startedOne();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		row(settings, R.string.about_us).click();
		// Builds the About screen from the intent the row started so its text can be read.
		Activity about = Robolectric.buildActivity(AboutUsActivity.class, startedOne()).setup().get();
		assertTrue(texts(about.getWindow().getDecorView()).contains("Lock Screen 1.0"));

		// No default home app: only "choose" is enabled, and it asks for one.
		assertTrue(row(settings, R.string.set_default).enabled());
		assertFalse(row(settings, R.string.clear_default).enabled());
		// Choosing a default home app starts an intent with CATEGORY_HOME.
		row(settings, R.string.set_default).click();
		assertTrue(startedOne().hasCategory(Intent.CATEGORY_HOME));
		// With no secure keyguard, the screen-lock row shows the disabled help text.
		assertTrue(texts(row(settings, R.string.screen_lock).view())
				.contains(ctx().getString(R.string.lct_status_help_disabled)));

		// Another home app became the default and the system lock was set, elsewhere.
		ResolveInfo home = new ResolveInfo();
		home.activityInfo = new ActivityInfo();
		home.activityInfo.packageName = "org.example.home";
		home.activityInfo.name = "org.example.home.Home";
		// Registers the resolve info so a query for ACTION_MAIN with CATEGORY_HOME finds another
		// home app.
		shadowOf(ctx().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
		shadowOf((KeyguardManager) ctx().getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
		// The states are read again only on resume; without this pause and resume the rows would
		// keep their old enabled state and help text.
		controller.pause().resume();
		assertFalse(row(settings, R.string.set_default).enabled());
		assertTrue(row(settings, R.string.clear_default).enabled());
		assertTrue(texts(row(settings, R.string.screen_lock).view()).contains(ctx().getString(R.string.lct_status_help)));
		row(settings, R.string.clear_default).click();
		// Clearing the default addresses the other home app by a package: data URI.
		assertEquals("package:org.example.home", startedOne().getDataString());
	}

	/** Every settingcb row works: the switches show and store under their ids, where they are read. */
	@Test
	public void settingRowsWorkThroughTheirCallbacks() {
		open();
		Locker7 settings = controller.get();
		row(settings, R.string.set_unlock).click();
		// The unlock settings screen is built from the intent its row started, so switches on
		// either screen can be reached.
		Activity unlock = Robolectric.buildActivity(UnLockScreenSettings.class, startedOne()).setup().get();
		LockerManager manager = LockerManager.getInstance(ctx());
		// Switches and readers pair by index. Each reader returns the stored value that its switch
		// writes, with the default the getter uses when nothing is stored.
		int[] switches = { R.string.slide_lock_open, R.string.camera_open, R.string.emergency_open,
				R.string.wallpaper_open, R.string.widget_open, R.string.debug_check_launcher,
				R.string.layout_status_bar_enable, R.string.mms_notification, R.string.missed_call_notification };
		BooleanSupplier[] readers = { () -> LockerSettings.isSlideLockOpen(ctx()), () -> manager.isCameraEnabled(),
				() -> LockerSettings.isEmergencyEnabled(ctx()), () -> LockerSettings.isWallpaperOpen(ctx()),
				() -> LockerSettings.isWidgetEnabled(ctx()),
				() -> LockerSettings.getBoolean(ctx(), ctx().getString(R.string.debug_check_launcher), true),
				() -> LockerSettings.getBoolean(ctx(), ctx().getString(R.string.layout_status_bar_enable), false),
				() -> LockerSettings.getBoolean(ctx(), R.string.mms_notification, true),
				() -> LockerSettings.getBoolean(ctx(), R.string.missed_call_notification, true) };
		for (int i = 0; i < switches.length; i++) {
			// row() returns null when the unlock screen lacks the id, which selects the main
			// settings screen.
			Activity screen = row(unlock, switches[i]) != null ? unlock : settings;
			Switch toggle = row(screen, switches[i]).toggle();
			boolean was = toggle.isChecked();
			// The switch must first agree with storage; one click must flip both, and a fresh row
			// view must show the flipped value.
			assertEquals(was, readers[i].getAsBoolean());
			toggle.performClick();
			assertEquals(!was, readers[i].getAsBoolean());
			assertEquals(!was, row(screen, switches[i]).toggle().isChecked());
		}

		// The volume slider stores the volume and previews the lock sound for a while.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		SeekBar volume = all(row(unlock, R.string.sound_volume).view(), SeekBar.class).get(0);
		// The slider runs from 0 to 100, and its progress is stored as the volume.
		assertEquals(100, volume.getMax());
		// A custom sound that cannot be read previews nothing; the next change builds the player again.
		ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/gone.ogg"), new IOException("gone"));
		// The custom sound is set before the change to 20, so the player meets the IOException
		// registered for that path.
		PreferenceManager.getDefaultSharedPreferences(ctx()).edit().putString("key_custom_sound_lock", "/sdcard/gone.ogg").commit();
		volume.setProgress(20);
		PreferenceManager.getDefaultSharedPreferences(ctx()).edit().remove("key_custom_sound_lock").commit();
		volume.setProgress(30);
		assertEquals(30, LockerSettings.getSoundVolume(ctx()));
		// The preview is playing after 600 ms of looper time and stopped after a further 1000 ms,
		// long before the 60000 ms source ends.
		idle(600);
		assertTrue(VoiceSettings.mp.isPlaying());
		idle(1000);
		assertFalse(VoiceSettings.mp.isPlaying());

		// The operator row shows the name and edits it in its dialog.
		PreferenceManager.getDefaultSharedPreferences(ctx()).edit().putString("key_CUSTOM_OPERATORS", "Acme").commit();
		// The pipes around "Acme" make it match a whole TextView text in the row.
		assertTrue(texts(row(unlock, R.string.custom_operators).view()).contains("|Acme|"));
		row(unlock, R.string.custom_operators).click();
		AlertDialog dialog = dialog();
		assertEquals("Acme", field(dialog).getText().toString());
		field(dialog).setText("Beta");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(texts(row(unlock, R.string.custom_operators).view()).contains("|Beta|"));
		// The saved name is what the status bar helper then returns.
		assertEquals("Beta", StatusBarHelper.getOperatorName(ctx(), null));
	}

	/** The full version's passcode row; a mismatch shakes and starts over, a match is saved. */
	@Test
	public void passcodeIsSetTwiceAfterAMismatch() {
		open();
		LicenceStandIn.setPaidForTest(true);
		// These two rows change settings in place and start no activity, which the next assertion
		// checks.
		row(controller.get(), R.string.show_pat).click();
		row(controller.get(), R.string.secure_keyboard).click();
		assertTrue(started().isEmpty());
		row(controller.get(), R.string.lock_code).click();
		ActivityController<SetPasswordLockActivity> setter =
				Robolectric.buildActivity(SetPasswordLockActivity.class, startedOne()).setup();
		Activity activity = setter.get();
		TextView title = activity.findViewById(R.id.title);
		Ios7SettingsPasscodeEdits edits = activity.findViewById(R.id.PasscodeEdits);
		View keyPad = activity.findViewById(R.id.iOSKeyPad);
		// Keys are found by tag: digit - '0' boxes to an Integer, so '5' finds the key tagged 5.
		for (String code : new String[] { "1234", "5678" }) {
			for (char digit : code.toCharArray()) {
				keyPad.findViewWithTag(digit - '0').performClick();
			}
			// 150 ms of looper time lets the check after the fourth digit run.
			idle(150);
		}
		// After the mismatch of "1234" and "5678", the title returns to the first prompt, one
		// shake runs, the vibration pattern's second entry is 400 ms, the field is empty and no
		// passcode is enabled.
		assertEquals(ctx().getString(R.string.passcode_enter), title.getText().toString());
		assertEquals(1, shadowOf(edits).getAnimations().size());
		assertEquals(400, shadowOf((Vibrator) ctx().getSystemService(Context.VIBRATOR_SERVICE)).getPattern()[1]);
		assertEquals(0, edits.getLength());
		assertFalse(LockerManager.getInstance(ctx()).isPasscodeEnabled());

		for (String code : new String[] { "4321", "4321" }) {
			for (char digit : code.toCharArray()) {
				keyPad.findViewWithTag(digit - '0').performClick();
			}
			idle(150);
			// After the first "4321" the title asks for confirmation; after the second the
			// activity is finishing, so the title is not checked.
			if (!activity.isFinishing()) {
				assertEquals(ctx().getString(R.string.passcode_confirm), title.getText().toString());
			}
		}
		assertTrue(activity.isFinishing());
		assertEquals("4321", LockerSettings.getPasscode(ctx()));
		assertTrue(LockerManager.getInstance(ctx()).isPasscodeEnabled());
	}

	/** With no custom name the operator dialog shows the network's; OK unchanged keeps following it. */
	@Test
	public void operatorNameLeftUnchangedFollowsTheNetwork() {
		open();
		TelephonyManager phone = (TelephonyManager) ctx().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setNetworkOperatorName("Net One");
		// With no custom name, the dialog presets the network's name, and OK is pressed with that
		// same text.
		assertEquals("Net One", type(controller.get(), R.string.disp_mobile, "Net One"));
		shadowOf(phone).setNetworkOperatorName("Net Two");
		// The name follows the network's new name, so pressing OK on the unchanged network name
		// stores no custom name.
		assertEquals("Net Two", StatusBarHelper.getOperatorName(ctx(), null));
	}

	/** The guide opens on the first start of each version; finishing hands back the result key. */
	@Test
	public void guideOpensOncePerVersionAndFinishReturnsTheKey() {
		// The first start of the app opens the guide.
		assertEquals(Guide_Activity.class.getName(), open().get(0).getComponent().getClassName());
		controller.pause().stop().destroy();
		// A second start of the same version opens nothing.
		assertTrue(open().isEmpty());
		// Raising versionCode to 2 makes the next start count as the first start of a new version.
		shadowOf(ctx().getPackageManager()).getInternalMutablePackageInfo(ctx().getPackageName()).versionCode = 2;
		assertEquals(Guide_Activity.class.getName(), open().get(0).getComponent().getClassName());

		LockerSettings.setSlideLockOpen(ctx(), false);
		controller.get().finish();
		assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
		// getBooleanExtra defaults to true here, so false proves the extra "key" was set, and it
		// matches the slide-lock setting stored before finish.
		assertFalse(shadowOf(controller.get()).getResultIntent().getBooleanExtra("key", true));
	}
}
