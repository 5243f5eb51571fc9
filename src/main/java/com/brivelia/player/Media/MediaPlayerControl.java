/*
 * Contract shared by the view and its players: playback commands, state queries that return the
 * STATE_ constants, and one setter for each listener type. Position, duration and seek values are
 * longs. stateCodes is built once, when the interface is initialized, and maps each code from 0 to
 * STATE_SUSPEND to itself.
 */
package com.brivelia.player.Media;

import android.view.Surface;

import java.util.Map;

public abstract interface MediaPlayerControl
{
  /**
   * STATE_ERROR is negative, so it has no slot in stateCodes; code 4 has no named constant.
   */
  public static final int STATE_ERROR           = -1;
  public static final int STATE_IDLE            = 0;
  public static final int STATE_PREPARING       = 1;
  public static final int STATE_PREPARED        = 2;
  public static final int STATE_STARTED         = 3;
  public static final int STATE_PLAY_COMPLETION = 5;
  public static final int STATE_SUSPEND         = 6;
  public static final int[] stateCodes = createStateCodes();

  public abstract void seekTo(long millisecond);
  
  public abstract void setVideoPath(String path, Map headers);
  
  public abstract boolean isInPlaybackState();
  
  public abstract void suspend();
  
  public abstract void release();
  
  public abstract void reset();
  
  public abstract int getCurrentState();

  public abstract int getHeight();

  public abstract long getPosition();

  public abstract int getTargetState();
  
  public abstract long getVideoDuration();
  
  public abstract int getWidth();
  
  public abstract boolean isPlaying();
  
  public abstract void pause();
  
  public abstract void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
  
  public abstract void setOnCompletionListener(OnCompletionListener listener);
  
  public abstract void setOnErrorListener(OnErrorListener listener);
  
  public abstract void setOnInfoListener(OnInfoListener listener);

  public abstract void setOnPreparedListener(OnPreparedListener listener);
  
  public abstract void setOnSeekCompleteListener(OnSeekCompleteListener listener);
  
  public abstract void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
  
  public abstract void setSurface(Surface surface);
  
  public abstract void start();
  
  public abstract void setRate(float rate);
  
  public abstract void setSubtitleOffset(long offset);
  
  public abstract void setOnTimedTextChangedListener(OnTimedTextChangedListener listener);
  
  /**
   * The array has STATE_SUSPEND+1 = 7 slots, indexes 0 to 6; index 4, with no named constant, also
   * holds 4, so every slot holds its own index. STATE_ERROR (-1) is left out because an array
   * index cannot be negative.
   */
  static int[] createStateCodes(){
		int[] arr = new int[STATE_SUSPEND+1];
		arr[  STATE_IDLE ]        = STATE_IDLE;
		arr[  STATE_PREPARING ]   = STATE_PREPARING;
		arr[  STATE_PREPARED  ]   = STATE_PREPARED;
		arr[  STATE_STARTED   ]   = STATE_STARTED;
		arr[  4               ]   = 4;
		arr[  STATE_SUSPEND   ]   = STATE_SUSPEND;
		arr[ STATE_PLAY_COMPLETION ]=STATE_PLAY_COMPLETION;
		return arr;
	}
}
