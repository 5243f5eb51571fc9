/*
 * Brackets the on-demand grid switch animation. While it runs, switching is true, which makes
 * GameVideoListFocusRunnable skip moving the highlight. At the end it clears switching, makes both
 * buttons focusable, and moves the highlight to the on-demand grid's selected cell if that grid
 * has focus.
 */
package com.brivelia.games;

import android.view.animation.Animation;

class GameVideoListAnimationListener
    implements android.view.animation.Animation.AnimationListener
{
    final GameVideoActivity activity;

    GameVideoListAnimationListener( GameVideoActivity gamevideoactivity )
    {
        activity = gamevideoactivity;
    }

    @Override
    public void onAnimationEnd( Animation animation )
    {
        activity.switching = false;
        activity.liveButton.setFocusable( true );
        activity.videoButton.setFocusable( true );
        if( activity.vodGrid.hasFocus() )
            activity.animateHighlight( activity.vodGrid.getSelectedView(), 0 );
    }

    @Override
    public void onAnimationRepeat( Animation animation )
    {
    }

    @Override
    public void onAnimationStart( Animation animation )
    {
        activity.switching = true;
    }
}
