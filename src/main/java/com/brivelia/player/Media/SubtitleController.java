/*
 * Holds the last position passed to setPosition and has no other behaviour.
 */
package com.brivelia.player.Media;

public class SubtitleController {

    private long position;

    public SubtitleController() {
    }

    public void setPosition(final long position) {
        this.position = position;
    }
}
