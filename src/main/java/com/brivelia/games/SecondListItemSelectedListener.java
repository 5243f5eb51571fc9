/*
 * Selection listener that reads the vod grid's state in GameVideoActivity. While vodGrid has focus
 * and switching is false, it highlights the newly selected view. Near the end of the loaded items
 * it schedules message 1 on the UI handler, and a null view is ignored.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AdapterView;

class SecondListItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final GameVideoActivity activity;

    SecondListItemSelectedListener(GameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view != null) {
            if (this.activity.vodGrid.hasFocus() && !this.activity.switching) {
                this.activity.highlightView(view);
            }
            // Triggers within 18 items of the end while vodPage has not passed vodTotalPages. With
            // 30 items, positions 12 and up qualify, and any pending message 1 is replaced.
            if (position >= parent.getCount() - 18 && this.activity.vodPage <= this.activity.vodTotalPages) {
                this.activity.uiHandler.removeMessages(1);
                this.activity.uiHandler.sendEmptyMessageDelayed(1, 100);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
