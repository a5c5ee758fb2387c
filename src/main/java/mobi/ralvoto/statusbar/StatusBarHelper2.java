/*
 * Builds the lock screen's status bar once per application context and moves that one view into
 * whatever layout asks for it. prepare must run first: it inflates the view, finds the operator
 * text and joins this object and the battery view to a new ReceiverController, then fills in the
 * name. setEnabledVisibility stores the setting; setVisibility then shows the bar only while that
 * setting is on.
 */
package mobi.ralvoto.statusbar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ralvoto.uihelper.ThemeColors;

import mobi.ralvoto.locker.R;
import mobi.ralvoto.statusbar.widget.Ios7FmBattery;

/**
 * The lock screen's status bar: operator name and battery. It shows only while its setting is
 * on; its ReceiverController lets it listen only while the screen is on.
 */
public final class StatusBarHelper2 implements StatusBarHost, PowerStateListener {
	/**
	 * Held statically, so the inflated view outlives any one activity that shows it.
	 */
	private static StatusBarHelper2 instance;
	private final Context context;
	private View view;
	private TextView operatorName;
	private boolean enabled = false;

	private StatusBarHelper2(Context context) {
		this.context = context;
	}

	/** One status bar per application. */
	public static synchronized StatusBarHelper2 getInstance(Context context) {
		// Compares application contexts by identity; a call made with a different application
		// context replaces the instance.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new StatusBarHelper2(context.getApplicationContext());
		}
		return instance;
	}

	public void prepare() {
		// A second prepare returns at once, so one view and one controller exist per instance.
		if (view != null) {
			return;
		}
		// Inflated with no parent, so the layout's own root params are dropped; setParentLayout
		// supplies full width and wrap-content height.
		view = LayoutInflater.from(context).inflate(R.layout.status_bar, null);
		operatorName = (TextView) view.findViewById(R.id.operator_name);
		ReceiverController receiverController = new ReceiverController(context);
		receiverController.addListener(this);
		receiverController.addListener((Ios7FmBattery) view.findViewById(R.id.battery));
		register();
	}

	public void setParentLayout(LinearLayout parent) {
		// A view may have only one parent, and adding it while still attached elsewhere throws
		// IllegalStateException, so it is detached first.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		parent.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/** Mode 0 is light text for dark backgrounds, any other dark text. */
	public void setMode(int mode) {
		operatorName.setTextColor(mode == 0 ? ThemeColors.getTextColor() : Color.BLACK);
	}

	@Override
	public View getView() {
		return view;
	}

	/** The setting's visibility: VISIBLE turns the status bar on. */
	public void setEnabledVisibility(int visibility) {
		enabled = visibility == View.VISIBLE;
		// Reapplying the setting also refreshes the operator name.
		register();
		view.setVisibility(visibility);
	}

	/** A passing change, such as the charge display; while turned off it stays hidden. */
	public void setVisibility(int visibility) {
		// With the setting off, setVisibility(VISIBLE) still gives GONE; with it on, the value
		// passes through.
		view.setVisibility(enabled ? visibility : View.GONE);
	}

	@Override
	public void register() {
		// Reads the name again on each call, with null asking for the default text when there is
		// neither custom name nor network.
		operatorName.setText(StatusBarHelper.getOperatorName(context, null));
	}

	@Override
	public void unregister() {
	}
}
