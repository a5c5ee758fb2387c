/*
 * Asks the APK download service to fetch every required (DEPEND) app of the guide whose status is
 * not installed. That covers apps that are missing and apps older than the guide's version code.
 */
package mobi.ralvoto.guide;

import android.view.View;

import java.util.ArrayList;

import mobi.ralvoto.guide.adapter.GuideAppItem;
import mobi.ralvoto.guide.service.apkDownLoaderService;
import mobi.ralvoto.guide.util.GuideConstants;

/**
 * Online pre-download: downloads every required app that is missing or older than the guide's.
 */
final class OnlineGuideClickListener implements View.OnClickListener {
	private final Guide_Activity activity;

	OnlineGuideClickListener(Guide_Activity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// getDependApps builds fresh items on each call and returns an empty list before the guide
		// has loaded, so a click at that point does nothing.
		ArrayList apps = activity.appRepository.getDependApps();
		for (int i = 0; i < apps.size(); i++) {
			GuideAppItem item = (GuideAppItem) apps.get(i);
			// Anything other than installedStatus, so both notInstalledStatus and updateStatus
			// start a download; each app goes to the service as its own start request.
			if (!item.getStatus(activity.getPackageManager(), activity).equals(GuideConstants.installedStatus)) {
				apkDownLoaderService.startDownload(activity, item);
			}
		}
	}
}
