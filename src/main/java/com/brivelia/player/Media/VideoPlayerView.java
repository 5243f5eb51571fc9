/*
 * Wraps BVideoView as a MediaPlayerControl and moves opening onto a background play thread.
 * setVideoPath stores finalUrl, stops any loaded stream and sends message 1. PlayHandler then
 * waits on lock until a completion or error sets IDLE and notifies, or until 3 s pass, before it
 * opens and starts finalUrl. The core's callbacks go to package-private listeners, which update
 * playState and post tasks to mainHandler for the outer listeners stored here. Positions and
 * durations are converted between the core's seconds and milliseconds.
 */
package com.brivelia.player.Media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.baidu.cyberplayer.core.BVideoView;
import com.brivelia.player.controller.ControllerManager;

import java.util.Map;

public class VideoPlayerView extends BVideoView implements MediaPlayerControl{

    String tag = "DVideoView";
    /**
     * Set to PLAYING by onPrepared, to PARSE by pause and back by start, to IDLE on completion or
     * error, and to PREPARED once the play thread has opened a stream.
     */
    PlayState playState = PlayState.IDLE;
    /**
     * True from setVideoPath or setDecodeType until the play thread opens the stream; meanwhile a
     * completion only wakes that thread and is not reported.
     */
    boolean ready = false;
    /**
     * Monitor that the play thread waits on and that the completion and error listeners notify.
     */
    Object lock = new Object();
    /**
     * getPosition returns it while it is above 10; SeekResetTask sets it to -1 and a new open sets
     * it to 0.
     */
    long seekPosition = 0;//seek起始位置

    private int decodeType = 100;

    Runnable resetSeekTask = new SeekResetTask(this);
    Handler mainHandler;
    private Handler playHandler;    //收发消息管理

    /**
     * Next URL for the play thread to open; suspend, release and reset write a fixed URL whose
     * completions and errors go unreported.
     */
    String finalUrl;

    //回调监听
    com.brivelia.player.Media.OnCompletionListener completionListener;
    /**
     * The core listeners post only while the matching field is set, and each posted task checks
     * the field again because release may clear it.
     */
    com.brivelia.player.Media.OnPreparedListener preparedListener;
    com.brivelia.player.Media.OnErrorListener errorListener;
    com.brivelia.player.Media.OnInfoListener infoListener;
    private com.brivelia.player.Media.OnTimedTextChangedListener timedTextListener;
    com.brivelia.player.Media.OnBufferingUpdateListener bufferingUpdateListener;
    private com.brivelia.player.Media.OnVideoSizeChangedListener videoSizeListener;
    com.brivelia.player.Media.OnSeekCompleteListener seekCompleteListener;

    private HandlerThread playThread;

    public VideoPlayerView(Context context) {
        super(context);
        initView();
    }

    /**
     * The internal listener fields are set by field initialisers, so they already exist when the
     * constructor calls this.
     */
    private void initView() {
        initHandlers();
        decodeType = 101;
        applyDecodeMode();
        setOnCompletionListener(internalCompletionListener);
        setOnPreparedListener(internalPreparedListener);
        setOnInfoListener(internalInfoListener);
        setOnErrorListener(internalErrorListener);
        setOnPlayingBufferCacheListener(internalBufferingListener);
        setOnSeekCompleteListener(internalSeekListener);
    }

    private void initHandlers() {
        mainHandler = new Handler(Looper.getMainLooper());
        playThread = new HandlerThread("play", Process.THREAD_PRIORITY_BACKGROUND);
        playThread.start();
        playHandler = new PlayHandler(this, playThread.getLooper());
    }

    /**
     * Message 1 is the open request handled by PlayHandler. It is not sent once the play thread
     * has quit, so nothing can be opened after suspend.
     */
    private void requestPrepare() {
        if(playThread != null && playThread.isAlive()) {
            playHandler.sendEmptyMessage(1);
        }
    }

    void superStart() {
        super.start();
    }

    /**
     * Reaches the core's one-argument setVideoPath, bypassing the override below, which only
     * queues the request.
     */
    void superSetVideoPath(String path) {
        super.setVideoPath(path);
    }

    public void setScalingMode(int scalingMode) {
        if (0 == scalingMode) {
            setVideoScalingMode(2);
        } else {
            setVideoScalingMode(1);
        }
    }

    /**
     * Example: seekTo(90500) makes getPosition return 90500 for 2 s, with each new seek restarting
     * the timer.
     */
    @Override
    public void seekTo(long msec) {
        Log.d(tag, "seekTo=" + msec);
        seekPosition = msec;
        playHandler.removeCallbacks(resetSeekTask);
        playHandler.postDelayed(resetSeekTask, 2000);
        // BVideoView takes seconds here, so seekTo(90500) seeks to 90 and the remainder is
        // dropped.
        super.seekTo(msec / 1000);
    }

    @Override
    public void setVideoPath(String videoUrl, Map headers) {
        // Empty or null URLs are ignored. ready is set before the stop, so a completion arriving
        // now wakes the play thread instead of reaching the listener.
        if(!TextUtils.isEmpty(videoUrl)) {
            finalUrl = videoUrl;
            ready = true;
            Log.d("videoview","mPlayState ="+playState);
            // Only a loaded stream is stopped; the play thread then waits for its completion or
            // error, at most 3 s, before opening finalUrl.
            if(playState != PlayState.IDLE) {
                super.stopPlayback();
            }
            requestPrepare();
        }
    }

    /**
     * False while paused (PARSE) or while a stream is being opened, even if the core is playing.
     */
    @Override
    public boolean isInPlaybackState() {
        return isPlaying() && playState == PlayState.PLAYING;
    }

    /**
     * finalUrl is replaced before stopPlayback, so a completion or error that the stop causes is
     * not reported.
     */
    @Override
    public void suspend() {
        mainHandler.removeCallbacksAndMessages(null);
        playThread.quit();
        playHandler.removeCallbacksAndMessages(null);
        finalUrl = "http://test.vip.com";
        stopPlayback();
    }

    @Override
    public void release() {
        // Unlike suspend, the play thread keeps running, so setVideoPath still works afterwards.
        mainHandler.removeCallbacksAndMessages(null);
        playHandler.removeCallbacksAndMessages(null);
        finalUrl = "http://test.vip.com";
        // Once every outer listener is cleared, later core callbacks post nothing.
        completionListener = null;
        preparedListener = null;
        errorListener = null;
        infoListener = null;
        timedTextListener = null;
        bufferingUpdateListener = null;
        videoSizeListener = null;
        seekCompleteListener = null;
        stopPlayback();
    }

    /**
     * Only replaces finalUrl: the loaded stream keeps playing, but its completion or error is no
     * longer reported.
     */
    @Override
    public void reset() {
        finalUrl = "http://test.vip.com";
    }

    @Override
    public int getCurrentState() {
        return 0;
    }

    public int getDecodeType() {
        return decodeType;
    }

    @Override
    public long getPosition() {

        // Example: with seekPosition at -1 and the core at 91 s, this returns 91000.
        return seekPosition > 10 ? seekPosition : getCurrentPosition() * 1000;
    }

    @Override
    public int getTargetState() {
        return 0;
    }

    @Override
    public long getVideoDuration() {
        // The core reports whole seconds, so 125 becomes 125000.
        return getDuration() * 1000;
    }

    @Override
    public void pause() {
        // Only a stream in PLAYING that the core reports as playing is paused; PARSE then lets
        // start resume it.
        if(playState == PlayState.PLAYING && isPlaying()) {
            Log.d("videoView ", "--------------pause ------------------");
            playState = PlayState.PARSE;
            super.pause();
        }
    }

    public void setDecodeType(int decodeType) {
        Log.d("zip", "decodeType == mDecodeType " + (decodeType == this.decodeType));
        // A changed type reopens finalUrl through the play thread, with the new mode applied
        // first; the same type again does nothing.
        if (decodeType != this.decodeType) {
            ready = true;
            if(playState != PlayState.IDLE) {
                super.stopPlayback();
            }
            this.decodeType = decodeType;
            applyDecodeMode();
            requestPrepare();
        }
    }

    /**
     * Software decoding (101) is the core's mode 1; any other type is its hardware mode 0.
     */
    public void applyDecodeMode() {
        super.setDecodeMode(decodeType == 101 ? 1 : 0);
    }

    public void setMediaController(ControllerManager baseController) {
    }

    @Override
    public void setOnBufferingUpdateListener(com.brivelia.player.Media.OnBufferingUpdateListener onBufferingUpdateListener) {
        this.bufferingUpdateListener = onBufferingUpdateListener;
    }

    private BVideoView.OnCompletionListener internalCompletionListener = new CompletionListener(this);

    /**
     * Hands a core-level listener straight to BVideoView; the overload below only stores an outer
     * listener for BVideoCompletionTask.
     */
    @Override
    public void setOnCompletionListener(BVideoView.OnCompletionListener l) {

        super.setOnCompletionListener(l);
    }

    @Override
    public void setOnCompletionListener(com.brivelia.player.Media.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(com.brivelia.player.Media.OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    @Override
    public void setOnInfoListener(com.brivelia.player.Media.OnInfoListener onInfoListener) {
        this.infoListener = onInfoListener;
    }

    @Override
    public void setOnPreparedListener(com.brivelia.player.Media.OnPreparedListener onPreparedListener) {
        this.preparedListener = onPreparedListener;
    }

    @Override
    public void setOnSeekCompleteListener(com.brivelia.player.Media.OnSeekCompleteListener onSeekCompleteListener) {
        this.seekCompleteListener = onSeekCompleteListener;
    }

    @Override
    public void setOnTimedTextChangedListener(com.brivelia.player.Media.OnTimedTextChangedListener onTimedTextChangedListener) {

    }

    @Override
    public void setOnVideoSizeChangedListener(com.brivelia.player.Media.OnVideoSizeChangedListener onVideoSizeChangedListener) {

    }

    @Override
    public void setRate(float rate) {

    }

    @Override
    public void setSubtitleOffset(long offset) {

    }

    @Override
    public void setSurface(Surface surface) {

    }

    /**
     * Only resumes a stream paused by pause; the play thread starts a freshly opened stream
     * through superStart.
     */
    @Override
    public void start() {
        Log.d("videoView ", "start  =" + isPlaying() + ",mPlayState =" + playState);
        if(!isPlaying() && playState == PlayState.PARSE) {
            Log.d("videoView ", "--------------start ------------------");
            playState = PlayState.PLAYING;
            super.resume();
        }
    }

    private BVideoView.OnPreparedListener internalPreparedListener = new PreparedListener(this);

    private BVideoView.OnInfoListener internalInfoListener = new InfoListener(this);

    private BVideoView.OnErrorListener internalErrorListener = new ErrorListener(this);

    private BVideoView.OnSeekCompleteListener internalSeekListener = new SeekCompleteListener(this);

    private BVideoView.OnPlayingBufferCacheListener internalBufferingListener = new BufferingCacheListener(this);
}
