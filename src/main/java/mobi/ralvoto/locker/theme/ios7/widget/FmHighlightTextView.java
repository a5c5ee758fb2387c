/*
 * Draws one line of text through HighlightTextDrawer: the gesture description, or the emergency
 * text when emergency is set. The text size scales with screen height, and the view's height is
 * 1.6 times that size. setEmergency and startHighlight both reload the text and size, then
 * relayout and redraw.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerSettings;

/**
 * The lock screen's highlight line: the gesture description, or the emergency text during a
 * lockdown, with a light band sweeping over it while it animates.
 */
public class FmHighlightTextView extends View {
	final Context context;
	boolean animating = false;
	int contentWidth = 0;
	private boolean emergency = false;
	private String text;
	private final HighlightTextDrawer drawer;

	public FmHighlightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		text = LockerSettings.getGestureDescription(context);
		drawer = new HighlightTextDrawer(this, textSize());
	}

	public static int dip2px(Context context, float dip) {
		// Rounds to the nearest pixel: 10 dip at density 1.5 gives 15 + 0.5 = 15.5, cast to 15; at
		// density 2.75 it gives 27.5 + 0.5, which is 28.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	private float textSize() {
		// Scaled from a 1920-pixel-high design: a 1280-pixel screen gives 1280 * 60 / 1920 = 40
		// px.
		return LockerSettings.getScreenHeight(context) * 60f / 1920;
	}

	public CharSequence getText() {
		return text;
	}

	/** Takes the text and its size from the current settings and screen. */
	public void updateTextSize() {
		text = emergency ? context.getString(R.string.text_emergency_call) : LockerSettings.getGestureDescription(context);
		drawer.setTextSize(textSize());
		drawer.updateBounds();
		requestLayout();
		invalidate();
	}

	public void setEmergency(boolean emergency) {
		this.emergency = emergency;
		updateTextSize();
	}

	public void startHighlight() {
		updateTextSize();
		animating = true;
	}

	public void stopHighlight() {
		animating = false;
	}

	/** One sweep has crossed the text; the next starts at once. */
	final void onCycleEnd() {
	}

	final void postRedraw(long delayMillis) {
		postInvalidateDelayed(delayMillis);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes whatever width the parent offers; the height is 1.6 text sizes, so 60 px text
		// gives 96 px.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (textSize() * 1.6f));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The width left for text after the left and right padding.
		contentWidth = w - getPaddingLeft() - getPaddingRight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawer.draw(canvas);
	}
}
