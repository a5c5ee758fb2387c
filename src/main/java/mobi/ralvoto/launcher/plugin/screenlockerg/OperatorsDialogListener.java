/*
 * Writes the operator-name dialog's text to the given preferences, only when it differs from the
 * name shown when the dialog opened.
 */
package mobi.ralvoto.launcher.plugin.screenlockerg;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

/**
 * OK in the operator name dialog: a changed name is stored as the custom operator name.
 */
final class OperatorsDialogListener implements DialogInterface.OnClickListener {
	final Locker7 locker;
	final EditText editText;
	final String shownName;
	final SharedPreferences prefs;

	OperatorsDialogListener(Locker7 locker, EditText editText, String shownName, SharedPreferences prefs) {
		this.locker = locker;
		this.editText = editText;
		this.shownName = shownName;
		this.prefs = prefs;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = editText.getText().toString();
		if (!name.equals(shownName)) {
			// The key is written here as a literal rather than through LockerSettings, so any
			// reader must use this same string.
			prefs.edit().putString("key_CUSTOM_OPERATORS", name).commit();
		}
	}
}
