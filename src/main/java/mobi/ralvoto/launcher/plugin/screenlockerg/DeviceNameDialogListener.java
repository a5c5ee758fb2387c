/*
 * Handles the device-name dialog's button. It reads the edited text and stores it as the device
 * name only when it differs from the name the dialog opened with.
 */
package mobi.ralvoto.launcher.plugin.screenlockerg;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import mobi.ralvoto.locker.core.LockerSettings;

/**
 * OK in the device name dialog: a changed name is stored.
 */
final class DeviceNameDialogListener implements DialogInterface.OnClickListener {
	final Locker7 locker;
	final EditText editText;
	final String shownName;
	final Context context;

	DeviceNameDialogListener(Locker7 locker, EditText editText, String shownName, Context context) {
		this.locker = locker;
		this.editText = editText;
		this.shownName = shownName;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = editText.getText().toString();
		// An untouched name is never written, so a name that was only a default stays unstored.
		// which is not checked, so the listener must be attached to the confirming button only.
		if (!name.equals(shownName)) {
			LockerSettings.setDeviceName(context, name);
		}
	}
}
