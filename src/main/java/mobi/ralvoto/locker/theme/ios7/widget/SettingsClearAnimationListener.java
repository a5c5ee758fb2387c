/*
 * Animation listener that waits for the mismatch shake to end and then calls clearAnimation on the
 * settings passcode edits. Start and repeat do nothing, so only a finished shake, not one still
 * running, resets the dots.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.view.animation.Animation;

/**
 * The mismatch shake is over: the dots stand still for the next code.
 */
final class SettingsClearAnimationListener implements Animation.AnimationListener {
	final Ios7SettingsPasscodeEdits edits;

	SettingsClearAnimationListener(Ios7SettingsPasscodeEdits edits) {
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
		edits.clearAnimation();
	}
}
