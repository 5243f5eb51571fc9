/*
 * Performs the delayed seek. When target equals origin it only sets seeking; otherwise it clamps
 * the target to the duration, seeks, resumes through hideControls and logs an analytics event with
 * the distance, title and a direction label; origin 60000 and target 30000 log 30000 backward.
 */
package com.brivelia.player.controller;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.io.LogUtil;

class SeekRunnable implements Runnable {
	final SeekController owner;

	SeekRunnable(SeekController seekController) {
		this.owner = seekController;
	}

	public void run() {
		if (owner.seekTarget == owner.seekOrigin)
			owner.seeking = true;
		else {
			if (owner.player != null) {
				if (owner.seekTarget >= owner.player.getDuration()) {
					owner.seekTarget = (int) owner.player.getDuration();
				}
				owner.player.seekTo(owner.seekTarget);
				LogUtil.logInfo("seekchanged-------------------");
				owner.hideControls();

				//拖动统计
				try {
					JSONObject json = new JSONObject();
					int seekTime = Math.abs(owner.seekTarget - owner.seekOrigin);
					json.put("film_seek_time", seekTime);
					json.put("film_name", owner.player.getVideoTitle());
					json.put("film_seek_type", owner.seekTarget > owner.seekOrigin ? "快进" : "回退");
					PageAnalytics.onEventJson(owner.getContext(), "vod_action_seek", json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			owner.seeking = false;
		}
		// Restarts the progress loop that SeekListener cleared.
		owner.handler.sendEmptyMessageDelayed(17, 1000);
	}
}
