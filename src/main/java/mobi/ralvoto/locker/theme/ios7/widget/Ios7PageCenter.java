/*
 * A lock-screen section that holds a notification view and two labels, and passes the lock-screen
 * events it receives on to that view. init runs from onFinishInflate and looks up the child views,
 * so setLockerController and every event handler need inflation to have finished first. Each
 * notification is forwarded and the labels are recolored. Screen-off clears the unlock intent held
 * by the notification view, and unlock sends that intent if one is held, then clears the view.
 * Locking resets the secure view when the controller reports a secure lock, and otherwise locks at
 * once.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import mobi.ralvoto.locker.LockerManager;
import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerController;
import mobi.ralvoto.locker.theme.LockScreenListener;

import org.ralvoto.uihelper.ThemeColors;

public class Ios7PageCenter extends FrameLayout implements LockScreenListener{

    private FmLockNotificationView notificationView = null;
    /**
     * Stays null until setLockerController runs; onLock reads it without a check, so the
     * controller must be set before the first lock event.
     */
    private LockerController lockerController = null;
    private TextView firstLabel;
    private TextView secondLabel;

	public Ios7PageCenter(Context context) {
		super(context);
	}

	public Ios7PageCenter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	    getNotificationSize();
	}

	public void init(){

		notificationView = (FmLockNotificationView)findViewById(R.id.vw_ios7_notification_view);
		firstLabel = (TextView)findViewById(R.id.First);
		secondLabel = (TextView)findViewById(R.id.second);
	}

	@Override
	public void setLockerController(LockerController lockerController) {
		this.lockerController = lockerController;
		notificationView.setController(lockerController);
	}

	@Override
	public void onNotification(String packageName, Notification notification) {
		notificationView.onNotification(packageName, notification);
        // Label backgrounds are set again on every notification so they take the current ThemeColors
        // background.
        firstLabel.setBackgroundColor(ThemeColors.getBackgroundColor());
        secondLabel.setBackgroundColor(ThemeColors.getBackgroundColor());

	}



	@Override
	public void onPackageChange(String packageName, String className) {

	}

	public void playSound(float volume) {
	}

	@Override
	public void onScreenOn() {
	}

	@Override
	public void onScreenOff() {
		notificationView.clearUnlockPendingIntent();
	}

	@Override
	public void onBatteryChange(int level, int scale) {
	}

	@Override
	public void onBetteryOk() {
	}

	@Override
	public void onPowerConnected() {
	}

	@Override
	public void onPowerDisConnected() {
	}

	@Override
	public void onLock() {

        // A secure lock resets the secure view through a cast to LockerManager, so the controller
        // passed in must be one; otherwise the lock is applied immediately.
        if (lockerController.isSecure()) {
            System.out.println(" onLock   true");
            ((LockerManager)lockerController).getSecureView().reset();
        }else{
            System.out.println(" onLock   false");
            lockerController.lockNow();
        }
	}

	@Override
	public void onForceLock() {

	}

	@Override
	public void onUnlock() {

        // Any unlock intent the notification view holds is sent first. A failed send is only
        // printed, and the view is cleared in every case.
        PendingIntent unlockPendingIntent = notificationView.getUnlockPendingIntent();
        if (unlockPendingIntent != null) {
            try {
            	unlockPendingIntent.send();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notificationView.clear();
	}

	@Override
	public void onHalfUnlock() {

	}
	
	public int getNotificationSize(){
		return notificationView.getNotificationSize();
	}

	public void setOnNotificationSlidListener(FmLockNotificationView.OnNotificationSlidListener listener){
		notificationView.setOnNotificationSlidListener(listener);
	}

}
