/*
 * Collects a passcode twice through the keypad and the dot row: the keypad feeds the dot row, and
 * the dot row hands each finished code to touchInput. The first code is held in firstCode. A
 * matching second code is stored through LockerSettings and the activity closes. A different one
 * drops firstCode, so entry starts over from the first step.
 */
package mobi.ralvoto.locker.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerSettings;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7KeyPad;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7SettingsPasscodeEdits;

/**
 * Sets the lock screen's passcode: four digits, then the same four again. A mismatch shakes the
 * dots and starts over.
 */
public class SetPasswordLockActivity extends Activity {
	private Ios7SettingsPasscodeEdits passcodeEdits;
	private TextView titleView;
	/**
	 * Null while the first entry is awaited, and set only between the two entries.
	 */
	private String firstCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_passcode_twelve_key_entry);
		// The dot row and the keypad both size themselves from the screen width in pixels.
		int width = getResources().getDisplayMetrics().widthPixels;
		titleView = (TextView) findViewById(R.id.title);
		passcodeEdits = (Ios7SettingsPasscodeEdits) findViewById(R.id.PasscodeEdits);
		passcodeEdits.setScreenWidth(width);
		passcodeEdits.setTouchInput(touchInput);
		Ios7KeyPad keyPad = (Ios7KeyPad) findViewById(R.id.iOSKeyPad);
		keyPad.setScreenWidth(width);
		keyPad.setIos7PasscodeEdits(passcodeEdits);
	}

	private final TouchInput touchInput = new TouchInput() {
		@Override
		public void checkPassword(String code) {
			if (firstCode == null) {
				firstCode = code;
				passcodeEdits.clearAll(false);
				titleView.setText(R.string.passcode_confirm);
			} else if (firstCode.equals(code)) {
				LockerSettings.setPasscode(SetPasswordLockActivity.this, code);
				Toast.makeText(SetPasswordLockActivity.this, R.string.passcode_set, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				// Going back to null makes the next code count as a new first entry; clearAll gets
				// true here, but false after a first entry.
				firstCode = null;
				passcodeEdits.clearAll(true);
				titleView.setText(R.string.passcode_enter);
			}
		}
	};

	/**
	 * Takes the code the passcode dots collected.
	 */
	public interface TouchInput {
		void checkPassword(String code);
	}
}
