/*
 * A relative layout that the user drags sideways. The drag itself is done by
 * ScrollerTouchListener, which reads and writes this view's package-level fields: downX,
 * touchState, scroller, the pending flags and the listeners. onInterceptTouchEvent takes a gesture
 * from the children once its horizontal travel passes the touch slop, or when a scroll animation
 * is still running at touch-down. While attached, the view listens for the
 * com.ralvoto.scroll.ACTION broadcast, which resets the scroll. init is called only from
 * onFinishInflate, so a view built in code must call init before it gets touches.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import mobi.ralvoto.locker.core.LockerController;

/**
 * @see android.widget.RelativeLayout
 */
public class ScrollerSildView extends RelativeLayout {
	/**
	 * Shared with the touch listener, which sets touchState back to rest on up and cancel.
	 */
	static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;

	private final String tag = ScrollerSildView.class.getSimpleName();

	Scroller scroller;

	/**
	 * Last x position seen. The touch listener overwrites it on every move, so each scroll step is
	 * a per-event delta.
	 */
	float downX;

	int touchState = TOUCH_STATE_REST;

	private int touchSlop;

	PendingIntent notificationIntent;
	boolean notificationPending = false;
	/**
	 * Set by the touch listener the first time a drag passes three quarters of the width; on
	 * ACTION_UP it makes the listener call onSlidOut.
	 */
	boolean slideTriggered = false;
	public boolean mLockViewMoving = false;
	public boolean mScrollerFinish = false;
	public boolean mDirection = false;
	private float touchStartX = 0;
	LockerController controller = null;

	private ScrollResetReceiver resetReceiver;

	FmLockNotificationView.OnNotificationSlidListener notificationSlidListener;

	OnScrollItemListener scrollItemListener;

	public ScrollerSildView(Context context) {
		super(context);
	}

	public ScrollerSildView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}

	public void init() {
		scroller = new Scroller(getContext());
		// Minimum travel in pixels before movement counts as a drag, scaled for the device.
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		setOnTouchListener(new ScrollerTouchListener(this));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (resetReceiver != null) {
			// Skipped when no receiver was created, since unregistering one that was never
			// registered throws.
			getContext().unregisterReceiver(resetReceiver);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each attach creates and registers a new receiver, and the matching detach unregisters
		// it.
		resetReceiver = new ScrollResetReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ralvoto.scroll.ACTION");
		getContext().registerReceiver(resetReceiver, filter);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Every layout pass clears mScrollerFinish.
		mScrollerFinish = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		// Once a gesture is scrolling, every later move is intercepted without checking the slop
		// again.
		if ((action == MotionEvent.ACTION_MOVE) && (touchState != TOUCH_STATE_REST)) {
			return true;
		}
		final float x = event.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			touchStartX = event.getX();
			// A touch that lands while a scroll animation is still running is intercepted at once.
			touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = TOUCH_STATE_REST;
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: with a touch slop of 16, downX 100 and x 120 give xDiff 20, which switches
			// to scrolling.
			int xDiff = (int) Math.abs(this.downX - x);
			if (xDiff > touchSlop) {
				touchState = TOUCH_STATE_SCROLLING;
			}
			break;
		}

		return touchState != TOUCH_STATE_REST;
	}

	public void setController(LockerController controller) {
		this.controller = controller;
	}

	public void setNotificationSildLisenter(FmLockNotificationView.OnNotificationSlidListener listener) {
		notificationSlidListener = listener;
	}

	public void setNotificationPendingIntent(PendingIntent intent) {
		notificationIntent = intent;
	}

	public void setOnScrollItemListener(OnScrollItemListener l){
		this.scrollItemListener = l;
	}
}
