/*
 * Handler tied to the looper of the thread that creates it; message 101 calls widgetHideCallBack
 * on the pager's main page, and every other message is ignored.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.os.Handler;
import android.os.Message;

/**
 * The pager's widget time-out: message 101 fades the widget out.
 */
final class PagesHandler extends Handler {
	final Ios7Pages pages;

	PagesHandler(Ios7Pages pages) {
		this.pages = pages;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 101) {
			pages.pageMain.widgetHideCallBack();
		}
	}
}
