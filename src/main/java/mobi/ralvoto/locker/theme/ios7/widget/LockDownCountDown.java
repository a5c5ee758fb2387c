/*
 * Adds nothing to PasscodeCountDown: after the given milliseconds the pages return to the lock
 * state, under a separate type.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

/**
 * When the passcode lockdown runs out, the pages are set to the lock state again, as at the end
 * of the lock delay.
 */
final class LockDownCountDown extends PasscodeCountDown {

	LockDownCountDown(Ios7Pages pages, long millis) {
		super(pages, millis);
	}
}
