/*
 * Periodic background job that asks the shared AnalyticsStore to upload its pending records
 * whenever a network is connected.
 */
package com.brivelia.dev.common.analytics;

import android.content.Context;
import android.os.Bundle;

import com.brivelia.dev.common.bgtask.BackupTask;
import com.brivelia.dev.common.io.SystemUtils;

public class AnalyticsTask implements BackupTask {

	Context context;

	public AnalyticsTask(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public void putData(Bundle bundle) {

	}

	@Override
	public int getInterval() {
		// Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
		return 5 * 60 * 1000;
	}

	@Override
	public void run() {
		// Uploads only while a network is connected.
		if (!SystemUtils.isNetworkUnavailable(context)) {
			AnalyticsStore.getInstance(context).uploadPending();
		}
	}
}
