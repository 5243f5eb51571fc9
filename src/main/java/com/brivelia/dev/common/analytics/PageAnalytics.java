/*
 * Static entry points for page analytics: recordPageStart stores the page's server time directly,
 * while onEvent, onEventJson and onPageEnd wrap their arguments in task objects run through
 * ThreadPools.executeSingle. The tasks share prevPageName and pageStartTimes with this class:
 * recordPageStart writes a start time that PageEndTask later reads, and PageEndTask moves
 * prevPageName to the page that just ended. Each public method returns false whenever it returns
 * normally.
 */
package com.brivelia.dev.common.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.brivelia.dev.common.time.ServerTime;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.dev.common.io.ThreadPools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PageAnalytics {

	/**
	 * Shared with the task classes; each task seeds it with the current page when it is null or
	 * empty.
	 */
	static String prevPageName = null;
	// page name -> server time at which the page was started
	static Map pageStartTimes = new HashMap();

	public static boolean enabled = false;

	public static boolean recordPageStart(Context context) {
		String id = SystemUtils.getContextId(context);
		long serverTime = ServerTime
				.getServerTime(context.getApplicationContext());
		// A repeated start for the same page id overwrites the earlier time.
		pageStartTimes.put(id, serverTime);
		return false;
	}

	public static boolean onEvent(Context context, String key,
			String strEventValue) {

		// The context check runs before the key and value checks, so a null or non-Activity
		// context throws IllegalArgumentException even when the event would otherwise be ignored.
		checkContext(context);
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(strEventValue)) {
			return false;
		}
		ThreadPools.executeSingle(new PageEventTask(context, key, strEventValue));
		return false;
	}

	public static boolean onEventJson(Context context, String key,
			JSONObject json) {
		checkContext(context);
		if (TextUtils.isEmpty(key) || json == null) {
			return false;
		}
		ThreadPools.executeSingle(new JsonEventTask(context, json, key));
		return false;
	}

	public static boolean onPageEnd(Context context) {
		// No context check here: a null context reaches PageEndTask, whose run fails inside its
		// try and drops the record.
		ThreadPools.executeSingle(new PageEndTask(context));
		return false;
	}

	private static void checkContext(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context is null");
		}
		if (!(context instanceof Activity)) {
			throw new IllegalArgumentException(
					"context is not acticity's context");
		}
	}
	
	private static Handler handler=null;
	
	static{
		// Loading the class starts a thread named analytic and binds handler to its looper.
		HandlerThread thread = new HandlerThread("analytic");
		thread.start();
		handler = new Handler(thread.getLooper());
	}
	
}
