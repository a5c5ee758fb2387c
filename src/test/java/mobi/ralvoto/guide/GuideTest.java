/*
 * Robolectric tests of the guide activity's app list against a local guide server serving
 * src/test/resources/guide-data. Each test starts the server and points the JDK HTTP proxy
 * properties at it, and afterwards stops it and clears them. Packages are faked as installed
 * through the shadow package manager, and waitUntil pumps the main looper while background loading
 * finishes. The tests cover list sections and statuses, the installed-share image, a refused
 * connection, the download-and-install flow and the detail screen.
 */
package mobi.ralvoto.guide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.ralvoto.guide.server.GuideServer;
import mobi.ralvoto.guide.service.apkDownLoaderService;
import mobi.ralvoto.guide.util.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	private static final File DATA = new File("src/test/resources/guide-data");
	private GuideServer server;

	@Before
	public void startServer() {
		server = GuideServer.start(DATA, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// At most 400 rounds of 25 ms, about 10 seconds; idling the main looper each round runs
		// results posted back from background threads, and the final assert fails the test on
		// time-out.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@SuppressWarnings("deprecation")
	private static void install(String pkg, int versionCode) {
		// Only package name and version code are set; that is enough for the guide to see the
		// package as installed at that version.
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionCode = versionCode;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private static Guide_Activity loadedGuide() throws InterruptedException {
		install("org.example.notes", 2);
		install("org.example.weather", 3);
		Guide_Activity guide = Robolectric.buildActivity(Guide_Activity.class).setup().get();
		// Waits for both rows and a dismissed dialog, so later checks see a finished load.
		waitUntil(() -> guide.appListView.getAdapter().getCount() > 0 && !guide.loadingDialog.isShowing());
		return guide;
	}

	private static View row(Guide_Activity guide, int position) {
		// Builds a fresh row view for the position straight from the adapter, without laying out
		// the list.
		return guide.appListView.getAdapter().getView(position, null, guide.appListView);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsSectionsIconsAndStatuses() throws Exception {
		Guide_Activity guide = loadedGuide();
		// Seven rows: headers at 0, 2 and 5, the locker at 1, notes and weather at 3 and 4, radio
		// at 6.
		assertEquals(7, guide.appListView.getAdapter().getCount());
		assertEquals("Current app", text(row(guide, 0), R.id.tv_item_title));
		assertEquals("Required apps", text(row(guide, 2), R.id.tv_item_title));
		assertEquals("Optional apps", text(row(guide, 5), R.id.tv_item_title));
		String[][] apps = { { "1", "Screen Locker", "Installed" }, { "3", "Notes", "Installed" }, { "4", "Weather", "Update" },
				{ "6", "Radio", "Download" } };
		for (String[] app : apps) {
			View row = row(guide, Integer.parseInt(app[0]));
			assertEquals(app[1], text(row, R.id.tv_title));
			assertEquals(app[2], text(row, R.id.tv_status));
			// Only rows whose status is not Installed have an enabled status view, the one that
			// starts a download.
			assertEquals(!app[2].equals("Installed"), row.findViewById(R.id.tv_status).isEnabled());
		}
		assertEquals("80%", text(row(guide, 3), R.id.tv_rate));
		// Row 6's icon loads in the background, so the test waits for its bitmap; row 1's icon is
		// expected to be 8 px wide.
		waitUntil(() -> ((BitmapDrawable) row(guide, 6).findViewById(R.id.iv_icon).getBackground()).getBitmap() != null);
		assertEquals(8, ((BitmapDrawable) row(guide, 1).findViewById(R.id.iv_icon).getBackground()).getBitmap().getWidth());
	}

	@Test
	public void shareImageFollowsInstalledShare() throws Exception {
		Guide_Activity guide = loadedGuide();
		// current app size, required package and its size, expected image
		Object[][] cases = { { 10, "org.example.absent", 90, R.drawable.five_rate },
				{ 11, "org.example.absent", 89, R.drawable.fifteen_rate },
				{ 95, "org.example.absent", 5, R.drawable.ninety_five_rate },
				{ 40, "org.example.notes", 60, R.drawable.hundred_rate },
				{ 40, "org.example.weather", 20, R.drawable.hundred_rate } };
		// A current size of 10 against 90 absent is 10% and gives five_rate, while 11% already
		// gives fifteen_rate, so the two cases pin where the image steps; 95% gives
		// ninety_five_rate. Notes and weather are installed, so their sizes count as installed and
		// both give 100%, weather even though it is installed at version 3 while 5 is listed.
		for (Object[] c : cases) {
			// The JSON uses unquoted keys and single quotes, which org.json accepts; sizes are
			// strings.
			guide.appRepository.setGuide(new JSONObject("{curr_app:{package:'mobi.ralvoto.locker',size:'" + c[0]
					+ "'},depends:[{package:'" + c[1] + "',version:5,size:'" + c[2] + "'}]}"));
			guide.refreshAppList();
			BitmapDrawable expected = (BitmapDrawable) guide.getResources().getDrawable((Integer) c[3]);
			// Identity rather than pixels is compared, and the message names the case by its
			// current size.
			assertSame(String.valueOf(c[0]), expected.getBitmap(), guide.previewBitmap);
		}
		// With no current app the installed share starts from nothing on every refresh.
		guide.appRepository.setGuide(new JSONObject("{depends:[{package:'org.example.notes',version:1,size:'50'},"
				+ "{package:'org.example.absent',version:1,size:'50'}]}"));
		// 50 of 100 installed is 50%, expected as forty_five_rate; the second refresh must land on
		// the same image as the first.
		guide.refreshAppList();
		guide.refreshAppList();
		assertSame(((BitmapDrawable) guide.getResources().getDrawable(R.drawable.forty_five_rate)).getBitmap(),
				guide.previewBitmap);
	}

	@Test
	public void unreachableServerShowsErrorInTips() throws Exception {
		// Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
		// so the proxied connection is refused.
		ServerSocket socket = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		socket.close();
		Guide_Activity guide = Robolectric.buildActivity(Guide_Activity.class).setup().get();
		waitUntil(() -> !guide.loadingDialog.isShowing());
		assertEquals(guide.getString(R.string.eag_load_error), guide.tipsText.getText().toString());
		assertEquals(0, guide.appListView.getAdapter().getCount());
	}

	@Test
	public void downloadIsOfferedToInstallAndSkipFinishes() throws Exception {
		Guide_Activity guide = Robolectric.buildActivity(Guide_Activity.class).setup().get();
		// The dialog's cancel button dismisses it even while loading is under way.
		guide.loadingDialog.findViewById(R.id.guide_load_progress_cancle).performClick();
		assertTrue(!guide.loadingDialog.isShowing());
		// A closing guide shows and keeps no dialog: the next guide's dialog is its own.
		guide.finish();
		// showLoading gives null for a finishing activity.
		assertNull(LoadingDialog.showLoading(guide, "Loading"));
		guide = loadedGuide();
		// The new guide's dialog wraps that guide as its base context, not the finished one.
		assertSame(guide, ((ContextWrapper) guide.loadingDialog.getContext()).getBaseContext());
		// Row 4 is weather, shown as Update; the click only records the service start, so the test
		// takes that intent and drives the service itself with flags 0 and start id 1.
		row(guide, 4).findViewById(R.id.tv_status).performClick();
		Intent download = shadowOf(guide.getApplication()).getNextStartedService();
		Robolectric.buildService(apkDownLoaderService.class, download).create().startCommand(0, 1);
		// guide is reassigned above, so the lambda cannot capture it; shown is an effectively
		// final copy.
		Guide_Activity shown = guide;
		waitUntil(() -> shadowOf(shown).peekNextStartedActivity() != null);
		Intent install = shadowOf(guide).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install prompt is an ACTION_VIEW with the APK MIME type, and the file it names must
		// hold the same bytes the server serves from org.example.weather/app.apk.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(Files.readAllBytes(new File(DATA, "org.example.weather/app.apk").toPath()),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		guide.findViewById(R.id.bt_skip).performClick();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void rowOpensDetailImageOrFailureImage() throws Exception {
		Guide_Activity guide = loadedGuide();
		Detail_Activity shown = openDetail(guide, 3);
		// Row 3's detail shows the preview bitmap itself, 48 px high.
		assertSame(shown.previewBitmap, ((BitmapDrawable) shown.detailImage.getDrawable()).getBitmap());
		assertEquals(48, shown.previewBitmap.getHeight());
		Detail_Activity failed = openDetail(guide, 6);
		// Row 6's detail shows the guide_failed_to_load drawable instead, and one touch-down on it
		// at (1, 1) finishes the detail activity.
		assertEquals(R.drawable.guide_failed_to_load, shadowOf(failed.detailImage.getDrawable()).getCreatedFromResId());
		failed.detailImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(failed.isFinishing());
	}

	private static Detail_Activity openDetail(Guide_Activity guide, int position) throws InterruptedException {
		// Clicking the row only records the start of the detail activity; the test builds the
		// activity from that intent and waits until its loading layout is gone.
		row(guide, position).findViewById(R.id.rl_item).performClick();
		Intent intent = shadowOf(guide).getNextStartedActivity();
		Detail_Activity detail = Robolectric.buildActivity(Detail_Activity.class, intent).setup().get();
		waitUntil(() -> detail.loadingLayout.getVisibility() == View.GONE);
		assertNotNull(detail.detailImage.getDrawable());
		return detail;
	}
}
