/*
 * Consumes long clicks on the screen saver's button by showing a toast whose only view is a text
 * view holding three spaces. It returns true so the long click counts as handled. The ten-second
 * button task and onPause both trigger it.
 */
package com.brivelia.dev.common.screensaver;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class LongClickToastListener implements View.OnLongClickListener {
    final ScreenSaverActivity activity;

    LongClickToastListener(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        TextView view = new TextView(this.activity);
        view.setBackgroundColor(android.R.color.transparent);
        view.setText("   ");
        view.setTextColor(android.R.color.transparent);
        Toast toast = new Toast(this.activity);
        toast.setView(view);
        toast.show();
        return true;
    }
}
