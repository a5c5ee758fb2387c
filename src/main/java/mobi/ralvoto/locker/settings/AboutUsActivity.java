/*
 * Shows one centered line of 20sp text as the activity's whole content view, built from the
 * about_version format with the app name and the version name installed for this package.
 */
package mobi.ralvoto.locker.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import org.ralvoto.uihelper.util.AppVersionHelper;

import mobi.ralvoto.locker.R;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView about = new TextView(this);
		about.setGravity(Gravity.CENTER);
		about.setTextSize(20);
		// The app name is the format's first argument and the version name looked up by this
		// package's name is its second.
		about.setText(getString(R.string.about_version, getString(R.string.app_name),
				AppVersionHelper.getVersionName(this, getPackageName())));
		setContentView(about);
	}
}
