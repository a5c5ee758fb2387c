/*
 * Lets the user replace the shown carrier name with their own text, entered in a dialog and saved
 * under "key_CUSTOM_OPERATORS" in the default SharedPreferences. getValue supplies the row's value
 * from OperatorUtils. A click stores the context in a field and then opens the dialog.
 * resolveOperatorName reads that field rather than a parameter, so onClick must run before
 * showOperatorsDialog is called.
 */
package mobi.ralvoto.locker.settings.settingcb;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.widget.EditText;

import cn.fmsoft.common.util.OperatorUtils;
import cn.fmsoft.ioslikeui.CommonSettingInfo;
import cn.fmsoft.ioslikeui.CommonSettingInfo.SettingCallback;
import cn.fmsoft.ioslikeui.IPhoneDialog.BuilderEx;

import mobi.ralvoto.locker.R;

public class OperatorsNameCb implements SettingCallback {

	/**
	 * Set only by onClick, and read by resolveOperatorName.
	 */
	private Context context;
	@Override
	public void onClick(Context context, CommonSettingInfo info, Object data) {
		this.context = context;
		showOperatorsDialog(context);
	}

	@Override
	public void updateStatus(Context context, CommonSettingInfo info,
			Object data) {
	}

	@Override
	public Object getValue(Context context, CommonSettingInfo info) {
		return OperatorUtils.getOperatorName(context);
	}
	
	/**
	 * 显示运营商定制对话框
	 */
	public void showOperatorsDialog(Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Java evaluates the default argument first, so resolveOperatorName queries telephony even
		// when a saved name already exists.
		String customOperatorsName = prefs.getString("key_CUSTOM_OPERATORS", resolveOperatorName());
		final int maxOperatorNameLen = 16;
		BuilderEx builder = new BuilderEx(context);
		builder.setTitle(R.string.custom_operators);
		
		final EditText editText = new EditText(context);
		editText.setSingleLine();
		builder.setView(editText);
		editText.setFilters(new InputFilter[] {
			new LengthFilter(maxOperatorNameLen)
		});
		
		editText.setText(customOperatorsName);
		// The cast applies before the multiplication: a text size of 14.5f gives 14 * 3 = 42
		// pixels.
		builder.setViewHeight((int) editText.getTextSize() * 3);
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		// Puts the cursor at the end of the text, capped at 16: a 20-character saved name gives
		// selection 16, which stays within what the length filter lets through.
		if (customOperatorsName != null) {
			int len = customOperatorsName.length();
			editText.setSelection(len > maxOperatorNameLen ? maxOperatorNameLen : len);
		}
		
		builder.setPositiveButton(R.string.lock_btn_ok, new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String customOpName = editText.getText().toString();
				// An empty field is saved as an empty string, not removed. commit() writes
				// synchronously before the dialog closes.
				prefs.edit().putString("key_CUSTOM_OPERATORS", customOpName).commit();
			}
		});
		// Cancel has no listener, so it only closes the dialog and leaves the preference
		// unchanged.
		builder.setNegativeButton(R.string.lock_btn_cancel, null).show();
		// Placed after show(), so that a touch outside the dialog cancels it.
		BuilderEx.getCurrentDialog().setCanceledOnTouchOutside(true);

	}
	
	/**
	 * 获取当前运营商名称
	 */
	private String resolveOperatorName() {
		String name;
		TelephonyManager telManager = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operatorName = telManager.getNetworkOperatorName();
		// "".equals is tested first and is false for null, so null reaches the second test without
		// throwing. Either case falls back to the no-network title.
		if ("".equals(operatorName) || operatorName == null) {
			name = this.context.getResources().getString(
					R.string.media_no_network_title);
		} else {
			try {
				// Only checks that the SIM operator is numeric. An empty, null or non-numeric
				// value throws NumberFormatException and yields the no-network title.
				Integer.parseInt(telManager.getSimOperator());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return context.getResources().getString(
						R.string.media_no_network_title);
			}
			operatorName = telManager.getNetworkOperatorName();
			// A literal "null" in any letter case is treated the same as a missing name.
			if (operatorName == null || "null".equalsIgnoreCase(operatorName)) {
				operatorName = this.context.getResources().getString(
						R.string.media_no_network_title);
			}
			name = operatorName;
		}
		return name;
	}
}
