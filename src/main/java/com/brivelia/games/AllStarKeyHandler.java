package com.brivelia.games;

import android.content.Context;
import android.view.KeyEvent;

import com.brivelia.player.controller.ControllerManager;

/**
 * Sends key-down events to the activity and ignores everything else.
 */
class AllStarKeyHandler extends ControllerManager {
    final AllStarActivity activity;

    AllStarKeyHandler(AllStarActivity allStarActivity, Context context) {
        super(context);
        this.activity = allStarActivity;
    }

    @Override
    public boolean onKeyEvent(KeyEvent ev) {
        boolean handled = false;
        // Action 0 is ACTION_DOWN; key-up events return false.
        if (ev.getAction() == 0) {
            handled = this.activity.onKeyDown(ev.getKeyCode(), ev);
        }
        return handled;
    }
}
