/*
 * Builds the events screen once loading finishes: it sets the layout, reads the supplierId extra
 * as the event id, binds views and listeners, registers a receiver for the speed-changed
 * broadcast, creates the gesture detector and both list adapters, then sends message 1 to start
 * loading events.
 */
package com.brivelia.games;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.GestureDetector;

import com.brivelia.games.ui.EventAdapter;
import com.brivelia.games.ui.VideoSetAdapter;
import com.brivelia.player.loader.LoadListener;

class SetupCallback implements LoadListener {

	final EventsActivity activity;

	SetupCallback(EventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded() {
		activity.setContentView(R.layout.gm_ly_events);
		// The launching intent must carry extras, since getString is called on them directly.
		Bundle extras = activity.getIntent().getExtras();
		activity.eventId = extras.getString("supplierId");
		activity.bindViews();
		activity.bindListeners();
		activity.initControllers();
		activity.receiver = new EventsSpeedReceiver(activity);
		IntentFilter intentFilter = new IntentFilter(
				"myvst.intent.action.Speed_Changed_BROADCAST");
		activity.gestureDetector = new GestureDetector(activity.context,
				new EventsGestureListener(activity));
		activity.context.registerReceiver(activity.receiver, intentFilter);
		activity.typeAdapter = new EventAdapter(activity.context);
		activity.typeList.setAdapter(activity.typeAdapter);
		activity.videoSetAdapter = new VideoSetAdapter(activity.context);
		activity.videoSetList.setAdapter(activity.videoSetAdapter);
		// Sent last so that both adapters exist before loaded events are added to them.
		activity.handler.sendEmptyMessage(1);
	}

}
