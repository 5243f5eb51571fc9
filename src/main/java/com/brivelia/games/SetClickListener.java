/*
 * Handles a click on an episode in AllStarActivity. It stores the clicked StarVideo as
 * currentVideo, shows its title, marks the row selected, schedules message 6 after 300 ms, and
 * logs an analytics event.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AdapterView;

import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.games.bean.StarVideo;

import org.json.JSONException;
import org.json.JSONObject;

class SetClickListener implements AdapterView.OnItemClickListener {
    final AllStarActivity activity;

    SetClickListener(AllStarActivity allStarActivity) {
        this.activity = allStarActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.currentVideo = (StarVideo) this.activity.videoAdapter.getItem(position);
        this.activity.titleView.setText(this.activity.currentVideo.title);
        this.activity.videoAdapter.setSelectedPosition(position);
        // Removing any pending 6 first means only the last click within 300 ms leads to a message
        // 6.
        this.activity.handler.removeMessages(6);
        this.activity.handler.sendEmptyMessageDelayed(6, 300);
        JSONObject jsonObject = new JSONObject();
        try {
            // The option is a fixed label string, and the menu is the current star's name.
            jsonObject.put("option", "\u5168\u660e\u661f");
            jsonObject.put("menu", this.activity.currentStar.name);
            jsonObject.put("position", position);
            jsonObject.put("video", this.activity.currentVideo.title);
        } catch (JSONException e) {
        }
        // A JSONException leaves the event with only the keys added before it.
        PageAnalytics.onEventJson(this.activity, "game_action_play_sets_click", jsonObject);
    }
}
