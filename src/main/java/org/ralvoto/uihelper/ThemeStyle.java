/*
 * Constant style values for the passcode buttons: white buttons, a white blur tint at alpha 0x40,
 * and a blur bitmap that callers must be ready to get back as null.
 */
package org.ralvoto.uihelper;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The style of the passcode buttons, and the blur they show when the blur effect is on.
 */
public final class ThemeStyle {
	private static Bitmap blurBitmap;

	private ThemeStyle() {
	}

	public static int getButtonColor() {
		return Color.WHITE;
	}

	/** The blurred screen behind the buttons; none until one is made. */
	public static Bitmap getBlurBitmap() {
		return blurBitmap;
	}

	public static int getBlurColor() {
		return Color.WHITE;
	}

	public static int getBlurAlpha() {
		return 0x40;
	}
}
