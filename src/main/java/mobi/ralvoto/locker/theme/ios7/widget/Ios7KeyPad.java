/*
 * Builds a numeric keypad of ten TextView keys in four centred rows, each key tagged with its
 * digit as an Integer. setScreenWidth must be called with the page width to size keys, gaps and
 * text; until then the keys keep the default wrap-content size of a horizontal LinearLayout. A
 * click hands the tagged digit to whichever edits object was attached, and the lock-screen edits
 * win when both are set. setEnabled reaches every key as well as the pad.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ralvoto.uihelper.ThemeColors;

import mobi.ralvoto.locker.R;

/**
 * The digit keys 1 to 9 and 0 in rows of three. Key side and gap are fractions of the width over
 * the 640 reference, the ones the passcode page counts on.
 */
public class Ios7KeyPad extends LinearLayout implements View.OnClickListener {
	/**
	 * 69 units: three 150-unit keys and two 26-unit gaps make a 502-unit row, and 69 + 502 + 69 =
	 * 640.
	 */
	public static final double LEFT_MARGIN_SCALE = 69.0 / Ios7PasscodePage.SCALE;
	static final double KEY_SCALE = 150.0 / Ios7PasscodePage.SCALE;
	static final double GAP_SCALE = 26.0 / Ios7PasscodePage.SCALE;
	private static final String[] ROWS = { "123", "456", "789", "0" };

	private Ios7PasscodeEdits passcodeEdits;
	private Ios7SettingsPasscodeEdits settingsEdits;

	public Ios7KeyPad(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		for (String keys : ROWS) {
			LinearLayout row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_HORIZONTAL);
			for (char digit : keys.toCharArray()) {
				TextView key = new TextView(context);
				key.setText(String.valueOf(digit));
				// digit - '0' is an int from 0 to 9, boxed as an Integer; onClick casts the tag
				// back to read it.
				key.setTag(digit - '0');
				key.setGravity(Gravity.CENTER);
				key.setTextColor(ThemeColors.getTextColor());
				key.setBackgroundResource(R.drawable.ios7_key);
				key.setOnClickListener(this);
				row.addView(key);
			}
			addView(row);
		}
	}

	public void setScreenWidth(int width) {
		int keySize = (int) (width * KEY_SCALE);
		int gap = (int) (width * GAP_SCALE);
		for (int i = 0; i < getChildCount(); i++) {
			LinearLayout row = (LinearLayout) getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				LayoutParams params = new LayoutParams(keySize, keySize);
				// Only the first key of a row has no left margin and only the first row no top
				// margin, so gaps sit between keys and never at the edges. A width equal to SCALE
				// gives 150 px keys, 26 px gaps and 60 px text.
				params.setMargins(j == 0 ? 0 : gap, i == 0 ? 0 : gap, 0, 0);
				TextView keyView = (TextView) row.getChildAt(j);
				keyView.setLayoutParams(params);
				keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, keySize * 0.4f);
			}
		}
	}

	public void setIos7PasscodeEdits(Ios7PasscodeEdits edits) {
		passcodeEdits = edits;
	}

	public void setIos7PasscodeEdits(Ios7SettingsPasscodeEdits edits) {
		settingsEdits = edits;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (int i = 0; i < getChildCount(); i++) {
			LinearLayout row = (LinearLayout) getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				row.getChildAt(j).setEnabled(enabled);
			}
		}
	}

	@Override
	public void onClick(View key) {
		// Keys are disabled by setEnabled, and this check also stops a click that is already
		// queued.
		if (!isEnabled()) {
			return;
		}
		int digit = (Integer) key.getTag();
		if (passcodeEdits != null) {
			passcodeEdits.inputNum(digit);
		} else {
			settingsEdits.inputNum(digit);
		}
	}
}
