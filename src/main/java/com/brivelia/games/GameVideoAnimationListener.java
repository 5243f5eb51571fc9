/*
 * Brackets the live-grid switch animation. While it runs, switching is true, and
 * GameVideoFocusRunnable checks that flag to skip moving the highlight. At the end it clears
 * switching, makes both buttons focusable, and moves the highlight to the live grid's selected
 * cell if that grid has focus.
 */
package com.brivelia.games;

import android.view.animation.Animation;

class GameVideoAnimationListener implements android.view.animation.Animation.AnimationListener
{
    final GameVideoActivity activity;

    GameVideoAnimationListener( GameVideoActivity gamevideoactivity )
    {
        activity = gamevideoactivity;
    }

    @Override
    public void onAnimationEnd( Animation animation )
    {
        activity.switching = false;
        activity.liveButton.setFocusable( true );
        activity.videoButton.setFocusable( true );
        if( activity.liveGrid.hasFocus() )
            activity.animateHighlight( activity.liveGrid.getSelectedView(), 0 );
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
