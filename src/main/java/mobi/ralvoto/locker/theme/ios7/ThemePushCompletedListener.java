package mobi.ralvoto.locker.theme.ios7;

import android.content.Intent;
import android.provider.MediaStore;

import mobi.ralvoto.locker.theme.ios7.widget.Ios7MainLayout;

/**
 * The lock screen was pushed up from the camera: unlocked, the camera opens; with a passcode the
 * passcode page comes first.
 */
final class ThemePushCompletedListener implements Ios7MainLayout.OnPushCompletedListener {
	final Ios7Theme theme;

	ThemePushCompletedListener(Ios7Theme theme) {
		this.theme = theme;
	}

	@Override
	public void onPushCompleted() {
		if (theme.lockerController.isSecure()) {
			theme.pages.snapToScreen(0);
			return;
		}
		theme.lockerController.unlock();
		try {
			theme.pages.getContext().startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
