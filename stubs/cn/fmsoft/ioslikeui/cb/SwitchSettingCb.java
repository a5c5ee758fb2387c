/*
 * Stand-in for the outside iOS-like settings UI library (cn.fmsoft.ioslikeui): a small working
 * replacement with only the members this project calls.
 */
package cn.fmsoft.ioslikeui.cb;

import android.content.Context;

import cn.fmsoft.ioslikeui.CommonSettingInfo;

/**
 * Callback of a switch row: the switch shows isChecked, and a change of the switch or a click on
 * the row goes to setChecked.
 */
public abstract class SwitchSettingCb implements CommonSettingInfo.SettingCallback {

	protected abstract boolean isChecked(Context context, CommonSettingInfo info);

	protected abstract void setChecked(Context context, CommonSettingInfo info, Boolean checked);

	@Override
	public void onClick(Context context, CommonSettingInfo info, Object data) {
		setChecked(context, info, !isChecked(context, info));
	}

	@Override
	public void updateStatus(Context context, CommonSettingInfo info, Object data) {
		setChecked(context, info, (Boolean) data);
	}

	@Override
	public Object getValue(Context context, CommonSettingInfo info) {
		return isChecked(context, info);
	}
}
