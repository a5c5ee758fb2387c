/*
 * On an error, the unlock player goes back to idle through reset and the theme prepares it again.
 * Returning true means the error counts as handled and completion is not signalled.
 */
package mobi.ralvoto.locker.theme.ios7;

import android.media.MediaPlayer;

/**
 * A failed unlock sound player is set back to idle and prepared again.
 */
final class UnlockSoundErrorListener implements MediaPlayer.OnErrorListener {
	final Ios7Theme theme;

	UnlockSoundErrorListener(Ios7Theme theme) {
		this.theme = theme;
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		player.reset();
		theme.prepareUnlockSound();
		return true;
	}
}
