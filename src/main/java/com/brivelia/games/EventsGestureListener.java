/*
 * Gesture callbacks for the events player: a fling goes to the default handling, and a confirmed
 * single tap acts according to fullscreen state. Outside fullscreen the tap goes to the default
 * handler. In fullscreen a tap first closes a shown right panel; otherwise a tap in the right
 * quarter opens the video list, and any other tap shows or hides the seek controls depending on
 * whether playback is running.
 */
package com.brivelia.games;

import android.view.MotionEvent;
import android.view.View;

import com.brivelia.dev.common.io.ScreenAdapter;

class EventsGestureListener extends android.view.GestureDetector.SimpleOnGestureListener
{

    EventsGestureListener( EventsActivity eventsactivity )
    {
        activity = eventsactivity;
    }

    @Override
    public boolean onFling( MotionEvent motionevent, MotionEvent motionevent1, float velocityX, float velocityY )
    {
        return super.onFling( motionevent, motionevent1, velocityX, velocityY );
    }

    @Override
    public boolean onSingleTapConfirmed( MotionEvent motionevent )
    {
        // Every fullscreen branch leaves flag true, so those taps are always reported as consumed.
        boolean flag = true;
        // x is truncated to a whole pixel; on a 1920-wide screen, for example, taps beyond 1440
        // open the list.
        float x = (int)motionevent.getX();
        if( !activity.isFullScreen )
            flag = super.onSingleTapConfirmed( motionevent );
        else
        if( activity.isListShown && activity.rightPanel.getVisibility() == View.VISIBLE)
        {
            activity.rightPanel.setVisibility( View.GONE );
            activity.isListShown = false;
        }
        else
        // a tap on the right quarter of the screen opens the video list
        if( x > (double)ScreenAdapter.getScreenWidth( activity.context ) * 0.75D )
            activity.showVideoSetList();
        else
        {
            if( activity.isPlaying() )
            {
            	if( activity.seekController != null)
            		activity.seekController.showControls();
            }
            else
            if( activity.seekController != null)
                activity.seekController.hideControls();
        }
        return flag;
    }

    final EventsActivity activity;
}
