/*
 * A Handler that holds its Activity only through a weak reference and drops messages once that
 * Activity has been garbage collected, so the handler itself never keeps it alive.
 */
package com.brivelia.games.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ActivityHandler extends Handler {
	private WeakReference activityRef;

	public ActivityHandler(Activity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void dispatchMessage(Message msg) {
		// Checking here, rather than only in handleMessage, also skips Runnables posted with
		// post() after the Activity is gone.
		if (activityRef != null && activityRef.get() != null) {
			super.dispatchMessage(msg);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (activityRef != null && activityRef.get() != null) {
			super.handleMessage(msg);
		}
	}

}
