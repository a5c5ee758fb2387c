/*
 * Lets the user drag the screen upward when the drag starts inside the track view. The layout
 * steals the move events, scrolls its own content by the distance dragged, and on release springs
 * back; past a third of its height it also tells the listener. While scrolled, the fake layer is
 * painted in the strip uncovered at the bottom. setTrackView must be called before the first touch
 * arrives.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The whole lock screen. A drag that starts on the track view pushes the screen up over the fake
 * layer; pushed past a third of the height, the push is completed.
 */
public class Ios7MainLayout extends FrameLayout {
	private Drawable fakeLayer;
	private View trackView;
	private OnPushCompletedListener pushListener;
	private boolean pushing = false;
	private float downY;

	public Ios7MainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFakeLayerDrawable(Drawable drawable) {
		fakeLayer = drawable;
	}

	public void setTrackView(View view) {
		trackView = view;
	}

	public void setOnPushCompletedListener(OnPushCompletedListener listener) {
		pushListener = listener;
	}

	public void reset() {
		pushing = false;
		scrollTo(0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int[] location = new int[2];
			trackView.getLocationOnScreen(location);
			Rect track = new Rect(location[0], location[1], location[0] + trackView.getWidth(),
					location[1] + trackView.getHeight());
			// Raw screen coordinates are compared with the track's screen rectangle, so the track
			// may sit anywhere among the children; a hidden track never starts a push.
			pushing = trackView.isShown() && track.contains((int) ev.getRawX(), (int) ev.getRawY());
			downY = ev.getY();
		}
		// Only move events are stolen, so a tap on the track still reaches the children.
		return pushing && ev.getAction() == MotionEvent.ACTION_MOVE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pushing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Dragging below the start point clamps at 0 rather than scrolling the content down.
			scrollTo(0, (int) Math.max(0, downY - event.getY()));
			break;
		case MotionEvent.ACTION_UP:
			// With a height of 1200 the threshold is 400: a scroll of 401 completes, 400 does not.
			// reset runs first, so the listener sees the screen back at rest.
			boolean completed = getScrollY() > getHeight() / 3;
			reset();
			if (completed && pushListener != null) {
				pushListener.onPushCompleted();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			reset();
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The fake layer fills the strip the push uncovers below the screen.
		if (fakeLayer != null && getScrollY() > 0) {
			// The canvas is already in scrolled coordinates, so the rows from getHeight() to
			// getHeight() + scrollY are exactly the visible bottom strip; children are drawn
			// afterwards on top.
			fakeLayer.setBounds(0, getHeight(), getWidth(), getHeight() + getScrollY());
			fakeLayer.draw(canvas);
		}
		super.dispatchDraw(canvas);
	}

	public static interface OnPushCompletedListener {
		public void onPushCompleted();
	}
}
