/*
 * A Runnable, so the check on the lock-screen passcode edits can be posted to run later; run only
 * calls checkpasscode.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

/**
 * Checks the four digits once the last dot has shown.
 */
final class PasscodeCheckRunnable implements Runnable {
	final Ios7PasscodeEdits edits;

	PasscodeCheckRunnable(Ios7PasscodeEdits edits) {
		this.edits = edits;
	}

	@Override
	public void run() {
		edits.checkpasscode();
	}
}
