/*
 * Controller manager that forwards only key-down events to AllStarActivity.onKeyDown and reports
 * whether the activity consumed them.
 */
package com.brivelia.games;

import android.content.Context;
import android.view.KeyEvent;

import com.brivelia.player.controller.ControllerManager;

class AllStarKeyHandler extends ControllerManager {
    final AllStarActivity activity;

    AllStarKeyHandler(AllStarActivity allStarActivity, Context context) {
        super(context);
        this.activity = allStarActivity;
    }

    @Override
    public boolean onKeyEvent(KeyEvent ev) {
        boolean handled = false;
        // Key-up events return false.
        if (ev.getAction() == KeyEvent.ACTION_DOWN) {
            // Both the key code and the full event are passed, so onKeyDown sees what a normal
            // activity key callback would.
            handled = this.activity.onKeyDown(ev.getKeyCode(), ev);
        }
        return handled;
    }
}
