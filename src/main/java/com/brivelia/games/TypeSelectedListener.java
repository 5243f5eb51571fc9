/*
 * On each type list selection, it makes the selected menu current, moves the expanded state to the
 * new row, checks it and immediately reschedules message 1. It then logs the tab, menu and
 * position.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AdapterView;

import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.games.bean.GameMenu;

import org.json.JSONException;
import org.json.JSONObject;

class TypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final VideoActivity activity;

    TypeSelectedListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // menuItems must match the list's adapter order, since position indexes it directly.
        this.activity.currentMenu = (GameMenu) this.activity.menuItems.get(position);
        if (this.activity.expandedView != null) {
            this.activity.typeAdapter.collapse(this.activity.expandedView);
        }
        this.activity.typeAdapter.expand(view);
        this.activity.expandedView = view;
        this.activity.typeList.setItemChecked(position, true);
        this.activity.uiHandler.removeMessages(1);
        // A delay of 0 still goes through the queue, so the message runs after this callback
        // returns. A selection change before then replaces it.
        this.activity.uiHandler.sendEmptyMessageDelayed(1, 0);
        // A JSONException leaves the event with only the keys put before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tab", this.activity.currentType);
            jsonObject.put("menu", this.activity.currentMenu.name);
            jsonObject.put("position", position);
        } catch (JSONException e) {
        }
        PageAnalytics.onEventJson(this.activity, "game_action_list_left", jsonObject);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
