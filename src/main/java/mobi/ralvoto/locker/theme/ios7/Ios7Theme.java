/*
 * Builds the lock-screen view from R.layout.main_ios7_push and passes the locker's lifecycle,
 * power, notification and package events to its Ios7Pages and Ios7PageMain children. It also owns
 * three MediaPlayers for the lock, unlock and charging sounds, rebuilt by prepareSounds. A
 * broadcast receiver registered in init can request that rebuild. Each play pauses the other
 * players, rewinds its own and starts it, and posts message 0 to soundHandler ten seconds later.
 * The calls must come in the order init, setLockerController, getView.
 */
package mobi.ralvoto.locker.theme.ios7;

import android.app.Notification;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerController;
import mobi.ralvoto.locker.core.LockerSettings;
import mobi.ralvoto.locker.theme.LockTheme;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7MainLayout;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7PageMain;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7Pages;
import mobi.ralvoto.statusbar.StatusBarHelper2;

/**
 * 仿IOS7的主界面样式
 * 
 * @see LockTheme
 */
public final class Ios7Theme implements LockTheme {
	private Context appContext = null;
	LockerController lockerController = null;

	private Ios7MainLayout mainLayout = null;

    private LinearLayout bottomLayout;
	Ios7Pages pages = null;
    private Ios7PageMain pageMain;
	/**
	 * One listener instance is made per theme and given to the layout in init.
	 */
	private final Ios7MainLayout.OnPushCompletedListener pushListener = new ThemePushCompletedListener(this);

    /**
     * Sets the volume before stopping anything else. Any exception along the way, including a null
     * player before init, is printed and the sound is skipped.
     */
    @Override
	public void playChargeSound(float volume) {
		try {
			chargePlayer.setVolume(volume, volume);
			// Drops the message posted by an earlier play before posting a new one, so only the
			// latest sound's delay is pending.
			soundHandler.removeMessages(0);
			if (lockPlayer.isPlaying()) {
				lockPlayer.pause();
			}
			if (unlockPlayer.isPlaying()) {
				unlockPlayer.pause();
			}
			if (chargePlayer.isPlaying()) {
				chargePlayer.pause();
			}
			// Rewinds so that each play starts from the beginning, even after an earlier play was
			// paused part way.
			chargePlayer.seekTo(0);
			chargePlayer.start();
			soundHandler.sendEmptyMessageDelayed(0, 10000);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    /**
     * Shared by the lock and unlock sounds: unlock picks unlockPlayer, otherwise lockPlayer.
     * Unlike playChargeSound, the volume is set after the other players are paused.
     */
    private void playSound(float volume, boolean unlock) {
        try {
            MediaPlayer player = unlock ? unlockPlayer : lockPlayer;
            soundHandler.removeMessages(0);
            if (lockPlayer.isPlaying()) {
                lockPlayer.pause();
            }
            if (unlockPlayer.isPlaying()) {
                unlockPlayer.pause();
            }
            if (chargePlayer.isPlaying()) {
                chargePlayer.pause();
            }
            soundHandler
                    .sendEmptyMessageDelayed(0, 10000);
            player.setVolume(volume, volume);
            player.seekTo(0);
            player.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public void playLockSound(float volume) {
        playSound(volume, false);
	}

	@Override
	public void playUnlockSound(float volume) {
        playSound(volume, true);
	}

	@Override
	public void setSoundSeekbarProgress(int progress) {
		// pageMain is assigned in init, so this throws if called before it.
		pageMain.setSoundSeekbarProgress(progress);
	}

	@Override
	public void resetToFirstPage() {
		pages.setCurPage(0);
	}

	/**
	 * Null until init runs prepareSounds, and replaced as a set on each rebuild.
	 */
	MediaPlayer lockPlayer;
	MediaPlayer unlockPlayer;
	MediaPlayer chargePlayer;

    private RefreshLockSoundReceiver refreshReceiver;

    /**
     * Expects the freshly created lockPlayer from prepareSounds, since MediaPlayer accepts
     * setDataSource only in its idle state. Any failure is printed and leaves the player
     * unprepared, so later plays fail inside their own try blocks.
     */
    final void prepareLockSound() {
        try {
            if (LockerSettings.isCustomLockSound(appContext)) {
                lockPlayer.setDataSource(LockerSettings.getCustomLockSoundPath(appContext));
            } else {
                AssetFileDescriptor afd = appContext.getAssets().openFd("Lock.ogg");
                // The offset and length select the asset's bytes within the package file.
                lockPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // Closing right after setDataSource is allowed, because the player keeps its own
                // reference to the data.
                afd.close();
            }
            // Set before prepare. Playback then follows the ring stream's volume as well as the
            // setVolume factor.
            lockPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            lockPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as prepareLockSound, using the custom unlock path or the bundled Unlock.ogg.
     */
    final void prepareUnlockSound() {
        try {
            if (LockerSettings.isCustomUnlockSound(appContext)) {
                unlockPlayer.setDataSource(LockerSettings.getCustomUnlockSoundPath(appContext));
            } else {
                AssetFileDescriptor afd = appContext.getAssets().openFd("Unlock.ogg");
                unlockPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            }
            unlockPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            unlockPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as prepareLockSound, using the custom charge path or the bundled beep-beep.mp3.
     */
    final void prepareChargeSound() {
        try {
            if (LockerSettings.isCustomChargeSound(appContext)) {
                chargePlayer.setDataSource(LockerSettings.getCustomChargeSoundPath(appContext));
            } else {
                AssetFileDescriptor afd = appContext.getAssets().openFd("beep-beep.mp3");
                chargePlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            }
            chargePlayer.setAudioStreamType(AudioManager.STREAM_RING);
            chargePlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds all three players in the order lock, unlock, charge. Each old one is stopped and
     * released before its replacement is created; one that cannot stop is released all the same.
     */
    final void prepareSounds() {
        if (lockPlayer != null) {
            try {
                lockPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            lockPlayer.release();
            lockPlayer = null;
        }

        lockPlayer = new MediaPlayer();
        // The error listener is attached before prepare, so errors raised during preparation also
        // reach it.
        lockPlayer.setOnErrorListener(new LockSoundErrorListener(this));
        prepareLockSound();


        if (unlockPlayer != null) {
            try {
                unlockPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            unlockPlayer.release();
            unlockPlayer = null;
        }
        unlockPlayer = new MediaPlayer();
        unlockPlayer.setOnErrorListener(new UnlockSoundErrorListener(this));
        prepareUnlockSound();

        if (chargePlayer != null) {
            try {
                chargePlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            chargePlayer.release();
            chargePlayer = null;
        }

        chargePlayer = new MediaPlayer();
        chargePlayer.setOnErrorListener(new ChargeSoundErrorListener(this));
        prepareChargeSound();
    }

	/**
	 * Created during field initialisation, so it is bound to the thread that constructs the theme.
	 * The play methods post message 0 to it with a 10000 ms delay.
	 */
	Handler soundHandler = new SoundHandler(this);

	/*
	 * (non-Javadoc)
	 * 
	 * @see mobi.ralvoto.locker.theme.LockTheme#onScreenOn()
	 */
	@Override
	public void onScreenOn() {
		// The null checks let screen events arrive before init without throwing.
		if (pages != null) {
			pages.onScreenOn();
		}
        if (pageMain != null) {
            pageMain.onScreenOn();
        }
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see mobi.ralvoto.locker.theme.LockTheme#onScreenOff()
	 */
	@Override
	public void onScreenOff() {
		if (pages != null) {
			pages.onScreenOff();
		}
		if (mainLayout != null) {
			// Resets the push layout when the screen goes off, so it shows its starting state next
			// time.
			mainLayout.reset();
		}
        if (pageMain != null) {
            pageMain.onScreenOff();
        }
	}

	/**
	 * Battery level, battery-OK and power-disconnect events are ignored by this theme.
	 */
	@Override
	public void onBatteryChange(int level, int scale) {
	}

	@Override
	public void onBetteryOk() {
	}

	@Override
	public void onPowerConnected() {
		if (pages != null) {
			pages.onPowerConnected();
		}
	}

	@Override
	public void onPowerDisConnected() {
	}

	@Override
	public void onNotification(String pkgName, Notification notification) {
        if (pageMain != null) {
            pageMain.onNotification(pkgName, notification);
        }
	}

	@Override
	public void onPackageChange(String pkgName, String className) {
        if (pageMain != null) {
            pageMain.onPackageChange(pkgName, className);
        }
	}

	@Override
	public void onLock() {
		if (pages != null) {
			pages.onLock();
		}
		if (mainLayout != null) {
			mainLayout.reset();
		}
        if (pageMain != null) {
            pageMain.onLock();
            // Locking also runs pageMain's screen-off handling, right after its lock handling.
            pageMain.onScreenOff();
        }
	}

	@Override
	public void onForceLock() {
		if (mainLayout != null) {
			mainLayout.reset();
		}
        if (pageMain != null) {
            pageMain.onForceLock();
        }
	}

	@Override
	public void onUnlock() {
		if (pages != null) {
			pages.onUnlock();
		}
        if (pageMain != null) {
            pageMain.onUnlock();
        }
	}

	@Override
	public void onHalfUnlock() {
		if (pages != null) {
			pages.onHalfUnlock();
		}
        if (pageMain != null) {
            pageMain.onHalfUnlock();
        }
	}

    /**
     * Must run before getView and setLockerController, which both use fields set here. A second
     * call replaces the receiver that the first registered on the application context.
     */
    @Override
	public void init(Context context) {
		// The layout, players and receiver all use the application context, not the caller's.
		appContext = context.getApplicationContext();
		LayoutInflater inflater = LayoutInflater.from(appContext);
		// Inflated without a parent, so the view can be attached wherever getView's caller places
		// it.
		mainLayout = (Ios7MainLayout) inflater.inflate(R.layout.main_ios7_push, null);
		mainLayout.setFakeLayerDrawable(appContext.getResources().getDrawable(
				R.drawable.stat_notify_sdcard));
		mainLayout.setTrackView(mainLayout.findViewById(R.id.track));
		mainLayout.setOnPushCompletedListener(pushListener);
        pageMain = (Ios7PageMain) mainLayout.findViewById(R.id.page_main);
        bottomLayout = (LinearLayout) mainLayout.findViewById(R.id.bottom_layout);

        StatusBarHelper2 statusBarHelper = StatusBarHelper2.getInstance(appContext);
        statusBarHelper.prepare();
        statusBarHelper.setParentLayout(bottomLayout);
        statusBarHelper.setMode(LockerSettings.getStatusBarMode(appContext));
        // The status bar helper is attached to the bottom layout but starts hidden.
        statusBarHelper.getView().setVisibility(View.GONE);

		pages = (Ios7Pages) mainLayout.findViewById(R.id.pages);
		pages.setPageListener(new ThemePageListener(this));
		// Must come after appContext is set, because the prepare methods read settings and assets
		// through it.
		prepareSounds();
        
		IntentFilter refreshSoundFilter = new IntentFilter();
		refreshSoundFilter.addAction("mobil.ralvoto.launcher.screenlocker.REFRESH_LOCK_SOUND");
        refreshSoundFilter.addAction("mobil.ralvoto.launcher.screenlocker.REFRESH_CHARGE_SOUND");
        // Prevents a second registration on repeated init.
        if (refreshReceiver != null) {
            appContext.unregisterReceiver(refreshReceiver);
        }
        refreshReceiver = new RefreshLockSoundReceiver(this);
		appContext.registerReceiver(refreshReceiver, refreshSoundFilter);
	}

	@Override
	public View getView() {
		// lockerController is dereferenced here, so setLockerController must already have run. The
		// background is fetched again on each call.
		mainLayout.setBackgroundDrawable(lockerController.getBackgroundDrawable());
		return mainLayout;
	}

	@Override
	public void setLockerController(LockerController controller) {
		lockerController = controller;
        // Uses pageMain from init, so init must come first.
        pageMain.setLockerController(controller);
	}

}
