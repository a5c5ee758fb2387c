/*
 * CountDownTimer whose one-second ticks do nothing; only the end counts, when resetToLockState is
 * called on the pages after the given milliseconds.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.os.CountDownTimer;

/**
 * When the lock delay runs out, the pages are set to the lock state again.
 */
class PasscodeCountDown extends CountDownTimer {
	final Ios7Pages pages;

	PasscodeCountDown(Ios7Pages pages, long millis) {
		// The 1000 ms interval only sets how often the empty onTick runs.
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
