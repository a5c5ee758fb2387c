/*
 * LinearLayout that calls its listener on every touch event passing down to its children, with
 * touch handling left unchanged.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Holds the lock-screen widget and reports every touch on it.
 */
public class WidgetLineaLayout extends LinearLayout {
	private onClickWidgetListener callBack;

	public WidgetLineaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallBack(onClickWidgetListener callBack) {
		this.callBack = callBack;
	}

	/**
	 * onInterceptTouchEvent sees each event bound for a child, moves included, so one gesture
	 * fires the callback many times; returning the superclass result leaves delivery as it was.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (callBack != null) {
			callBack.onCallBack();
		}
		return super.onInterceptTouchEvent(ev);
	}

	public static interface onClickWidgetListener {
		public void onCallBack();
	}
}
