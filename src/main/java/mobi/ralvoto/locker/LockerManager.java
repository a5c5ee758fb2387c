/*
 * Drives the lock screen from one receiver per process. Screen, power and battery broadcasts go to
 * the theme. A screen-off with the slide lock on calls lockNow, which adds the theme's view as a
 * full-screen window, and unlocking removes that view. The same object is the LockerController the
 * theme calls back into, and most of those calls read or write LockerSettings. The theme is
 * created lazily on first use, and licence changes reach whatever callback is set.
 */
package mobi.ralvoto.locker;

import android.app.Notification;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import mobi.ralvoto.licence.LicenceStandIn;
import mobi.ralvoto.locker.core.LockerController;
import mobi.ralvoto.locker.core.LockerSettings;
import mobi.ralvoto.locker.theme.LockTheme;
import mobi.ralvoto.locker.theme.ios7.Ios7Theme;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7MainLayout;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7PasscodePage;
import mobi.ralvoto.locker.util.LockerCallback;

/**
 * Runs the lock screen: hears screen, power and battery broadcasts, shows the theme's view in a
 * window on lock, removes it on unlock, and hands every event to the theme.
 */
public class LockerManager extends BroadcastReceiver implements LockerController {
	private static final String TAG = "LockerManager";
	/**
	 * The single manager, replaced only when it is requested with a different application context.
	 */
	private static LockerManager instance;

	private final Context context;
	private final WindowManager windowManager;
	private LockTheme theme;
	/**
	 * Non-null exactly while the lock window is attached; both adding and removing the window
	 * depend on it.
	 */
	private View lockView;
	/**
	 * Told of licence changes; while it is null, changes are dropped.
	 */
	private LockerCallback callback;

	private LockerManager(Context context) {
		this.context = context;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/** One manager per application. */
	public static synchronized LockerManager getInstance(Context context) {
		// Compares with the application context because that is what the manager keeps. A new
		// manager is started here, so its receiver registers once per instance.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new LockerManager(context.getApplicationContext());
			instance.start();
		}
		return instance;
	}

	public static LockerController getController(Context context) {
		return getInstance(context);
	}

	private void start() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_POWER_CONNECTED);
		filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction(Intent.ACTION_BATTERY_OKAY);
		// Screen on and off are delivered only to receivers registered in code, as here; the
		// receiver stays registered on the application context.
		context.registerReceiver(this, filter);
		// Each change reads the paid flag afresh and passes it on.
		LicenceStandIn.setListener(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onFullVersionChanged(isFullVersion());
				}
			}
		});
	}

	public static boolean isFullVersion() {
		return LicenceStandIn.isPaid();
	}

	public void setCallback(LockerCallback callback) {
		this.callback = callback;
	}

	/** The theme is made on first use, after this manager exists, since its views ask for it. */
	private LockTheme theme() {
		if (theme == null) {
			// init and setLockerController run before the theme is returned, so any view it builds
			// later can call back into this manager.
			theme = new Ios7Theme();
			theme.init(context);
			theme.setLockerController(this);
		}
		return theme;
	}

	private float volume() {
		// The stored volume of 0 to 100 becomes 0.0 to 1.0; the default 50 plays at 0.5.
		return LockerSettings.getSoundVolume(context) / 100f;
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			// The theme hears screen-off even when the slide lock is off; only locking depends on
			// that switch.
			theme().onScreenOff();
			if (LockerSettings.isSlideLockOpen(context)) {
				lockNow();
			}
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			theme().onScreenOn();
		} else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
			theme().onPowerConnected();
			// theme() on the line above has already created the theme, so the field is not null
			// here.
			theme.playChargeSound(volume());
		} else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
			theme().onPowerDisConnected();
		} else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			// Level and scale are passed raw; a missing scale falls back to 100, so a level of 40
			// reads as 40 of 100.
			theme().onBatteryChange(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
					intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
		} else if (Intent.ACTION_BATTERY_OKAY.equals(action)) {
			theme().onBetteryOk();
		}
	}

	/**
	 * Notifications reach the lock screen only while it is locked, and MMS and missed calls only
	 * while their switches are on.
	 */
	public void onNotification(String pkgName, Notification notification) {
		// A notification whose category is null passes both checks, because equals is called on
		// the constant.
		if (Notification.CATEGORY_MESSAGE.equals(notification.category)
				&& !LockerSettings.getBoolean(context, R.string.mms_notification, true)) {
			return;
		}
		if (Notification.CATEGORY_MISSED_CALL.equals(notification.category)
				&& !LockerSettings.getBoolean(context, R.string.missed_call_notification, true)) {
			return;
		}
		// Locked means the stored flag, not whether the window is attached.
		if (isLocked()) {
			theme().onNotification(pkgName, notification);
		}
	}

	@Override
	public void lockNow() {
		LockTheme lockTheme = theme();
		// onLock runs on every call, but the view is attached only once, so a second lockNow while
		// locked only fires onLock and the sound again.
		lockTheme.onLock();
		if (lockView == null) {
			lockView = lockTheme.getView();
			// Full screen, and TYPE_SYSTEM_ERROR puts it above other apps' windows; that window
			// type needs the system-alert-window permission.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
					WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
					PixelFormat.TRANSLUCENT);
			windowManager.addView(lockView, params);
		}
		lockTheme.playLockSound(volume());
	}

	@Override
	public void unlock() {
		// Split in two so a caller can run the half-unlock step earlier; unlock runs both steps at
		// once.
		startUnlock();
		finishUnlock();
	}

	public void startUnlock() {
		theme().onHalfUnlock();
	}

	public void finishUnlock() {
		// The theme is told first, then the window is removed, then the sound plays.
		theme().onUnlock();
		removeLockView();
		theme.playUnlockSound(volume());
	}

	private void removeLockView() {
		// Guarded, so a second call, or a call before any lock, does nothing.
		if (lockView != null) {
			windowManager.removeView(lockView);
			lockView = null;
		}
	}

	/** The view the passcode is entered in, the theme's whole lock screen. */
	public Ios7MainLayout getSecureView() {
		// Throws ClassCastException if the theme's view is not an Ios7MainLayout.
		return (Ios7MainLayout) theme().getView();
	}

	@Override
	public Drawable getBackgroundDrawable() {
		Drawable wallpaper = null;
		// The system wallpaper is used only when the wallpaper switch is on and a drawable comes
		// back; otherwise the lock_background colour is used.
		if (LockerSettings.isWallpaperOpen(context)) {
			wallpaper = WallpaperManager.getInstance(context).getDrawable();
		}
		return wallpaper != null ? wallpaper : new ColorDrawable(context.getResources().getColor(R.color.lock_background));
	}

	public boolean isPasscodeEnabled() {
		// The stored default is an empty string, so with no passcode isSecure is false.
		return getPasscode().length() > 0;
	}

	@Override
	public boolean isSecure() {
		return isPasscodeEnabled();
	}

	@Override
	public boolean hasPendingNotification() {
		// Now is also the default, so when no lock time is stored the comparison holds and a
		// screen with a passcode always reports pending. Example: lock time 10:00 and now 10:05
		// give true; lock time 10:10 gives false.
		return isPasscodeEnabled() && getLockTime(System.currentTimeMillis()) <= System.currentTimeMillis();
	}

	@Override
	public String getPasscode() {
		return LockerSettings.getPasscode(context);
	}

	@Override
	public int getFailedTimes() {
		return LockerSettings.getFailedTimes(context);
	}

	@Override
	public void setFailedTimes(int times) {
		LockerSettings.setFailedTimes(context, times);
	}

	@Override
	public void setDisabledUntil(Long time) {
		// Long unboxes into the long setter, so a null time throws NullPointerException.
		LockerSettings.setLockdownTime(context, time);
	}

	/**
	 * These Long wrappers unbox their default, so a null default throws.
	 */
	public Long getLockdownTime(Long defValue) {
		return LockerSettings.getLockdownTime(context, defValue);
	}

	public Long getLockDelay(Long defValue) {
		return LockerSettings.getLockDelay(context, defValue);
	}

	public Long getLockTime(Long defValue) {
		return LockerSettings.getLockTime(context, defValue);
	}

	public void setLockTime(Long time) {
		LockerSettings.setLockTime(context, time);
	}

	public boolean isLocked() {
		return LockerSettings.isLocked(context);
	}

	public void setLocked(boolean locked) {
		LockerSettings.setLocked(context, locked);
	}

	public boolean isCameraEnabled() {
		return LockerSettings.isCameraOpen(context);
	}

	/** The dialer has to show, so the lock window steps aside while the screen stays locked. */
	@Override
	public void prepareEmergencyCall() {
		// onHalfUnlock without onUnlock and without a sound, so the theme is not told that the
		// screen unlocked.
		theme().onHalfUnlock();
		removeLockView();
	}

	@Override
	public void startEmergencyCall() {
		// Goes through the guarded startActivity, so a device with no matching dialer only logs a
		// warning.
		startActivity(new Intent(Ios7PasscodePage.ACTION_EMERGENCY_DIAL));
	}

	public void sendEmail(boolean chooser) {
		// A bare mailto: leaves the recipient to the user; the subject is the app name.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
				.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
		startActivity(chooser ? Intent.createChooser(intent, context.getString(R.string.key_email_to_us)) : intent);
	}

	private void startActivity(Intent intent) {
		try {
			// NEW_TASK is required because the context is the application context, not an
			// activity.
			context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "no activity for " + intent, e);
		}
	}
}
