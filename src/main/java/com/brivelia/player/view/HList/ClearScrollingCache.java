/*
 * Runnable that ends the list view's scrolling cache once caching has started: it resets the flag,
 * turns off cached child drawing, and repaints unless the view always draws from cache.
 */
package com.brivelia.player.view.HList;

import android.view.ViewGroup;

class ClearScrollingCache implements Runnable {

    final HAbsListView listView;

    ClearScrollingCache(HAbsListView view) {
        this.listView = view;
    }

    public void run() {
        HAbsListView view = this.listView;
        if(view.cachingStarted) {
            view.cachingStarted = false;
            view.setChildrenDrawnWithCacheEnabled(false);
            // Reads ViewGroup's hidden cache flags by reflection; child drawing caches stay on
            // when the scrolling cache is persistent.
            if((ReflectionUtils.getIntField(view, ViewGroup.class, "mPersistentDrawingCache") & ViewGroup.PERSISTENT_SCROLLING_CACHE) == 0) {
                view.setChildrenDrawingCacheEnabled(false);
            }

            if(!view.isAlwaysDrawnWithCacheEnabled()) {
                view.invalidate();
            }
        }

    }
}
