/*
 * A Runnable, so the settings passcode check can be posted to run later; run only calls
 * checkpasscode on the settings edits.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

/**
 * Hands the four digits on once the last dot has shown.
 */
final class SettingsCheckRunnable implements Runnable {
	final Ios7SettingsPasscodeEdits edits;

	SettingsCheckRunnable(Ios7SettingsPasscodeEdits edits) {
		this.edits = edits;
	}

	@Override
	public void run() {
		edits.checkpasscode();
	}
}
