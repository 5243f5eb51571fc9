/*
 * Handles a click on a video row: it makes that video current, shows its title, marks its row and
 * schedules message 5 after 300 ms, then reports the click to PageAnalytics with the event name,
 * position and video title.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AdapterView;

import com.brivelia.dev.common.analytics.PageAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final EventsActivity activity;

	ItemClickListener(EventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.currentVideo = activity.videoSetAdapter.getItem(position);
		activity.titleView.setText(activity.currentVideo.title);
		activity.videoSetAdapter.setSelectedPosition(position);
		activity.handler.removeMessages(5);
		activity.handler.sendEmptyMessageDelayed(5, 300);

		JSONObject jObject = new JSONObject();
		try {
			jObject.put("option", "赛事活动");
			jObject.put("menu", activity.currentEvent.name);
			jObject.put("position", position);
			jObject.put("video", activity.currentVideo.title);
		} catch (JSONException e) {

		}
		PageAnalytics.onEventJson(activity,
				"game_action_play_sets_click", jObject);
	}

}
