package com.brivelia.games;

import android.content.Context;
import android.view.KeyEvent;

import com.brivelia.player.controller.ControllerManager;

/**
 * Forwards only key-down (action 0) events to the activity.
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
        if( keyevent.getAction() == 0 )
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
