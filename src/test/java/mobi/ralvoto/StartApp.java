/*
 * Runs the app end to end under Robolectric with native graphics, so drawing into a bitmap yields
 * real pixels, on a 360 by 640 dp extra-high-density screen. It starts the guide server, routes
 * JDK HTTP through it, and opens the launcher activity. It then broadcasts screen-off and captures
 * the newest window as the lock screen. show prints each window's visible texts and writes a PNG
 * under target.
 */
package mobi.ralvoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import mobi.ralvoto.guide.server.GuideServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start, with Robolectric as the phone: the guide server stand-in on this machine, the
 * launcher activity opened as the home screen opens it, then the screen turned off. Texts go to
 * the console, pictures to target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Port 0 is passed, and the port in use is read back with getPort for the proxy setting.
		GuideServer server = GuideServer.start(new File("src/test/resources/guide-data"), 0);
		// With these set, plain HTTP requests made through the JDK's URL connections go to the
		// local server, whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		// The phone plays any sound it is given.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		try {
			Context context = RuntimeEnvironment.getApplication();
			// The launcher activity is found from the package's launch intent rather than named,
			// and setup takes it through create, start and resume.
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity home = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
			show("settings", home.getWindow().getDecorView());

			context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
			// Idling the main looper delivers the broadcast and runs whatever its receivers post,
			// such as adding the lock window.
			shadowOf(Looper.getMainLooper()).idle();
			List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
			// The last window view is taken as the lock screen, being the one added most recently.
			show("lockscreen", windows.get(windows.size() - 1));
		} finally {
			server.stop();
		}
	}

	private static void show(String name, View window) throws Exception {
		System.out.println("== " + name);
		printTexts(window);
		// The bitmap matches the window's laid-out size; a full-screen window on this screen is
		// 720 by 1280 px.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + file);
	}

	private static void printTexts(View view) throws Exception {
		// A hidden view and all of its children are skipped.
		if (!view.isShown()) {
			return;
		}
		CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
		if (text == null) {
			try {
				// Views that are not TextViews but have a public getText are read through
				// reflection; without such a method they print nothing.
				text = (CharSequence) view.getClass().getMethod("getText").invoke(view);
			} catch (NoSuchMethodException e) {
				text = null;
			}
		}
		if (text != null && text.length() > 0) {
			System.out.println(text);
		}
		// Depth first, so texts print in child order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
