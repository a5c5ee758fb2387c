/*
 * Any touch on the detail image finishes the detail activity; returning true consumes the event.
 */
package mobi.ralvoto.guide;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the detail image closes the detail screen.
 */
final class DetailTouchListener implements View.OnTouchListener {
	private final Detail_Activity activity;

	DetailTouchListener(Detail_Activity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		activity.finish();
		return true;
	}
}
