/*
 * Calls the theme's onHalfUnlock when page 0 is reached while the pages show exactly two children.
 * Any other page or count does nothing.
 */
package mobi.ralvoto.locker.theme.ios7;

import mobi.ralvoto.locker.theme.ios7.widget.Ios7Pages;

/**
 * Reaching the passcode page is the theme's half unlock.
 */
final class ThemePageListener implements Ios7Pages.PageListener {
	final Ios7Theme theme;

	ThemePageListener(Ios7Theme theme) {
		this.theme = theme;
	}

	@Override
	public void page(int page) {
		if (page == 0 && theme.pages.getVisibleChildCount() == 2) {
			theme.onHalfUnlock();
		}
	}
}
