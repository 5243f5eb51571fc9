package com.brivelia.player.view.HList;

import android.os.IBinder;

/**
 * Remembers the list's window when made, so a runnable posted before the list left its window
 * does not act on the new one.
 */
class WindowRunnable {

    private final HAbsListView view;
    private final IBinder windowToken;

    WindowRunnable(HAbsListView view) {
        this.view = view;
        this.windowToken = view.getWindowToken();
    }

    boolean sameWindow() {
        // False also while the list's window has lost focus, not only after the window changed.
        return view.hasWindowFocus() && view.getWindowToken() == windowToken;
    }
}
