/*
 * Stand-in for the analytics service, which is not rebuilt here: it only logs what it is told.
 */
package org.ralvoto.analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsTracker {
	private final Context context;

	public AnalyticsTracker(Context context) {
		this.context = context;
	}

	public void trackStart() {
		Log.i("AnalyticsTracker", "start " + context.getClass().getName());
	}
}
