package com.brivelia.games.widget;

/**
 * Told when a PageScrollGridView scrolls a page, down or up.
 */
public interface PageScrollListener {
	/**
	 * Called on each page scroll; down is false for an upward one.
	 */
	void onPageScroll(boolean down);
}
