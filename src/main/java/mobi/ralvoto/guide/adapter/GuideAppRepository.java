/*
 * Turns the server's guide JSON into list items: the current app under CURR, the required apps
 * under DEPEND and the optional ones under OPTIONS. The handler sets the guide and the icon map
 * separately, as each download finishes. Every item built afterwards takes the icon that matches
 * its URL.
 */
package mobi.ralvoto.guide.adapter;

import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import mobi.ralvoto.guide.util.GuideConstants;

/**
 * Holds the guide answer of the server and the icons loaded so far. Every call hands out new
 * items, because the activity overwrites their sizes with shares.
 */
public final class GuideAppRepository {
	private JSONObject guide;
	/**
	 * Starts empty, so items built before the icons arrive simply have a null bitmap.
	 */
	private HashMap icons = new HashMap();

	public void setGuide(JSONObject guide) {
		this.guide = guide;
	}

	public void setIcons(HashMap icons) {
		this.icons = icons;
	}

	public GuideAppItem getCurrentApp() {
		// No guide yet, or no CURR object, gives null, and callers must check for it.
		if (guide == null || guide.optJSONObject(GuideConstants.CURR) == null) {
			return null;
		}
		return newItem(guide.optJSONObject(GuideConstants.CURR));
	}

	public ArrayList getDependApps() {
		return newItems(GuideConstants.DEPEND);
	}

	public ArrayList getOptionalApps() {
		return newItems(GuideConstants.OPTIONS);
	}

	private ArrayList newItems(String key) {
		ArrayList items = new ArrayList();
		// A missing guide or key yields an empty list rather than null.
		JSONArray apps = guide == null ? null : guide.optJSONArray(key);
		for (int i = 0; apps != null && i < apps.length(); i++) {
			// Entries must be JSON objects, because newItem reads from whatever optJSONObject
			// returns.
			items.add(newItem(apps.optJSONObject(i)));
		}
		return items;
	}

	private GuideAppItem newItem(JSONObject app) {
		GuideAppItem item = new GuideAppItem();
		item.type = GuideConstants.typeApp;
		item.title = app.optString("title");
		item.packageName = app.optString("package");
		item.versionCode = app.optInt("version");
		// optString gives an empty string for a missing field, except size, which defaults to "0";
		// a missing version becomes 0.
		item.size = app.optString("size", "0");
		item.info = app.optString("info");
		item.rate = app.optString("rate");
		item.iconUrl = app.optString("icon");
		item.detailIcon = app.optString("detail");
		item.apkUrl = app.optString("apk");
		// Keyed by icon URL, the same key DownloadController uses when it fills the map.
		item.iconBitmap = (Bitmap) icons.get(item.iconUrl);
		return item;
	}
}
