/*
 * Round passcode key view that draws a ring plus a filled disc centred in its own bounds. The disc
 * is solid while a digit is shown. When the key is emptied, it fades over timed steps sent through
 * its ButtonHandler. With the blur preference on, the fill is drawn into a layer and the shared
 * blur bitmap is clipped to it with SRC_IN, then a tint is added. All geometry, colour and the
 * blur flag are read again at every draw.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import org.ralvoto.uihelper.ThemeStyle;
import org.ralvoto.uihelper.util.UiHelperPrefs;

public class Ios7PasscodeButton extends View {

    private final Handler animHandler;
    private final Rect srcRect, dstRect;
    
    private String label;
    private boolean empty;
    /**
     * Read again from the "key_blur_effect" preference in every measureButton call.
     */
    private boolean blurEnabled = false;
    /**
     * Fill alpha used only while empty, stepped down from maxAlpha to 0 by stepFade.
     */
    private int fillAlpha;
    /**
     * Fade steps still left. stepFade turns this into alpha and counts it down.
     */
    private float fadeSteps;
    private int viewWidth;
    private int viewHeight;
    private int centerX;
    private int centerY;
    private int strokeWidth;
    private int radius;
    private int buttonColor;

    private final int maxAlpha = 204; // 80%
    private final static int MSG_DELAY = 50;
    /**
     * Message id sent to animHandler for each fade step.
     */
    final static int HIT_BUTTON = 100010;

    public Ios7PasscodeButton(Context context) {
        super(context);
        label = "";
        empty = true;
        fillAlpha = 0;
        fadeSteps = 4.0f;
        srcRect = new Rect();
        dstRect = new Rect();
        animHandler = new ButtonHandler(this);
    }

    public Ios7PasscodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = "";
        empty = true;
        fillAlpha = 0;
        fadeSteps = 4.0f;
        srcRect = new Rect();
        dstRect = new Rect();
        animHandler = new ButtonHandler(this);
    }

    public Ios7PasscodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        label = "";
        empty = true;
        fillAlpha = 0;
        fadeSteps = 4.0f;
        srcRect = new Rect();
        dstRect = new Rect();
        animHandler = new ButtonHandler(this);
    }

    @Override
    public void draw(Canvas canvas) {
    	int saveCount = 0;
        // A filled key draws its disc at the paint's full alpha. An empty key uses fillAlpha.
        if (!empty) {
            measureButton();
            
            Paint paint = new Paint();
            
            if (blurEnabled) {
	        	RectF layerBounds = new RectF(0, 0, getWidth(), getHeight());
	        	// Ring and disc go into an offscreen layer, so the SRC_IN bitmap below keeps only
	        	// pixels inside the drawn shapes.
	        	saveCount = canvas.saveLayer(layerBounds, paint, Canvas.ALL_SAVE_FLAG);
            }
            
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(this.strokeWidth);
            paint.setColor(buttonColor);
            paint.setAntiAlias(true);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
            canvas.drawCircle(this.centerX, this.centerY, radius, paint);
            radius = viewWidth / 2 - this.strokeWidth;
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
            canvas.drawCircle(this.centerX, this.centerY, radius, paint);
            
            if (blurEnabled) {
            	Bitmap bitmap = ThemeStyle.getBlurBitmap();
                if (bitmap != null) {
	            	// SRC_IN paints the blur bitmap only where the layer already has pixels, so
	            	// the screen-area crop appears inside the circle.
	            	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

	                paint.setXfermode(null);
	                paint.setColor(ThemeStyle.getBlurColor());
	                paint.setAlpha(ThemeStyle.getBlurAlpha());
	                canvas.drawCircle(this.centerX, this.centerY, radius, paint);
            	}
                
                // Composites the layer onto the canvas. It must pair with the saveLayer above.
                canvas.restoreToCount(saveCount);
            }
        } else {
            measureButton();

            Paint paint = new Paint();
            
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(this.strokeWidth);
            paint.setColor(buttonColor);
            paint.setAntiAlias(true);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
            canvas.drawCircle(this.centerX, this.centerY, radius, paint);
            radius = viewWidth / 2 - this.strokeWidth;
            
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(fillAlpha);
            paint.setAntiAlias(true);
            
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
            
            if (blurEnabled) {
                RectF layerBounds = new RectF(0, 0, getWidth(), getHeight());
            	// The layer is saved with the faded paint, so its alpha applies when the layer is
            	// composited.
            	saveCount = canvas.saveLayer(layerBounds, paint, Canvas.ALL_SAVE_FLAG);
            		
            	canvas.drawCircle(this.centerX, this.centerY, this.radius, paint);
	            
	            Bitmap bitmap = ThemeStyle.getBlurBitmap();
	            if (bitmap != null) {
	            	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		        	canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
		        	
		        	paint.setXfermode(null);
		            paint.setColor(ThemeStyle.getBlurColor());
		            paint.setAlpha(ThemeStyle.getBlurAlpha());
		        	canvas.drawCircle(this.centerX, this.centerY, radius, paint);
	            }

	            canvas.restoreToCount(saveCount);
            } else {
            	canvas.drawCircle(this.centerX, this.centerY, this.radius, paint);
            }
        }
        super.draw(canvas);
    }

    private void measureButton() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        int left = getScrollX();
        int right = left + viewWidth;
        int top = getScrollY();
        int bottom = top + viewHeight;
        // Scroll offsets are included so the centre sits in the view's drawing coordinates.
        centerX = (left + right) / 2;
        centerY = (top + bottom) / 2;
        double ratio = 0.3;
        // Example with width 200: strokeWidth = (int)(100 * 0.45 * 0.3) = 13 and radius = 87. The
        // stroke is centred on the radius, so the ring spans 80.5 to 93.5 px.
        strokeWidth = (int) (viewWidth / 2 * 0.45 * ratio);
        radius = viewWidth / 2 - strokeWidth;
        buttonColor = ThemeStyle.getButtonColor();
        
        blurEnabled  = UiHelperPrefs.getBoolean(getContext(), "key_blur_effect", false);
        if (blurEnabled) {
        	int[] location = new int[2];
            this.getLocationOnScreen(location);
            // srcRect is this view's area in screen coordinates, used to cut the matching part out
            // of the blur bitmap. dstRect is the same area in drawing coordinates.
            srcRect.set(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
            dstRect.set(left, top, right, bottom);
        }
    }

    public String getText() {
        return label;
    }

    public void setText(String text) {
        // Marks the key filled at once, with no fade.
        label = text;
        empty = false;
        invalidate();
    }

    public void clear() {
        label = "";
        empty = true;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        // True only when the new empty state (!selected) differs from the current one, so repeated
        // calls with the same value do nothing.
        if (!selected ^ empty) {// Check if the state changes
            empty = !selected;
            if (empty) {
                // Deselecting restarts the fade from full alpha. Selecting redraws the solid fill
                // straight away.
                fadeSteps = 4.0f;
                stepFade();
            } else {
                invalidate();
            }
        }
    }

    final void stepFade() {
        // Successive calls give 204, 153, 102, 51 and then 0. The post-decrement sends a message
        // after each of the first four, so the call at 0 leaves fadeSteps at -1 and sends nothing.
        fillAlpha = (int)(maxAlpha * fadeSteps / 4.0f);
        invalidate();
        if ((fadeSteps--) > 0.0f) {
            animHandler.sendEmptyMessageDelayed(HIT_BUTTON, MSG_DELAY);
        }
    }
}
