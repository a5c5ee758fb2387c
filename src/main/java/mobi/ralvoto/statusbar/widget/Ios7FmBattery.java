/*
 * Draws a battery icon sized to the view: an outline in the theme text colour, a small terminal on
 * the right, and an inner bar whose length follows the charge percent. Battery state comes from
 * ACTION_BATTERY_CHANGED intents, read once at construction and then through a receiver. The
 * receiver is registered while the view is attached or when an owner calls register, and removed
 * on unregister or detach.
 */
package mobi.ralvoto.statusbar.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

import org.ralvoto.uihelper.ThemeColors;

import mobi.ralvoto.statusbar.PowerStateListener;

/**
 * A battery drawn as an outline filled to its level: green while plugged in, red when low.
 */
public class Ios7FmBattery extends View implements PowerStateListener {
	private int level = 0;
	private boolean plugged = false;
	private boolean registered = false;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			update(intent);
		}
	};

	public Ios7FmBattery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With a null receiver, registerReceiver only returns the last sticky battery intent, so
		// the icon has a level before any broadcast arrives; a null result leaves level at 0.
		update(context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
	}

	final void update(Intent intent) {
		if (intent != null) {
			// Level over scale in percent with integer division: 45 of 50 gives 90; a missing
			// level gives 0 and a missing scale counts as 100.
			level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
					/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
			invalidate();
		}
	}

	/** Percent, 0 to 100. */
	public int getLevel() {
		return level;
	}

	public boolean getpluged() {
		return plugged;
	}

	@Override
	public void register() {
		// The flag keeps the receiver from being added twice, and from being removed when absent,
		// which the Context rejects with IllegalArgumentException.
		if (!registered) {
			registered = true;
			// Registering also returns the current sticky intent, so the icon refreshes at once.
			update(getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
		}
	}

	@Override
	public void unregister() {
		if (registered) {
			registered = false;
			getContext().unregisterReceiver(batteryReceiver);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		register();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unregister();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// For a 48 by 20 view: stroke 2, tip 4, outline from x 1 to 43, terminal from x 44 to 48
		// between y 6.67 and 13.33, inner width 40, and at 50% the fill runs from x 3 to 22.
		float stroke = getHeight() / 10f;
		float tip = getWidth() / 12f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(ThemeColors.getTextColor());
		canvas.drawRect(stroke / 2, stroke / 2, getWidth() - tip - stroke / 2, getHeight() - stroke / 2, paint);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(getWidth() - tip, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
		// Being plugged in wins over a low level: at 10% a charging battery is green, and an
		// unplugged one at 20% or less is red.
		paint.setColor(plugged ? Color.GREEN : level <= 20 ? Color.RED : ThemeColors.getTextColor());
		float inner = getWidth() - tip - 2 * stroke;
		canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + (inner - stroke) * level / 100f,
				getHeight() - stroke * 1.5f, paint);
	}
}
