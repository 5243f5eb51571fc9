/*
 * Key source for GamePlayerActivity built on ControllerManager with the given context. The
 * activity's onKeyDown result is returned as whether the key was consumed, and up or other actions
 * return false.
 */
package com.brivelia.games;

import android.content.Context;
import android.view.KeyEvent;

import com.brivelia.player.controller.ControllerManager;

/**
 * Forwards only key-down events to the activity.
 */
class GamePlayerKeyHandler extends ControllerManager
{
    final GamePlayerActivity activity;

    GamePlayerKeyHandler( GamePlayerActivity activity, Context context )
    {
        super( context );
        this.activity = activity;
    }

    @Override
    public boolean onKeyEvent( KeyEvent keyevent )
    {
        boolean result;
        if( keyevent.getAction() == KeyEvent.ACTION_DOWN )
        {
            int keyCode = keyevent.getKeyCode();
            result = activity.onKeyDown(keyCode,keyevent);
        }
        else
        {
            result = false;
        }
        return result;
    }
}
