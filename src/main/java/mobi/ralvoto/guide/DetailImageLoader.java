/*
 * Runs off the main thread: it downloads the detail image into the activity's previewBitmap, then
 * messages the activity's handler to show it.
 */
package mobi.ralvoto.guide;

import mobi.ralvoto.guide.download.DownloadController;

/**
 * Loads the detail image off the main thread and reports to the activity's handler.
 */
final class DetailImageLoader implements Runnable {
	private final Detail_Activity activity;
	private final String url;

	DetailImageLoader(Detail_Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public void run() {
		// previewBitmap is written before the message is sent, so DetailHandler reads the finished
		// value; null from loadBitmap selects GET_BITMAP_FAIL.
		activity.previewBitmap = DownloadController.loadBitmap(url);
		activity.handler.sendEmptyMessage(activity.previewBitmap != null ? Detail_Activity.GET_BITMAP_FINISH
				: Detail_Activity.GET_BITMAP_FAIL);
	}
}
