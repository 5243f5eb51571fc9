/*
 * Callback for finished playback; CompletionTask calls it before setting the completion state.
 */
package com.brivelia.player.Media;

public abstract interface OnCompletionListener
{
  public abstract void onCompletion(MediaPlayerControl mp);
}
