/*
 * Ties the MMS notification switch to a LockerSettings boolean that defaults to true when nothing
 * is stored.
 */
package mobi.ralvoto.locker.settings.settingcb;

import android.content.Context;

import cn.fmsoft.ioslikeui.CommonSettingInfo;
import cn.fmsoft.ioslikeui.cb.SwitchSettingCb;

import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerSettings;

public class MmsNotificationSwitchCb extends SwitchSettingCb {

	@Override
	protected final void setChecked(Context context, CommonSettingInfo info, Boolean checked) {
		LockerSettings.putBoolean(context, info.getId(), checked);
	}

	@Override
	protected final boolean isChecked(Context context, CommonSettingInfo info) {
		// The read uses R.string.mms_notification while the write uses info.getId(), so the two
		// must name the same key.
		return LockerSettings.getBoolean(context, R.string.mms_notification, true);
	}
}
