/*
 * Draws a single line of text from a string resource, in the locker's typeface and the theme text
 * color, at a set size and alignment. Callers choose the text with setText, and set size,
 * alignment and vertical centering before drawing; draw reads the typeface, color and text again
 * each time.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import mobi.ralvoto.locker.core.LockerSettings;
import org.ralvoto.uihelper.ThemeColors;

public class Ios7TextView extends View {

    private String text = "";

    /**
     * -1 means no resource is set, and draw then shows the empty text.
     */
    private int textResId = -1;
    private int textWidth;
    private int textHeight;
    private int color;
    private float textSize = 34;
    /**
     * Static, so all instances share one typeface; every draw reloads it from LockerSettings.
     */
    private static Typeface typeface;

    /**
     * Right alignment wins over left when both are set; with neither, the text is centered.
     */
    private boolean gravityRight = false;
    private boolean gravityLeft = false;
    private boolean verticalCenter = false;

    private final Context context;

    public Ios7TextView(Context context) {
        super(context);
        this.context = context;
    }

    public Ios7TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public Ios7TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas) {

        typeface = LockerSettings.getTypeface(context);
        textWidth = this.getWidth();
        textHeight = this.getHeight();

        color = ThemeColors.getTextColor();

        Paint textPaint = new Paint();
        textPaint.setTypeface(typeface);
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setAlpha(0xFF);

        if(-1 != textResId){
            text = context.getApplicationContext().getResources().getString(textResId);
        }
        float rectWidth = textPaint.measureText(text);
        // The baseline sits textSize from the top or, when vertically centered, textSize plus half
        // the spare height: a 24 px size in an 80 px view gives 24 + 28 = 52.
        int y = (int) (verticalCenter?(textSize + (textHeight - textSize)/2):textSize);

        textPaint.setAntiAlias(true);
        if (gravityRight) {
            // Right-aligned text ends a tenth of its width short of the right edge: 100 px of text
            // in a 300 px view starts at 190.
            canvas.drawText(text, (float)(textWidth - rectWidth*1.1), y, textPaint);
        } else if (gravityLeft) {
            canvas.drawText(text, 0, y,
                    textPaint);
        } else {
            canvas.drawText(text, (textWidth - rectWidth) / 2, y, textPaint);
        }
        // After a draw, getTextViewWidth returns the measured text width, not the view width.
        textWidth = (int) rectWidth;

    }

    public void setText(int textId) {
        textResId = textId;
        this.invalidate();
    }

    public int getTextViewWidth() {
        return textWidth;
    }

    public void setTextViewWidth(int width) {
        this.textWidth = width;
    }

    public int getTexViewheight() {
        return textHeight;
    }

    public void setTexViewheight(int height) {
        this.textHeight = height;
    }

    /**
     * Takes effect on the next draw; it does not invalidate the view.
     */
    public void setTextSize(float size){
        textSize = size;
    }

    public void setGravityRight(boolean gravityRight) {
        this.gravityRight = gravityRight;
    }

    public void setGravityLeft(boolean gravityLeft) {
        this.gravityLeft = gravityLeft;
    }

    public void setVerticalCenter(boolean verticalCenter){
        this.verticalCenter = verticalCenter;
    }
}
