/*
 * Handles passcode page messages on the handler's thread. One message relabels the delete button
 * from the current input length. The other re-enables the keypad and puts the parent pages into
 * lockdown.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.os.Handler;
import android.os.Message;

import mobi.ralvoto.locker.R;

final class PasscodeHandler extends Handler {
	final Ios7PasscodePage page;

	PasscodeHandler(Ios7PasscodePage page) {
		this.page = page;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case Ios7PasscodePage.REFRESH_BUTTON_DELETE: {
			int textResId;
			// The button reads delete while any digit is entered and cancel when the input is
			// empty.
			if (page.passcodeEdits.getLength() > 0)
				textResId = R.string.delete;
			else
				textResId = R.string.cancel;
			page.deleteButton.setText(textResId);
			break;
		}
		case Ios7PasscodePage.PASSCODE_ERROR_PASS_MAX_COUNT: {
			page.keyPad.setEnabled(true);

			// The page's parent must be an Ios7Pages, or the cast throws.
			Ios7Pages pages = (Ios7Pages) page.getParent();
			pages.setStatusToLockDown();
		}
		default:
			break;
		}
	}
}
