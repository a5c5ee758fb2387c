/*
 * Plain row model for the guide list. GuideAppRepository in the same package fills its fields
 * directly. getStatus compares the installed package with the guide's version code.
 */
package mobi.ralvoto.guide.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import mobi.ralvoto.guide.util.GuideConstants;

/**
 * One row of the guide list: an app (type typeApp, filled by GuideAppRepository) or a section
 * title (types typeCurrentTitle, typeDependTitle, typeOptionsTitle, only a title).
 */
public final class GuideAppItem {
	String title;
	int type;
	String size;
	String info;
	String rate;
	/**
	 * Null until the icon map holds this item's iconUrl; the repository looks it up when it builds
	 * the item.
	 */
	Bitmap iconBitmap;
	String iconUrl;
	String detailIcon;
	String packageName;
	/**
	 * The guide's version code, compared with the installed one in getStatus; 0 when the JSON
	 * lacks it.
	 */
	int versionCode;
	String apkUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getInfo() {
		return info;
	}

	public String getRate() {
		return rate;
	}

	public Bitmap getIconBitmap() {
		return iconBitmap;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getDetailIcon() {
		return detailIcon;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	/**
	 * notInstalledStatus when the package is not installed, installedStatus when it is,
	 * updateStatus when the installed version is older than the guide's.
	 */
	@SuppressWarnings("deprecation")
	public String getStatus(PackageManager pm, Context context) {
		PackageInfo info;
		try {
			// Flags 0 ask for no extra data, because only versionCode is read. A package that is
			// not installed throws NameNotFoundException, which is the not-installed case.
			info = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return GuideConstants.notInstalledStatus;
		}
		// Example: installed 12 and guide 15 give updateStatus; installed 15 or 20 gives
		// installedStatus, so a newer installed build counts as installed.
		return info.versionCode < versionCode ? GuideConstants.updateStatus : GuideConstants.installedStatus;
	}

	/**
	 * Same result as getStatus.
	 */
	public String getInstallStatus(PackageManager pm, Context context) {
		return getStatus(pm, context);
	}
}
