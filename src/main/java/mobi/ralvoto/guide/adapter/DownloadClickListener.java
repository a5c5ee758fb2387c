/*
 * Click handler bound to one adapter row. At click time it looks up the item by position and asks
 * apkDownLoaderService to download that item's APK.
 */
package mobi.ralvoto.guide.adapter;

import android.view.View;

import mobi.ralvoto.guide.service.apkDownLoaderService;

/**
 * Starts the download of the APK of one row of the adapter.
 */
final class DownloadClickListener implements View.OnClickListener {
	final GuideListAdapter adapter;
	final int position;

	DownloadClickListener(GuideListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		// The position is fixed when the listener is made, so the adapter's list must still hold
		// the same item at that index when the click comes.
		apkDownLoaderService.startDownload(adapter.context, (GuideAppItem) adapter.items.get(position));
	}
}
