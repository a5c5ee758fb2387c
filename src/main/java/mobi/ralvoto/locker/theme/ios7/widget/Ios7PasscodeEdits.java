/*
 * Shows four-digit passcode entry on the lock screen as four dots and decides whether the entered
 * code unlocks. inputNum appends a digit and lights its dot. On the fourth digit it schedules a
 * PasscodeCheckRunnable 150 ms later. checkpasscode compares the digits with the controller's
 * stored passcode, then either unlocks or clears with vibration and shake while counting failures.
 * The page's handler, given through setHandler, gets REFRESH_BUTTON_DELETE after input and
 * PASSCODE_ERROR_PASS_MAX_COUNT on lockout.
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

public class Ios7PasscodeEdits extends LinearLayout {

    /** 已输入的数字 */
    private final ArrayList digits = new ArrayList();
    /** 输入框小圆点的宽度相对于屏幕宽度的比例 */
    private final double dotSizeScale = 25.0 / Ios7PasscodePage.SCALE;
    /** 两个小圆点之间的边距和屏幕宽度的比例 */
    private final double dotMarginScale = 48.0 / Ios7PasscodePage.SCALE;
    /**
     * Disabled when a wrong code is cleared, so keys are not taken during the shake; may be null,
     * which clearAll checks.
     */
    Ios7KeyPad keyPad;

    private Ios7PasscodeButton dot1;
    private Ios7PasscodeButton dot2;
    private Ios7PasscodeButton dot3;
    private Ios7PasscodeButton dot4;

    /**
     * Holds the stored passcode and the failure counter; checkpasscode also unlocks and sets the
     * disabled-until time through it.
     */
    private LockerController passcodeStore;

    private Context context;
    /** 振动器 */
    private Vibrator vibrator;

    private int screenWidth;

    private String passcode = "";

    Handler handler;

    public Ios7PasscodeEdits(Context context) {
        super(context);
    }

    public Ios7PasscodeEdits(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ios7_lockscreen_passcode_edits, this, true);
        dot1 = (Ios7PasscodeButton) findViewById(R.id.dot1);
        dot2 = (Ios7PasscodeButton) findViewById(R.id.dot2);
        dot3 = (Ios7PasscodeButton) findViewById(R.id.dot3);
        dot4 = (Ios7PasscodeButton) findViewById(R.id.dot4);
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        passcodeStore = LockerManager.getController(this.context);
    }

    public void setScreenWidth(int width) {
        screenWidth = width;
        // At a 720 px width: 720 * 25/640 * 1.1 = 30.94, truncated to 30 px.
        int dotSize = (int) (screenWidth * dotSizeScale * 1.1); // dot的尺寸.
        LayoutParams dotParam = new LayoutParams(dotSize, dotSize);
        // Dots two to four share one params object with a left margin, so the gap sits only
        // between dots; at 720 px it is 720 * 48/640 = 54 px.
        LayoutParams spacedDotParam = new LayoutParams(dotSize, dotSize);
        dot1.setLayoutParams(dotParam);
        spacedDotParam.setMargins((int) (screenWidth * dotMarginScale), 0, 0, 0); // 设置dot之间的间隔
        dot2.setLayoutParams(spacedDotParam);
        dot3.setLayoutParams(spacedDotParam);
        dot4.setLayoutParams(spacedDotParam);
    }

    public void inputNum(int num) {
            // Digits past the fourth are still added, but no dot shows them and the check reads
            // only the first four.
            digits.add(num);

            int dotViewIndex = digits.size() - 1;
            setDotSelected(dotViewIndex, true);

            // Only reaching exactly four digits schedules a check; the delay lets the fourth dot
            // be drawn before the result clears every dot.
            if (dotViewIndex == 3)
                postDelayed(new PasscodeCheckRunnable(this), 150L);

            if (handler != null) {
                handler.sendEmptyMessage(Ios7PasscodePage.REFRESH_BUTTON_DELETE);
            }
    }

    /**
     * With vibrato set it also disables the key pad, vibrates and plays the shake, whose listener
     * is a ClearAnimationListener.
     */
    public void clearAll(boolean vibrato) {
        digits.clear();
        dot1.setSelected(false);
        dot2.setSelected(false);
        dot3.setSelected(false);
        dot4.setSelected(false);

        if (vibrato) {
            if(keyPad != null){
                keyPad.setEnabled(false);
            }
            startVibrato();
            startAnim();
        }
        handler.sendEmptyMessage(Ios7PasscodePage.REFRESH_BUTTON_DELETE);
    }

    public void deletNum() {
        // With no digits the index is -1, so nothing is removed and setDotSelected matches no
        // case.
        int dotViewIndex = digits.size() - 1;

        if (dotViewIndex >= 0) {
            digits.remove(dotViewIndex);
        }

        setDotSelected(dotViewIndex, false);
    }

    /**
     * Maps a zero-based digit position to its dot; an index outside 0..3 is ignored.
     */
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
        shake.setAnimationListener(new ClearAnimationListener(this));
        this.startAnimation(shake);
    }

    public int getLength() {
        return digits.size();
    }

    public void setIos7KeyPad(Ios7KeyPad keyPad){
        this.keyPad = keyPad;
    }

    public void startVibrato() {
        // Starts at once, vibrates 400 ms and does not repeat (-1).
        vibrator.vibrate(new long[]{0, 400}, -1);
    }

    /** 计算输入框的小圆点区域的宽度 */
    public double getEditsWidth() {
        // For 720 px: 4 * 30.9 + 3 * 54 = 285.8 px.
        return (screenWidth * dotSizeScale * 1.1) * 4 + (screenWidth * dotMarginScale) * 3;
    }

    /** 计算输入框的小圆点区域的高度 */
    public double getEditsHeight() {
        return screenWidth * dotSizeScale * 1.1;
    }


    public void checkpasscode() {
        // Builds the code from at most the first four digits; e.g. digits 1, 2, 3, 4, 9 give
        // "1234".
        passcode = "";
        if (digits.size() > 4) {
            for (int i = 0; i < 4; i++)
                passcode += digits.get(i);
        } else {
            for (int i = 0; i < digits.size(); i++)
                passcode += digits.get(i);
        }
        Ios7PasscodePage.myLog("---------input num count="+digits.size());

        // A match resets the failure count before unlocking, so a later lock starts again from
        // zero failures.
        if (passcode.equals(passcodeStore.getPasscode())) {
            passcodeStore.setFailedTimes(0);
            passcodeStore.unlock();
            clearAll(false);
        } else {
            clearAll(true);

            int failedTimes = passcodeStore.getFailedTimes() + 1;
            passcodeStore.setFailedTimes(failedTimes);

            // The sixth consecutive wrong code, and every later one until a match resets the
            // count, stores a disabled-until time 60,000 ms from now and tells the page.
            if (failedTimes >= 6) {
                Long disableTime = System.currentTimeMillis() + 1000 * 60;
                passcodeStore.setDisabledUntil(disableTime);
                handler.sendEmptyMessage(Ios7PasscodePage.PASSCODE_ERROR_PASS_MAX_COUNT);
            }
        }
    }
}
