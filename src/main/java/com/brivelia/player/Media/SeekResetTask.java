/*
 * Runs 2 s after a seekTo and clears seekPosition, so getPosition reads the core again.
 */
package com.brivelia.player.Media;

class SeekResetTask implements Runnable{

    final VideoPlayerView owner;

    SeekResetTask(VideoPlayerView owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.seekPosition = -1;
    }
}
