/*
 * Backs the status-bar battery switch. Each toggle writes to two stores: LockerSettings under the
 * row's id, and UiHelperPrefs under "key_STATUS_BAR_BATTERY". Reading uses only LockerSettings,
 * with a default of false.
 */
package mobi.ralvoto.locker.settings.settingcb;

import android.content.Context;
import android.util.Log;

import cn.fmsoft.ioslikeui.CommonSettingInfo;
import cn.fmsoft.ioslikeui.cb.SwitchSettingCb;

import mobi.ralvoto.locker.core.LockerSettings;

import org.ralvoto.uihelper.util.UiHelperPrefs;

public class StatusBarBatterySwitchCb extends SwitchSettingCb {

	@Override
	protected final void setChecked(Context context, CommonSettingInfo info, Boolean checked) {
		Log.v("StatusBarBatterySwitchCb", "toggle" + "  ============== b = " + checked);
        LockerSettings.putBoolean(context, info.getId(), checked);
        // The mirrored copy under a fixed key is kept apart from the row-id key used by isChecked.
        UiHelperPrefs.putBoolean(context, "key_STATUS_BAR_BATTERY", checked);
	}

	@Override
	protected final boolean isChecked(Context context, CommonSettingInfo info) {
		return LockerSettings.getBoolean(context, info.getId(), false);
	}

}
