/*
 * Selection listener that reads the live grid's state in GameVideoActivity. It moves the focus
 * highlight onto the newly selected view while the live grid has focus and switching is false.
 * When the selection nears the end of the loaded items, it schedules message 0 on the activity's
 * UI handler. A null view is ignored entirely.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AdapterView;

class FirstListItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final GameVideoActivity activity;

    FirstListItemSelectedListener(GameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view != null) {
            if (this.activity.liveGrid.hasFocus() && !this.activity.switching) {
                this.activity.highlightView(view);
            }
            // Triggers within 18 items of the end while livePage has not passed liveTotalPages;
            // with 40 items, positions 22 and up qualify. Removing message 0 first keeps rapid
            // selections down to one pending request.
            if (position >= parent.getCount() - 18 && this.activity.livePage <= this.activity.liveTotalPages) {
                this.activity.uiHandler.removeMessages(0);
                this.activity.uiHandler.sendEmptyMessageDelayed(0, 100);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
