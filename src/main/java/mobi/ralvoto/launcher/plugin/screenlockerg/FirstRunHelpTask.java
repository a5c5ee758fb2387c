/*
 * Opens the guide activity from Locker7 when the first-run helper reports a first run.
 */
package mobi.ralvoto.launcher.plugin.screenlockerg;

import android.content.Intent;

import org.ralvoto.uihelper.util.FirstRunTask;

import mobi.ralvoto.guide.Guide_Activity;

/**
 * The first run of a version opens the app guide.
 */
final class FirstRunHelpTask implements FirstRunTask {
	final Locker7 locker;

	FirstRunHelpTask(Locker7 locker) {
		this.locker = locker;
	}

	@Override
	public void onFirstRun() {
		locker.startActivity(new Intent(locker, Guide_Activity.class));
	}
}
