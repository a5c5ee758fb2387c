/*
 * Keeps at most one loading dialog alive through a static instance. showLoading builds the dialog
 * on first use, centres it and sizes it to the display width; later calls reuse it and only change
 * its text. cancel clears the static instance, so the next showLoading builds a fresh dialog with
 * the context it is given. Any key press reports to the static callback and cancels the dialog,
 * and the progress image's animation is started when the window focus changes.
 */
package mobi.ralvoto.guide.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.ralvoto.guide.R;

public final class LoadingDialog extends Dialog {
	private static LoadingDialog instance = null;

	/**
	 * These views belong to the current instance and are looked up again only when a new instance
	 * is built.
	 */
	private static ImageView progressImage;

	private static TextView progressText;

	private LoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	/**
	 * Must be set before any key reaches the dialog, because onKeyDown calls it without a null
	 * check.
	 */
	private static LoadingCallback callback;

	public static void setCallback(LoadingCallback callback) {
		LoadingDialog.callback = callback;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// The image background is cast to AnimationDrawable, so the layout must give it an
		// animation background; the animation is started on both gaining and losing focus.
		if (instance != null) {

			((AnimationDrawable) progressImage.getBackground()).start();
		}
	}

	/**
	 * context must be an Activity because of the cast below. A second call while a dialog exists
	 * only updates its message. Returns null, without showing or keeping anything, when the activity
	 * is finishing.
	 */
	public static LoadingDialog showLoading(Context context, String message) {
		if (instance == null) {
			instance = new LoadingDialog(context, R.style.rotation_load_dialog);
			instance.setContentView(R.layout.guide_rotation_load_dialog);
			if (instance.getWindow().getAttributes() != null) {
				instance.getWindow().getAttributes().gravity = Gravity.CENTER;
				WindowManager.LayoutParams layoutParams = instance
						.getWindow().getAttributes();
				// The width is 61% of the display width, for example 439 pixels on a
				// 720-pixel-wide screen.
				layoutParams.width = (int) (0.61D * ((WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getWidth());
				instance.getWindow().setAttributes(layoutParams);
			}
			progressText = (TextView) instance
					.findViewById(R.id.guide_load_progress_textview);
			progressImage = (ImageView) instance
					.findViewById(R.id.guide_load_progress_imageview);
		}
		LoadingDialog dialog = LoadingDialog.instance;
		dialog.setCancelable(false);
		if ((instance != null) && (progressText != null))
			progressText.setText(message);
		if (!((Activity) context).isFinishing()) {
			dialog.show();
		} else {
			dialog = null;
			instance = null;
		}
		return dialog;
	}

	public void cancel() {
		// Clearing the static reference first makes the next showLoading build a new dialog
		// instead of reusing this cancelled one.
		instance = null;
		super.cancel();
	}

	/**
	 * Consumes every key, not only back, reports a user cancel to the callback and closes the
	 * dialog.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		callback.onCancelled(true);
		this.cancel();
		return true;
	}
}
