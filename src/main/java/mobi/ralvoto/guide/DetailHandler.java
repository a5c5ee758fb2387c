/*
 * Switches the detail screen from its loading animation to the downloaded image, or to a failure
 * image, once the loader thread reports.
 */
package mobi.ralvoto.guide;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Shows the loaded detail image, or the failure image, and hides the loading animation.
 */
final class DetailHandler extends Handler {
	private final Detail_Activity activity;

	/**
	 * Bound to the main looper, so handleMessage may touch the activity's views although
	 * DetailImageLoader sends from a worker thread.
	 */
	DetailHandler(Detail_Activity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other code, GET_BITMAP_FAIL included, shows the failure image; the loading layout
		// hides in both cases.
		if (msg.what == Detail_Activity.GET_BITMAP_FINISH) {
			activity.detailImage.setImageBitmap(activity.previewBitmap);
		} else {
			activity.detailImage.setImageResource(R.drawable.guide_failed_to_load);
		}
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
