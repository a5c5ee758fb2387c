/*
 * Shows the weekday and date without the year in the theme text color. While attached, it
 * registers for minute ticks and date changes and rewrites the date on each. Detaching unregisters
 * it. The refreshing flag tracks registration, so repeated start or stop calls never register
 * twice or unregister a receiver that is not registered.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import org.ralvoto.uihelper.ThemeColors;

/**
 * The date line under the clock. While refreshing it shows today's date and follows the day;
 * stopped, it keeps whatever text it is given.
 */
public class DateTextView extends TextView {
	private boolean refreshing = false;
	private final BroadcastReceiver dateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showDate();
		}
	};

	public DateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextColor(ThemeColors.getTextColor());
		showDate();
	}

	final void showDate() {
		// Gives a weekday plus month and day in the device locale; FORMAT_NO_YEAR leaves the year
		// out.
		setText(DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
	}

	public void startRefreshDate(boolean refresh) {
		if (refresh && !refreshing) {
			IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_DATE_CHANGED);
			getContext().registerReceiver(dateReceiver, filter);
			showDate();
		} else if (!refresh && refreshing) {
			getContext().unregisterReceiver(dateReceiver);
		}
		// Set after both branches, so the flag always matches the last request, even when neither
		// branch ran.
		refreshing = refresh;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startRefreshDate(true);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		startRefreshDate(false);
	}
}
