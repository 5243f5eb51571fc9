/*
 * Callback given a player and its buffering percent; openVideo passes it to each new player.
 */
package com.brivelia.player.Media;

public abstract interface OnBufferingUpdateListener
{
  public abstract void onBufferingUpdate(MediaPlayerControl mp, int percent);
}
