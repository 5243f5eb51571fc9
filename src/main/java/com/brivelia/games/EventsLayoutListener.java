/*
 * One-shot layout hook: after playerLayout's first global layout it unregisters itself, then
 * updates the focus highlight and gives the video view focus.
 */
package com.brivelia.games;

class EventsLayoutListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

    EventsLayoutListener( EventsActivity eventsactivity )
    {
        activity = eventsactivity;
    }

    @Override
    public void onGlobalLayout()
    {
        activity.playerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.updateFocusHighlight();
        activity.videoView.requestFocus();
    }

    final EventsActivity activity;
}
