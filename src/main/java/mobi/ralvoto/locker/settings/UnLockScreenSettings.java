/*
 * Builds the lock screen settings page as two iOS-style list groups, added in order: first the
 * unlock screen rows, then the last rows with the settings_debug text as their description. Both
 * groups take their rows from one SettingsController built from the general and last setting
 * arrays. Each row then works through its own callback.
 */
package mobi.ralvoto.locker.settings;

import cn.fmsoft.ioslikeui.AbsSettingsActivity;
import cn.fmsoft.ioslikeui.IosLikeListContainer;
import cn.fmsoft.ioslikeui.SettingsController;

import mobi.ralvoto.locker.R;

/**
 * The lock screen's own settings: its switches, sound and operator name, each row working through
 * its callback.
 */
public class UnLockScreenSettings extends AbsSettingsActivity {

	@Override
	protected void initSettingsViews() {
		enableReturnButton(true);
		SettingsController sc = SettingsController.getInstance(this, R.array.locker_general_settings,
				R.array.locker_settings_last);
		IosLikeListContainer unlockContainer = new IosLikeListContainer(this);
		unlockContainer.genListView(sc.getSettingInfoList(R.array.locker_unlock_screen_settings));
		addView(unlockContainer);
		IosLikeListContainer lastContainer = new IosLikeListContainer(this);
		lastContainer.setDescription(getString(R.string.settings_debug));
		lastContainer.genListView(sc.getSettingInfoList(R.array.locker_settings_last));
		addView(lastContainer);
	}
}
