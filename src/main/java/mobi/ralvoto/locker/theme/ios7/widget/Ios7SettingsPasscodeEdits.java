/*
 * Collects a four-digit passcode on the settings screen as four dots and hands it to a
 * SetPasswordLockActivity.TouchInput, instead of judging it itself. inputNum appends a digit and
 * lights its dot. On the fourth digit it schedules a SettingsCheckRunnable 150 ms later, and
 * checkpasscode builds the code string and calls touchInput.checkPassword. clearAll and deletNum
 * reset or step back the dots. An optional handler gets REFRESH_BUTTON_DELETE after changes.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.ArrayList;

import mobi.ralvoto.locker.LockerManager;
import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerController;
import mobi.ralvoto.locker.settings.SetPasswordLockActivity;

public class Ios7SettingsPasscodeEdits extends LinearLayout {

    /** 已输入的数字 */
    private final ArrayList digits = new ArrayList();
    /** 输入框小圆点的宽度相对于屏幕宽度的比例 */
    private final double dotSizeScale = 35.0 / Ios7PasscodePage.SCALE;
    /** 两个小圆点之间的边距和屏幕宽度的比例 */
    private final double dotMarginScale = 48.0 / Ios7PasscodePage.SCALE;
    /**
     * Must be set through setTouchInput before checkpasscode runs with four digits.
     */
    SetPasswordLockActivity.TouchInput touchInput;

    private Ios7SettingsPasscodeButton dot1;
    private Ios7SettingsPasscodeButton dot2;
    private Ios7SettingsPasscodeButton dot3;
    private Ios7SettingsPasscodeButton dot4;

    private LockerController passcodeStore;

    private Context context;
    /** 振动器 */
    private Vibrator vibrator;

    /**
     * getEditsWidth and getEditsHeight return 0 until setScreenWidth sets this.
     */
    private int screenWidth;

    private String passcode = "";

    Handler handler;

    public Ios7SettingsPasscodeEdits(Context context) {
        super(context);
    }

    public Ios7SettingsPasscodeEdits(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ios7_lockscreen_passcode_edits_settings, this, true);
        dot1 = (Ios7SettingsPasscodeButton) findViewById(R.id.dot1);
        dot2 = (Ios7SettingsPasscodeButton) findViewById(R.id.dot2);
        dot3 = (Ios7SettingsPasscodeButton) findViewById(R.id.dot3);
        dot4 = (Ios7SettingsPasscodeButton) findViewById(R.id.dot4);
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        passcodeStore = LockerManager.getController(this.context);
    }

    public void setScreenWidth(int width) {
        screenWidth = width;
        // 35/640 of the width plus 10%, e.g. 720 * 35/640 * 1.1 = 43.31, truncated to 43 px.
        int dotSize = (int) (screenWidth * dotSizeScale * 1.1); // dot的尺寸.
        LayoutParams dotParam = new LayoutParams(dotSize, dotSize);
        // Dots two to four share one params object with a left margin of 48/640 of the width, 54
        // px at 720 px, so the gap sits only between dots.
        LayoutParams spacedDotParam = new LayoutParams(dotSize, dotSize);
        dot1.setLayoutParams(dotParam);
        spacedDotParam.setMargins((int) (screenWidth * dotMarginScale), 0, 0, 0); // 设置dot之间的间隔
        dot2.setLayoutParams(spacedDotParam);
        dot3.setLayoutParams(spacedDotParam);
        dot4.setLayoutParams(spacedDotParam);
    }

    public void inputNum(int num) {
        // A fifth or later digit is kept but has no dot, and only the first four are passed on.
        digits.add(num);

        int dotViewIndex = digits.size() - 1;
        setDotSelected(dotViewIndex, true);

        // Only reaching exactly four digits schedules the check, 150 ms later so the last dot is
        // drawn first.
        if (dotViewIndex == 3)
            postDelayed(new SettingsCheckRunnable(this), 150L);

        if (handler != null) {
            handler.sendEmptyMessage(Ios7PasscodePage.REFRESH_BUTTON_DELETE);
        }
    }

    /**
     * Turning the dots off starts the fade of each lit one; vibrato adds the vibration and the
     * shake, whose listener is a SettingsClearAnimationListener.
     */
    public void clearAll(boolean vibrato) {
        digits.clear();
        dot1.setSelected(false);
        dot2.setSelected(false);
        dot3.setSelected(false);
        dot4.setSelected(false);

        if (vibrato) {
            startVibrato();
            startAnim();
        }

        if (handler != null) {
            handler.sendEmptyMessage(Ios7PasscodePage.REFRESH_BUTTON_DELETE);
        }
    }

    public void deletNum() {
        // On an empty list the index is -1, so nothing is removed and no dot changes.
        int dotViewIndex = digits.size() - 1;

        if (dotViewIndex >= 0) {
            digits.remove(dotViewIndex);
        }

        setDotSelected(dotViewIndex, false);
    }

    private void setDotSelected(int dotViewIndex, boolean selected) {
        switch (dotViewIndex) {
        case 0:
            dot1.setSelected(selected);
            break;

        case 1:
            dot2.setSelected(selected);
            break;

        case 2:
            dot3.setSelected(selected);
            break;

        case 3:
            dot4.setSelected(selected);
            break;
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void startAnim() {
        Animation shake = AnimationUtils.loadAnimation(this.context, R.anim.shake_horizontal_small);
        shake.setAnimationListener(new SettingsClearAnimationListener(this));
        this.startAnimation(shake);
    }

    public int getLength() {
        return digits.size();
    }

    public void setTouchInput(SetPasswordLockActivity.TouchInput touchInput) {
        this.touchInput = touchInput;
    }

    public void startVibrato() {
        // Vibrates once for 400 ms with no initial delay; -1 means no repeat.
        vibrator.vibrate(new long[]{0, 400}, -1);
    }

    /** 计算输入框的小圆点区域的宽度 */
    public double getEditsWidth() {
        // For 720 px: 4 * 43.3 + 3 * 54 = 335.3 px.
        return (screenWidth * dotSizeScale * 1.1) * 4 + (screenWidth * dotMarginScale) * 3;
    }

    /** 计算输入框的小圆点区域的高度 */
    public double getEditsHeight() {
        // One dot's untruncated size, e.g. 43.31 px at 720 px.
        return screenWidth * dotSizeScale * 1.1;
    }


    public void checkpasscode() {
        passcode = "";
        // The code passed on is the first four digits. If one was deleted meanwhile, the check waits
        // for the fourth digit again.
        if (digits.size() < 4)
            return;
        // Digits after the fourth are ignored; e.g. 5, 0, 7, 1, 2 passes "5071".
        for (int i = 0; i < 4; i++)
            passcode += digits.get(i);
        Ios7PasscodePage.myLog("---------input num count="+digits.size());

        touchInput.checkPassword(passcode);
    }
}
