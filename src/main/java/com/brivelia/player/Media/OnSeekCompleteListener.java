/*
 * Callback for a finished seek; openVideo sets it on each new player.
 */
package com.brivelia.player.Media;

public abstract interface OnSeekCompleteListener
{
  public abstract void onSeekComplete(MediaPlayerControl mp);
}
