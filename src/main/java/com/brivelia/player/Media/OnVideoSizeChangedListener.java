package com.brivelia.player.Media;

/**
 * Parameters are width, height, display width, display height, then the sample aspect ratio
 * numerator and denominator.
 */
public abstract interface OnVideoSizeChangedListener
{
  public abstract void onVideoSizeChanged(MediaPlayerControl paramMediaPlayerControl, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6);
}
