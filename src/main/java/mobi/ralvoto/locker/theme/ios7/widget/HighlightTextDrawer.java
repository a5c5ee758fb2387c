/*
 * Draws a view's text with a moving highlight. Each frame, the theme's highlight shader is shifted
 * by a translation matrix that advances by a fixed step. The offset wraps from endX back to
 * startX, and each wrap is reported to the view through onCycleEnd. updateBounds must run whenever
 * the text changes, because the sweep range is the text's bounds widened by paddingX on each side.
 * draw centres the text in the view's content width and, while the view is animating, schedules
 * the next redraw about 50 ms later.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.concurrent.TimeUnit;

import org.ralvoto.uihelper.ThemeColors;

import mobi.ralvoto.locker.core.LockerSettings;

final class HighlightTextDrawer {

	final FmHighlightTextView view;
	private Paint paint = null;
	/**
	 * nanoTime of the last highlight step; draw moves the shader only once at least 10 ms have
	 * passed since then.
	 */
	private long lastTimeNanos = 0;
	private Paint.FontMetrics fontMetrics = null;
	private int startX = 0; // 开始的位置
	private int endX = 0; // 结束的位置
	private Matrix matrix = null;
	private int paddingX = 0; // X方向上的边距
	private final Rect textBounds;
	private int step = 0; // 动画的步进像素
	private int offset = 0; // 像素偏移量
	/**
	 * Wall-clock time of the previous draw. It starts at 0, so on the first frame the elapsed time
	 * is huge and the next-draw delay falls back to 10 ms.
	 */
	private long lastFrameMillis = 0;

	public HighlightTextDrawer(FmHighlightTextView view, float textSize) {
		this.view = view;

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);

		paddingX = FmHighlightTextView.dip2px(this.view.getContext(), 80);
		step = FmHighlightTextView.dip2px(this.view.getContext(), 4);
		// Font metrics are read once, at the initial text size, and draw uses them for vertical
		// centring.
		fontMetrics = paint.getFontMetrics();
		lastTimeNanos = System.nanoTime();
		matrix = new Matrix();
		textBounds = new Rect();

		updateBounds();
	}

	public final void setTextSize(float textSize) {
		paint.setTextSize(textSize);
	}
	
	public final float measureTextWidth(String text) {
		return paint.measureText(text);
	}

	public final void setTextColor(int color) {
		paint.setColor(color);
	}

	public final void updateBounds() {
		final String text = view.getText().toString();
		paint.getTextBounds(text, 0, text.length(), textBounds);

		// Example: if paddingX is 160 px and the text bounds span 0..300, the highlight sweeps
		// from -160 to 460.
		startX = textBounds.left - paddingX;
		endX = textBounds.right + paddingX;
	}

	public final void draw(Canvas canvas) {
		final long currentTimeMillis = System.currentTimeMillis();
		final long elapsedTimeMillis = currentTimeMillis - lastFrameMillis;
		paint.setTypeface(LockerSettings.getTypeface(view.context));

		lastFrameMillis = currentTimeMillis;

		final long nowNanos = System.nanoTime();
		final long nanosDiff = nowNanos - lastTimeNanos;
		final long millisSinceStep = TimeUnit.MILLISECONDS.convert(nanosDiff, TimeUnit.NANOSECONDS);

		paint.setColor(ThemeColors.getHighlightTextColor());
		if (view.animating) {
			// Steps are gated by time rather than by frame, so redraws requested from elsewhere do
			// not speed up the sweep.
			if (millisSinceStep >= 10) {
				lastTimeNanos = nowNanos;

				// The check runs before the translate, so every applied offset is at most endX.
				// Offset starts at 0, so the first sweep begins there; later sweeps restart at
				// startX.
				if (offset > endX) {
					offset = startX;

					view.onCycleEnd();
				}

				matrix.setTranslate(offset, 0);
				offset += step;

				// With no theme shader, the text is drawn in the plain highlight colour and only
				// the timing still advances.
				if (ThemeColors.getHighlightShader() != null) {
					paint.setShader(ThemeColors.getHighlightShader());
					paint.getShader().setLocalMatrix(matrix);
				}
			}
		}

		// Half of the spare height above the font box: a 100 px tall view with a 40 px font height
		// gives top 30.
		int top = (view.getHeight() - (int) (fontMetrics.bottom - fontMetrics.top)) >> 1;

		final String text = view.getText().toString();

		final int contentWidth = view.contentWidth;
		final float textMeasure = paint.measureText(text);
		final float centerOffset = (contentWidth - textMeasure) / 2;

		float baseline = -fontMetrics.ascent;
		float baselineYOffset = top + view.getPaddingTop();
		canvas.save();

		// The text sits 3 dp left of exact horizontal centre.
		float translateX = centerOffset - FmHighlightTextView.dip2px(this.view.getContext(), 3);

		canvas.translate(translateX, baselineYOffset);
		canvas.drawText(text, 0, baseline, paint);
		canvas.restore();

		final long afterDrawMillis = System.currentTimeMillis();
		final long drawMillis = afterDrawMillis - currentTimeMillis;

		final long drawPeriod = 50;
		// Aims for one frame every 50 ms. If 20 ms passed since the last frame and drawing took 5
		// ms, the next redraw comes in 25 ms; a zero or negative result becomes 10 ms.
		final long nextDrawDelayMillis = drawPeriod - elapsedTimeMillis - drawMillis;

		long delayMillis = nextDrawDelayMillis > 0 ? nextDrawDelayMillis : 10;

		if (view.animating) {
			view.postRedraw(delayMillis);
		}
	}

}
