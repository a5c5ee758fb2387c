/*
 * Supplies the owner's notifications to a list view, one row per entry. Recycled rows are reused
 * through the ViewHolder kept as each row's tag. Count and items are read from owner.notifications
 * on every call, so the adapter holds no list of its own.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import mobi.ralvoto.locker.R;

final class NotificationListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	final FmLockNotificationView owner;

	public NotificationListAdapter(FmLockNotificationView owner) {
		this.owner = owner;
		inflater = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return owner.notifications.size();
	}

	@Override
	public final Object getItem(int position) {
		return getNotification(position);
	}

	private FmNewNotifications getNotification(int position) {
		return owner.notifications.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so ids do not follow an item when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FmLockNotificationView.ViewHolder holder;
		if (convertView == null) {
			holder = new FmLockNotificationView.ViewHolder(owner);
			// Inflating with a null parent means the item layout's root layout params are not
			// resolved against the list.
			convertView = inflater.inflate(R.layout.notification_list_item, null);
			holder.init(convertView);
			convertView.setTag(holder);
		} else {
			holder = (FmLockNotificationView.ViewHolder) convertView.getTag();
		}

		// Set on every bind, because a recycled view may previously have been row 0 and still show
		// its header.
		if (position == 0) {
			holder.headerView.setVisibility(View.VISIBLE);
		} else {
			holder.headerView.setVisibility(View.GONE);
		}
		holder.updateView(getNotification(position));
		// The owner decides which separator lines show, based on the row's position and the total
		// count.
		owner.updateLineVisible(holder, position, getCount());
		return convertView;
	}
}
