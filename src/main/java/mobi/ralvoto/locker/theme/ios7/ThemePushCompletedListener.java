/*
 * After the push gesture completes, either snaps to page 0 when two pages are visible, or unlocks
 * and starts the still-image camera in a new task.
 */
package mobi.ralvoto.locker.theme.ios7;

import android.content.Intent;
import android.provider.MediaStore;

import mobi.ralvoto.locker.theme.ios7.widget.Ios7MainLayout;

/**
 * The lock screen was pushed up from the camera: the camera opens unlocked, unless the passcode
 * is due, which leads to the passcode page.
 */
final class ThemePushCompletedListener implements Ios7MainLayout.OnPushCompletedListener {
	final Ios7Theme theme;

	ThemePushCompletedListener(Ios7Theme theme) {
		this.theme = theme;
	}

	@Override
	public void onPushCompleted() {
		// With two visible pages, page 0 must be passed first, so the listener neither unlocks nor
		// opens the camera.
		if (theme.pages.getVisibleChildCount() == 2) {
			theme.pages.snapToScreen(0);
			return;
		}
		theme.lockerController.unlock();
		try {
			// If no app handles the camera intent, the start throws; the exception is printed and
			// the screen stays unlocked.
			theme.pages.getContext().startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
