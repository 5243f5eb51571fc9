/*
 * On a click in the star list, makes the clicked star current and schedules message 5 after 100
 * ms, but only when the clicked star differs from the current one.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AdapterView;

import com.brivelia.games.bean.GameStar;

class StarListClickListener implements AdapterView.OnItemClickListener {
    final AllStarActivity activity;

    StarListClickListener(AllStarActivity allStarActivity) {
        this.activity = allStarActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GameStar star = (GameStar) this.activity.starList.get(position);
        // Uses GameStar.equals, so a star that is equal to the current one, not only the same
        // object, is ignored.
        if (!star.equals(this.activity.currentStar)) {
            this.activity.currentStar = star;
            this.activity.handler.removeMessages(5);
            this.activity.handler.sendEmptyMessageDelayed(5, 100);
        }
    }
}
