package mobi.ralvoto.locker.theme.ios7.widget;

import android.os.Handler;
import android.os.Message;

import mobi.ralvoto.locker.R;

final class PasscodeHandler extends Handler {
	final Ios7PasscodePage page;

	PasscodeHandler(Ios7PasscodePage ios7PasscodePage) {
		this.page = ios7PasscodePage;
	}

	@Override
	public final void handleMessage(Message msg) {
		int what = msg.what;

		switch (what) {
		case 100002: {
			int textResId;
			// The button reads delete while the passcode field holds any input, and cancel when it
			// is empty.
			if (page.passcodeEdits.getLength() > 0)
				textResId = R.string.delete;
			else
				textResId = R.string.cancel;
			page.deleteButton.setText(textResId);
			break;
		}
		case 100004: {
			page.keyPad.setEnabled(true);

			// The parent must be an Ios7Pages, or the cast throws ClassCastException.
			Ios7Pages p = (Ios7Pages) page.getParent();
			p.setStatusToLockDown();
		}
		default:
			break;
		}
	}
}
