/*
 * Shows the current time in the device's 12- or 24-hour format, using the themed color and
 * typeface. While attached, it listens for minute ticks, clock changes and time zone changes, and
 * rewrites the text on each.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;

import org.ralvoto.uihelper.ThemeColors;

import mobi.ralvoto.locker.core.LockerSettings;

/**
 * The lock screen's clock, kept to the minute while it is on screen.
 */
public class FmDigitalClock extends TextView {
	private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateTime();
		}
	};

	public FmDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextColor(ThemeColors.getTextColor());
		setTypeface(LockerSettings.getTypeface(context));
		// Filling the text here keeps the clock from being blank before it is attached.
		updateTime();
	}

	final void updateTime() {
		setText(DateFormat.getTimeFormat(getContext()).format(new Date()));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		getContext().registerReceiver(timeReceiver, filter);
		// Refreshed on attach, because ticks that passed while detached are not delivered later.
		updateTime();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().unregisterReceiver(timeReceiver);
	}
}
