/*
 * Single callback for work that runs the first time a version starts.
 */
package org.ralvoto.uihelper.util;

/**
 * What to do the first time a version runs.
 */
public interface FirstRunTask {

	void onFirstRun();
}
