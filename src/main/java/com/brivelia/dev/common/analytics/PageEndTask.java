/*
 * Runnable that writes a page record when a page ends: it reads the page's start time from
 * PageAnalytics.pageStartTimes, stores a node under the key page through the timestamped
 * saveRecord, then makes this page the previous page for later records.
 */
package com.brivelia.dev.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.dev.common.time.ServerTime;
import com.brivelia.dev.common.io.SystemUtils;

import org.json.JSONObject;

class PageEndTask implements Runnable{
	
	private final Context context;
	PageEndTask(Context context) {
		this.context=context;
	}
	
	@Override
	public void run() {
		try {
			AnalyticsStore store = AnalyticsStore.getInstance(context.getApplicationContext());
			JSONObject root = new JSONObject();
			JSONObject node = new JSONObject();
			String id = SystemUtils.getContextId(context);
			long serverTime = ServerTime.getServerTime(context.getApplicationContext());
			node.put("endTime", serverTime);
			node.put("pageName", id);

			if (TextUtils.isEmpty(PageAnalytics.prevPageName)) {
				PageAnalytics.prevPageName = id;
			}

			node.put("prevName", PageAnalytics.prevPageName);
			node.put("sessionId", AnalyticsStore
					.getSessionId(context.getApplicationContext()));

			long stime = 0;
			// Without a recorded start, startTime is written as "0"; the map entry is never
			// removed, so a later end of the same page without a new start reuses the old time.
			if (PageAnalytics.pageStartTimes.containsKey(id)) {
				stime = (Long) PageAnalytics.pageStartTimes.get(id);
			}
			// startTime is stored as a string, while endTime above is a number.
			node.put("startTime", stime + "");
			root.put("page", node);
			// Advanced only after prevName is written: if pages A then B end, B's record carries
			// prevName A, as do events logged on B before it ends.
			PageAnalytics.prevPageName = id;
			store.saveRecord(serverTime, root.toString());
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
