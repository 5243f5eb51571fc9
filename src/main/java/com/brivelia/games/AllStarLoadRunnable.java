/*
 * Pool task that calls the activity's loadStars; AllStarHandler submits it on message -1.
 */
package com.brivelia.games;

class AllStarLoadRunnable implements Runnable
{
    final AllStarHandler handler;

    AllStarLoadRunnable( AllStarHandler allstarhandler )
    {
        handler = allstarhandler;
    }

    @Override
    public void run()
    {
        handler.activity.loadStars();
    }
}
