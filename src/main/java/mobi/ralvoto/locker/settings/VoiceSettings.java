/*
 * Holds one static MediaPlayer shared by the sound settings; the class itself cannot be
 * instantiated.
 */
package mobi.ralvoto.locker.settings;

import android.media.MediaPlayer;

/**
 * The sound settings' shared state: the player that previews the lock sound.
 */
public final class VoiceSettings {
	public static MediaPlayer mp;

	private VoiceSettings() {
	}
}
