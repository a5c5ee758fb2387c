/*
 * Robolectric tests of the lock screen's status bar. setOperators() stores a custom operator name
 * and sets the network's name; battery() sends a sticky battery broadcast and idles. waitFor()
 * advances the main looper clock so that delayed tasks run. The tests check the name and battery
 * shown, the one-second hide during the charge display, and the receivers being unregistered five
 * seconds after the screen goes off. They also check the order in which StatusBarHelper falls back
 * from one operator name to the next.
 */
package mobi.ralvoto.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import mobi.ralvoto.locker.LockScreenSupport;
import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerSettings;
import mobi.ralvoto.statusbar.widget.Ios7FmBattery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lock screen's status bar, its operator name, battery and receivers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StatusBarTest {
	private final Context context = LockScreenSupport.context();

	private void setOperators(String custom, String network) {
		// commit() writes synchronously, so the next read of this key already sees the value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_CUSTOM_OPERATORS", custom).commit();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName(network);
	}

	private void battery(int level, int plugged) {
		// The scale is 100, so the level equals the percent; the broadcast is sticky, so a
		// receiver registered later still receives the latest one.
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
		LockScreenSupport.idle();
	}

	private static void waitFor(int seconds) {
		// Moves the clock forward and runs every task that falls due meanwhile.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void lockScreenShowsOperatorAndBattery() {
		LockScreenSupport.playAnySound();
		// Without this switch the bar stays GONE, as turnedOffBarStaysHiddenAfterChargeDisplay
		// checks.
		LockerSettings.putBoolean(context, context.getString(R.string.layout_status_bar_enable), true);
		setOperators("My Phone", "Net");
		battery(80, BatteryManager.BATTERY_PLUGGED_AC);
		View bar = LockScreenSupport.lock().findViewById(R.id.bottom_layout).findViewById(R.id.operator_name);
		View statusBar = (View) bar.getParent();
		assertTrue(statusBar.isShown());
		assertEquals("My Phone", ((TextView) bar).getText().toString());
		Ios7FmBattery battery = (Ios7FmBattery) statusBar.findViewById(R.id.battery);
		assertEquals(80, battery.getLevel());
		assertTrue(battery.getpluged());

		// A new name shows when the screen comes on; the charge display hides the bar for a second.
		setOperators("Other", "Net");
		LockScreenSupport.broadcast(Intent.ACTION_SCREEN_ON);
		// The name is read again on screen on, so the changed custom name shows at once.
		assertEquals("Other", ((TextView) bar).getText().toString());
		LockScreenSupport.broadcast(Intent.ACTION_POWER_CONNECTED);
		// The charge display hides the bar; one second later it is shown again.
		assertEquals(View.GONE, statusBar.getVisibility());
		waitFor(1);
		assertEquals(View.VISIBLE, statusBar.getVisibility());
	}

	@Test
	public void turnedOffBarStaysHiddenAfterChargeDisplay() {
		View statusBar = (View) LockScreenSupport.lock().findViewById(R.id.operator_name).getParent();
		assertEquals(View.GONE, statusBar.getVisibility());
		LockScreenSupport.broadcast(Intent.ACTION_POWER_CONNECTED);
		waitFor(1);
		// A bar that is switched off is not made visible when the charge display ends.
		assertEquals(View.GONE, statusBar.getVisibility());
	}

	@Test
	public void listenersUnregisterFiveSecondsAfterScreenOffUnlessScreenComesOn() {
		Ios7FmBattery battery = (Ios7FmBattery) LockScreenSupport.lock().findViewById(R.id.battery);
		LockScreenSupport.broadcast(Intent.ACTION_SCREEN_OFF);
		waitFor(4);
		battery(40, 0);
		// Four seconds after screen off, the receiver is still registered and takes the new level.
		assertEquals(40, battery.getLevel());
		waitFor(1);
		battery(30, 0);
		// At five seconds the receiver is gone, so the level 30 is ignored.
		assertEquals(40, battery.getLevel());
		// Screen on registers again at once, and cancels an unregister still waiting.
		LockScreenSupport.broadcast(Intent.ACTION_SCREEN_ON);
		// Registering again delivers the sticky level 30 at once.
		assertEquals(30, battery.getLevel());
		LockScreenSupport.broadcast(Intent.ACTION_SCREEN_OFF);
		waitFor(3);
		LockScreenSupport.broadcast(Intent.ACTION_SCREEN_ON);
		// Eight seconds have passed since the screen went off, but the screen on at three seconds
		// cancelled the unregister, so 20 still arrives.
		waitFor(5);
		battery(20, 0);
		assertEquals(20, battery.getLevel());
	}

	@Test
	public void operatorNameFallsBackToNetworkThenDefault() {
		setOperators("", "");
		// With both names empty, the no-network string is returned.
		assertEquals(context.getString(R.string.media_no_network_title), StatusBarHelper.getOperatorName(context, null));
		setOperators("", "Net");
		assertEquals("Net", StatusBarHelper.getOperatorName(context, null));
		setOperators("Mine", "Net");
		// A stored custom name takes precedence over the network's name.
		assertEquals("Mine", StatusBarHelper.getOperatorName(context, null));
	}
}
