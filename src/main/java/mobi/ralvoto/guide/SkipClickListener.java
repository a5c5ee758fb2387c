/*
 * Skip button: hands control to the guide activity's openTargetOrFinish, which chooses between
 * opening the target app and finishing.
 */
package mobi.ralvoto.guide;

import android.view.View;

/**
 * Skips the guide: opens the target app or finishes.
 */
final class SkipClickListener implements View.OnClickListener {
	private final Guide_Activity activity;

	SkipClickListener(Guide_Activity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.openTargetOrFinish();
	}
}
