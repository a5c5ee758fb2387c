/*
 * Stores the gesture-description dialog's text as the lock screen's highlight text, through the
 * application context.
 */
package mobi.ralvoto.launcher.plugin.screenlockerg;

import android.content.DialogInterface;
import android.widget.EditText;

import mobi.ralvoto.locker.core.LockerSettings;

/**
 * OK in the gesture description dialog: the text becomes the lock screen's highlight text.
 */
final class GestureDescDialogListener implements DialogInterface.OnClickListener {
	final Locker7 locker;
	final EditText editText;

	GestureDescDialogListener(Locker7 locker, EditText editText) {
		this.locker = locker;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Saves even unchanged or empty text. Once an empty string is stored it is returned as is,
		// and the slide-to-unlock default no longer applies.
		LockerSettings.setGestureDescription(locker.getApplicationContext(), editText.getText().toString());
	}
}
