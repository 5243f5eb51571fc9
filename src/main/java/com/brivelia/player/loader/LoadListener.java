package com.brivelia.player.loader;

/**
 * Told on the main thread once the player core is ready.
 */
public interface LoadListener {

	/**
	 * Called on the main thread after startLoad returns, so it may touch views.
	 */
	void onLoaded();
}
