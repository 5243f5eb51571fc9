/*
 * Phases that VideoPlayerView's listeners, play thread and pause and start move through.
 */
package com.brivelia.player.Media;

enum PlayState {
    PLAYING,
    IDLE,
    PREPARED,
    PARSE,//播放器的暂停
}
