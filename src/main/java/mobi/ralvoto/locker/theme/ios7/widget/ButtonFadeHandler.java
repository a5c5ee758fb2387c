/*
 * Turns each HIT_BUTTON message into one animateFade call on the settings passcode button.
 * Messages with other codes are dropped.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the fade steps of a settings passcode button.
 */
final class ButtonFadeHandler extends Handler {
	final Ios7SettingsPasscodeButton button;

	ButtonFadeHandler(Ios7SettingsPasscodeButton button) {
		this.button = button;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == Ios7SettingsPasscodeButton.HIT_BUTTON) {
			button.animateFade();
		}
	}
}
