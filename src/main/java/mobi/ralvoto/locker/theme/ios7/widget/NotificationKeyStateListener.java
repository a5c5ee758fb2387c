/*
 * Reacts to key state changes from the notification slider by switching what a row shows. Codes 0
 * and 2 hide the content and give the slider its pressed background. Codes 1 and 3 hide the
 * slider's highlight text, restore the normal background and show the content again. The target is
 * a list row when the grandparent's tag is a ViewHolder, and the owner's own views otherwise.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.util.Log;
import android.view.View;

import mobi.ralvoto.locker.R;

final class NotificationKeyStateListener implements
		FmNewSliderView.OnKeyStateChangeListener {
	final FmLockNotificationView owner;

	NotificationKeyStateListener(FmLockNotificationView owner) {
		this.owner = owner;
	}

	@Override
	public final void onKeyStateChange(int keyCode, View view) {

		// Every change is logged at error level, including codes that are otherwise ignored.
		Log.e("FmLockNotification", "keyCode=" + keyCode + ",view="
				+ view);

		// Any key code other than 0 to 3 changes nothing.
		switch (keyCode) {
		case 0:
		case 2:

			// The grandparent's tag tells a list row (ViewHolder) apart from the standalone view;
			// view must have two parent levels.
			Object object = ((View) view.getParent().getParent())
					.getTag();
			if (object != null && object instanceof FmLockNotificationView.ViewHolder) {
				FmLockNotificationView.ViewHolder holder = (FmLockNotificationView.ViewHolder) object;
				holder.contentLayout.setVisibility(View.INVISIBLE);

				holder.sliderView.setBackgroundResource(R.drawable.kj_share_const_bg_selector_press);

			} else {

				owner.contentLayout.setVisibility(View.INVISIBLE);
				owner.sliderView.setBackgroundResource(R.drawable.kj_share_const_bg_selector_press);
			}

			break;

		case 1:
		case 3:

			// Same row lookup as the pressed case. Here the content is made visible only after the
			// slider has been reset.
			Object object2 = ((View) view.getParent().getParent())
					.getTag();
			if (object2 != null && object2 instanceof FmLockNotificationView.ViewHolder) {
				FmLockNotificationView.ViewHolder holder = (FmLockNotificationView.ViewHolder) object2;
				holder.sliderView.getHighlightTextView().setVisibility(View.GONE);
				holder.sliderView.setBackgroundResource(R.drawable.kj_share_const_bg_selector_normal);
				holder.contentLayout.setVisibility(View.VISIBLE);
			} else {

				owner.sliderView.getHighlightTextView().setVisibility(View.GONE);
				owner.sliderView
						.setBackgroundResource(R.drawable.kj_share_const_bg_selector_normal);
				owner.contentLayout.setVisibility(View.VISIBLE);
			}

			break;
		}

	}
}
