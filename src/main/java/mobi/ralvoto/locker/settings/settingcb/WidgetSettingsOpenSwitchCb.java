/*
 * Ties the widget switch to LockerSettings and, after each change, broadcasts "REFRESH_UI_WIDGET"
 * so the lock screen can redraw.
 */
package mobi.ralvoto.locker.settings.settingcb;

import android.content.Context;
import android.content.Intent;

import cn.fmsoft.ioslikeui.CommonSettingInfo;
import cn.fmsoft.ioslikeui.cb.SwitchSettingCb;

import mobi.ralvoto.locker.core.LockerSettings;

public class WidgetSettingsOpenSwitchCb extends SwitchSettingCb {
    @Override
    protected final void setChecked(Context context, CommonSettingInfo info, Boolean checked) {
        LockerSettings.setWidgetOpen(context.getApplicationContext(), checked);
        // Sent only after the setting is saved, so any receiver that reads LockerSettings sees the
        // new value.
        context.sendBroadcast(new Intent(
                "REFRESH_UI_WIDGET"));
    }

    @Override
    protected final boolean isChecked(Context context, CommonSettingInfo info) {
        return LockerSettings.isWidgetOpen(context.getApplicationContext());
    }
}
