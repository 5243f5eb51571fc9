/*
 * When the star list selection moves, it makes the selected star current and moves the expanded
 * state from the old row to the new one. It also checks the row and logs the star name.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AdapterView;

import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.games.bean.GameStar;

class StarListSelectedListener implements AdapterView.OnItemSelectedListener {
    final AllStarActivity activity;

    StarListSelectedListener(AllStarActivity allStarActivity) {
        this.activity = allStarActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.currentStar = (GameStar) this.activity.starList.get(position);
        // When no row has been expanded yet, nothing is collapsed and message 5 is not scheduled.
        // Otherwise message 5 is rescheduled 100 ms out.
        if (this.activity.expandedStarView != null) {
            this.activity.starAdapter.collapse(this.activity.expandedStarView);
            this.activity.handler.removeMessages(5);
            this.activity.handler.sendEmptyMessageDelayed(5, 100);
        }
        this.activity.starAdapter.expand(view);
        // Kept so the next selection can collapse this row.
        this.activity.expandedStarView = view;
        this.activity.typeListView.setItemChecked(position, true);
        PageAnalytics.onEvent(this.activity, "game_action_play_list_left", this.activity.currentStar.name);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
