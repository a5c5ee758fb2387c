/*
 * PhoneStateListener that ignores every call state except idle; on idle it calls register on each
 * listener held by the ReceiverController.
 */
package mobi.ralvoto.statusbar;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * When a call ends, the status bar's listeners read their state again.
 */
final class PhoneSignalListener extends PhoneStateListener {
	final ReceiverController controller;

	PhoneSignalListener(ReceiverController controller) {
		this.controller = controller;
	}

	@Override
	public void onCallStateChanged(int state, String phoneNumber) {
		if (state == TelephonyManager.CALL_STATE_IDLE) {
			// Walks from the last listener to the first; each entry is cast to PowerStateListener.
			for (int i = controller.listeners.size() - 1; i >= 0; i--) {
				((PowerStateListener) controller.listeners.get(i)).register();
			}
		}
	}
}
