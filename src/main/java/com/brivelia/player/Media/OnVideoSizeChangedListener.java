/*
 * Size callback with width, height, display size, and the sarNum/sarDen ratio that updateLayout
 * multiplies into the video's own ratio.
 */
package com.brivelia.player.Media;

public abstract interface OnVideoSizeChangedListener
{
  public abstract void onVideoSizeChanged(MediaPlayerControl mp, int width, int height, int displayWidth, int displayHeight, int sarNum, int sarDen);
}
