/*
 * Handler tied to the looper of the thread that creates it; message 101 calls widgetHideCallBack
 * on the touch area's callBack, and every other message is ignored.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.os.Handler;
import android.os.Message;

/**
 * The widget touch area's time-out: message 101 hides the widget.
 */
final class WidgetHideHandler extends Handler {
	final WidgetTouchArea area;

	WidgetHideHandler(WidgetTouchArea area) {
		this.area = area;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 101) {
			area.callBack.widgetHideCallBack();
		}
	}
}
