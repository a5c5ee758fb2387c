/*
 * Stand-in for the outside iOS-like settings UI library (cn.fmsoft.ioslikeui): a small working
 * replacement with only the members this project calls.
 */
package cn.fmsoft.ioslikeui;

import android.content.Context;

/**
 * A row whose target is a SettingCallback: the callback gives the row's value (a Boolean shows a
 * switch, a View is shown as it is, anything else as text), hears value changes and clicks.
 */
public class CommonSettingInfo extends SettingInfo {
	private final SettingCallback callback;

	public CommonSettingInfo(String id, String target, SettingCallback callback) {
		super(id, target);
		this.callback = callback;
	}

	public SettingCallback getCallback() {
		return callback;
	}

	public interface SettingCallback {
		void onClick(Context context, CommonSettingInfo info, Object data);

		void updateStatus(Context context, CommonSettingInfo info, Object data);

		Object getValue(Context context, CommonSettingInfo info);
	}
}
