/*
 * Builds the passcode screen and sizes every part of it from one width, chosen so the content fits
 * the screen height below the status bar. The constructor inflates a pad or phone layout and fits
 * the width. It hands scaled widths to the key pad and the passcode dots, links those two to each
 * other and to this page's handler, and sets text sizes and layout params. Clicks on the bottom
 * row either start an emergency call or delete the last digit, going back to screen 1 of the
 * parent Ios7Pages when nothing is entered. onPause resets entry and the emergency button's
 * visibility.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import mobi.ralvoto.locker.LockerManager;
import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerSettings;

public class Ios7PasscodePage extends LinearLayout implements View.OnClickListener {

    /**
     * Set by fitWidthToScreen once a pass grows the width; it then doubles the gap above the dots
     * and the bottom margin, and centers the bottom button text vertically.
     */
    private boolean shortScreen = false;

    public static final String ACTION_EMERGENCY_DIAL = "com.android.phone.EmergencyDialer.DIAL";

    private Context context;

    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;

    private Ios7TextView titleView;
    private Ios7TextView emergencyButton;

    /** 用Handler来处理消息 */
    private final Handler handler = new PasscodeHandler(this);

    /** 输入密码时显示的键盘 */
    Ios7KeyPad keyPad;
    /** 删除按钮 */
    Ios7TextView deleteButton;
    /** 显示密码的编辑框 */
    Ios7PasscodeEdits passcodeEdits;

    /**
     * Message codes for this page's handler; Ios7PasscodeEdits sends REFRESH_BUTTON_DELETE and
     * PASSCODE_ERROR_PASS_MAX_COUNT.
     */
    public static final int SHAKE_START = 100001;
    public static final int REFRESH_BUTTON_DELETE = 100002;
    public static final int SHAKE_END = 100003;
    public static final int PASSCODE_ERROR_PASS_MAX_COUNT = 100004;

    /**
     * Filled by getMyHeight for the width being tried; the constructor uses titleMarginTop,
     * titleHeight, passcodeEditsMargin and buttonHeight from the last fitting pass.
     */
    private int titleMarginTop;
    private int passcodeEditsMargin;
    private int buttonHeight;
    private int titleHeight;
    private int dotSize;
    private int keyPadHeight;
    private int bottomMargin;

    /**
     * Reference width: each *_SCALE here and in the passcode dot views divides a design length by
     * it, so multiplying by a pixel width gives that length at the real width, e.g. 58/640 * 720 =
     * 65.25 px of title margin.
     */
    public static double SCALE = 640.0;
    private static final double TITLE_MARGIN_TOP_SCALE = 58.0 / SCALE;
    private static final double PASSCODE_EDITS_MARGIN_TITLE_SCALE = 30.0 / SCALE;
    private static final double BOTTOM_LAYOUT_MARGIN_BOTTOM_SCALE = 40.0 / SCALE;
    private static final double BOTTOM_LAYOUT_MARGIN_LEFT_SCALE = 56.0 / SCALE;
    private static final double TITLE_TEXT_SIZE_SCALE = 34.0 / SCALE;
    private static final double BUTTON_TEXT_SIZE_SCALE = 32.0 / SCALE;

    /**
     * Width all sizes scale from; after fitting it is reduced to 3/5 on pads or capped at the
     * screen width on phones.
     */
    private int width;

    private boolean isPad = false;

    public Ios7PasscodePage(Context context) {
        super(context);
    }

    public Ios7PasscodePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        this.context = context;
        isPad = LockerSettings.isPadDevice(this.context);
        if(isPad){
            inflater.inflate(R.layout.ios7_lockscreen_main_pad, this, true);
        }else {
            inflater.inflate(R.layout.ios7_lockscreen_main, this, true);
        }

        Log.i("abc", "----------ispaddevice=" + isPad);

        // Must run before any size is read, as it sets width, shortScreen and the size fields used
        // below.
        fitWidthToScreen();

        // E.g. a pad fitted to 1500 px uses 900 px; a phone fitted to 800 px on a 720 px screen
        // uses 720 px.
        width = isPad?width*3/5:(width > getScreenWidth()?getScreenWidth():width);

        keyPad = (Ios7KeyPad) findViewById(R.id.iOSKeyPad);
        keyPad.setScreenWidth(width > getScreenWidth()?getScreenWidth():width);
        passcodeEdits = (Ios7PasscodeEdits) findViewById(R.id.PasscodeEdits);
        passcodeEdits.setScreenWidth(width);
        // The edits and key pad are wired both ways, and the edits' input and failure messages go
        // to this page's handler.
        passcodeEdits.setHandler(handler);
        passcodeEdits.setIos7KeyPad(keyPad);
        keyPad.setIos7PasscodeEdits(passcodeEdits);

        deleteButton = (Ios7TextView) findViewById(R.id.ReadyButton_Delete);
        emergencyButton = (Ios7TextView) findViewById(R.id.Emergency);
        deleteButton.setTextSize((float)(BUTTON_TEXT_SIZE_SCALE * width));
        emergencyButton.setTextSize((float)(BUTTON_TEXT_SIZE_SCALE * width));

        deleteButton.setText(R.string.ios7_delete_button);
        emergencyButton.setText(R.string.ios7_emergency);
        emergencyButton.setOnClickListener(this);
        emergencyButton.setGravityLeft(true);
        deleteButton.setOnClickListener(this);
        deleteButton.setGravityRight(true);

        titleView = (Ios7TextView) findViewById(R.id.title);
        titleView.setText(R.string.ios7_default_title);
        titleView.setTextSize((float)(TITLE_TEXT_SIZE_SCALE * width));

        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, titleHeight);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.title);
        // Pads get no title margins here; phones get the fitted top margin and the gap above the
        // dots.
        if(!isPad){
            titleParams.setMargins(0, titleMarginTop, 0, passcodeEditsMargin);
        }

        titleView.setLayoutParams(titleParams);
        int bottomWidth = isPad?width:LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                bottomWidth, LayoutParams.WRAP_CONTENT);

        // Recomputed from the final width, replacing the value left by the last fitting pass;
        // doubled on a short screen as in getMyHeight.
        bottomMargin = shortScreen ? (int)(BOTTOM_LAYOUT_MARGIN_BOTTOM_SCALE * width * 2)
                : (int)(BOTTOM_LAYOUT_MARGIN_BOTTOM_SCALE * width);

        // Side margins are 56/640 of the real screen width, e.g. 63 px each at 720 px.
        bottomParams.setMargins((int) (BOTTOM_LAYOUT_MARGIN_LEFT_SCALE * getScreenWidth()), 0,
                (int) (BOTTOM_LAYOUT_MARGIN_LEFT_SCALE * getScreenWidth()), 0);

        // On pads the button row sits under the key pad, centered; on phones it is pinned to the
        // parent's bottom.
        if(isPad){
            bottomParams.addRule(RelativeLayout.BELOW, R.id.iOSKeyPad);
            bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.bottom_layout);
        }else {
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.bottom_layout);
        }
        bottomLayout.setLayoutParams(bottomParams);
        // The delete button is 1.5 times the measured width of "Delete" at the button text size,
        // and as tall as a button plus the bottom margin.
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams((int) (LockerSettings
                .measureTextWidth("Delete", (float) (BUTTON_TEXT_SIZE_SCALE * width)) * 1.5),buttonHeight + bottomMargin);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.ReadyButton_Delete);
        if(isPad){
            deleteParams.setMargins(0, 0, (int)(Ios7KeyPad.LEFT_MARGIN_SCALE * width), 0);
        }
        deleteButton.setVerticalCenter(shortScreen);
        deleteButton.setLayoutParams(deleteParams);

        // Unlike the delete button, this text is measured at a size scaled from the screen width,
        // with a 1.1 factor.
        RelativeLayout.LayoutParams emergencyParams = new RelativeLayout.LayoutParams((int)(LockerSettings
                .measureTextWidth("Emergency call", (float) (BUTTON_TEXT_SIZE_SCALE * getScreenWidth())) * 1.1),
                buttonHeight + bottomMargin);

        emergencyParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, R.id.Emergency);
        if(isPad){
            emergencyParams.setMargins((int)(Ios7KeyPad.LEFT_MARGIN_SCALE * width), 0, 0, 0);
        }
        emergencyButton.setVerticalCenter(shortScreen);
        emergencyButton.setLayoutParams(emergencyParams);
    }

    /**
     * 反复调整宽度,直到计算出的界面高度与去掉状态栏后的屏幕高度相差不超过5像素
     */
    private void fitWidthToScreen() {
        width = getScreenWidth();
        int realHeight = getScreenHeightWithOutStatusBar();
        int myHeight = getMyHeight();

        // Each pass moves the width by two thirds of the height error, e.g. content of 1300 px
        // against 1230 px shrinks the width by 70 * 2 / 3 = 46 px. A pass that grows the width
        // sets shortScreen, which adds margins to later heights. It stays set even if later passes
        // shrink again.
        while (Math.abs(realHeight - myHeight) > 5) {
            if (myHeight > realHeight) {
                width = width - ((myHeight - realHeight) * 2 / 3);
            } else {
                width = width + ((realHeight - myHeight) * 2 / 3);
                shortScreen = true;
            }
            realHeight = getScreenHeightWithOutStatusBar();
            myHeight = getMyHeight();
        }
    }

    /**
     * Most parts scale from the width capped at the screen width. The title height always uses the
     * screen width, while the top margin, the dots gap and the bottom margin use the uncapped
     * width.
     */
    private int getMyHeight() {
        titleMarginTop = (int) (TITLE_MARGIN_TOP_SCALE * width);
        titleHeight = (int) (TITLE_TEXT_SIZE_SCALE * getScreenWidth() * 1.2);
        buttonHeight = (int) (BUTTON_TEXT_SIZE_SCALE * ((width > getScreenWidth())?getScreenWidth() : width) * 1.2);
        passcodeEditsMargin = (int) (PASSCODE_EDITS_MARGIN_TITLE_SCALE * width);
        // 0.0390625 is 25/640, the dot size scale of Ios7PasscodeEdits, with the same 1.1 factor.
        dotSize = (int) (0.0390625 * ((width > getScreenWidth())?getScreenWidth() : width) * 1.1);
        // Four key rows plus three gaps, from the key pad's own scales.
        keyPadHeight = (int) (Ios7KeyPad.KEY_SCALE * ((width > getScreenWidth())?getScreenWidth() : width) * 4 + Ios7KeyPad.GAP_SCALE * ((width > getScreenWidth())?getScreenWidth() : width) * 3);
        bottomMargin = (int) (BOTTOM_LAYOUT_MARGIN_BOTTOM_SCALE * width);

        int height = titleMarginTop + titleHeight
                + (shortScreen ? 2 * passcodeEditsMargin : passcodeEditsMargin)
                + dotSize + keyPadHeight + buttonHeight
                + bottomMargin + (shortScreen ? bottomMargin : 0);
        myLog("---------height = " + (height) + "---screenheight=" + getScreenHeightWithOutStatusBar());

        return height;
    }

    int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    int getScreenHeightWithOutStatusBar() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Resources res = Resources.getSystem();
        // Reads the platform's status_bar_height dimension from system resources.
        int statusBarHeight = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        return dm.heightPixels - statusBarHeight;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.Emergency:
            LockerManager.getController(context).prepareEmergencyCall();
            LockerManager.getController(context).startEmergencyCall();
            break;

        case R.id.ReadyButton_Delete:
            // With digits entered, the last one is removed; with none, the parent, which must be
            // an Ios7Pages for the cast, snaps to screen 1.
            if (passcodeEdits.getLength() > 0) {
                passcodeEdits.deletNum();
            } else {
                ((Ios7Pages) getParent()).snapToScreen(1);
            }
            deleteButton.setText(passcodeEdits.getLength()>0?R.string.ios7_cancel_button:
                    R.string.ios7_delete_button);
            break;
        }
    }

    /**
     * Drops any partly entered code without vibration and re-reads whether the emergency button
     * should show.
     */
    public void onPause() {
        passcodeEdits.clearAll(false);
        setEmergencyEnable(LockerSettings.isEmergencyEnabled(context));
    }

    public static void myLog(String message) {
        Log.i("ljp", message);
    }

    public void setEmergencyEnable(boolean emergencyEnable) {
        // GONE removes the button from layout as well as hiding it.
        emergencyButton.setVisibility(emergencyEnable?VISIBLE:GONE);
    }
}
