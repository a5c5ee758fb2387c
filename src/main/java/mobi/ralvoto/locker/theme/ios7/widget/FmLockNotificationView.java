/*
 * Keeps the notifications received while locked in a list, newest at index 0, and shows them
 * through NotificationListAdapter in a ListView without dividers. Each row's slider reports a
 * slid-out row back here. The row is then removed, and the slid listener is told both before and
 * after. A slider that scrolls an item hands its PendingIntent here. The intent is held until read
 * with getUnlockPendingIntent and dropped with clearUnlockPendingIntent.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerController;

/**
 * The notifications that came while locked, newest first. A row slid out is taken off the list
 * and its intent is kept, to be sent on unlock.
 */
public class FmLockNotificationView extends FrameLayout implements OnScrollItemListener {
	final Context context;
	/**
	 * Index 0 is the newest. Every change is followed by notifyDataSetChanged so the list does not
	 * show stale rows.
	 */
	final List<FmNewNotifications> notifications = new ArrayList<FmNewNotifications>();
	/** The parts of a row shown on its own, outside the list; this view shows every row listed. */
	View contentLayout;
	FmNewSliderView sliderView;
	private final NotificationListAdapter adapter;
	private LockerController controller;
	/**
	 * Only the latest intent is kept; a later scroll replaces it.
	 */
	private PendingIntent unlockPendingIntent;
	private OnNotificationSlidListener slidListener;

	public FmLockNotificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		ListView listView = new ListView(context);
		listView.setDivider(null);
		adapter = new NotificationListAdapter(this);
		listView.setAdapter(adapter);
		// As tall as its rows, so slides below them reach the pages.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setController(LockerController controller) {
		this.controller = controller;
	}

	public void setOnNotificationSlidListener(OnNotificationSlidListener listener) {
		slidListener = listener;
	}

	public void onNotification(String packageName, Notification notification) {
		// Inserting at 0 keeps the newest first; two notifications from the same package become
		// separate rows.
		notifications.add(0, new FmNewNotifications(context, packageName, notification));
		adapter.notifyDataSetChanged();
	}

	public int getNotificationSize() {
		return notifications.size();
	}

	@Override
	public void onScrollItem(PendingIntent intent) {
		unlockPendingIntent = intent;
	}

	public PendingIntent getUnlockPendingIntent() {
		return unlockPendingIntent;
	}

	public void clearUnlockPendingIntent() {
		unlockPendingIntent = null;
	}

	public void clear() {
		notifications.clear();
		adapter.notifyDataSetChanged();
	}

	/** Only the last row goes without its line below. */
	final void updateLineVisible(ViewHolder holder, int position, int count) {
		// With 3 rows, positions 0 and 1 show the line, and position 2 hides it with GONE, so it
		// takes no space.
		holder.lineView.setVisibility(position == count - 1 ? View.GONE : View.VISIBLE);
	}

	final void onSlidOut(FmNewNotifications notification) {
		// onSlidOut is reported before the row is removed, and onNotificationRemove after the list
		// is refreshed.
		slidListener.onSlidOut();
		// FmNewNotifications does not override equals, so this removes exactly the bound object.
		notifications.remove(notification);
		adapter.notifyDataSetChanged();
		slidListener.onNotificationRemove();
	}

	public static interface OnNotificationSlidListener {
		public void onUpScrollTop();

		public void onSlidOut();

		public void onNotificationRemove();
	}

	/**
	 * Caches one row's child views so a recycled row reuses its lookups; the owner supplies the
	 * context, controller and listeners.
	 */
	static final class ViewHolder {
		final FmLockNotificationView owner;
		View headerView;
		View contentLayout;
		FmNewSliderView sliderView;
		View lineView;
		private ImageView iconView;
		private TextView titleView;
		private TextView textView;
		private TextView timeView;

		ViewHolder(FmLockNotificationView owner) {
			this.owner = owner;
		}

		/**
		 * Must run once on an inflated row before updateView, which reads these fields.
		 */
		void init(View row) {
			headerView = row.findViewById(R.id.header);
			contentLayout = row.findViewById(R.id.notification_content);
			sliderView = (FmNewSliderView) row.findViewById(R.id.notification_slider);
			lineView = row.findViewById(R.id.notification_line);
			iconView = (ImageView) row.findViewById(R.id.notification_icon);
			titleView = (TextView) row.findViewById(R.id.notification_title);
			textView = (TextView) row.findViewById(R.id.notification_text);
			timeView = (TextView) row.findViewById(R.id.notification_time);
		}

		void updateView(final FmNewNotifications notification) {
			iconView.setImageDrawable(notification.icon);
			titleView.setText(notification.title);
			textView.setText(notification.text);
			// The post time follows the device's 12/24-hour setting.
			timeView.setText(DateFormat.getTimeFormat(owner.context).format(new Date(notification.when)));
			// A recycled row starts a new slide.
			sliderView.slideTriggered = false;
			// The listeners are set again on every bind, so a recycled slider reports for the
			// notification it now shows.
			sliderView.setController(owner.controller);
			sliderView.setNotificationPendingIntent(notification.intent);
			sliderView.setOnScrollItemListener(owner);
			sliderView.setOnKeyStateChangeListener(new NotificationKeyStateListener(owner));
			sliderView.setNotificationSildLisenter(new OnNotificationSlidListener() {
				@Override
				public void onUpScrollTop() {
				}

				@Override
				public void onSlidOut() {
					// Captures this bind's notification, so a slide removes the row shown now and
					// not one bound earlier.
					owner.onSlidOut(notification);
				}

				@Override
				public void onNotificationRemove() {
				}
			});
		}
	}
}
