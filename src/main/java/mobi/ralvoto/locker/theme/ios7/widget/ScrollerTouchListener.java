/*
 * Drives the drag on a ScrollerSildView. Each move scrolls the content by that move's x delta, and
 * only rightward drags take effect. Every event first clears notificationPending; each move
 * refreshes it from the controller. ACTION_UP always scrolls back to the origin and clears
 * notification_prcent. ACTION_CANCEL scrolls back only when that flag was unset, and otherwise
 * just clears it. Up and cancel both return touchState to rest.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.view.MotionEvent;
import android.view.View;

import mobi.ralvoto.locker.core.LockerSettings;

final class ScrollerTouchListener implements View.OnTouchListener {
	final ScrollerSildView slider;

	ScrollerTouchListener(ScrollerSildView slider) {
		this.slider = slider;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {

		final int action = event.getAction();
		final float x = event.getX();
		slider.notificationPending = false;

		switch (action) {
		case MotionEvent.ACTION_DOWN:

			if (!slider.scroller.isFinished()) {
				slider.scroller.abortAnimation();
			}

			slider.downX = x;
			break;
		case MotionEvent.ACTION_MOVE: {

			int xAmount = (int) (slider.downX - x);

			int overScrollX = (int) event.getX();
			// Same value as xAmount. A positive delta means the finger moved left.
			int deltaX = (int) (slider.downX - overScrollX);
			if (slider.controller != null) {
				slider.notificationPending = slider.controller.hasPendingNotification();

			}
			// downX is updated before the direction checks, so even an ignored leftward move
			// resets the reference point.
			slider.downX = x;
			LockerSettings.putInt(slider.getContext(), "down", (int) x);

			// Example: downX 200 and x 180 give deltaX 20, so the event is dropped without
			// scrolling.
			if (deltaX > 0) {// 向左滑动
				return false;
			}
			// Rightward drags scroll the content by a negative amount, which is why the absolute
			// scrollX is compared. Example: with width 400, this triggers at 100 px.
			if (Math.abs(slider.getScrollX()) >= slider.getWidth() / 4) {
				// With a notification pending, the flag is stored and the listener is told on
				// every such move. The early return skips scrollBy, so the content stops
				// advancing.
				if (slider.notificationPending) {
					LockerSettings.putBoolean(slider.getContext(), "notification_prcent", true);
					if (slider.scrollItemListener != null) {
						slider.scrollItemListener.onScrollItem(slider.notificationIntent);
					}
					return false;
				}
				// Dragged through three quarters of the width: the listener hears it once per slide.
				if (!slider.slideTriggered && Math.abs(slider.getScrollX()) >= slider.getWidth() - slider.getWidth() / 4) {
					slider.slideTriggered = true;
					if (slider.scrollItemListener != null) {
						slider.scrollItemListener.onScrollItem(slider.notificationIntent);
					}
				}
			}
			slider.scrollBy(xAmount, 0);
			slider.invalidate();
			break;
		}
		case MotionEvent.ACTION_UP: {
			boolean previous = LockerSettings.getBoolean(slider.getContext(), "notification_prcent", false);

			if (slider.slideTriggered) {
				switch (action) {
				case MotionEvent.ACTION_UP:
					// A slid listener must have been set before any drag can reach three quarters
					// of the width.
					slider.notificationSlidListener
							.onSlidOut();
				default:
					break;
				}

			}
			// Both branches scroll to the origin; the stored flag is reset only when it was set.
			if (!previous) {
				slider.scrollTo(0, 0);
			} else {
				LockerSettings.putBoolean(slider.getContext(), "notification_prcent", false);
				slider.scrollTo(0, 0);
			}
			slider.touchState = ScrollerSildView.TOUCH_STATE_REST;
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			if (!LockerSettings.getBoolean(slider.getContext(), "notification_prcent", false)) {
				slider.scrollTo(0, 0);
			} else {
				LockerSettings.putBoolean(slider.getContext(), "notification_prcent", false);
			}
			slider.touchState = ScrollerSildView.TOUCH_STATE_REST;
			break;
		}
		default:
			break;
		}

		// Every event is consumed except the leftward and pending-notification moves that return
		// false above.
		return true;
	}

}
