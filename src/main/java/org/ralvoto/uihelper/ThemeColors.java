/*
 * Fixed theme colours shared by the lock-screen views: white text, a grey highlight base, a red
 * warning and a translucent white veil, plus one gradient shader built on first use for highlight
 * text.
 */
package org.ralvoto.uihelper;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * The lock screen's colours: light text on the dark background.
 */
public final class ThemeColors {
	private static final int TEXT_COLOR = Color.WHITE;
	private static final int HIGHLIGHT_BASE_COLOR = 0xFF9A9A9A;
	private static Shader highlightShader;

	private ThemeColors() {
	}

	public static int getTextColor() {
		return TEXT_COLOR;
	}

	/** The veil behind panels such as the notification list. */
	public static int getBackgroundColor() {
		// Alpha 0x40 over white is 64 of 255, about a quarter opaque.
		return 0x40FFFFFF;
	}

	public static int getWarningColor() {
		return 0xFFFF3B30;
	}

	public static int getHighlightTextColor() {
		return HIGHLIGHT_BASE_COLOR;
	}

	/** A light band that sweeps over the highlight text. */
	public static Shader getHighlightShader() {
		if (highlightShader == null) {
			// Built once and then shared by every caller. With null positions the three colours
			// are spread evenly, so the white peak sits at x 80, and past x 160 CLAMP keeps the
			// grey base.
			highlightShader = new LinearGradient(0, 0, 160, 0,
					new int[] { HIGHLIGHT_BASE_COLOR, TEXT_COLOR, HIGHLIGHT_BASE_COLOR }, null, Shader.TileMode.CLAMP);
		}
		return highlightShader;
	}
}
