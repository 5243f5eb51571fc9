/*
 * Key source for the events screen built on ControllerManager. Only key-down events reach the
 * activity's onKeyDown, whose result is returned as whether the key was handled. Up and other
 * actions return false without reaching the activity.
 */
package com.brivelia.games;

import android.content.Context;
import android.view.KeyEvent;

import com.brivelia.player.controller.ControllerManager;

class EventsKeyHandler extends ControllerManager
{

    EventsKeyHandler( EventsActivity eventsactivity, Context context )
    {
        super( context );
        activity = eventsactivity;
    }

    @Override
    public boolean onKeyEvent( KeyEvent keyevent )
    {
        boolean flag;
        if( keyevent.getAction() == KeyEvent.ACTION_DOWN )
        {
            int keyCode = keyevent.getKeyCode();
            flag = activity.onKeyDown(keyCode,keyevent);
        }
        else
        {
            flag = false;
        }
        return flag;
    }

    final EventsActivity activity;
}
