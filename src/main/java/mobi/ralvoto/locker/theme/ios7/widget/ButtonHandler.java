/*
 * Each HIT_BUTTON message runs one stepFade on the passcode button; messages with other codes are
 * ignored.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the fade steps of a passcode button.
 */
final class ButtonHandler extends Handler {
	final Ios7PasscodeButton button;

	ButtonHandler(Ios7PasscodeButton button) {
		this.button = button;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == Ios7PasscodeButton.HIT_BUTTON) {
			button.stepFade();
		}
	}
}
