/*
 * Turns touch actions into key states for the listener: down is 0, up is 1, cancel is 3, and every
 * other action is -1 and not reported. Every event still goes on to the normal dispatch afterward,
 * so scrolling keeps working.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import mobi.ralvoto.locker.R;

/**
 * The sliding part of a notification row. A press shows its highlight text and reports key
 * state 0; lifting reports 1, a cancel 3.
 */
public class FmNewSliderView extends ScrollerSildView {
	private View highlightTextView;
	private OnKeyStateChangeListener keyStateListener;

	public FmNewSliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Looked up after inflation, since the children exist only then; dispatchTouchEvent uses
		// it on every press.
		highlightTextView = findViewById(R.id.notification_slide_text);
	}

	public View getHighlightTextView() {
		return highlightTextView;
	}

	public void setOnKeyStateChangeListener(OnKeyStateChangeListener listener) {
		keyStateListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A move, for example, gives -1: visibility is left as it was and no state is sent.
		int keyCode = event.getAction() == MotionEvent.ACTION_DOWN ? 0
				: event.getAction() == MotionEvent.ACTION_UP ? 1
						: event.getAction() == MotionEvent.ACTION_CANCEL ? 3 : -1;
		if (keyCode == 0) {
			highlightTextView.setVisibility(VISIBLE);
		}
		if (keyCode >= 0 && keyStateListener != null) {
			keyStateListener.onKeyStateChange(keyCode, highlightTextView);
		}
		return super.dispatchTouchEvent(event);
	}

	public static interface OnKeyStateChangeListener {
		public void onKeyStateChange(int keyCode, View view);
	}
}
