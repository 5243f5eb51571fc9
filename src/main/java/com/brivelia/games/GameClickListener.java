/*
 * Handles clicks in VideoActivity's grid by checking which adapter the grid currently holds. A
 * GameAdapter click opens GameVideoActivity for that game, and a GameVideoAdapter click opens
 * GamePlayerActivity for that video. Both branches then log a click analytics event with the
 * current tab, menu name and position. Any other adapter type makes the click do nothing.
 */
package com.brivelia.games;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.games.ui.GameAdapter;
import com.brivelia.games.ui.GameVideoAdapter;
import com.brivelia.games.bean.Game;
import com.brivelia.games.bean.VideoItem;

import org.json.JSONException;
import org.json.JSONObject;

class GameClickListener implements AdapterView.OnItemClickListener {
    final VideoActivity activity;

    GameClickListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The type check uses the grid's live adapter, but items are read from the
        // videoGridAdapter or liveGridAdapter fields. Whichever field matches must be the adapter
        // set on the grid, or position indexes the wrong list.
        ArrayAdapter adapter = (ArrayAdapter) this.activity.videoGrid.getAdapter();
        Intent intent;
        Bundle bundle;
        JSONObject jsonObject;
        if (adapter instanceof GameAdapter) {
            Game game = (Game) this.activity.videoGridAdapter.getItem(position);
            intent = new Intent(this.activity.context, GameVideoActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed if context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            bundle = new Bundle();
            // GameVideoActivity receives the whole Game as a Parcelable plus the live flag.
            bundle.putParcelable("game", game);
            bundle.putBoolean("isLive", this.activity.isLive);
            intent.putExtras(bundle);
            this.activity.context.startActivity(intent);
            // Analytics runs after startActivity. A JSONException leaves the event with only the
            // keys put before it.
            jsonObject = new JSONObject();
            try {
                jsonObject.put("tab", this.activity.currentType);
                jsonObject.put("menu", this.activity.currentMenu.name);
                jsonObject.put("itemposition", position);
                jsonObject.put("title", game.name);
            } catch (JSONException e) {
            }
            PageAnalytics.onEventJson(this.activity, "game_action_list_item_click", jsonObject);
        } else if (adapter instanceof GameVideoAdapter) {
            VideoItem videoItem = (VideoItem) this.activity.liveGridAdapter.getItem(position);
            // Any nonzero status is passed as isRest true: status 2 gives true, and status 0 gives
            // false.
            boolean isRest = videoItem.getStatus() != 0;
            intent = new Intent(this.activity.context, GamePlayerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            bundle = new Bundle();
            bundle.putBoolean("isRest", isRest);
            bundle.putBoolean("isLive", this.activity.isLive);
            // The player gets only the title and link strings, not the whole item.
            bundle.putString("title", videoItem.getTitle());
            bundle.putString("link", videoItem.getLink());
            intent.putExtras(bundle);
            this.activity.context.startActivity(intent);
            jsonObject = new JSONObject();
            try {
                jsonObject.put("tab", this.activity.currentType);
                jsonObject.put("menu", this.activity.currentMenu.name);
                jsonObject.put("itemposition", position);
                // Unlike the game branch, the event records the item's title, game and host
                // instead of a single title key.
                jsonObject.put("itemtitle", videoItem.getTitle());
                jsonObject.put("itemgame", videoItem.getGame());
                jsonObject.put("itemhost", videoItem.getHost());
            } catch (JSONException e) {
            }
            PageAnalytics.onEventJson(this.activity, "game_action_list_item_click", jsonObject);
        }
    }
}
