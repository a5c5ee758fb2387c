/*
 * Forwards every posted notification and its package to the LockerManager singleton, which creates
 * the manager if this service starts first; the manager does the filtering.
 */
package mobi.ralvoto.locker;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Hands the notifications posted on the phone to the lock screen.
 */
public class LockerNotificationService extends NotificationListenerService {

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		LockerManager.getInstance(this).onNotification(sbn.getPackageName(), sbn.getNotification());
	}
}
