/*
 * Closes the guide's loading dialog when a cancel is reported; a call with false leaves the dialog
 * open.
 */
package mobi.ralvoto.guide;

import mobi.ralvoto.guide.util.LoadingCallback;

/**
 * A key pressed in the loading dialog cancels it: the guide activity closes its dialog.
 */
final class LoadingDialogCallback implements LoadingCallback {
	private final Guide_Activity activity;

	LoadingDialogCallback(Guide_Activity activity) {
		this.activity = activity;
	}

	public void onCancelled(boolean cancelled) {
		if (cancelled) {
			GuideHandler.closeLoading(activity);
		}
	}
}
