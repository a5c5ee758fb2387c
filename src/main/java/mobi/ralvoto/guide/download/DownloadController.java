/*
 * Runs the guide's background downloads. A worker thread fetches the guide JSON and posts it to
 * the caller's handler. It then fetches the icon of every app in the guide and posts the map of
 * icons. Messages arrive in that order, so the activity's repository has the guide before its
 * icons. loadBitmap is also the image fetcher that DetailImageLoader calls.
 */
package mobi.ralvoto.guide.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import mobi.ralvoto.guide.adapter.GuideAppItem;
import mobi.ralvoto.guide.adapter.GuideAppRepository;
import mobi.ralvoto.guide.util.GuideConstants;
import mobi.ralvoto.guide.util.GuideFetcher;

/**
 * Fetches the guide list and then the icons of its apps on a worker thread, and hands each
 * result to the activity's handler.
 */
public final class DownloadController {
	private static DownloadController instance;
	private Context context;

	/**
	 * One shared instance. Each call re-points it at the application context, which outlives any
	 * activity passed in.
	 */
	public static DownloadController getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadController();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	/**
	 * Sends MSG_REQUEST_USER_GUIDE_OK with the guide (a JSONObject) or MSG_REQUEST_USER_GUIDE_ERROR,
	 * then MSG_REQUEST_UPDATE_ICON with the icons loaded (a HashMap from icon URL to Bitmap).
	 */
	public void start(final Handler handler, SharedPreferences prefs) {
		// Copied to a final local, so the thread keeps the context that was current at start even
		// if getInstance runs again meanwhile.
		final Context ctx = this.context;
		new Thread(new Runnable() {
			public void run() {
				JSONObject guide;
				try {
					// Any exception while fetching or parsing sends only the error message and
					// ends the thread, so no icon message follows.
					guide = new JSONObject(GuideFetcher.fetchGuideList(ctx));
				} catch (Exception e) {
					handler.sendEmptyMessage(GuideConstants.MSG_REQUEST_USER_GUIDE_ERROR);
					return;
				}
				handler.obtainMessage(GuideConstants.MSG_REQUEST_USER_GUIDE_OK, guide).sendToTarget();
				// A repository of its own, apart from the activity's, used only to list icon URLs;
				// it holds no icons.
				GuideAppRepository apps = new GuideAppRepository();
				apps.setGuide(guide);
				// getDependApps returns a new list, so adding the optional apps to it changes
				// nothing else.
				ArrayList items = apps.getDependApps();
				items.addAll(apps.getOptionalApps());
				// getCurrentApp builds a fresh item on each call; a guide without CURR adds
				// nothing.
				if (apps.getCurrentApp() != null) {
					items.add(apps.getCurrentApp());
				}
				HashMap icons = new HashMap();
				// Icons load one at a time. A failed icon is left out, so its item keeps a null
				// bitmap; a URL shared by two apps is fetched twice and stored once.
				for (int i = 0; i < items.size(); i++) {
					String url = ((GuideAppItem) items.get(i)).getIconUrl();
					Bitmap icon = loadBitmap(url);
					if (icon != null) {
						icons.put(url, icon);
					}
				}
				handler.obtainMessage(GuideConstants.MSG_REQUEST_UPDATE_ICON, icons).sendToTarget();
			}
		}).start();
	}

	/**
	 * Returns null when the image cannot be fetched or decoded.
	 */
	public static Bitmap loadBitmap(String url) {
		// Any exception, from a malformed URL to a network error, becomes null; a stream
		// BitmapFactory cannot decode also gives null.
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
