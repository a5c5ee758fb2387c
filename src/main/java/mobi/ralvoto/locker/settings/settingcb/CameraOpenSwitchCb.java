/*
 * Keeps a settings switch in step with the camera flag held by LockerSettings: reading the switch
 * calls isCameraOpen, and toggling it calls setCameraOpen with the new value.
 */
package mobi.ralvoto.locker.settings.settingcb;

import android.content.Context;

import cn.fmsoft.ioslikeui.CommonSettingInfo;
import cn.fmsoft.ioslikeui.cb.SwitchSettingCb;

import mobi.ralvoto.locker.core.LockerSettings;

/**
 * 相机打开关闭开关的处理回调类
 */
public class CameraOpenSwitchCb extends SwitchSettingCb {
	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.fmsoft.ioslikeui.cb.SwitchSettingCb#isChecked(android.content.Context,
	 * cn.fmsoft.ioslikeui.CommonSettingInfo)
	 */
	@Override
	protected final boolean isChecked(Context context, CommonSettingInfo info) {
		// Passes the application context rather than the caller's, and the info argument is not
		// consulted.
		return LockerSettings.isCameraOpen(context.getApplicationContext());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.fmsoft.ioslikeui.cb.SwitchSettingCb#setChecked(android.content.Context,cn.fmsoft
	 * .ioslikeui.CommonSettingInfo, java.lang.Boolean)
	 */
	@Override
	protected final void setChecked(Context context, CommonSettingInfo info, Boolean checked) {
		// The boxed Boolean from the switch framework goes straight to LockerSettings with no null
		// check.
		LockerSettings.setCameraOpen(context.getApplicationContext(), checked);
	}
}
