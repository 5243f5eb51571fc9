/*
 * Error callback with what and extra codes; ErrorRetryListener returns true when it reloads
 * instead.
 */
package com.brivelia.player.Media;

public abstract interface OnErrorListener
{
  public abstract boolean onError(MediaPlayerControl mp, int what, int extra);
}
