/*
 * Closes the guide activity's loading dialog when its cancel button is clicked, through
 * GuideHandler.closeLoading, which does nothing once the dialog is gone.
 */
package mobi.ralvoto.guide;

import android.view.View;

/**
 * The loading dialog's cancel button: closes the dialog.
 */
final class CancelClickListener implements View.OnClickListener {
	private final Guide_Activity activity;

	CancelClickListener(Guide_Activity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		GuideHandler.closeLoading(activity);
	}
}
