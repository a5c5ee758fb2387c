/*
 * The main lock page: clock, date, emergency-call texts, camera icon, a battery screen for
 * charging, a hosted app widget, a music volume bar and the Ios7PageCenter notification area. The
 * constructor inflates the layout, binds the views, ties the seek bar to the music stream and
 * sizes everything from the screen size; each attach rereads the screen size, lays out again and
 * may host a widget. Lock events go mostly to the center page, and errorLock, switched through
 * lockdown, chooses between the emergency-call layout and the normal one. Power connection shows
 * the battery screen, and a handler message restores the page one second later. Widget show and
 * hide run through setAlphaAnimation, which applies VISIBLE or INVISIBLE at once but GONE only
 * when the fade ends.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.app.Notification;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import mobi.ralvoto.locker.LockerManager;
import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerController;
import mobi.ralvoto.locker.core.LockerSettings;
import mobi.ralvoto.locker.theme.LockScreenListener;
import mobi.ralvoto.statusbar.StatusBarHelper2;
import mobi.ralvoto.statusbar.widget.Ios7FmBattery;

import org.ralvoto.uihelper.ThemeColors;

public class Ios7PageMain extends RelativeLayout implements LockScreenListener {

	private final String tag = "Ios7PageMain";

	final AudioManager audioManager;
	final FmDigitalClock digitalClock;
	final DateTextView dateText;
	final SrounddedTextView topRoundedText;
	final SrounddedTextView bottomRoundedText;
	final FmHighlightTextView highlightText;
	final View cameraContainer;
	private final ImageView cameraIcon;
	final TextView chargingText;
	final Ios7FmBattery batteryView;
	final Ios7PageCenter pageCenter;

	private final WidgetTouchArea touchArea;
	private final WidgetLineaLayout widgetContainer;
	final LinearLayout volumeContainer;
	private final SeekBar volumeSeekBar;
	private final Context context;
	/**
	 * Scaled date margin from the last layoutViews run; the widget container height and the center
	 * page's top margin are both built from it.
	 */
	private int dateTopMargin = 0;

	/**
	 * Set by createWidgetView from the hosted widget's provider package; when true, showing or
	 * hiding the widget also shows or hides the volume bar.
	 */
	private boolean isImusicWidget = false;
	/**
	 * Made anew by createWidgetView on each attach when a widget id is stored, and stopped on
	 * detach.
	 */
	private AppWidgetHost mAppWidgetHost;
    /**
     * Reread from LockerSettings in the constructor and on each attach, always before layoutViews,
     * which scales every size from these two values.
     */
    private int screenWidth;
	private int screenHeight;

	public Ios7PageMain(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// Inflating with attachToRoot true makes the layout's views children of this page, so the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.iphone_page_main, this, true);

		setDrawingCacheEnabled(true);

		digitalClock = (FmDigitalClock)findViewById(R.id.vw_ios7_digital_clock);
		dateText = (DateTextView)findViewById(R.id.vw_ios7_date_text);
		topRoundedText = (SrounddedTextView) findViewById(R.id.vw_ios7_trounded_text);
		bottomRoundedText = (SrounddedTextView) findViewById(R.id.vw_ios7_brounded_text);
		highlightText  = (FmHighlightTextView)findViewById(R.id.vw_ios7_highlight_text);

		cameraIcon = (ImageView) findViewById(R.id.ImageView01);
		cameraContainer = findViewById(R.id.frame_view_cam);

		batteryView = (Ios7FmBattery) findViewById(R.id.ios7_muti_battery);
		chargingText = (TextView) findViewById(R.id.text_ios7_charged);

		widgetContainer = (WidgetLineaLayout)findViewById(R.id.widget_container);
		volumeContainer = (LinearLayout)findViewById(R.id.volume_control_container);
		touchArea = (WidgetTouchArea)findViewById(R.id.widget_touch_area);
		volumeSeekBar = (SeekBar)findViewById(R.id.sb_isound_volume_bar);

		//设置初始不显示容器
		volumeContainer.setVisibility(View.GONE);

		pageCenter = (Ios7PageCenter)findViewById(R.id.container_ios7_center);

        // Only removal acts: once a notification is removed, the center page is resized according
        // to whether any notifications remain.
        pageCenter.setOnNotificationSlidListener(new FmLockNotificationView.OnNotificationSlidListener() {
            @Override
            public void onUpScrollTop() {}
            @Override
            public void onSlidOut() {}
            @Override
            public void onNotificationRemove() {

                // With notifications left, the page sits below the volume bar when that bar is
                // showing; with none it returns to its default place and height.
                if(pageCenter.getNotificationSize() > 0)
                	setIos7CenterPageHeight(pageCenter,VISIBLE);
                else
                	setIos7CenterPageHeight(pageCenter,GONE);
            }
        });


		audioManager = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);

		int maxValue = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentValue  = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        System.out.println("max value  " + maxValue + "  currentValue  " + currentValue);

        // The bar's range equals the music stream's steps, so a progress value is a volume index
        // and can be written back directly.
        volumeSeekBar.setMax(maxValue);
        volumeSeekBar.setProgress(currentValue);
        volumeSeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Only the user's own changes write the music volume, with the system volume UI
                // shown; setProgress from code only moves the bar.
                if (fromUser) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_SHOW_UI);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });

        // The screen size must be known before layoutViews, which scales from it.
        screenWidth = LockerSettings.getScreenWidth(context);
        screenHeight = LockerSettings.getScreenHeight(context);
        layoutViews();

	}

	/**
	 * True while the emergency-call layout is shown; within this class only lockdown changes it,
	 * and it then lays the page out again.
	 */
	boolean errorLock = false;
	/**
	 * Each size is a pixel count on a 1920-pixel reference, scaled by screen height or, for the
	 * right camera margin, the camera width and the rounded texts, by width. On a 1280-pixel-tall
	 * screen the clock margin is 220/1920*1280, about 146.7, cut to 146, and the date margin
	 * becomes 36.
	 */
	private void layoutViews() {
		final int widthPixels = screenWidth;
        final int heightPixels = screenHeight;
        int time_top_margin = (int) (220.0/1920 * heightPixels);
        int date_top_margin = (int) (54.0/1920 * heightPixels);
        dateTopMargin = date_top_margin;
        int top_rounded_top_margin = (int) (252.0/1920 * heightPixels);
        int bottom_rounded_top_margin = (int) (44.0/1920 * heightPixels);
        int highlight_top_margin = (int) (974.0/1920 * heightPixels);
        int cameraMarginRight = (int) (42.0/1920*widthPixels);
        int cameraMarginButtom = (int)(28.0/1920*heightPixels);
        int battery_margin_top = (int)(192f/1920 * heightPixels);

        int top_rounded_text_size = (int) (216.0/1920 * widthPixels);
        int bottom_rounded_text_size = (int) (102.0/1920 * widthPixels);
        int date_text_size = (int) (68.0/1920 * heightPixels);
        int charge_text_size = (int)(68.0/1920 * heightPixels);
        // Middle of the screen; the touch area and the center page below the date are sized
        // against it.
        int half_height = heightPixels/2;
        System.out.println("time_top_margin  " + time_top_margin + " date_top_margin " + date_top_margin
        		 + "highlight_top_margin  " + highlight_top_margin
        		 + " battery_margin_top " + battery_margin_top);

        RelativeLayout.LayoutParams digitalClock_lp = (RelativeLayout.LayoutParams) digitalClock.getLayoutParams();
        digitalClock_lp.setMargins(0, time_top_margin, 0,0);
        digitalClock.setLayoutParams(digitalClock_lp);

        chargingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, charge_text_size);
		Typeface font = LockerSettings.getTypeface(context);
    	chargingText.setTypeface(font);
    	chargingText.setTextColor(ThemeColors.getTextColor());
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, date_text_size);
        RelativeLayout.LayoutParams date_Text_lp = (RelativeLayout.LayoutParams) dateText.getLayoutParams();
        date_Text_lp.setMargins(0, date_top_margin, 0, 0);
        dateText.setLayoutParams(date_Text_lp);
        
        //紧急拨打电话
        if (errorLock) {
        	//隐藏 ios7 中间notification 调用电话的 layout
        	pageCenter.setVisibility(View.INVISIBLE);

            topRoundedText.setVisibility(View.VISIBLE);

        	String nameStr = LockerSettings.getOwnerName(context);
        	String outputStr = nameStr + context.getResources().getString(R.string.text_holder_emergency_call);
        	// Shortens the owner name by two characters at a time (one when a single character is
        	// left) and adds "..." until the text fits the width. A five-character name goes 5, 3,
        	// 1, 0. An empty name ends the loop even if the text is still too wide.
        	while (LockerSettings.measureTextWidth(outputStr, top_rounded_text_size)> widthPixels) {
        		int len = nameStr.length();
        		if (len >= 2) {
        			nameStr = nameStr.substring(0, len -2);
        		}else if (len > 0){
        			nameStr = nameStr.substring(0, len -1);
        		} else {
        			break;
        		}
        		outputStr = nameStr + "..." + context.getResources().getString(R.string.text_holder_emergency_call);
        	}
        	topRoundedText.setColorType(1);
            topRoundedText.setText(outputStr);
            topRoundedText.setTextSize(top_rounded_text_size);
            RelativeLayout.LayoutParams top_rounded_lp = (RelativeLayout.LayoutParams) topRoundedText.getLayoutParams();
            top_rounded_lp.setMargins(0, top_rounded_top_margin, 0,0);
            topRoundedText.setLayoutParams(top_rounded_lp);
            
            bottomRoundedText.setColorType(1);
            bottomRoundedText.setVisibility(View.VISIBLE);
            bottomRoundedText.setText(context.getResources().getString(R.string.text_emergency_call));
            bottomRoundedText.setTextSize(bottom_rounded_text_size);
            RelativeLayout.LayoutParams bottom_rounded_lp = (RelativeLayout.LayoutParams) bottomRoundedText.getLayoutParams();
            bottom_rounded_lp.setMargins(0, bottom_rounded_top_margin, 0,0);
            bottomRoundedText.setLayoutParams(bottom_rounded_lp);
            

            highlightText.updateTextSize();
            RelativeLayout.LayoutParams hight_text_lp = (RelativeLayout.LayoutParams) highlightText.getLayoutParams();
            // The highlight text is placed relative to mid-screen: on a 1920-pixel screen the
            // margin is 54 + (974 - 960) = 68.
            hight_text_lp.setMargins(0, date_top_margin + (highlight_top_margin - half_height), 0, 0);
            highlightText.setLayoutParams(hight_text_lp);
            
            cameraContainer.setVisibility(View.INVISIBLE);

            widgetContainer.setVisibility(View.GONE);
            volumeContainer.setVisibility(View.GONE);
            digitalClock.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);
            
            cameraIcon.setVisibility(View.GONE);

        } else {

        	// Normal layout: the emergency texts are removed, and the center page and camera
        	// return.
        	topRoundedText.setVisibility(View.GONE);
			bottomRoundedText.setVisibility(View.GONE);

        	RelativeLayout.LayoutParams touch_area_lp = (RelativeLayout.LayoutParams) touchArea.getLayoutParams();
			touch_area_lp.setMargins(0, date_top_margin, 0,0);
			// The touch area starts below the date margin and is half a screen tall.
			touch_area_lp.height = half_height;
			touchArea.setLayoutParams(touch_area_lp);

        	RelativeLayout.LayoutParams widget_container_lp = (RelativeLayout.LayoutParams) widgetContainer.getLayoutParams();
			widgetContainer.setLayoutParams(widget_container_lp);

        	pageCenter.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams ios7_center_view_lp = (RelativeLayout.LayoutParams) pageCenter.getLayoutParams();

            // Ends the center page at mid-screen: on a 1920-pixel screen it is 960 - 54 = 906
            // pixels tall, starting 54 down.
            ios7_center_view_lp.height = half_height - date_top_margin;
            ios7_center_view_lp.setMargins(0, date_top_margin, 0,0);
            pageCenter.setLayoutParams(ios7_center_view_lp);

            highlightText.updateTextSize();
            RelativeLayout.LayoutParams hight_text_lp = (RelativeLayout.LayoutParams) highlightText.getLayoutParams();
            hight_text_lp.setMargins(0, date_top_margin + (highlight_top_margin - half_height), 0, 0);
            highlightText.setLayoutParams(hight_text_lp);

            cameraContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams cameraLayoutParams = (RelativeLayout.LayoutParams)cameraIcon.getLayoutParams();
            cameraLayoutParams.rightMargin = cameraMarginRight;
            cameraLayoutParams.bottomMargin = cameraMarginButtom;
            // The icon size also scales, so a 1080-pixel-wide screen gives 162*1080/1920, about
            // 91.1, cut to 91 pixels.
            cameraLayoutParams.width = (int) (162.0/1920 * widthPixels);
            cameraLayoutParams.height = (int) (86.0/1920 * heightPixels);
            cameraIcon.setLayoutParams(cameraLayoutParams);

            // The camera icon shows only when LockerManager reports the camera enabled.
            resetCameraShowEnable();


        }



		
		
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The status bar setting defaults to false, so the bar stays hidden unless it is turned
		// on.
		StatusBarHelper2.getInstance(context).setEnabledVisibility(LockerSettings.getBoolean(getContext(), context.getResources().getString(R.string.layout_status_bar_enable), false) ? View.VISIBLE :View.GONE );
 
        screenWidth = LockerSettings.getScreenWidth(context);
		screenHeight = LockerSettings.getScreenHeight(context);
		// Layout is rebuilt on every attach, so it follows the screen size read just above.
		layoutViews();

		// A widget is hosted only when widgets are enabled and createWidgetView finds a stored id.
		if (LockerSettings.isWidgetEnabled(getContext())) {
			createWidgetView();
		}
		Log.d(tag, "onAttachedToWindow()================================");
		  Log.i("devPage"," " +" onAttachedToWindow onLock ");
	}



	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The widget host listens only while the page is in its window; the next attach starts a
		// new one.
		if (mAppWidgetHost != null) {
			mAppWidgetHost.stopListening();
		}
	}

	public void lockdown(boolean enable) {
    	Log.d(tag, "lockdown()================================");
		// Only a real change re-lays out the page and sets the highlight text's emergency mode;
		// repeated calls with the same value do nothing.
		if (errorLock != enable) {
			errorLock = enable;
			layoutViews();
			highlightText.setEmergency(enable);
		}
	}

	@Override
	public void onPowerConnected() {
		Log.d(tag, "showChargedBattery()================================");
		// Shows the battery screen with the charged text, hides the rest of the page and the
		// status bar, then posts msgBatteryTimeout to restore it after 1000 ms.
		String chargedDisplay = context.getString(R.string.text_bat_charged, batteryView.getLevel());
		chargingText.setText(chargedDisplay);

		widgetContainer.setVisibility(GONE);
		// If the volume bar was showing, the center page returns to its default height as the bar
		// is hidden.
		if (volumeContainer.isShown()) {
			volumeContainer.setVisibility(GONE);
			setIos7CenterPageHeight(pageCenter,GONE);
		}
        topRoundedText.setVisibility(View.GONE);
        bottomRoundedText.setVisibility(View.GONE);
		digitalClock.setVisibility(View.GONE);
		dateText.setVisibility(View.GONE);
		pageCenter.setVisibility(View.INVISIBLE);
		highlightText.setVisibility(View.GONE);
		cameraContainer.setVisibility(View.GONE);
		cameraIcon.setVisibility(View.GONE);


		batteryView.setVisibility(View.VISIBLE);
		chargingText.setVisibility(View.VISIBLE);
    	chargingText.setTextColor(ThemeColors.getTextColor());

		// 隐藏状态栏
		StatusBarHelper2.getInstance(getContext()).setVisibility(View.GONE);
		handler.sendEmptyMessageDelayed(msgBatteryTimeout, 1000);
	}

	/**
	 * Restores the page according to errorLock: emergency texts with the center page hidden, or
	 * the center page and camera. The widget container and volume bar stay hidden.
	 */
	private void hideChargedBattery() {
		Log.d(tag, "hideChargedBattery()================================");
		if (errorLock) {
			topRoundedText.setVisibility(View.VISIBLE);
			bottomRoundedText.setVisibility(View.VISIBLE);
			pageCenter.setVisibility(View.INVISIBLE);
		} else {
			pageCenter.setVisibility(View.VISIBLE);
			cameraContainer.setVisibility(View.VISIBLE);
			resetCameraShowEnable();
		}
		digitalClock.setVisibility(View.VISIBLE);
		dateText.setVisibility(View.VISIBLE);
		highlightText.setVisibility(View.VISIBLE);
		batteryView.setVisibility(View.GONE);
		chargingText.setVisibility(View.GONE);
		StatusBarHelper2.getInstance(getContext()).setVisibility(View.VISIBLE);
	}

	private final int msgBatteryTimeout = 100;
	private final int msgScreenOnTimeout = 101;
	/**
	 * Created with the default constructor, so messages run on the thread that built the view; the
	 * two what codes select the battery timeout or the screen-on text.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case msgBatteryTimeout:
				hideChargedBattery();
				break;
			case msgScreenOnTimeout:
				// On screen-on timeout the charged text is written into the date view again, using
				// the battery level at that moment.
				String chargedText = context.getString(R.string.text_bat_charged, batteryView.getLevel());
				dateText.setText(chargedText);
		        break;
			}
		}
	};

	
	/**
	 * Reads the camera setting from LockerManager each time, so it is called after every layout
	 * change and on lock to keep the icon in step.
	 */
	public void resetCameraShowEnable(){
		boolean enabled = LockerManager.getInstance(context).isCameraEnabled();
		cameraIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void setLockerController(LockerController lockerController) {
		pageCenter.setLockerController(lockerController);
	}

	@Override
	public void onNotification(String packageName, Notification notification) {
		pageCenter.onNotification(packageName,notification);
	}



	@Override
	public void onPackageChange(String packageName, String className) {
		
	}

	public void playSound(float volume) {
		
	}

	@Override
	public void onScreenOn() {
		highlightText.startHighlight();

		// While plugged in, startRefreshDate(false) is called, the charged text goes into the date
		// view, and msgScreenOnTimeout writes it again after 2000 ms.
		if (batteryView != null && dateText != null){
			if (batteryView.getpluged()) {
				dateText.startRefreshDate(false);
				String chargedText = context.getString(R.string.text_bat_charged, batteryView.getLevel());
				dateText.setText(chargedText);
			    handler.sendEmptyMessageDelayed(msgScreenOnTimeout, 2000);
			}
		}
	}

	@Override
	public void onScreenOff() {
		// Forwarding screen-off also makes the center page drop its held unlock intent.
		highlightText.stopHighlight();
		pageCenter.onScreenOff();
	}

	@Override
	public void onBatteryChange(int level, int scale) {
	}

	@Override
	public void onBetteryOk() {
	}

	@Override
	public void onPowerDisConnected() {
	}

	@Override
	public void onLock() {
		resetCameraShowEnable();
		  Log.i("devPage"," " +" main onLock ");
		
	}

	@Override
	public void onForceLock() {
		// A forced lock hides the widget at once, with no animation.
		hideWidget();
	}

	@Override
	public void onUnlock() {
		pageCenter.onUnlock();
		  Log.i("devPage"," " +" onUnlock  ");
	}

	@Override
	public void onHalfUnlock() {
	}

	/**
	 * The widget container is sized to clock height plus date height plus the date margin, e.g.
	 * 300 + 80 + 54 = 434. The clock and date fade out over 400 ms to GONE while the container
	 * fades in over 500 ms. Before layout, both heights are 0.
	 */
	public void setWidgetVisible(boolean show) {
		if (show) {
			// 动画效果
		    int timeHeight = digitalClock.getHeight();
			int dateHeight = dateText.getHeight();
			Log.i("dev", "timeHeight "+timeHeight +" dateHeight "+dateHeight);

			RelativeLayout.LayoutParams widgetContainLP = (RelativeLayout.LayoutParams) widgetContainer.getLayoutParams();
			widgetContainLP.height = timeHeight + dateHeight +dateTopMargin;
			widgetContainer.setLayoutParams(widgetContainLP);
			setAlphaAnimation(digitalClock, GONE, 1, 0, 400);
			setAlphaAnimation(dateText, GONE, 1, 0, 400);
			setAlphaAnimation(widgetContainer, VISIBLE, 0, 1, 500);
		} else {
			setAlphaAnimation(digitalClock, VISIBLE, 0, 1, 500);
			setAlphaAnimation(dateText, VISIBLE, 0, 1, 500);
			setAlphaAnimation(widgetContainer, GONE, 1, 0, 400);
		}
	}



	/**
	 * Create and add App Widget
	 */
	public void createWidgetView() {
		// A stored id of -1 means no widget, and nothing is created.
		int appWidgetId = LockerSettings.getWidgetId(getContext());
		if (appWidgetId != -1) {
			Log.e(tag, "createWidgetView appWidgetId "+ appWidgetId);
			// The host is made before the provider lookup, so it exists, and is stopped on detach,
			// even when the method returns early below.
			mAppWidgetHost = new AppWidgetHost(getContext(), 1024);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getContext());
			AppWidgetHostView hostView = null;
			try {
				AppWidgetProviderInfo appWidgetInfo = appWidgetManager
						.getAppWidgetInfo(appWidgetId);
				// A widget id without provider info, or any exception, leaves the container
				// unchanged.
				if (appWidgetInfo == null) {
					return;
				}

				// The provider package decides whether the volume bar goes along with this widget.
				if("org.ralvoto.widget.imusic".equals(appWidgetInfo.provider.getPackageName())){
					isImusicWidget = true;
				} else {
					isImusicWidget = false;
				}

				hostView = mAppWidgetHost.createView(getContext(), appWidgetId,
						appWidgetInfo);
				mAppWidgetHost.startListening();
			} catch (Exception ex) {
				ex.printStackTrace();
				return;
			}

			completeAddAppWidget(hostView);
		}
	}

	public void completeAddAppWidget(AppWidgetHostView hostView) {
		if ( widgetContainer != null) {
			Log.e(tag, "completeAddAppWidget");
			// Any earlier widget view is removed first, so the container holds at most the newest
			// host view, full width, wrap height and centered.
			widgetContainer.removeAllViews();

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

			params.gravity = Gravity.CENTER;

			widgetContainer.addView(hostView,params);

		}
	}

	public void widgetShowCallBack() {
		//显示widget
		if (!widgetContainer.isShown()) {
			setAlphaAnimation(digitalClock, INVISIBLE, 1, 0, 400);
			setAlphaAnimation(dateText, INVISIBLE, 1, 0, 400);
			setAlphaAnimation(widgetContainer, VISIBLE, 0, 1, 500);

			int timeHeight = digitalClock.getHeight();
			int dateHeight = dateText.getHeight();
			Log.i("dev", "timeHeight "+timeHeight +" dateHeight "+dateHeight);

			RelativeLayout.LayoutParams widgetContainLP = (RelativeLayout.LayoutParams) widgetContainer.getLayoutParams();
			widgetContainLP.height = timeHeight + dateHeight +dateTopMargin;
			widgetContainer.setLayoutParams(widgetContainLP);

			// 显示音量调节进度条
			if (isImusicWidget) {
				AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
				int currentValue  = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				// The bar is synced to the current music volume before it fades in, since the
				// volume may have changed while it was hidden.
				volumeSeekBar.setProgress(currentValue);
				setAlphaAnimation(volumeContainer, VISIBLE, 0, 1, 500);
			}

		}
	}

	public void widgetHideCallBack() {
		// 隐藏widget container
		setAlphaAnimation(widgetContainer, GONE, 1, 0, 400);

		// 隐藏音量调节进度条
		if (isImusicWidget) {
			setAlphaAnimation(volumeContainer, GONE, 1, 0, 400);
		}

		// 显示 date
		setAlphaAnimation(digitalClock, VISIBLE, 0, 1, 500);
		setAlphaAnimation(dateText, VISIBLE, 0, 1, 500);
	}

	public void hideWidget() {
		// Unlike widgetHideCallBack, this switches visibility at once with no fade.
		widgetContainer.setVisibility(GONE);

		if (volumeContainer.isShown()) {
			volumeContainer.setVisibility(GONE);
			setIos7CenterPageHeight(pageCenter,GONE);
		}
        //显示 date
		digitalClock.setVisibility(VISIBLE);
		dateText.setVisibility(VISIBLE);
	}

	public boolean isErrorLock(){
		return errorLock;
	}

	// 设置ios7 page  center的 高度设置
	public void setIos7CenterPageHeight(View v,int visibility){

		// Only pageCenter with VISIBLE or GONE changes the params; any other view or visibility
		// re-applies them unchanged.
		RelativeLayout.LayoutParams ios7centerLayoutParams = (RelativeLayout.LayoutParams) pageCenter.getLayoutParams();

		// A hidden volume bar takes no room, whatever height it had when last shown.
		int volumeCleanHeight = volumeContainer.isShown() ? volumeContainer.getHeight() : 0;

		if(v == pageCenter && visibility == VISIBLE){
			// VISIBLE puts the page below the volume bar, from the date margin down to mid-screen:
			// a 54 px margin with a 120 px bar gives 174, however often it is called. Before the bar
			// has been laid out its height is 0, so nothing moves.
			ios7centerLayoutParams.topMargin = dateTopMargin + volumeCleanHeight;
			ios7centerLayoutParams.height = screenHeight/2 - dateTopMargin - volumeCleanHeight;
		}else if(v == pageCenter && visibility == GONE){
			// GONE resets to the date margin and the half-screen-less-margin height that
			// layoutViews sets.
			ios7centerLayoutParams.topMargin = dateTopMargin;
			ios7centerLayoutParams.height = screenHeight/2 - dateTopMargin;
		}
		pageCenter.setLayoutParams(ios7centerLayoutParams);

	}

	// 动画效果
//visibility：View   initialAlpha：动画起始透明度   effectAlpha：动画执行完的透明度  animationTime:动画执行的时间
	public void setAlphaAnimation(final View v, final int visibility, int initialAlpha, int effectAlpha, int animationTime){
		// Alpha values are whole numbers, so each fade runs between fully clear and fully opaque.
		AlphaAnimation alphaAnimation=new AlphaAnimation(initialAlpha, effectAlpha);

		// VISIBLE and INVISIBLE take effect before the fade and GONE only when it ends, so a
		// fading-out view stays drawn for the whole animation. Any other value leaves visibility
		// alone.
		if (visibility == View.VISIBLE) {
		   v.setVisibility(View.VISIBLE);
		} else if(visibility == INVISIBLE) {
		   v.setVisibility(View.INVISIBLE);
		}

		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				if (visibility == View.GONE) {
					v.setVisibility(View.GONE);
				}
			}
		});
		alphaAnimation.setDuration(animationTime);
		v.setAnimation(alphaAnimation);

	}

	public void setSoundSeekbarProgress(int progress){
		// Moving the bar from code does not change the music stream volume.
		volumeSeekBar.setProgress(progress);
	}

}
