/*
 * Downloads APKs in a started service. startDownload packs the APK URL, package and title into an
 * intent, and each start request runs download on a thread of its own, using the start id as the
 * notification id. The file goes to the download folder on external storage, named after the
 * package, while a custom notification shows the percent done. On success the install screen opens
 * through the guide activity in the static field if one is set, otherwise in a new task.
 */
package mobi.ralvoto.guide.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import mobi.ralvoto.guide.Guide_Activity;
import mobi.ralvoto.guide.R;
import mobi.ralvoto.guide.adapter.GuideAppItem;
import mobi.ralvoto.guide.util.GuideConstants;

/**
 * Downloads one APK into the download folder with a progress notification, then offers it to
 * install through the guide activity (in a task of its own once the guide has closed).
 */
public class apkDownLoaderService extends Service {
	/**
	 * Read once for each finished download; null makes the install screen start in a task of its
	 * own.
	 */
	public static Guide_Activity guideActivity;
	private static final String APK_MIME = "application/vnd.android.package-archive";

	public static void startDownload(Context context, GuideAppItem item) {
		Intent intent = new Intent(context, apkDownLoaderService.class);
		intent.putExtra(GuideConstants.urlApkKey, item.getApkUrl());
		intent.putExtra(GuideConstants.pkgApkKey, item.getPackageName());
		intent.putExtra(GuideConstants.nameApkKey, item.getTitle());
		context.startService(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		new Thread(new Runnable() {
			public void run() {
				// The extras are read on the worker thread; a missing extra arrives as null.
				download(intent.getStringExtra(GuideConstants.urlApkKey), intent.getStringExtra(GuideConstants.pkgApkKey),
						intent.getStringExtra(GuideConstants.nameApkKey), startId);
				// stopSelf with this start id stops the service only when no later start request
				// has come in, so parallel downloads keep it running.
				stopSelf(startId);
			}
		}).start();
		// Not sticky: a killed process does not restart the service, and a download cut off this
		// way is not resumed.
		return START_NOT_STICKY;
	}

	@SuppressWarnings("deprecation")
	private void download(String url, String pkg, String name, int id) {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.guide_download_notification_layout);
		views.setTextViewText(R.id.guide_notify_title, name);
		Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.drawable.guide_ic_launcher)
				.setContent(views).setOngoing(true);
		// One file per package name, so a second download of the same package overwrites the
		// first.
		final File file = new File(Environment.getExternalStorageDirectory() + GuideConstants.downloadPath, pkg + ".apk");
		try {
			// If the folder still does not exist, FileOutputStream throws and the catch below
			// handles it.
			file.getParentFile().mkdirs();
			URLConnection connection = new URL(url).openConnection();
			// -1 when the server sends no length, which keeps the progress at 0 throughout.
			int total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int done = 0, shown = -1, n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					done += n;
					// The product is computed as a long so large files cannot overflow int; 150 MB
					// done of 300 MB gives 50.
					int percent = total > 0 ? (int) (done * 100L / total) : 0;
					// The notification is rebuilt only when the whole percent changes, at most 101
					// times, not once per 8 KB buffer.
					if (percent != shown) {
						shown = percent;
						views.setProgressBar(R.id.guide_notify_progress, 100, percent, false);
						nm.notify(id, builder.build());
					}
				}
			} finally {
				in.close();
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the progress notification is removed and no install is offered.
			nm.cancel(id);
			return;
		}
		// The ongoing notification is removed before the install screen opens.
		nm.cancel(id);
		final Intent install = new Intent(Intent.ACTION_VIEW);
		// A file URI with the APK MIME type, so the system's package installer handles the view
		// intent.
		install.setDataAndType(Uri.fromFile(file), APK_MIME);
		// Read once into a local, so the null check and the later use on the UI thread see the
		// same activity.
		final Guide_Activity activity = guideActivity;
		if (activity == null) {
			// The guide has closed meanwhile: the install screen opens in a task of its own.
			startActivity(install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return;
		}
		// Started from the activity on its UI thread, so the install screen joins the guide's task
		// and needs no new-task flag.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.startActivity(install);
			}
		});
	}
}
