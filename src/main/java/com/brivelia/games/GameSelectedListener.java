/*
 * Moves the focus image to each selected grid item. When the selection is within 18 items of the
 * end, it schedules a debounced message 7 for the next page.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AdapterView;

class GameSelectedListener implements AdapterView.OnItemSelectedListener {
    final VideoActivity activity;

    GameSelectedListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.moveFocusImage(view);
        // With 40 items, positions 22 to 39 qualify, and firstPage must not exceed totalPages.
        if (position >= parent.getCount() - 18 && this.activity.firstPage <= this.activity.totalPages) {
            this.activity.uiHandler.removeMessages(7);
            this.activity.uiHandler.sendEmptyMessageDelayed(7, 100);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
