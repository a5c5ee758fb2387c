/*
 * Reports a cancel of the loading dialog; LoadingDialogCallback closes the dialog when it gets
 * true.
 */
package mobi.ralvoto.guide.util;

/**
 * Told when the user cancels the loading dialog.
 */
public interface LoadingCallback {
	void onCancelled(boolean cancelled);
}
