/*
 * Opens the player for a tapped live item. It reads the VideoItem at the clicked position from
 * liveAdapter and starts GamePlayerActivity from the application context with isLive true, an
 * isRest flag, and the item's title and link. It then sends a game_action_list_item_click event to
 * PageAnalytics with the tab, position, title, game name and host.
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

class LiveItemClickListener implements AdapterView.OnItemClickListener {
    final GameVideoActivity activity;

    LiveItemClickListener(GameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        VideoItem item = (VideoItem) this.activity.liveAdapter.getItem(position);
        // Any nonzero rest value marks the item as resting, so 0 gives false while 1 or -1 gives
        // true.
        boolean isRest = item.getRest() != 0;
        Intent intent = new Intent(this.activity.appContext, GamePlayerActivity.class);
        // Intent.FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
        // appContext rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRest", isRest);
        bundle.putBoolean("isLive", true);
        bundle.putString("title", item.getTitle());
        bundle.putString("link", item.getLink());
        intent.putExtras(bundle);
        this.activity.appContext.startActivity(intent);
        JSONObject extras = new JSONObject();
        try {
            // This fixed tab value separates these clicks from VodItemClickListener's, which sends
            // the same event name with a different tab.
            extras.put("tab", "\u76f4\u64ad");
            extras.put("menu", "none");
            extras.put("itemposition", position);
            extras.put("itemtitle", item.getTitle());
            extras.put("itemgame", this.activity.game.name);
            extras.put("itemhost", item.getHost());
        } catch (JSONException e) {
        }
        // A JSONException leaves extras partly filled, and the event is still sent with whatever
        // was put before the failure.
        PageAnalytics.onEventJson(this.activity, "game_action_list_item_click", extras);
    }
}
