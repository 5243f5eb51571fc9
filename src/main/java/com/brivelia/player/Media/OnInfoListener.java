/*
 * Info callback; InfoTask posts the event again whenever this returns true.
 */
package com.brivelia.player.Media;

import android.os.Bundle;

public abstract interface OnInfoListener
{
  public abstract boolean onInfo(MediaPlayerControl mp, int what, int extra, Bundle extras);
}
