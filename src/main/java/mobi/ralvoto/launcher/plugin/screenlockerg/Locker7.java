/*
 * Settings screen for the locker, built as a stack of list containers: general, full version,
 * extra features, security, custom launcher and default launcher. initSettingsViews fills each
 * container from a resource array through SettingsController and hides the full version section on
 * a free install. It also registers a callback with LockerManager, cleared again in onDestroy, and
 * runs a first-run help task once per version. Taps on rows of every container except the full
 * version one go to onItemClick, which matches the row id against string resources. onResume
 * reloads settings and enables one of the two launcher sections depending on whether a default
 * launcher exists.
 */
package mobi.ralvoto.launcher.plugin.screenlockerg;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import cn.fmsoft.ioslikeui.AbsSettingsActivity;
import cn.fmsoft.ioslikeui.IosLikeListContainer;
import cn.fmsoft.ioslikeui.SettingInfo;
import cn.fmsoft.ioslikeui.SettingsController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mobi.ralvoto.licence.dialog.InputDialogBuilder;
import mobi.ralvoto.locker.LockerApp;
import mobi.ralvoto.locker.util.DefaultLaunchHelper;
import mobi.ralvoto.locker.util.LockerCallback;
import mobi.ralvoto.locker.LockerManager;
import mobi.ralvoto.locker.core.LockerSettings;
import mobi.ralvoto.locker.settings.AboutUsActivity;
import mobi.ralvoto.locker.settings.UnLockScreenSettings;
import mobi.ralvoto.statusbar.StatusBarHelper;
import org.ralvoto.analytics.AnalyticsTracker;
import org.ralvoto.uihelper.util.AppVersionHelper;
import org.ralvoto.uihelper.util.FirstRunTask;
import org.ralvoto.uihelper.util.UiHelperPrefs;

public class Locker7 extends AbsSettingsActivity implements AdapterView.OnItemClickListener {
	private static final boolean DBG = false;
	private static final String TAG = "Locker7";
	/**
	 * Maximum device name length, used both as the input filter and to clamp the cursor position
	 * in showDeviceNameDialog.
	 */
	private final int defaultLimit = 8;
	private IosLikeListContainer generalContainer = null;
	private IosLikeListContainer customLauncherContainer = null;
	private IosLikeListContainer defaultLauncherContainer = null;

	/**
	 * fullVersionItems keeps the complete list; switchToFree shows a filtered copy, so the full
	 * list stays available for switchToFullVersion.
	 */
	private IosLikeListContainer fullVersionContainer = null;
	private List fullVersionItems = null;

	private IosLikeListContainer securityContainer = null;
	private List securityItems = null;

	private IosLikeListContainer extraContainer = null;
	private List extraItems = null;

	/**
	 * Registered with LockerManager in initSettingsViews and replaced by null in onDestroy.
	 */
	private final LockerCallback lockerCallback = new LockerStateCallback(this);

	/**
	 * Containers appear on screen in the order they are added below, and several later steps
	 * depend on fields set earlier in this method.
	 */
	@Override
	protected final void initSettingsViews() {
		enableReturnButton(true);
		setTitle(R.string.settings);
		SettingsController sc = SettingsController.getInstance(this,
				R.array.locker_general_settings,
				R.array.locker_settings_last);

		generalContainer = new IosLikeListContainer(this);

		List items = null;

		// General
		items = sc.getSettingInfoList(R.array.locker_general_settings);
		generalContainer.genListView(items);

		generalContainer.getListView().setOnItemClickListener(this);
		generalContainer.setDescription(getString(R.string.lct_desc_general));
		addView(generalContainer);

		// Full version container
		fullVersionContainer = new IosLikeListContainer(this);
		fullVersionItems = sc.getSettingInfoList(R.array.locker_full_version);
		fullVersionContainer.setDescription(getString(R.string.lct_pro_title));
		fullVersionContainer.genListView(fullVersionItems);
		addView(fullVersionContainer);

		// Extra features
		extraContainer = new IosLikeListContainer(this);
		extraItems = sc.getSettingInfoList(R.array.locker_extra_features);
		extraContainer.genListView(extraItems);
		extraContainer.getListView().setOnItemClickListener(this);
		extraContainer.setDescription(getString(R.string.settings_extra));
		addView(extraContainer);

		// Security
		securityContainer = new IosLikeListContainer(this);
		securityItems = sc
				.getSettingInfoList(R.array.locker_security_settings);
		// Needs securityItems and securityContainer assigned first, since it sets the first item's
		// footer and rebuilds that container's list.
		refreshSecurityItems();
		securityContainer.genListView(securityItems);
		securityContainer.getListView().setOnItemClickListener(this);
		addView(securityContainer);

		// Custom Launch Options
		customLauncherContainer = new IosLikeListContainer(this);
		customLauncherContainer
				.setDescription(getResources()
						.getString(R.string.custom_launcher_hint));
		items = sc
				.getSettingInfoList(R.array.locker_custom_launcher_settings);
		customLauncherContainer.genListView(items);
		customLauncherContainer.getListView().setOnItemClickListener(this);
		addView(customLauncherContainer);

		// Default Launch options
		defaultLauncherContainer = new IosLikeListContainer(this);
		items = sc
				.getSettingInfoList(R.array.locker_default_launcher_settings);
		defaultLauncherContainer.genListView(items);
		defaultLauncherContainer.setDescription(getResources().getString(
				R.string.default_launcher_hint));
		defaultLauncherContainer.getListView().setOnItemClickListener(this);
		addView(defaultLauncherContainer);
		new AnalyticsTracker(this).trackStart();

		// The returned manager is discarded here; this call comes before the static isFullVersion
		// check.
		LockerManager.getInstance(getApplicationContext());
		if (!LockerManager.isFullVersion()) {
			// Must come after fullVersionContainer and fullVersionItems are set above, since it
			// hides that container and filters that list.
			switchToFree();
		}
		LockerManager.getInstance(getApplicationContext()).setCallback(lockerCallback);

		LockerApp.getInstance().onSettingsOpened();
		// operators
		hasService = StatusBarHelper.hasService(getApplicationContext());

		FirstRunTask firstRunTask = new FirstRunHelpTask(this);

		int versionCode = AppVersionHelper.getVersionCode(this, getPackageName());
		String versionName = AppVersionHelper.getVersionName(this, getPackageName());
		if (UiHelperPrefs.getBoolean(this, "key_first_install_uihelper", true)) {
			UiHelperPrefs.putBoolean(this, "key_first_install_uihelper", false);
		}

		// the help is shown once per version name and code
		String firstRunKey = versionName + "_" + versionCode;
		// The default of true makes a key that was never written count as a first run; for
		// example, version name 2.1 with code 15 checks the key 2.1_15.
		if (UiHelperPrefs.getBoolean(this, firstRunKey, true)) {
			firstRunTask.onFirstRun();
			UiHelperPrefs.putBoolean(this, firstRunKey, false);
		}
	}

	@Override
	protected void onResume() {
		SettingsController.reload();
		// Runs on every return to the screen, so a default launcher set or cleared elsewhere swaps
		// the sections: with one set, only the custom launcher items are enabled, and without one,
		// only the default launcher items.
		if (DefaultLaunchHelper.hasDefaultLauncher(this)) {
			defaultLauncherContainer.setItemIsEnable(false);
			customLauncherContainer.setItemIsEnable(true);
		} else {
			defaultLauncherContainer.setItemIsEnable(true);
			customLauncherContainer.setItemIsEnable(false);
		}
		// Re-read so the security footer reflects any status help change made while the user was
		// away.
		refreshSecurityItems();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The app-wide manager keeps no callback into a closed settings screen.
		LockerManager.getInstance(getApplicationContext()).setCallback(null);
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Any call to finish hands the caller the current result key from LockerSettings under the
		// extra named key.
		setResult(Activity.RESULT_OK,
				getIntent().putExtra("key", LockerSettings.getResultKey(getApplicationContext())));
		super.finish();
	}

	/**
	 * Sets the first security item's footer from the status help setting, so securityItems must
	 * not be empty. The list is then rebuilt and the click listener attached again.
	 */
	private void refreshSecurityItems() {

		final int notice = LockerSettings.isStatusHelpEnabled(getApplicationContext()) ? R.string.lct_status_help
				: R.string.lct_status_help_disabled;

		((SettingInfo) securityItems.get(0)).setFoot(getString(notice));
		securityContainer.genListView(securityItems);
		securityContainer.getListView().setOnItemClickListener(this);

	}

	public void startSystemScreenLock() {
		// Opens the system screen for setting a new lock password; if no activity handles the
		// action, the exception is caught and only printed.
		try {
			Intent it = new Intent();
			it.setAction(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
			startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	// Default launch operation
	public void clearDefaultLaunch() {
		ComponentName componentName = DefaultLaunchHelper.getDefaultLauncher(this);
		// Does nothing when no default launcher is set; otherwise clears the default for that
		// launcher's package.
		if (null != componentName) {
			String packageName = componentName.getPackageName();
			DefaultLaunchHelper.clearDefaultLauncher(this, packageName);
		}
	}

	public void setDefaultLaunch() {
		// A HOME intent with no default home app set makes the system ask the user which home app
		// to use.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	/**
	 * Set in initSettingsViews and refreshed whenever the operators dialog has to fall back to a
	 * status bar name.
	 */
	boolean hasService;

	public void showOperatorsDialog(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String name = prefs.getString("key_CUSTOM_OPERATORS", "");

		// A saved custom name wins; only a missing or empty one falls back to the operator name,
		// or to the default name when there is no service.
		if ((name == null) || (name.length() <= 0)) {
			hasService = StatusBarHelper.hasService(getApplicationContext());
			Log.d("sev", " hasService=" + hasService);
			if (hasService) {
				name = StatusBarHelper.getOperatorName(getApplicationContext(), null).toString();
			} else {
				name = StatusBarHelper.getDefaultOperatorName(getApplicationContext()).toString();
			}
		}

		InputDialogBuilder dialog = new InputDialogBuilder(context);
		dialog.setTitle(R.string.lct_summary_operators);
		EditText editText = new EditText(context);
		editText.setSingleLine();
		dialog.setView(editText);

		// The filter is set before setText, so a longer name is cut to 16 characters. The
		// selection is clamped to the same cap because setSelection past the text end throws.
		editText
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		editText.setText(name);
		// Three times the text size after truncating it to an int, for example 42 for a text size
		// of 14.5.
		dialog.setViewHeight((int) editText.getTextSize() * 3);

		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		if (name != null) {
			int start = name.length() <= 16 ? name.length() : 16;
			editText.setSelection(start);
		}

		// Saving is left to OperatorsDialogListener, which is given the field, the name shown and
		// the preferences.
		dialog.setPositiveButton(R.string.lct_wall_set,
				new OperatorsDialogListener(this, editText,
						name, prefs));
		dialog.build().show();
		InputDialogBuilder.getCurrentDialog().setCanceledOnTouchOutside(true);

	}

	public void showDeviceNameDialog(Context context) {
		String name = LockerSettings.getDeviceName(context);

		InputDialogBuilder dialog = new InputDialogBuilder(context);
		dialog.setTitle(R.string.lct_name_input_title);
		EditText editText = new EditText(context);
		editText.setSingleLine();
		dialog.setView(editText);

		// Same pattern as the operators dialog, with a cap of defaultLimit: a 10-character name is
		// shown as its first 8 characters with the cursor after the eighth.
		editText
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(defaultLimit) });
		editText.setText(name);
		dialog.setViewHeight((int) editText.getTextSize() * 3);

		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		if (name != null) {
			int start = name.length() <= defaultLimit ? name.length() : defaultLimit;
			editText.setSelection(start);
		}

		dialog.setPositiveButton(R.string.lct_wall_set,
				new DeviceNameDialogListener(this, editText, name, context));
		dialog.build().show();
		InputDialogBuilder.getCurrentDialog().setCanceledOnTouchOutside(true);
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long rowId) {

		// Rows are matched by their SettingInfo id against string resources, so their position in
		// the arrays does not matter; an id that matches none of the branches does nothing.
		String id = ((SettingInfo) parent
				.getItemAtPosition(position)).getId();

		if (getResources().getString(R.string.disp_mobile).equals(id)) {
			showOperatorsDialog(this);
		} else if (getResources().getString(R.string.screen_lock).equals(id)) {
			startSystemScreenLock();
		} else if (getResources().getString(R.string.set_unlock)
				.equals(id)) {
			startActivity(new Intent(this, UnLockScreenSettings.class));
		} else if (getResources().getString(R.string.clear_default)
				.equals(id)) {
			clearDefaultLaunch();
		} else if (getResources().getString(R.string.set_default)
				.equals(id)) {
			setDefaultLaunch();
		} else if (getResources().getString(R.string.about_us).equals(
				id)) {
			startActivity(new Intent(this, AboutUsActivity.class));
		} else if (getResources().getString(R.string.modify_gesture_desc).equals(id)) {
        	String description = LockerSettings.getGestureDescription(getApplicationContext());

        	InputDialogBuilder dialog = new InputDialogBuilder(this);
			dialog.setTitle(R.string.lct_gesture_desc_title);
			EditText editText = new EditText(this);
			editText.setSingleLine();
			dialog.setView(editText);
			// Here the 30-character filter is applied after setText, so it limits only later
			// typing; a longer stored description is shown whole, and the cursor goes to its end.
			editText.setText(description);
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
			dialog.setViewHeight((int) editText.getTextSize() * 3);

			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
			if (description != null){
				editText.setSelection(description.length());	
			}
			dialog.setPositiveButton(R.string.lct_wall_set,new GestureDescDialogListener(this, editText));
			dialog.build().show();
			InputDialogBuilder.getCurrentDialog().setCanceledOnTouchOutside(true);
		} else if (getResources().getString(R.string.key_email_to_us).equals(id)) {
			LockerManager.getInstance(this).sendEmail(false);
		} else if (getResources().getString(R.string.device_name).equals(id)) {
			showDeviceNameDialog(this);
		}
	}

	public void switchToFullVersion() {
		// Shows the full version section with the complete item list and rebuilds the extra
		// features list, attaching its click listener again.
		fullVersionContainer.setVisibility(View.VISIBLE);

		fullVersionContainer.genListView(fullVersionItems);

		extraContainer.genListView(extraItems);
		extraContainer.getListView().setOnItemClickListener(this);

	}

	public void switchToFree() {

		// Hides the full version section but still fills it with the filtered list.
		fullVersionContainer.setVisibility(View.GONE);

		// Filtering a copy keeps fullVersionItems complete for a later switchToFullVersion.
		List items = new ArrayList();
		items.addAll(fullVersionItems);
		// the free version hides the lock code, pattern and secure keyboard items
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			String id = ((SettingInfo) iterator.next()).getId();
			if (getResources().getString(R.string.lock_code).equals(id)
					|| getResources().getString(R.string.show_pat).equals(id)
					|| getResources().getString(R.string.secure_keyboard).equals(id)) {
				// Removing through the iterator allows deleting while looping without a
				// ConcurrentModificationException.
				iterator.remove();
			}
		}
		fullVersionContainer.genListView(items);
	}

}
