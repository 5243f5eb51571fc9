/*
 * Marker interface; FrameLayout skips its focus frame when its parent implements it.
 */
package com.brivelia.player.widget;

public interface FocusContainer {
}
