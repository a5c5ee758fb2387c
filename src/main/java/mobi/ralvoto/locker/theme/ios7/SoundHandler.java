/*
 * When message 0 arrives, pauses whichever of the theme's lock, unlock and charge players is
 * playing. Other message codes are ignored.
 */
package mobi.ralvoto.locker.theme.ios7;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

/**
 * Message 0 comes 10 s after a sound starts: whatever still plays is stopped.
 */
final class SoundHandler extends Handler {
	final Ios7Theme theme;

	SoundHandler(Ios7Theme theme) {
		this.theme = theme;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// An exception from any player ends the loop and is only printed, so the players after
			// it in the array are left as they are.
			try {
				for (MediaPlayer player : new MediaPlayer[] { theme.lockPlayer,
						theme.unlockPlayer, theme.chargePlayer }) {
					if (player.isPlaying()) {
						player.pause();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
