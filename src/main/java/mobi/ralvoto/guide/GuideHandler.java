/*
 * Applies the guide download results on the main thread. The guide JSON or the icon map goes into
 * the activity's repository and the list is refreshed, while a failure shows an error tip. Both
 * guide outcomes close the loading dialog; the icon update comes later and leaves the dialog
 * alone.
 */
package mobi.ralvoto.guide;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import java.util.HashMap;

import mobi.ralvoto.guide.util.GuideConstants;

/**
 * Takes the results of DownloadController on the main thread into the guide activity.
 */
final class GuideHandler extends Handler {
	private final Guide_Activity activity;

	GuideHandler(Guide_Activity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == GuideConstants.MSG_REQUEST_USER_GUIDE_OK) {
			activity.appRepository.setGuide((JSONObject) msg.obj);
			activity.refreshAppList();
			closeLoading(activity);
		} else if (msg.what == GuideConstants.MSG_REQUEST_USER_GUIDE_ERROR) {
			activity.tipsText.setText(R.string.eag_load_error);
			closeLoading(activity);
		} else if (msg.what == GuideConstants.MSG_REQUEST_UPDATE_ICON) {
			// Replaces the whole icon map, so every item the repository builds after this carries
			// its bitmap, looked up by icon URL.
			activity.appRepository.setIcons((HashMap) msg.obj);
			activity.refreshAppList();
		}
	}

	/**
	 * The cancel button and the dialog callback call this as well. The null and isShowing checks
	 * make a second call, or a call before the dialog exists, do nothing.
	 */
	static void closeLoading(Guide_Activity activity) {
		if ((activity.loadingDialog != null) && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}
	}
}
