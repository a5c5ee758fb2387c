/*
 * Single method that hands over the status bar's view.
 */
package mobi.ralvoto.statusbar;

import android.view.View;

/**
 * What shows the status bar.
 */
public interface StatusBarHost {

	View getView();
}
