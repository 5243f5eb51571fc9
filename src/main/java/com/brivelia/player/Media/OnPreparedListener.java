/*
 * Callback run once a player is prepared; PreparedAdapter calls it before applying any pending
 * seek.
 */
package com.brivelia.player.Media;

public abstract interface OnPreparedListener
{
  public abstract void onPrepared(MediaPlayerControl mp);
}
