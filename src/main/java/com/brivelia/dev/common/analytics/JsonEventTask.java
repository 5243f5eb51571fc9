/*
 * Runnable that turns a caller's JSON event into one stored record: it adds time, pageName,
 * prevName and sessionId to the given object, wraps it under the event id and hands the string to
 * AnalyticsStore.saveRecord. PageAnalytics.onEventJson creates it after checking the key and
 * object.
 */
package com.brivelia.dev.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.dev.common.time.ServerTime;
import com.brivelia.dev.common.io.SystemUtils;

import org.json.JSONObject;

class JsonEventTask implements Runnable{

	private final Context context;
	private final JSONObject params;
	private final String eventId;
	
	/**
	 * Takes the JSON before the event id, the reverse of onEventJson's argument order.
	 */
	JsonEventTask(Context context,JSONObject params,String eventId) {
		this.context=context;
		this.params=params;
		this.eventId=eventId;
	}
	@Override
	public void run() {
		try {
			AnalyticsStore store = AnalyticsStore
					.getInstance(context.getApplicationContext());
			String id = SystemUtils.getContextId(context);
			long time = ServerTime.getServerTime(context.getApplicationContext());
			// These puts change the caller's JSONObject itself and replace any time, pageName,
			// prevName or sessionId keys it already had.
			params.put("time", time + "");
			// An empty prevPageName is seeded with the current page; moving it on to later pages
			// is left to PageEndTask.
			if (TextUtils.isEmpty(PageAnalytics.prevPageName)) {
				PageAnalytics.prevPageName = id;
			}
			params.put("pageName", id);
			params.put("prevName", PageAnalytics.prevPageName);
			params.put("sessionId", AnalyticsStore.getSessionId(context.getApplicationContext()));
			JSONObject root = new JSONObject();
			root.put(eventId, params);
			store.saveRecord(root.toString());
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
