/*
 * Runnable that stores one key/value event: it builds a node with the page name, a string server
 * time, the value under the event id, prevName and sessionId, wraps it under the same event id and
 * passes it to AnalyticsStore.saveRecord.
 */
package com.brivelia.dev.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.dev.common.time.ServerTime;
import com.brivelia.dev.common.io.SystemUtils;

import org.json.JSONObject;

class PageEventTask implements Runnable{
	
	private final Context context;
	private final String eventId;
	private final String eventValue;
	
	PageEventTask(Context context,String key,String strEventValue) {
		this.context=context;
		this.eventId=key;
		this.eventValue=strEventValue;
	}

	@Override
	public void run() {
		try {
			AnalyticsStore store = AnalyticsStore.getInstance(context.getApplicationContext());
			JSONObject root = new JSONObject();
			JSONObject node = new JSONObject();

			String id = SystemUtils.getContextId(context);
			if (TextUtils.isEmpty(PageAnalytics.prevPageName)) {
				PageAnalytics.prevPageName = id;
			}
			node.put("pageName", id);
			node.put("time",ServerTime.getServerTime(context.getApplicationContext()) + "");

			// Put order decides clashes: an event id of pageName or time replaces that field with
			// the value, while one of prevName or sessionId is itself overwritten by the two puts
			// below.
			node.put(eventId, eventValue);
			node.put("prevName", PageAnalytics.prevPageName);
			node.put("sessionId", AnalyticsStore.getSessionId(context.getApplicationContext()));

			root.put(eventId, node);
			store.saveRecord(root.toString());
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
