/*
 * A SurfaceView that owns one player and hands most commands to a private work thread as messages,
 * where WorkHandler runs them in order. The surface lifecycle drives the player:
 * VideoSurfaceCallback schedules openVideo once a surface exists, openVideo builds a
 * MediaPlayerImpl, wires the listeners and resends any stored path, and surface destruction queues
 * a release. Fields such as videoPath, pendingSeek, seekTarget and playerReady are shared with
 * WorkHandler, PreparedAdapter and ErrorRetryListener and are touched from both the UI thread and
 * the work thread. Error and prepared events pass through the package's own adapters, which retry
 * a load or apply a pending seek before calling the caller's listeners.
 */
package com.brivelia.player.Media;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivelia.dev.common.io.LogUtil;
import com.brivelia.player.controller.ControllerManager;

import java.util.Map;

/**播放视频*/
public class SurfaceVideoView extends SurfaceView implements
		MediaPlayerControl, OnVideoSizeChangedListener {
	
	/**
	 * Last requested playback rate; 0 means none was set, so openVideo skips setRate.
	 */
	private float          rate;
	/**
	 * Starts as DECODE_TYPE_HARD (100); setDecodeType flips it between 100 and 101 and can also
	 * store 102.
	 */
	private int          decodeType = 100;
	/**
	 * sarNum and sarDen start at 1/1, so updateLayout uses the plain width-to-height ratio until a
	 * size event arrives.
	 */
	private int             sarNum = 1;
	private int             sarDen = 1;
	String       videoPath = null;
	Map headers = null;
	int    videoWidth;
	int    videoHeight;
	/**
	 * Position to apply once prepared, where 0 means none; WorkHandler stores early seeks here and
	 * ErrorRetryListener stores the current position before a reload.
	 */
	long   pendingSeek;
	/**
	 * Seek requested but not yet run on the work thread; while nonzero, getPosition reports it
	 * instead of the player's position.
	 */
	long   seekTarget = 0;
	int    aspectRatio = VIDEO_ASPECT_RATIO_FILL;
	/**
	 * Set only at the end of openVideo and cleared at its start and by a release; gates most
	 * WorkHandler commands and the getters.
	 */
	boolean playerReady = false;
	SurfaceHolder surfaceHolder = null;
	MediaPlayerControl mediaPlayer = null;
	/**
	 * Replaced on each attach that follows a detach, so it must be read fresh rather than kept.
	 */
	WorkHandler workHandler = null;
	
	/**
	 * The prepared and error listeners are package-visible because the adapters call them; the
	 * rest go straight to the player in openVideo.
	 */
	OnPreparedListener  preparedListener;
	private OnInfoListener infoListener;
	OnErrorListener     errorListener;
	private OnCompletionListener completionListener;
	private OnTimedTextChangedListener timedTextListener;
	private OnBufferingUpdateListener bufferingListener;
	private OnSeekCompleteListener    seekCompleteListener;
	private OnVideoSizeChangedListener videoSizeListener;
	
	
	public SurfaceVideoView(Context context) {
		this(context, null);
	}

	public SurfaceVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SurfaceVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}
	
	private void initialize(){
		startWorkThread();
		initSurface();
	}
	
	private void startWorkThread(){
		// A new looper thread each time; after a detach quits it, onAttachedToWindow calls this
		// again.
		HandlerThread workThread = new HandlerThread("work");
		workThread.start();
		workHandler = new WorkHandler(this, workThread.getLooper());
	}

	/** True from a detach, whose work thread has quit, until the next attach starts a new one. */
	private boolean workThreadQuit;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(workThreadQuit){
			workThreadQuit = false;
			startWorkThread();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Quits after the commands already queued, such as the release that surfaceDestroyed
		// sends, so the thread ends and no longer holds this view.
		workHandler.post(workHandler.getLooper()::quit);
		workThreadQuit = true;
	}
	
	private void initSurface(){
		LogUtil.logDebug("VideoView", "initVideoView");
		playerReady = false;
		LogUtil.logDebug("VideoView", "mDecodeType="+decodeType);
		surfaceHolder = getHolder();
		// Registering the callback is what makes a created surface schedule openVideo.
		surfaceHolder.addCallback(surfaceCallback);
		surfaceHolder.setFormat(PixelFormat.RGBX_8888);
		// The push-buffer surface type is set only on API level 11 and below.
		if(android.os.Build.VERSION.SDK_INT <=11)
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		LogUtil.logDebug("VideoView", "initVideoView----->end");
	}
	
	/**
	 * Relayouts only while a surface exists; PreparedAdapter calls this again once the player
	 * reports a nonzero video size.
	 */
	public void     setAspectRatio(int aspectRatio){
		this.aspectRatio = aspectRatio;
		if(surfaceHolder != null){
			updateLayout(videoWidth, videoHeight, sarNum, sarDen);
		}
	}
	
	/**
	 * Sizes this view inside its parent for the aspect mode and centres it in a FrameLayout;
	 * do/while(false) lets break skip the rest. Example for WATCH: parent 1080x1920 (ratio 0.5625)
	 * and a 1280x720 video with 1/1 sar give videoRatio 1.78; the window is narrower, so height
	 * becomes (int)(1080/1.78) = 607 and width stays 1080.
	 */
	protected void updateLayout(int videoWidth, int videoHeight, int sarNum, int sarDen){
		do{
			if(surfaceHolder==null || sarDen==0)
				LogUtil.logError("VideoView", "无效的 surface ");
			else if(getParent() == null){
				// no parent to measure against
			}
			else{
				ViewGroup parent = (ViewGroup)getParent();
				int vhWidth  = parent.getWidth();
				int vhHeight = parent.getHeight();
				// A zero side on the parent or the video would divide by zero below, so nothing is
				// resized.
				if(vhWidth*vhHeight == 0 || videoWidth*videoHeight == 0){
					LogUtil.logError("VideoView", "无效的 surface size");
					break;
				}
				double windowRatio = (double)vhWidth/vhHeight;
				double videoRatio  = (double)sarNum/sarDen*((double)videoWidth/videoHeight);
				switch(aspectRatio){
				case VIDEO_ASPECT_RATIO_WATCH:
					if(windowRatio < videoRatio)
						vhHeight = (int)(vhWidth/videoRatio);
					else
						vhWidth  = (int)(videoRatio*vhHeight);
					break;
				case VIDEO_ASPECT_RATIO_43:
					// 4:3 and 16:9 fit a fixed ratio inside the parent the same way: a 1920x1080
					// parent in 4:3 keeps height 1080 and gets width (int)(4.0/3.0*1080) = 1440.
					if(windowRatio < 4.0/3.0)
						vhHeight = (int)(vhWidth/(4.0/3.0));
					else
						vhWidth  = (int)(4.0/3.0*vhHeight);
					break;
				case VIDEO_ASPECT_RATIO_169:
					if(windowRatio < 16.0/9.0)
						vhHeight = (int)(vhWidth/(16.0/9.0));
					else
						vhWidth  = (int)(16.0/9.0*vhHeight);
					break;
				case VIDEO_ASPECT_RATIO_FILL:
					// FILL keeps the parent's full size and returns early when this view already
					// has it, skipping a needless relayout.
					if(vhWidth==getWidth() && vhHeight==getHeight())
						return;
					break;
				// Any other mode also takes the parent's full size, but without FILL's early
				// return.
				default:
					break;
				}
				// The buffer keeps the video's own pixel size; only the view's layout size
				// changes.
				surfaceHolder.setFixedSize(videoWidth, videoHeight);
				ViewGroup.LayoutParams lp = getLayoutParams();
				lp.width = vhWidth;lp.height= vhHeight;
				if(lp instanceof FrameLayout.LayoutParams){
					FrameLayout.LayoutParams pp = (FrameLayout.LayoutParams)lp;
					pp.gravity = Gravity.CENTER;
				}
				setLayoutParams(lp);
				this.invalidate();
			}
		}while(false);
	}
	
	@Override
	public void seekTo(long msec) {
		seekTarget = msec;
		workHandler.removeMessages(MSG_WORK_SEEKTO);
		workHandler.sendMessage(
				workHandler.obtainMessage(MSG_WORK_SEEKTO, msec));
	}

	@Override
	public void onVideoSizeChanged(final MediaPlayerControl mp, int width,
			int height, int displayWidth, int displayHeight, int sarNum, int sarDen) {
		// Only stores the size and forwards it; the layout is recomputed later through
		// setAspectRatio, not here.
		videoWidth = width;videoHeight= height;
		this.sarNum= sarNum;this.sarDen = sarDen;
		if(videoSizeListener != null)
			videoSizeListener.onVideoSizeChanged(mp,
					width, height, displayWidth, displayHeight, sarNum, sarDen);
	}
	
	@Override
	public void setVideoPath(final String path, final Map headers) {
		LogUtil.logDebug("VideoView", "setVideoPath");
		if(!TextUtils.isEmpty(path)){
			this.videoPath = path;
			this.headers = headers;
			workHandler.sendEmptyMessage(MSG_WORK_SET_PATH);
		}
	}
	
	@Override
	public boolean isInPlaybackState() {
		// False until openVideo has set a player, as the other getters return their defaults.
		return mediaPlayer != null && mediaPlayer.isInPlaybackState();
	}
	
	/**
	 * Runs on the work thread for MSG_WORK_OPEN and builds a new player each time. playerReady
	 * stays false until every listener is set, so commands that arrive meanwhile are dropped. The
	 * broadcast sends a pause command on the music service action before playback opens.
	 */
	public synchronized void openVideo() {
		playerReady = false;
		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "pause");
		getContext().sendBroadcast(i);
		LogUtil.logDebug("VideoView", "openVideo mDecodeType="+decodeType);
		LogUtil.logInfo("VideoView", "正在打开播放器:"+(decodeType==DECODE_TYPE_SOFT?"软解":"硬解或者智能解码"));
		mediaPlayer = new MediaPlayerImpl(getContext());
		mediaPlayer.setOnTimedTextChangedListener(timedTextListener);
		mediaPlayer.setOnInfoListener(infoListener);
		// Errors and prepared events go through the internal adapters, which then call the
		// caller's listeners.
		mediaPlayer.setOnErrorListener(errorAdapter);
		mediaPlayer.setOnCompletionListener(completionListener);
		mediaPlayer.setOnPreparedListener(preparedAdapter);
		mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
		mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
		// The view takes size events itself so it can keep videoWidth, videoHeight and the sar
		// values.
		mediaPlayer.setOnVideoSizeChangedListener(this);
		// A rate set before this player, e.g. with the switch to software decoding, is given to it.
		if(rate != 0)
			mediaPlayer.setRate(rate);
		LogUtil.logInfo("VideoView", "播放器创建完毕 = "+this.videoPath);
		playerReady = true;
		if(!TextUtils.isEmpty(videoPath))
			workHandler.sendEmptyMessage(MSG_WORK_SET_PATH);
	}
	
	@Override
	public void suspend() {
		// Like pause, start, reset and release, this only queues the command; WorkHandler drops it
		// while no player is ready.
		workHandler.sendEmptyMessage(MSG_WORK_SUSPEND);
	}

	@Override
	public void release() {
		workHandler.sendEmptyMessage(MSG_WORK_RELEASE);
	}

	@Override
	public void reset() {
		workHandler.sendEmptyMessage(MSG_WORK_RESET);
	}
	
	@Override
	public int getCurrentState() {
		// Without a player the state reads as idle; getTargetState does the same.
		return mediaPlayer!=null? mediaPlayer.getCurrentState() : STATE_IDLE;
	}

	public int getDecodeType(){ return this.decodeType;}
	
	@Override
	public long getPosition() {
		if(!playerReady || mediaPlayer==null)
			return 0;
		// While a seek is queued, its target is reported, so the position follows the request
		// before the work thread runs it.
		return  seekTarget!=0? seekTarget : mediaPlayer.getPosition();
	}
	
	@Override
	public int getTargetState() {
		return mediaPlayer!=null? mediaPlayer.getTargetState() : STATE_IDLE;
	}
	
	@Override
	public long getVideoDuration() {
		// -1 stands for an unknown duration before a player is ready.
		if(!playerReady || mediaPlayer==null)
			return -1;
		return mediaPlayer.getVideoDuration();
	}
	
	@Override
	public boolean isPlaying() {
		if(!playerReady || mediaPlayer==null)
			return false;
		return mediaPlayer.isPlaying();
	}
	
	@Override
	public void pause() {
		workHandler.sendEmptyMessage(MSG_WORK_PAUSE);
	}
	
	/**
	 * Any change between soft and non-soft flips between 100 and 101, and 102 counts as non-soft:
	 * 100 to 102 stores 102 with no flip, 101 to 102 flips to 100, and 102 to 101 flips to 101. A
	 * flip while a path is set hides and shows the view.
	 */
	public void setDecodeType(int decodeType){
		LogUtil.logDebug("VideoView", "setDecodeType="+decodeType
				+",mDecodeType="+this.decodeType);
		boolean needRotate =  false;
		if(decodeType == 102)
			needRotate = this.decodeType == DECODE_TYPE_SOFT;
		else if(this.decodeType == 102)
			needRotate = decodeType == DECODE_TYPE_SOFT;
		else
			needRotate = this.decodeType!=decodeType;
		if(needRotate){
			this.decodeType = this.decodeType==DECODE_TYPE_SOFT? DECODE_TYPE_HARD:DECODE_TYPE_SOFT;
			if(!TextUtils.isEmpty(videoPath)){
				this.setVisibility(View.INVISIBLE);
				this.setVisibility(View.VISIBLE);
				LogUtil.logInfo("VideoView", "  转换解码方式  ");
			}
		}
		else this.decodeType  = decodeType;
		LogUtil.logDebug("VideoView", "setDecodeType>>>>>>end"+this.decodeType);
	}
	
	public void setMediaController(ControllerManager cm){
	}

	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
		this.bufferingListener = l;
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener l) {
		this.completionListener = l;
	}

	@Override
	public void setOnErrorListener(OnErrorListener l) {
		this.errorListener = l;
	}

	@Override
	public void setOnInfoListener(OnInfoListener l) {
		this.infoListener = l;
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener l) {
		this.preparedListener = l;
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
		this.seekCompleteListener = l;
	}
	
	@Override
	public void setOnTimedTextChangedListener(OnTimedTextChangedListener l) {
		this.timedTextListener = l;
	}

	@Override
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
		this.videoSizeListener = l;
	}
	
	@Override
	public void setRate(float rate) {
		this.rate = rate;
		// Only software decoding applies the rate. In other modes this switches to software
		// decoding, and openVideo gives the stored rate to the reopened player, as it does when
		// no player is open yet; an open player gets it on the work thread.
		if(decodeType != DECODE_TYPE_SOFT)
			setDecodeType(DECODE_TYPE_SOFT);
		else
			workHandler.post(() -> {
				if(mediaPlayer != null)
					mediaPlayer.setRate(this.rate);
			});
	}
	
	@Override
	public void setSubtitleOffset(long offset) {
		if(mediaPlayer != null)
			mediaPlayer.setSubtitleOffset(offset);
	}
	
	@Override
	public void setSurface(Surface surface) {
		if(mediaPlayer!=null && surface!=null && surface.isValid())
			mediaPlayer.setSurface(surface);
	}
	
	@Override
	public void start() {
		workHandler.sendEmptyMessage(MSG_WORK_START);
	}
	
	OnErrorListener errorAdapter = new ErrorRetryListener(this);
	
	OnPreparedListener preparedAdapter = new PreparedAdapter(this);
	
	/**
	 * Field initializers run before the constructor body, so these adapters already exist when
	 * initialize registers surfaceCallback.
	 */
	SurfaceHolder.Callback surfaceCallback = new VideoSurfaceCallback(this);
	
	/**
	 * Aspect modes read by updateLayout; the default is FILL.
	 */
	static final int VIDEO_ASPECT_RATIO_WATCH = 0;
	static final int VIDEO_ASPECT_RATIO_FILL  = 1;
	static final int VIDEO_ASPECT_RATIO_169   = 2;
	static final int VIDEO_ASPECT_RATIO_43    = 3;
	
	/**
	 * setDecodeType also handles 102, which has no named constant here.
	 */
	static final int DECODE_TYPE_HARD = 100;
	static final int DECODE_TYPE_SOFT = 101;
	
	/**
	 * Consecutive work-thread codes from 0x10000; only MSG_WORK_OPEN is sent with a delay, by
	 * VideoSurfaceCallback.
	 */
	static final int MSG_WORK_OPEN = 0x00010000;
	static final int MSG_WORK_RESET= MSG_WORK_OPEN + 1;//重置
	static final int MSG_WORK_SEEKTO=MSG_WORK_RESET+ 1;
	static final int MSG_WORK_START =MSG_WORK_SEEKTO+1;
	static final int MSG_WORK_SUSPEND=MSG_WORK_START+1;
	static final int MSG_WORK_PAUSE =MSG_WORK_SUSPEND+1;
	static final int MSG_WORK_RELEASE=MSG_WORK_PAUSE+1;
	static final int MSG_WORK_SET_PATH=MSG_WORK_RELEASE+1;
}
