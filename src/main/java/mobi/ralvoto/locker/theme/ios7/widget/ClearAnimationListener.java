/*
 * When the animation it listens to ends, re-enables the keypad of its passcode edits if one is
 * set. Start and repeat do nothing.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.view.animation.Animation;

/**
 * The wrong-code shake is over: the keypad takes digits again.
 */
final class ClearAnimationListener implements Animation.AnimationListener {
	final Ios7PasscodeEdits edits;

	ClearAnimationListener(Ios7PasscodeEdits edits) {
		this.edits = edits;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (edits.keyPad != null) {
			edits.keyPad.setEnabled(true);
		}
	}
}
