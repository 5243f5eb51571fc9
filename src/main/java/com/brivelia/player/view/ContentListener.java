/*
 * Receives the image url each time AdTextView replaces its ad content.
 */
package com.brivelia.player.view;

public interface ContentListener {
	public void onContentSet(String imageUrl);
}
