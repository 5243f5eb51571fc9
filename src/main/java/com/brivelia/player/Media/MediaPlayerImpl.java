/*
 * Adapts android.media.MediaPlayer to the AbstractVideoPlayer contract and registers itself for
 * every player callback. setVideoPath hands a URI to prepareAsync, and onPrepared sets prepared,
 * which the position, duration and isPlaying queries check before touching the player. Events
 * leave through the inherited post helpers. Completions leave that way only once HardModeTask has
 * run; each open reschedules it on the inherited handler. reset keeps the player for reuse, while
 * release discards it.
 */
package com.brivelia.player.Media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.brivelia.dev.common.io.LogUtil;

import java.util.Map;

/**
 * Plays through android.media.MediaPlayer. For two seconds after each open, a completion reopens
 * the same path.
 */
public class MediaPlayerImpl extends AbstractVideoPlayer implements android.media.MediaPlayer.OnBufferingUpdateListener, android.media.MediaPlayer.OnCompletionListener, android.media.MediaPlayer.OnErrorListener, android.media.MediaPlayer.OnInfoListener, android.media.MediaPlayer.OnPreparedListener, android.media.MediaPlayer.OnSeekCompleteListener, android.media.MediaPlayer.OnVideoSizeChangedListener {

    private android.media.MediaPlayer mediaPlayer = null;

    /** The duration. */
    private long duration = -1L;
    /**
     * Kept so that a completion inside the startup window can reopen the same path.
     */
    private String videoPath;

    /**
     * True from onPrepared until the next setVideoPath, reset or release; getPosition,
     * getVideoDuration and isPlaying read the player only while it holds.
     */
    private boolean prepared = false;
    /**
     * Set true by HardModeTask 2 s after setVideoPath. Until then completion is not passed on.
     */
    boolean hardMode = false;

    /**
     * A single instance, so removeCallbacks can cancel the pending run before setVideoPath posts
     * it again.
     */
    Runnable hardModeTask = new HardModeTask(this);

    public MediaPlayerImpl(final Context context){
        super(context);
        initMediaPlayer();
    }

    /**
     * Creates the player on the first call or resets an existing one, then registers this object
     * for all seven callbacks.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new android.media.MediaPlayer();
        } else {
            mediaPlayer.reset();
        }

        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);

        mediaPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
        mediaPlayer.setScreenOnWhilePlaying(true);

        duration = -1L;

        LogUtil.logInfo("  创建mediaPlayer ");
    }

    /**
     * Negative targets are ignored, and the long is cast to the int milliseconds MediaPlayer
     * takes; a throwable from the player is printed and swallowed.
     */
    @Override
    public synchronized void seekTo(final long millis) {
        try {
            if (mediaPlayer != null && isInPlaybackState()) {
                if (millis >= 0) {
                    mediaPlayer.seekTo((int) millis);
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Every call starts a fresh 2 s window, so a call at 0 s followed by one at 1.5 s sets
     * hardMode only at 3.5 s.
     */
    @Override
    public void setVideoPath(final String videoUrl, final Map headers) {
        try {
            prepared = false;
            hardMode = false;
            handler.removeCallbacks(hardModeTask);
            handler.postDelayed(hardModeTask, 2000);
            Log.d("videoview", "setHardPlayerPath =" + videoUrl);
            videoPath = videoUrl;
            if (mediaPlayer != null) {
                // If setDataSource or prepareAsync throws, the exception is printed and both state
                // fields keep their old values.
                mediaPlayer.setDataSource(context, Uri.parse(videoUrl), headers);
                mediaPlayer.prepareAsync();
                LogUtil.logInfo("开始异步加载MediaPlayer");
                currentState = STATE_PREPARING;
                targetState = STATE_PREPARING;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void suspend() {

        // isPlaying also needs prepared and a playback state, so a paused or still preparing
        // player is not stopped.
        if (isPlaying()) {
            mediaPlayer.stop();
            duration = -1L;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }


    }

    @Override
    public void release() {

        if (mediaPlayer != null) {
            prepared = false;
            duration = -1L;
            mediaPlayer.reset();
            mediaPlayer.release();
            // Nulling makes later calls skip the player; setVideoPath does nothing more than restart
            // the timer.
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
        // These two lines run even when the player was already released, so no HardModeTask fires
        // after release.
        hardMode = false;
        handler.removeCallbacks(hardModeTask);

    }

    @Override
    public void reset() {
        // The player is kept, so a later setVideoPath reuses it.
        if (mediaPlayer != null) {
            // With prepared and duration cleared, getPosition returns 0 and getVideoDuration
            // returns -1 until the next onPrepared.
            prepared = false;
            duration = -1L;
            mediaPlayer.reset();
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;

        }

    }

    @Override
    public int getHeight() {

        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public synchronized long getPosition() {
        // Returns 0 when there is no player, before onPrepared, or when the player throws.
        try {
            if (null != mediaPlayer && prepared) {

                return mediaPlayer.getCurrentPosition();
            } else {

                return 0;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public synchronized long getVideoDuration() {
        // The first positive duration is cached, while a non-positive answer is stored as -1 so
        // the player is asked again. Example: 125000 is then returned without a query.
        if (duration > 0) {

            return duration;
        } else {
            if (null != mediaPlayer && prepared) {
                duration = mediaPlayer.getDuration();
                if (duration <= 0) {
                    duration = -1L;
                }
            }
            return duration;
        }
    }

    @Override
    public int getWidth() {

        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public boolean isPlaying() {
        boolean result = false;
        try {
            result = null != mediaPlayer && prepared && isInPlaybackState() && mediaPlayer.isPlaying();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(android.media.MediaPlayer player) {
        Log.d("videoview", "onCompletion === > hardMediaplayer = " + hardMode);
        // After the window, the completion is passed on. Inside it, with a path known, the player
        // is reset, this thread sleeps 200 ms and setVideoPath reopens the path, starting a new
        // window.
        if (hardMode) {
            postCompletion();
        } else if (!TextUtils.isEmpty(videoPath)) {// completed within the first two seconds: reopen the same path
            mediaPlayer.reset();
            try {
                Thread.sleep(200);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
            setVideoPath(videoPath, null);
        }

    }

    @Override
    public boolean onError(android.media.MediaPlayer player, final int what, final int extra) {
        Log.d("videoview", "HardPlayer onError =" + what + ",isSendError =" + hardMode);
        // Errors are passed on in the window too, as nothing else follows them. Returning true
        // stops MediaPlayer from also calling onCompletion.
        postError(this, what, extra);
        return true;
    }

    @Override
    public boolean onInfo(android.media.MediaPlayer player, final int what, final int extra) {
        // Every info code is forwarded with a null bundle and reported to MediaPlayer as handled.
        postInfo(this, what, extra, null);
        return true;
    }

    @Override
    public void onPrepared(final android.media.MediaPlayer player) {
        // Set before postPrepared, so a listener that reads the position or duration already
        // queries the player.
        prepared = true;
        postPrepared(this);

    }

    @Override
    public void onSeekComplete(android.media.MediaPlayer player) {
        // A finished seek is reported to the info listener as MEDIA_INFO_BUFFERING_END with extra
        // 0.
        postInfo(this, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0, null);
    }

    @Override
    public void onVideoSizeChanged(android.media.MediaPlayer player, int width, int height) {
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(this, width, height, width, height, 1, 1);
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
            targetState = 4;
        }

    }

    @Override
    public void setRate(float rate) {
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            if (mediaPlayer != null) {

                mediaPlayer.setSurface(surface);
            }

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        // The player is started only if present and not already playing. targetState is set either
        // way, so a start made during preparation is still recorded.
        if (mediaPlayer != null && !isPlaying()) {
            mediaPlayer.start();
            currentState = STATE_STARTED;
        }
        targetState = STATE_STARTED;
    }
}
