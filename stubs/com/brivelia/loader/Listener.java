/*
 * Stand-in for the callback of the maker's native library loader (com.brivelia.loader), which
 * can't be had here: told once loading is done.
 */
package com.brivelia.loader;

public interface Listener {
    void onLoaded();
}
