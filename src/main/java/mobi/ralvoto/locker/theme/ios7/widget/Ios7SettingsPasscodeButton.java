/*
 * Draws one passcode dot for the settings screen. While a digit is present it is a filled black
 * circle; otherwise it is a horizontal line across its middle with a circle that fades. Selecting
 * switches to the filled form at once. Deselecting starts a fade from 255 alpha in four steps
 * through animateFade, with HIT_BUTTON messages queued 50 ms apart to a ButtonFadeHandler. setText
 * and clear change the state without a fade.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class Ios7SettingsPasscodeButton extends View {

    public Ios7SettingsPasscodeButton(Context context) {
        super(context);
    }

    public Ios7SettingsPasscodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Ios7SettingsPasscodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int width;
    private int height;
    private int centerX;
    private int strokeWidth;
    private int centerY;
    private int radius;
    private int color;

    /**
     * True while no digit is shown; draw picks the line-and-fading-circle form from it.
     */
    private boolean isEmpty = true;
    private String text = "";

    @Override
    public void draw(Canvas canvas) {
        if (!isEmpty) {
            updateGeometry();
            Paint circlePaint = new Paint();
            circlePaint.setStrokeWidth(strokeWidth);
            circlePaint.setColor(color);
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setAntiAlias(true);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
        } else {
            updateGeometry();
            Paint circlePaint = new Paint();
            circlePaint.setColor(color);
            circlePaint.setAntiAlias(true);
            circlePaint.setStrokeWidth(strokeWidth);

            // The line spans the full view width at the vertical center, offset by the scroll
            // position like the circle.
            int startX = this.getScrollX();
            int startY = centerY;
            int stopX = startX + width;
            int stopY = startY;
            canvas.drawLine(startX, startY, stopX, stopY, circlePaint);
            // A dot just cleared fades out over the line.
            circlePaint.setStyle(Paint.Style.FILL);
            // currentAlpha starts at 0, so a dot that was never filled shows only the line.
            circlePaint.setAlpha(currentAlpha);
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
        }
        super.draw(canvas);
    }

    /**
     * Recomputed on each draw so the shape follows the current size and scroll. The radius is half
     * the width and the stroke is 0.36 of it, e.g. 5 px for a 30 px view.
     */
    private void updateGeometry() {
        this.width = getWidth();
        this.height = getHeight();

        int left = this.getScrollX();
        int right = left + this.width;
        int top = this.getScrollY();
        int bottom = top + this.height;

        centerX = (left + right) / 2;
        centerY = (top + bottom) / 2;

        strokeWidth = (int) ((width / 2) * 0.45 * 0.8);
        radius = (width / 2);

        color = Color.rgb(0x0,0x0,0x0);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        isEmpty = false;
        this.invalidate();
    }

    public void clear() {
        this.text = "";
        isEmpty = true;
        this.invalidate();
    }

    // 当前的透明度
    private int currentAlpha = 0;
    private final int fullAlpha = 255;
    // 透明度渐变的剩余步数
    private float fadeStep = 4f;

    static final int HIT_BUTTON = 100010;
    private static final int MSG_DELAY = 50;
    private final float fadeStart = 4f;
    private final Handler handler = new ButtonFadeHandler(this);

    @Override
    public void setSelected(boolean select) {

        // Acts only when the requested state differs from the current one, so repeated deselects
        // do not restart the fade.
        if (!isEmpty ^ select) {
            isEmpty = !select;
            if (isEmpty) {
                fadeStep = fadeStart;
                animateFade();
            } else {
                invalidate();
            }
        }
    }

    /**
     * Alpha is fadeStep * 63.75, so 4 gives 255, 3 gives 191, 2 gives 127, 1 gives 63 and 0 gives
     * 0. A message is queued only while the step before decrementing is above zero, so the step
     * ends at -1.
     */
    final void animateFade() {
        currentAlpha = (int) (fadeStep * (fullAlpha / fadeStart));
            invalidate();
            if (fadeStep-- > 0) {
                handler.sendEmptyMessageDelayed(HIT_BUTTON, MSG_DELAY);
            }
    }
}
