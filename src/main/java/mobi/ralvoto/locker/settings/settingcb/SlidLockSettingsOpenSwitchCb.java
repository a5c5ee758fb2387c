/*
 * Ties the slide-lock switch to LockerSettings and, after each change, broadcasts
 * "refresh_ui_slid_lock" so the lock screen can redraw.
 */
package mobi.ralvoto.locker.settings.settingcb;

import android.content.Context;
import android.content.Intent;

import cn.fmsoft.ioslikeui.CommonSettingInfo;
import cn.fmsoft.ioslikeui.cb.SwitchSettingCb;

import mobi.ralvoto.locker.core.LockerSettings;

public class SlidLockSettingsOpenSwitchCb extends SwitchSettingCb {
	@Override
	protected final void setChecked(Context context, CommonSettingInfo info, Boolean checked) {
		LockerSettings.setSlideLockOpen(context.getApplicationContext(), checked);
		// Sent after the setting is saved, so any receiver that reads LockerSettings sees the new
		// value.
		context.sendBroadcast(new Intent(
				"refresh_ui_slid_lock"));
	}

	@Override
	protected final boolean isChecked(Context context, CommonSettingInfo info) {
		return LockerSettings.isSlideLockOpen(context.getApplicationContext());
	}
}
