package mobi.ralvoto.locker.theme.ios7.widget;

import android.os.CountDownTimer;

/**
 * When the passcode lockdown runs out, the pages are set to the lock state again.
 */
final class LockDownCountDown extends CountDownTimer {
	final Ios7Pages pages;

	LockDownCountDown(Ios7Pages pages, long millis) {
		super(millis, 1000);
		this.pages = pages;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		pages.resetToLockState();
	}
}
