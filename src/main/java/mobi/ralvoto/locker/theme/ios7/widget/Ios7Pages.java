/*
 * Horizontal pager for the lock screen that lays its children side by side and changes page by
 * scrolling itself, with child 0 as the passcode page and child 1 as the main page.
 * resetToLockState reads the lock, lockdown and passcode times from LockerManager and either shows
 * the passcode page (two pages, starting on page 1) or hides it (one page, page 0). Touches go
 * through onInterceptTouchEvent, which decides when to take a drag, then through onTouchEvent,
 * which follows the finger and on release calls snapToDestination. That call either unlocks or
 * settles on a page, animated by the Scroller through computeScroll.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import mobi.ralvoto.locker.LockerManager;
import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerController;
import mobi.ralvoto.locker.core.LockerSettings;
import mobi.ralvoto.locker.theme.LockScreenListener;

public class Ios7Pages extends ViewGroup implements  LockScreenListener, WidgetLineaLayout.onClickWidgetListener{
	/**
	 * REST lets children receive move events. SCROLLING makes onInterceptTouchEvent claim every
	 * later move of the gesture.
	 */
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	private final int defaultScreen = 1;
	private int touchState = TOUCH_STATE_REST;
	/**
	 * X of the last touch point that was used. onTouchEvent scrolls by the change from this value.
	 * onInterceptTouchEvent can also load it from the stored "down" setting.
	 */
	private float mLastMotionX = 0;
	private int mCurScreen;
	
	private PageListener pageListener = null;
	private WidgetLineaLayout widgetLayout;
	private final Context context;
	private final Scroller scroller;
	/**
	 * Rebuilt from the widget touch area's position on screen at each intercepted down event.
	 */
	private final Rect touchRect = new Rect();
	private boolean touchInWidgetArea = false;

	private boolean passcodeActive = false;
	private static final String TAG = "Ios7Pages";
	
	private OnHorizontalScrollChangedListener mHorizontalScrollChangedListener = null;
	public void setOnHorizontalScrollChangedListener(OnHorizontalScrollChangedListener l) {
		 mHorizontalScrollChangedListener = l;
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		 super.onScrollChanged(l, t, oldl, oldt);
		 // Scroll changes are reported only while more than one page exists, so the one-page
		 // layout sends no callbacks.
		 if (mHorizontalScrollChangedListener!= null & mPageCount>1) {
			 mHorizontalScrollChangedListener.onHorizontalScrollChanged(l, t, oldl, oldt);
		 }
	}

	public void setStatusToLockDown() {
		resetToLockState();
	}
	public Ios7Pages(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public Ios7Pages(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		this.context = context;
		this.lockManager = LockerManager.getInstance(this.context);
		// Stays on page 1 until resetToLockState sets the real page and page count.
		mCurScreen = defaultScreen;
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		mTouchSlop = configuration.getScaledTouchSlop();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mDisplayWidth = dm.widthPixels;
		// Example: a 1080 px display gives 0.4453125 * 1080 = 481 px. This is how far a drag may
		// scroll past the last page, or before page 0 when there are two pages.
		mSnapThreshold = (float) (0.4453125 * mDisplayWidth);
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must contain these ids. widgetLayout reports its clicks back to this view as
		// onCallBack.
		this.pageMain = (Ios7PageMain) findViewById( R.id.page_main);
		this.touchArea = (WidgetTouchArea) findViewById(R.id.widget_touch_area);
		this.widgetLayout = (WidgetLineaLayout) findViewById(R.id.widget_container);
		this.widgetLayout.setCallBack(this);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// GONE children take no space, so when the passcode page is hidden the main page is laid
		// out at x = 0 and becomes page 0.
		int childLeft = 0;
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				final int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
		Log.i("page", " onLayout  onMeasure  " + mCurScreen+"  width "+mScreenWidth +" isPassWord ");
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = MeasureSpec.getSize(widthMeasureSpec);

		// Page width comes straight from the spec, so both width and height must be exact sizes.
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}

		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
		}
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Every child gets the pager's own specs, so each page is exactly one pager-width wide
			// and page n starts at n * width.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}

		mScreenWidth = width;
		Log.i("page", " onMeasure  " + mCurScreen + "  width " + width + " isPassWord " + passcodeActive);
		// Applying the scroll again on each measure keeps the current page aligned after a size
		// change.
		scrollTo(mCurScreen * width, 0);
	}

	public void snapToDestination() {
		final int screenWidth = getWidth();
		// A drag more than half a width left of page 0 releases the lock. Example with width 1080:
		// scrollX -600 is below -540. If the passcode is due this branch is skipped, and the next
		// one unlocks only while locked down.
		if (!passcodeEnable() && getScrollX() < (-screenWidth / 2)) {
			lockManager.unlock();
		} else if (lockedDown && getScrollX() < (-screenWidth / 2)) {
			lockManager.startUnlock();
			lockManager.finishUnlock();
		} else {
			// Page 0 rounds at half a width. Other pages round at a third, so leaving page 1 for
			// page 0 needs a drag of over a third. Example with width 1080 from scrollX 1080: at
			// 700, (700 + 360) / 1080 = 0, so it goes back to page 0. At 730, the result is 1, so
			// it stays.
			final int whichScreen = mCurScreen == 0 ? 
					(getScrollX() + (screenWidth / 2))/ screenWidth : (getScrollX() + (screenWidth / 3)) / screenWidth;
			snapToScreen(whichScreen);
		}
	}

	public void snapToScreen(int whichScreen) {
		// Clamped to 0..mPageCount-1, so out-of-range requests land on the nearest page.
		whichScreen = Math.max(0, Math.min(whichScreen, mPageCount - 1));
		
		Log.i("page7", "snapToScreen   .......  " + whichScreen);
		// setPageListener must be called before the first snap.
		pageListener.page(whichScreen);
		// Landing on the main page while the passcode page exists pauses the passcode page.
		if (1==whichScreen&&2==getVisibleChildCount()) {
			Ios7PasscodePage passcodePage = (Ios7PasscodePage) getChildAt(0);
			passcodePage.onPause();
		}
		if (mPageCount==1||mCurScreen ==1) {
			int animPoint = getWidth()*whichScreen;
			float dis = getScrollX()- animPoint;
			int distance = 0;
			// For a move shorter than touch slop, the animation starts one sixteenth of the
			// display width before the target and slides back. Example with display width 1080:
			// add = -67 - dis, so it starts at animPoint - 67 and covers 67 px in 134 ms.
			if (Math.abs(dis) < mTouchSlop) {
				int add = (int) (-mDisplayWidth * 0.0625 - dis);
				distance = (getWidth() * whichScreen - getScrollX()) - add;
				scroller.startScroll(getScrollX() + add, 0, distance, 0, Math.abs(distance) * 2);
			} else {
				distance = getWidth() * whichScreen - getScrollX();
				scroller.startScroll(getScrollX(), 0, distance, 0, Math.abs(distance) * 2);
			}
				mCurScreen = whichScreen;
				invalidate();
		}else if (getScrollX() != (getWidth() * whichScreen)) {
			final int delta = getWidth() * whichScreen - getScrollX();
				scroller.startScroll(getScrollX(), 0, delta, 0,Math.abs(delta) * 2);
				mCurScreen = whichScreen;
				invalidate();
		}
	}
	public int getCurScreen() {
		return mCurScreen;
	}
	
	public int getPage(){
		return 0;
	}

	public void computeScroll() {
		// Runs on each redraw while the Scroller is active, moving the scroll one step and asking
		// for another frame until the animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		final float x = event.getX();
		
		final int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any running snap, so the drag continues from the current offset.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			mLastMotionX = x;
			Log.i(TAG, "ACTION_DOWN  mLastMotionX " + mLastMotionX);
			break;
		case MotionEvent.ACTION_MOVE:
			int scrollX = getScrollX();
			// Past the bound the scroll and mLastMotionX stay frozen, so the finger's travel
			// beyond it is not applied later.
			if (scrollX > mDisplayWidth * (mPageCount - 1) + mSnapThreshold) {
				Log.i(TAG, "ACTION_MOVE  0 0");
			}else if (mPageCount == 2 && scrollX < -mSnapThreshold) {
				Log.i(TAG, "ACTION_MOVE  0 0");
			} else {
				// Positive when the finger moves left, which scrolls toward higher page indexes.
				int deltaX = (int) (mLastMotionX - x);
				mLastMotionX = x;
				scrollBy(deltaX, 0);
				Log.i(TAG, "ACTION_MOVE  deltaX " + deltaX);
			}
			if (touchInWidgetArea&&!lockedDown) {
				int moveY = (int) event.getY();
				int h = downY - moveY;// 当前位置距离初始位置的y间距
				Log.i(TAG, "........................ ACTION_MOVE  y " + moveY + " moveHeight " + h + " getHeight " + getHeight() + " downY " + downY);
				// A negative h means the finger moved down. Moving a third of the view height (600
				// px of 1800) shows the widgets, once per gesture.
				if (h < 0) {
					if (Math.abs(h) >= getHeight() / 3&&!isOnShowWidget) {
						showWidgetLayout();
						isOnShowWidget = true;
					}
				} else {
					if (Math.abs(h) >= getHeight() / 3&&!isOnShowWidget) {
						hidWidgetLayout();
						isOnShowWidget = false;
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			Log.i(TAG, "ACTION_UP .......  ");
			snapToDestination();
	        // Up and cancel both send the same broadcast and clear the gesture flags. Only up
	        // snaps.
	        getContext().sendBroadcast(new Intent("com.ralvoto.scroll.ACTION"));
			touchState = TOUCH_STATE_REST;
			isOnShowWidget = false;
			touchInWidgetArea = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			Log.i(TAG, "TouchEvent  ACTION_CANCEL  ");
	        getContext().sendBroadcast(new Intent("com.ralvoto.scroll.ACTION"));
			touchState = TOUCH_STATE_REST;
			isOnShowWidget = false;
			touchInWidgetArea = false;
			break;
		}

		return true;
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		boolean intercept = false;
		Log.i("jiao", " ios7Pages interceptTouch  action " + ev.getAction());
		// Once a drag is claimed, the rest of its moves go to onTouchEvent.
		if (action == MotionEvent.ACTION_MOVE && TOUCH_STATE_REST != touchState) {
			return true;
		}
		boolean isPrecent = LockerSettings.getBoolean(getContext(),
				"notification_prcent", false);
		// With "notification_prcent" false, move events are never intercepted. A nonzero stored
		// "down" x is taken once as the drag origin and then cleared.
		if (action == MotionEvent.ACTION_MOVE && !isPrecent) {
			int x = LockerSettings.getInt(getContext(), "down", 0);
			if (x != 0) {
				mLastMotionX = x;
				LockerSettings.putInt(getContext(), "down", 0);
			}
			return false;
		} else {
			final float x = ev.getX();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				Log.i(TAG, "onInterceptTouchEvent  ACTION_DOWN  mLastMotionX " + mLastMotionX);
				isOnShowWidget = false;
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					int[] location = new int[2];
					touchArea.getLocationOnScreen(location);
					touchRect.set(location[0], location[1], location[0]
							+ touchArea.getWidth(),
							location[1] + touchArea.getHeight());
					Log.i(TAG, " touchAray  width " + touchArea.getWidth()
							+ " height " + touchArea.getHeight());
					Log.i(TAG, " location 1" + location[0] + " location 2 "
							+ location[1] + " x " + ev.getX() + " y "
							+ ev.getY());
					if (touchRect.contains((int) ev.getX(), (int) ev.getY())) {
						downY = (int) ev.getY();
						Log.i(TAG, " contain ...........................................");
						touchInWidgetArea = true;
					} else {
						touchInWidgetArea = false;
					}
				}
				
				mLastMotionX = x;
				// A down that arrives while a snap animation is running is claimed at once, so the
				// finger can catch the moving page.
				touchState = scroller.isFinished() ? TOUCH_STATE_REST
						: TOUCH_STATE_SCROLLING;
				break;

			case MotionEvent.ACTION_MOVE:
				Log.i(TAG, "onInterceptTouchEvent  ACTION_MOVE  ");
				final int xDiff = (int) Math.abs(mLastMotionX - x);
				// Moving horizontally past the touch slop from the down point claims the gesture.
				if (xDiff > mTouchSlop) {
					touchState = TOUCH_STATE_SCROLLING;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				Log.i(TAG, "onInterceptTouchEvent  ACTION_UP  ");
				touchState = TOUCH_STATE_REST;
				touchInWidgetArea = false;
				isOnShowWidget = false;
				break;
			}
			intercept = touchState != TOUCH_STATE_REST;
		}

		return intercept;
	}

	public void setCurPage(int curScreen) {
		mCurScreen = curScreen;
	}

	private boolean lockedDown;
	/**
	 * Carries the widget timeout message. Sends and removes of WIDGET_TIMEOUT_MSG from this class
	 * all go through it.
	 */
	Handler handler = new PagesHandler(this);
	private final int WIDGET_TIMEOUT_MSG = 101;
	private final int WIDGET_TIMEOUT = 10000;
  
	final LockerManager lockManager;
	Ios7PageMain pageMain;//主界面
	private WidgetTouchArea touchArea;
	private int mScreenWidth = 0;
	private final float mSnapThreshold;
	private final int mDisplayWidth;

	private final int mTouchSlop;
	/**
	 * 2 when the passcode page is shown, 1 when it is hidden. Only resetToLockState changes it.
	 */
	private int mPageCount = 2;
	
	
	public int getVisibleChildCount() {
		return mPageCount;
	}

	
	public void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}

	/**
	 * Widget
	 */
	private boolean isOnShowWidget=false;
	private int downY = 0;
	
	public void setLockerController(LockerController controller) {}

	public void onNotification(String packageName, Notification notification) {}

	public void onPackageChange(String packageName, String className) {}

	public void playSound(float volume) {}

	public void onScreenOn() {
		// Page 1 is always the main page when visible, so it is told only when the current page is
		// the main page.
		if (mPageCount==1||mCurScreen==1) {
			Ios7PageMain mainPage=(Ios7PageMain) getChildAt(1);
			mainPage.onScreenOn();
		}
	}

	public void onScreenOff() {

		// With the passcode page present, turning the screen off returns to the main page and
		// pauses the passcode page.
		if (2 == mPageCount) {
			mCurScreen = 1;
			Ios7PasscodePage passcodePage=(Ios7PasscodePage) getChildAt(0);
			passcodePage.onPause();
			scrollTo(LockerSettings.getScreenWidth(context), 0);
		}
		if (LockerSettings.isWidgetEnabled(getContext())) {
			hidWidgetLayout();
		}
	}

	public void onBatteryChange(int level, int scale) {}

	public void onBetteryOk() {}

	public void onPowerConnected() {
		if (mPageCount==1||mCurScreen==1) {
			((Ios7PageMain) getChildAt(1)).onPowerConnected();  
			handler.removeMessages(WIDGET_TIMEOUT_MSG);
		}
	}

	public void onPowerDisConnected() {}

	public void onLock() {
		Log.i("jiaoPage", " onLock");
		Long now = System.currentTimeMillis();
		// The lock delay is added to now. The lock time is recorded only on the first lock, so it
		// is not pushed back while already locked.
		Long lockTime = now + lockManager.getLockDelay(Long.valueOf(0L));
		if (!lockManager.isLocked()) {
			lockManager.setLockTime(lockTime);
			lockManager.setLocked(true);
		}
		resetToLockState();
	}

	public void onForceLock() {}

	public void onUnlock() {
		lockManager.setLocked(false);
	}

	public void onHalfUnlock() {
		Log.i("jiaoPage", "page  onHalfUnlock");
		handler.removeMessages(WIDGET_TIMEOUT_MSG);

	}

	public boolean passcodeEnable() {
		Long now = System.currentTimeMillis();
		Long lockTime = lockManager.getLockTime(now);
		// Each call starts a PasscodeCountDown while the lock time lies in the future. It returns
		// true only when a passcode is enabled and the lock time has passed.
		if (lockTime - now >0) {
			new PasscodeCountDown(this, lockTime - now).start();
		}
		boolean timeout = (lockTime - now) <= 0;
		return lockManager.isPasscodeEnabled() && timeout;
	}

	final void resetToLockState() {
		Long now = System.currentTimeMillis();
		Long lockdownTime = lockManager.getLockdownTime(now);//获得锁定解锁的那个时间点
		// A lockdown time in the future means locked down. That hides the passcode page and arms a
		// countdown for the time left.
		lockedDown = (lockdownTime - now) > 0;
		if (passcodeEnable() && !lockedDown) {
			getChildAt(0).setVisibility(View.VISIBLE);
			mPageCount = 2;
			mCurScreen = 1;
			passcodeActive = true;
			Log.i("page", " reset mCurScreen " + mCurScreen);
			scrollTo(mDisplayWidth, 0);
		} else {
			getChildAt(0).setVisibility(View.GONE);
			mPageCount = 1;
			mCurScreen = 0;
			passcodeActive = false;
			Log.i("page", " reset mCurScreen " + mCurScreen);
		}
		if (lockedDown) {
			setCountDownTimerForLockDown(lockdownTime-now);
		}
		Log.i("jiaoPage", " reset " + lockedDown);
		handler.removeMessages(WIDGET_TIMEOUT_MSG);
		// Done in both branches, so the main page always learns the lockdown state after a reset.
		Ios7PageMain mainPage=(Ios7PageMain) getChildAt(1);
		mainPage.lockdown(lockedDown);
		
	}

	private void setCountDownTimerForLockDown(Long lockExpire) {
		new LockDownCountDown(this, lockExpire).start();
	}

	public boolean isLockDown() {return lockedDown;}

	@Override
	public void onCallBack() {
		// Any widget interaction restarts the 10 s timeout, but only while the container holds
		// widgets.
		if (widgetLayout.getChildCount() != 0) {
			handler.removeMessages(WIDGET_TIMEOUT_MSG);
			handler.sendEmptyMessageDelayed(WIDGET_TIMEOUT_MSG, WIDGET_TIMEOUT);
		}
	}

	public void showWidgetLayout() {
		boolean widgetEnabled = LockerSettings.isWidgetEnabled(getContext());
		// Nothing happens when widgets are disabled or the container is empty.
		if (widgetLayout.getChildCount() != 0&&widgetEnabled) {
			pageMain.widgetShowCallBack();
			handler.removeMessages(WIDGET_TIMEOUT_MSG);
			handler.sendEmptyMessageDelayed(WIDGET_TIMEOUT_MSG, WIDGET_TIMEOUT);
		}
	}

	public void hidWidgetLayout() {
		handler.removeMessages(WIDGET_TIMEOUT_MSG);
		pageMain.hideWidget();
	}
	public static interface PageListener {
		public void page(int page);
	}
	
	public static interface OnHorizontalScrollChangedListener{  
        public void onHorizontalScrollChanged(int l, int t, int oldl, int oldt);  
 }
	
	private Ios7Pages.WidgetTouchCallBack mCallBack;
	public static interface WidgetTouchCallBack{
		   public void onCallback();
	}
	public void setWidgetCallBackListener(Ios7Pages.WidgetTouchCallBack callBack) {
		this.mCallBack=callBack;
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Hides the widget container whenever the pager leaves the window.
		widgetLayout.setVisibility(View.GONE);
	}

}
