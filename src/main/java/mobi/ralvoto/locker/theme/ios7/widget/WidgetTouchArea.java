/*
 * Hosts the widget container and times how long it shows. showWidgetLayout asks the callback to
 * show the widgets only when the container has children and the unlock widget setting is on. It
 * then posts a hide message due 10 seconds later. Each callback from the container restarts that
 * 10 second timer. The area never consumes touches itself, and detaching hides the container.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerSettings;

public class WidgetTouchArea extends RelativeLayout implements WidgetLineaLayout.onClickWidgetListener{

	private WidgetLineaLayout widgetLayout;
	/**
	 * Must be set through setWidgetCallBackListener before showWidgetLayout can reach its show
	 * branch.
	 */
	WidgetTouchCallBack callBack;

	public WidgetTouchArea(Context context) {
		super(context);
	}

	public WidgetTouchArea(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private final int MSG_WIDGET_HIDE = 101;
	private final int MSG_WIDGET_SHOW = 102;
	private final int HIDE_DELAY_MS = 10 * 1000; // 10sec delay
	 Handler timeoutHandler = new WidgetHideHandler(this);
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// The inflated layout must contain widget_container, or setCallBack throws.
		widgetLayout = (WidgetLineaLayout)findViewById(R.id.widget_container);
		widgetLayout.setCallBack(this);
		
	}
	
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		widgetLayout.setVisibility(View.GONE);
	}
	
	
	public void showWidgetLayout(){
		
		boolean unlockWidgetEnable = LockerSettings.isUnlockWidgetEnabled(getContext());
		
		if(widgetLayout.getChildCount() != 0&&unlockWidgetEnable){
		
			callBack.widgetShowCallBack();
			// Any earlier pending hide is removed first, so at most one hide message is queued.
			timeoutHandler.removeMessages(MSG_WIDGET_HIDE);
			timeoutHandler.sendEmptyMessageDelayed(MSG_WIDGET_HIDE, HIDE_DELAY_MS);
		}
	}
    
    public void setWidgetCallBackListener(WidgetTouchCallBack callBack){
    	this.callBack = callBack;
    }


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false lets touches fall through to views behind this area.
		return false;
	}
    
    @Override
	public void onCallBack() {
    	
    	if(widgetLayout.getChildCount() != 0){
    		timeoutHandler.removeMessages(MSG_WIDGET_HIDE);
			timeoutHandler.sendEmptyMessageDelayed(MSG_WIDGET_HIDE, HIDE_DELAY_MS);
    	}
	}
    
    
}
