/*
 * Two callbacks the widget touch area uses to show and to hide the widget.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

/**
 * Shows and hides the widget for the widget touch area.
 */
public interface WidgetTouchCallBack {

	void widgetShowCallBack();

	void widgetHideCallBack();
}
