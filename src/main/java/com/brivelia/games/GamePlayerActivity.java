/*
 * Full-screen player for a single stream whose link, title, live flag and rest flag arrive as
 * intent extras. onCreate reads the extras, registers GamePlayerSpeedReceiver for the speed
 * broadcast and hands GamePlayerListener to CoreLoader; bindViews and initControllers wire the
 * VideoView and the key-driven controllers. Player callbacks drive the progress bar and handler
 * messages, onPrepared records when playback first started, and onPause reports the elapsed play
 * time to analytics. BACK first shows an exit hint, and only a press while exitPending is set
 * leaves the activity.
 */
package com.brivelia.games;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.widget.MessageToast;
import com.brivelia.games.widget.VolumeController;
import com.brivelia.player.Media.MediaPlayerControl;
import com.brivelia.player.Media.OnCompletionListener;
import com.brivelia.player.Media.OnErrorListener;
import com.brivelia.player.Media.OnInfoListener;
import com.brivelia.player.Media.OnPreparedListener;
import com.brivelia.player.Media.OnSeekCompleteListener;
import com.brivelia.player.Media.VideoView;
import com.brivelia.player.api.ExtendedPlayerControl;
import com.brivelia.player.controller.ControllerManager;
import com.brivelia.player.controller.SeekController;
import com.brivelia.player.loader.CoreLoader;

import org.json.JSONException;
import org.json.JSONObject;

// 播放器
public class GamePlayerActivity extends WallpaperActivity implements OnCompletionListener, OnErrorListener,
        OnInfoListener, OnPreparedListener, OnSeekCompleteListener, ExtendedPlayerControl {

	Context context;
	String link;
	private String title;
	/**
	 * Defaults to true but is overwritten from the intent; it decides whether a seek controller
	 * exists and whether stalls arm message 0.
	 */
	boolean isLive = true;
	int seekPosition = 0;
	int downloadSpeed;

	private ProgressBar progressBar;
	VideoView videoView;
	private ImageView liveRestImage;

	private GamePlayerSpeedReceiver receiver;

	private boolean isRest = false;

	private int maxVolume = 100;
	private ControllerManager mediaController = null;

	SeekController seekController = null;

	/**
	 * Zero means no play session is being timed; the first onPrepared sets it and onPause reports
	 * and resets it.
	 */
	private long playStartTime = 0;

	Handler handler = new GamePlayerHandler(this, this);
	boolean exitPending = false;

	/**
	 * 重新取播放地址播放,休息中则显示休息图片
	 */
	final void resetPlayback() {
		// An empty link only hides the spinner; rest mode shows the rest image instead of starting
		// a load.
		progressBar.setVisibility(View.GONE);
		if (TextUtils.isEmpty(link))
			return;
		if (isRest) {
			liveRestImage.setVisibility(View.VISIBLE);
		} else {
			liveRestImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			new GamePlayerLoadThread(this).start();
		}
	}

	private void handleBackPress() {
		if (exitPending) {
			super.onBackPressed();
		} else {
			MessageToast.makeText(context, R.string.exit_player, 2000).show();
			// GamePlayerUnlockRunnable is posted for the same 2000 ms the exit hint is shown.
			exitPending = true;
			handler.postDelayed(new GamePlayerUnlockRunnable(this), 2000);
		}
	}

	final void bindViews() {
		videoView = (VideoView) findViewById(R.id.surfaceView);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		videoView.setOnPreparedListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);
		liveRestImage = (ImageView) findViewById(R.id.img_live_rest);
		liveRestImage.setVisibility(View.GONE);
		videoView.setOnClickListener(new GamePlayerPlayClickListener(this));
	}

	/**
	 * 初始化控制器
	 */
	final void initControllers() {
		mediaController = new GamePlayerKeyHandler(this, context);
		mediaController.setVideoView(videoView);
		// Live streams get no seek controller, matching onKeyDown, which only shows it when not
		// live.
		if (!isLive) {
			seekController = new SeekController(this, this);
			mediaController.addController("seekController", seekController);
		}
		VolumeController vc = new VolumeController(this);
		mediaController.addController("volumeController", vc);
	}

	@Override
	public long getCurrentPosition() {
		return videoView != null ? videoView.getPosition() : 0;
	}

	@Override
	public long getDuration() {
		return videoView != null ? videoView.getVideoDuration() : 0;
	}

	@Override
	public CharSequence getVideoTitle() {
		return title != null ? title : null;
	}

	@Override
	public int getDownloadSpeed() {
		return downloadSpeed;
	}

	@Override
	public int getBufferPercentage() {
		return 0;
	}

	@Override
	public boolean isPlaying() {
		return videoView != null ? videoView.isPlaying() : false;
	}

	@Override
	public void start() {
		if (videoView != null)
			videoView.start();
	}

	@Override
	public void pause() {
		if (videoView != null)
			videoView.pause();
	}

	@Override
	public String getSource() {
		return null;
	}

	@Override
	public String getPlatformLabel(int flag, Object platform) {
		return null;
	}

	@Override
	public void onSeekComplete(MediaPlayerControl mp) {
	}

	@Override
	public boolean onError(MediaPlayerControl mp, int what, int extra) {
		Log.d("GamePlayerActivity", "onError what=" + what + ",extra=" + extra);
		// Removing before sending collapses a burst of errors into one message 2, sent 100 ms
		// after the last error.
		handler.removeMessages(2);
		handler.sendEmptyMessageDelayed(2, 100);
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayerControl mp, int what, int extra, Bundle extraInfo) {
		if (what == 701) {
			progressBar.setVisibility(View.VISIBLE);
			// For live streams 701 also arms message 0 for 6 seconds and 702 cancels it, so only a
			// stall that outlasts the delay reaches the handler.
			if (isLive)
				handler.sendEmptyMessageDelayed(0, 6000);
		} else if (what == 702) {
			progressBar.setVisibility(View.GONE);
			if (isLive)
				handler.removeMessages(0);
		}
		return true;
	}

	@Override
	public void onPrepared(MediaPlayerControl mp) {
		// Only the first prepare sets the start, so a re-prepare after a reload does not restart
		// the timer.
		if (playStartTime == 0)
			playStartTime = SystemClock.elapsedRealtime();
		videoView.start();
		progressBar.setVisibility(View.GONE);
		videoView.setAspectRatio(1);
	}

	@Override
	public void onCompletion(MediaPlayerControl mp) {
		Log.d("GamePlayerActivity", "onCompletion");
		// When playback ends the player closes itself.
		finish();
	}

	@Override
	public String getPlatformLogoUrl(String platform) {
		return null;
	}

	@Override
	public boolean seekTo(int pos) {
		if (videoView != null) {
			videoView.seekTo((long) pos);
			return true;
		} else
			return false;
	}

	@Override
	public Object getInfo(int infoCode) {
		return null;
	}

	@Override
	public void onBackPressed() {
		handleBackPress();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Bundle.getBoolean yields false for a missing key, so an absent isLive extra makes the
		// stream seekable.
		isRest = bundle.getBoolean("isRest");
		isLive = bundle.getBoolean("isLive");
		link = bundle.getString("link");
		title = bundle.getString("title");
		receiver = new GamePlayerSpeedReceiver(this);
		IntentFilter filter = new IntentFilter("myvst.intent.action.Speed_Changed_BROADCAST");
		context.registerReceiver(receiver, filter);
		CoreLoader.startLoad(context, new GamePlayerListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (videoView != null) {
			videoView.suspend();
		}
		// Matches the registration made in onCreate on the same application context.
		context.unregisterReceiver(receiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (!isLive) {
					mediaController.show("seekController");
				}
				break;
			case KeyEvent.KEYCODE_MENU:
				mediaController.show("volumeController");
				break;
			case KeyEvent.KEYCODE_BACK:
				// Handled here only: passed on, the base class would call onBackPressed again on key-up.
				onBackPressed();
				return true;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (playStartTime != 0) {
			// Elapsed time is in milliseconds since the first prepare, for example 90000 after a
			// minute and a half; it is sent as a string along with the title and the live or
			// on-demand tab.
			long duration = SystemClock.elapsedRealtime() - playStartTime;
			String playTime = new StringBuilder(String.valueOf(duration)).toString();
			// Reset before reporting, so the next onPrepared starts a new session and a second
			// pause without playback reports nothing.
			playStartTime = 0;
			String titleText = title == null ? "" : title;
			String tab;
			if (isLive)
				tab = "直播";
			else
				tab = "点播";
			JSONObject o = new JSONObject();
			try {
				o.put("title", titleText);
				o.put("time", playTime);
				o.put("tab", tab);
			} catch (JSONException e) {
			}
			PageAnalytics.onEventJson(this, "game_action_play_time", o);
		}
	}

}
