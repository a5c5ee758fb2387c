/*
 * Two calls that a status-bar part answers to start and stop its listening.
 */
package mobi.ralvoto.statusbar;

/**
 * A part of the status bar that listens only while the screen is on.
 */
public interface PowerStateListener {

	void register();

	void unregister();
}
