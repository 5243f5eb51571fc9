/*
 * Opens the player for a tapped item read from vodAdapter at the clicked position. It then reports
 * the click to PageAnalytics with the same event name and fields as the live list, under its own
 * tab value.
 */
package com.brivelia.games;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.games.bean.VideoItem;

import org.json.JSONException;
import org.json.JSONObject;

class VodItemClickListener implements AdapterView.OnItemClickListener {
    final GameVideoActivity activity;

    VodItemClickListener(GameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        VideoItem item = (VideoItem) this.activity.vodAdapter.getItem(position);
        Intent intent = new Intent(this.activity.appContext, GamePlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // Both flags are fixed at false here. The live listener instead derives isRest from the
        // item and sets isLive true.
        bundle.putBoolean("isRest", false);
        bundle.putBoolean("isLive", false);
        bundle.putString("title", item.getTitle());
        bundle.putString("link", item.getLink());
        intent.putExtras(bundle);
        this.activity.appContext.startActivity(intent);
        JSONObject extras = new JSONObject();
        try {
            extras.put("tab", "\u89c6\u9891");
            extras.put("menu", "none");
            extras.put("itemposition", position);
            extras.put("itemtitle", item.getTitle());
            extras.put("itemgame", this.activity.game.name);
            extras.put("itemhost", item.getHost());
        } catch (JSONException e) {
        }
        // The event name matches the live list's, so only the tab value and the item fields tell
        // the two apart.
        PageAnalytics.onEventJson(this.activity, "game_action_list_item_click", extras);
    }
}
