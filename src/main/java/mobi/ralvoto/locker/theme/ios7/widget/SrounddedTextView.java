/*
 * Draws one line of text centred across the full screen width, with its own typeface, size and
 * colour choice. onMeasure always returns the screen width and the text's bounding height plus 5
 * px, ignoring the measure specs. draw makes a new Paint on each call, moves the canvas so the
 * glyph box begins at the top, then draws the text centre-aligned. The text, size and typeface
 * setters trigger a relayout and a redraw. setColorType only stores the value, which applies at
 * the next redraw.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import org.ralvoto.uihelper.ThemeColors;

import mobi.ralvoto.locker.core.LockerSettings;

public class SrounddedTextView extends View {
	public static final int COLOR_TYPE_VARIABLE = 0;
	public static final int COLOR_TYPE_WARNING = 1;
	private final Context context;
	private Typeface typeface = null;
	private String text = "SrounddedText";
	/**
	 * Passed to Paint.setTextSize, so it is in pixels.
	 */
	private float textSize = 34;
	/**
	 * Screen width read once at construction; both the measured width and the text centre come
	 * from it.
	 */
	private int screenWidth = 0;
	private int colorType = COLOR_TYPE_VARIABLE;

	public SrounddedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initFromContext();
	}

	public SrounddedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initFromContext();
	}

	public SrounddedTextView(Context context) {
		super(context);
		this.context = context;
		initFromContext();
	}

	private void initFromContext() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		// The typeface may be null; draw then leaves the Paint's default.
		typeface = LockerSettings.getTypeface(this.context);
	}

	/**
	 * 首先调用父类的绘制方法，然后在这基础之上绘制文字
	 * 
	 * @param canvas
	 *            需要绘制的画布对象
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		if (typeface != null)
			paint.setTypeface(typeface);
		paint.setTextSize(textSize);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		// Example: bounds left 2 and top -25 move the canvas by (-2, 25). The x of 2 plus half the
		// screen width lands at screen centre, and the baseline falls 25 px down, so the glyph top
		// touches y 0.
		canvas.translate(-bounds.left, -bounds.top);
		int x = bounds.left;
		paint.setTextAlign(Paint.Align.CENTER);
		// Any other colour type leaves the Paint's default black.
		if (colorType == COLOR_TYPE_VARIABLE) {
			paint.setColor(ThemeColors.getTextColor());
		} else if (colorType == COLOR_TYPE_WARNING) {
			paint.setColor(ThemeColors.getWarningColor());
		}
		canvas.drawText(text, (float) (x + screenWidth / 2.0), 0, paint);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Paint paint = new Paint();
		paint.setTypeface(typeface);
		paint.setTextSize(textSize);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		int width = screenWidth;
		// Example: a bounding height of 30 gives a measured height of 35.
		int height = bounds.height() + 5;
		setMeasuredDimension(width, height);
	}

	/**
	 * 获取当前文字
	 */
	public String getText() {
		return text;
	}

	/**
	 * 设置需要显示的文字字符
	 * 
	 * @param text
	 *            需要显示的文字内容
	 */
	public void setText(String text) {
		this.text = text;
		requestLayout();
		invalidate();
	}

	/**
	 * 设置要显示文字的字体大小
	 * 
	 * @param size
	 *            设定Text字体的大小属性
	 */
	public void setTextSize(float size) {
		this.textSize = size;
		requestLayout();
		invalidate();
	}

	/**
	 * 设置要显示文字的字体样式
	 * 
	 * @param tf
	 *            TextView的字体样式
	 */
	public void setTypeface(Typeface tf) {
		this.typeface = tf;
		requestLayout();
		invalidate();
	}

	public void setColorType(int colorType) {
		this.colorType = colorType;
	}

}
