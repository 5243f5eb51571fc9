/*
 * Drives a TV-style event browser that pairs a list of events with their video sets and a player
 * that switches between a framed window and full screen. onCreate only hands a SetupCallback to
 * CoreLoader; view, controller and listener setup lives in package-private methods such as
 * bindViews and initControllers. loadEvents fills events and eventVideos from a JSON response and
 * reports the outcome to the handler. Key presses, player callbacks and the handler share
 * isFullScreen, isListShown, currentVideo and isVideoPrepared to decide what each key does.
 * dispatchKeyEvent sees each key before onKeyDown does.
 */
package com.brivelia.games;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.io.GameApiUrls;
import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.dev.common.widget.MessageToast;
import com.brivelia.games.bean.Event;
import com.brivelia.games.bean.EventVideo;
import com.brivelia.games.ui.EventAdapter;
import com.brivelia.games.ui.VideoSetAdapter;
import com.brivelia.games.util.AppInfoUtils;
import com.brivelia.games.util.HttpUtils;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for the player's completion, error, info, prepared and seek events, and
 * as the ExtendedPlayerControl the seek controller queries, so all playback state sits in this one
 * object.
 */
public class EventsActivity extends WallpaperActivity implements View.OnFocusChangeListener,
        OnCompletionListener, OnErrorListener, OnInfoListener, OnPreparedListener, OnSeekCompleteListener,
        ExtendedPlayerControl {

	/**
	 * Holds the application context set in onCreate; it is used for toasts, HTTP, scaling and
	 * unregistering the receiver.
	 */
	Context context;
	Event currentEvent;
	EventVideo currentVideo;
	ArrayList<Event> events = new ArrayList<Event>();
	/**
	 * Keyed by the same Event instances stored in events; loadEvents clears both together so they
	 * stay in step.
	 */
	HashMap<Event, ArrayList<EventVideo>> eventVideos = new HashMap<Event, ArrayList<EventVideo>>();
	/**
	 * Together with isListShown this encodes three layouts: windowed is false/true after
	 * shrinkWindow, full screen with panels hidden is true/false, and full screen with the video
	 * list overlay is true/true.
	 */
	boolean isFullScreen = false;
	boolean isListShown = false;
	int seekPosition = 0;
	String eventId;
	private int maxVolume = 100;
	private ControllerManager mediaController = null;
	SeekController seekController = null;

	View selectedVideoView;
	ListView typeList;
	VideoSetAdapter videoSetAdapter;
	EventAdapter typeAdapter;
	View expandedEventView;
	TextView eventNameView;
	TextView titleView;
	private View leftPanel;
	View rightPanel;
	GestureDetector gestureDetector = null;

	VideoView videoView;
	FrameLayout playerLayout;
	ImageView liveRestImage;

	/**
	 * Set in onPrepared and checked by enlargeWindow, so full screen is refused until the player
	 * has prepared once.
	 */
	boolean isVideoPrepared = false;

	ProgressBar progressBar;

	/**
	 * Unregistered in onDestroy only when it has been set.
	 */
	EventsSpeedReceiver receiver;

	/**
	 * 重新取播放地址播放
	 */
	final void resetPlayback() {
		// Both indicators are cleared first so a stale spinner or rest image does not outlive a
		// reset; with no current video nothing else happens.
		progressBar.setVisibility(View.GONE);
		liveRestImage.setVisibility(View.GONE);
		if (currentVideo != null) {
			// The running stream is suspended before a new URL is fetched or the rest image is
			// shown.
			videoView.suspend();
			// State 0 fetches a fresh play URL on a background thread with the spinner showing;
			// any other state shows the rest image and plays nothing.
			if (currentVideo.state == 0) {
				liveRestImage.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				new FetchPlayUrlThread(this).start();
			} else {
				liveRestImage.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Shared by the loader, the player callbacks and the key handling; each numeric message code
	 * is dispatched in EventsHandler.
	 */
	Handler handler = new EventsHandler(this, this);

	final void bindViews() {
		eventNameView = (TextView) findViewById(R.id.eventName);
		titleView = (TextView) findViewById(R.id.title);
		typeList = (ListView) findViewById(R.id.lv_type);
		// Single-choice mode keeps exactly one event row checked as the selection moves.
		typeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		videoSetList = (ListView) findViewById(R.id.lv_video_set);
		videoSetList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		videoView = (VideoView) findViewById(R.id.surfaceView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		liveRestImage = (ImageView) findViewById(R.id.img_live_rest);
		liveRestImage.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setAspectRatio(1);
		playerLayout = (FrameLayout) findViewById(R.id.special_surface_layout);
		leftPanel = findViewById(R.id.lly_left);
		rightPanel = findViewById(R.id.lly_right);
		playerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new EventsLayoutListener(this));
		// Made now: without touch mode the window focuses the video before its first layout.
		updateFocusHighlight();
	}

	final void initControllers() {
		// Controllers are registered under the string keys that onKeyDown later passes to
		// mediaController.show, so the names must match exactly.
		mediaController = new EventsKeyHandler(this, context);
		mediaController.setVideoView(videoView);
		seekController = new SeekController(this, this);
		mediaController.addController("seekController", seekController);
		VolumeController vc = new VolumeController(this);
		mediaController.addController("volumeController", vc);
	}

	/**
	 * Fetches synchronously and parses in place, so callers keep it off the UI thread; results
	 * reach the UI only through handler messages.
	 */
	final void loadEvents() {
		// Cleared before the request so a failed load leaves both collections empty rather than
		// holding the previous data.
		events.clear();
		eventVideos.clear();
		String rs = HttpUtils.getContentWithRetry(
				GameApiUrls.getEventsUrl(eventId, AppInfoUtils.getVersionCode(context)), context);
		// A null body sends failure message 3 and returns without parsing.
		if (rs == null) {
			Log.d("EventsActivity", "event data is null");
			handler.sendEmptyMessage(3);
			return;
		}
		boolean loaded = false;
		try {
			JSONObject json = new JSONObject(rs);
			// getString throws when "code" is missing, which counts as a parse failure like any
			// other missing key.
			Log.d("EventsActivity", json.getString("code"));
			JSONArray data = json.getJSONArray("data");
			// Each data item becomes one Event and its "list" array becomes that event's videos;
			// for example two items with 3 and 0 entries give two events mapped to lists of size 3
			// and 0.
			for (int i = 0; i < data.length(); i++) {
				JSONObject o = data.getJSONObject(i);
				// This local shadows the field, which still holds the id used for the request.
				String eventId = o.getString("eventId");
				String eventName = o.getString("eventName");
				String logo = o.getString("logo");
				Event event = new Event(eventId, eventName, logo);
				events.add(event);
				JSONArray list = o.getJSONArray("list");
				ArrayList<EventVideo> videos = new ArrayList<EventVideo>();
				for (int j = 0; j < list.length(); j++) {
					JSONObject vo = list.getJSONObject(j);
					int hits = vo.getInt("hits");
					int islive = vo.getInt("islive");
					boolean isLive = islive != 1;
					String vEventId = vo.getString("eventId");
					String vEventName = vo.getString("eventName");
					String date = vo.getString("date");
					String url = vo.getString("url");
					int state = vo.getInt("state");
					videos.add(new EventVideo(vEventId, vEventName, date, hits, url, isLive, state));
				}
				eventVideos.put(event, videos);
			}
			// Reached only after every entry parsed, so any missing key discards the partial
			// results in the finally block.
			loaded = true;
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// 解析失败时清空数据并通知加载失败
			if (!loaded) {
				events.clear();
				eventVideos.clear();
				handler.sendEmptyMessage(3);
			}
		}
		// Sent outside the try, so each call sends exactly one of message 2 or message 3.
		if (loaded) {
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * All three focusable views report to onFocusChange, which tracks lastFocusedView and the
	 * focus frame.
	 */
	final void bindListeners() {
		videoView.setOnClickListener(new EventsClickListener(this));
		typeList.setOnItemSelectedListener(new EventsItemSelectedListener(this));
		typeList.setOnItemClickListener(new EventsItemClickListener(this));
		videoSetList.setOnItemSelectedListener(new ItemSelectedListener(this));
		typeList.setOnFocusChangeListener(this);
		videoView.setOnFocusChangeListener(this);
		videoSetList.setOnFocusChangeListener(this);
		videoSetList.setOnItemClickListener(new ItemClickListener(this));
	}

	final void enlargeWindow() {
		// Does nothing until a video is selected and prepared, so a click before onPrepared keeps
		// the windowed layout.
		if ((currentVideo != null) && isVideoPrepared) {
			// Clicks are disabled in full screen and re-enabled by shrinkWindow.
			videoView.setClickable(false);
			isFullScreen = true;
			// Both side panels are hidden here, so the list counts as not shown.
			isListShown = false;
			leftPanel.setVisibility(View.GONE);
			rightPanel.setVisibility(View.GONE);
			focusImage.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
			params.width = RelativeLayout.LayoutParams.FILL_PARENT;
			params.height = RelativeLayout.LayoutParams.FILL_PARENT;
			params.setMargins(0, 0, 0, 0);
			playerLayout.setLayoutParams(params);
			ViewGroup.LayoutParams player_params = videoView.getLayoutParams();
			player_params.width = ViewGroup.LayoutParams.FILL_PARENT;
			player_params.height = ViewGroup.LayoutParams.FILL_PARENT;
			videoView.setLayoutParams(player_params);
			PageAnalytics.onEvent(this, "game_action_play_window_size", "放大");
		}

	}

	private void shrinkWindow() {
		videoView.setClickable(true);
		leftPanel.setVisibility(View.VISIBLE);
		rightPanel.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		// isFullScreen is still true at this point, so onFocusChange neither records this focus
		// nor shows the frame; the frame is shown here by hand when the restored view is the
		// video.
		if (lastFocusedView != null) {
			lastFocusedView.requestFocus();
			if (videoView.equals(lastFocusedView))
				focusImage.setVisibility(View.VISIBLE);
		}
		isListShown = true;
		isFullScreen = false;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
		// Window geometry is given in design units scaled by ScreenAdapter: 698 by 452, placed 180
		// from the left and 110 from the top.
		params.width = ScreenAdapter.autoFitDimen(context, 698);
		params.height = ScreenAdapter.autoFitLength(context, 452);
		params.topMargin = ScreenAdapter.autoFitLength(context, 110);
		params.leftMargin = ScreenAdapter.autoFitDimen(context, 180);
		playerLayout.setLayoutParams(params);
		ViewGroup.LayoutParams player_params = videoView.getLayoutParams();
		player_params.width = ViewGroup.LayoutParams.FILL_PARENT;
		player_params.height = ViewGroup.LayoutParams.FILL_PARENT;
		videoView.setLayoutParams(player_params);
		PageAnalytics.onEvent(this, "game_action_play_window_size", "缩小");
	}

	private void handleBackPress() {
		// Two-step exit from full screen: the first press shows a hint and sets exitHintShown, and
		// a press while it is still set shrinks the window; ResetFlagRunnable is posted for the
		// same 2000 ms the hint is shown.
		if (exitHintShown) {
			shrinkWindow();
		} else {
			MessageToast.makeText(context, R.string.exit_fullscreen, 2000).show();
			exitHintShown = true;
			handler.postDelayed(new ResetFlagRunnable(this), 2000);
		}
	}

	boolean exitHintShown = false;
	ListView videoSetList;
	int downloadSpeed;

	final void updateFocusHighlight() {
		// The frame is created once and added to the decor view so it can sit over the player
		// without being part of the layout.
		if (focusImage == null) {
			focusImage = new ImageView(this);
			focusImage.setBackgroundResource(R.drawable.gm_focus);
			((FrameLayout) getWindow().getDecorView()).addView(focusImage);
			focusImage.setVisibility(View.GONE);

		}
		ViewPropertyAnimator focusAnimate = focusImage.animate();
		int[] locations = new int[2];
		// The frame covers playerLayout's screen position grown by the drawable's padding on each
		// side; for example a 698 by 452 layout at (180, 110) with 10 px padding gives a 718 by
		// 472 frame at (170, 100).
		playerLayout.getLocationOnScreen(locations);
		int left = locations[0];
		int top = locations[1];
		Rect paddings = new Rect();
		Drawable bg = focusImage.getBackground();
		bg.getPadding(paddings);
		FrameLayout.LayoutParams params_fl = new FrameLayout.LayoutParams(
				playerLayout.getWidth() + paddings.left + paddings.right, playerLayout.getHeight() + paddings.top
						+ paddings.bottom);
		focusImage.setLayoutParams(params_fl);
		// A zero duration makes the move immediate.
		focusAnimate.x(left - paddings.left).y(top - paddings.top).setDuration(0).start();
		// It stays hidden until onFocusChange sees the video gain focus in windowed mode.
		focusImage.setVisibility(View.GONE);
	}

	final void showVideoSetList() {
		// Only opens the overlay in full screen while it is closed; in windowed mode the list is
		// already visible.
		if (isFullScreen && !isListShown) {
			rightPanel.setVisibility(View.VISIBLE);
			if (videoSetAdapter.getCount() > 0) {
				// The row of the playing video is selected so the overlay opens on it.
				int pos = videoSetAdapter.getPosition(currentVideo);
				videoSetList.setSelection(pos);
			}
			videoSetList.requestFocus();
			// Pointing left focus at the list itself keeps left presses inside the overlay; BACK
			// in onKeyDown points it back at the video.
			videoSetList.setNextFocusLeftId(videoSetList.getId());
			isListShown = true;
			// Removing before sending re-arms message 8 for 10 seconds, so repeated opens keep one
			// pending message instead of several.
			handler.removeMessages(8);
			handler.sendEmptyMessageDelayed(8, 10000L);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		// No views are set up here; the rest of setup is left to the SetupCallback passed to
		// CoreLoader.
		CoreLoader.startLoad(context, new SetupCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending messages and runnables are dropped so none run against the destroyed activity.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		// videoView is only set by bindViews, so it may still be null here.
		if (videoView != null) {
			videoView.suspend();
		}
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus is recorded only in windowed mode, so focus moves into the full-screen overlay do
		// not change where shrinkWindow returns focus.
		if (!isFullScreen && hasFocus) {
			lastFocusedView = v;
		}

		if (v.equals(videoView) && !isFullScreen) {
			if (hasFocus) {
				focusImage.setVisibility(View.VISIBLE);
			} else {
				focusImage.setVisibility(View.GONE);
			}
		}
	}

	private View lastFocusedView;
	private ImageView focusImage;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// The seek bar is offered only for non-live video in full screen with the list
				// hidden.
				if (isFullScreen && !currentVideo.isLive && !isListShown) {
					mediaController.show("seekController");
				}
				break;
			case KeyEvent.KEYCODE_MENU:
				if (isFullScreen && !isListShown) {
					mediaController.show("volumeController");
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				showVideoSetList();
				break;
			case KeyEvent.KEYCODE_BACK:
				if (isFullScreen) {
					// The first BACK in full screen closes the list overlay and points left focus
					// back at the video, undoing showVideoSetList.
					if ((rightPanel.getVisibility() == View.VISIBLE)) {
						rightPanel.setVisibility(View.GONE);
						videoSetList.setNextFocusLeftId(videoView.getId());
						isListShown = false;
						return true;
					}
					// Handled here only: passed on, the base class would call onBackPressed again on key-up.
					onBackPressed();
					return true;
				} else {
					// In windowed mode BACK finishes the activity and still falls through to
					// super.onKeyDown.
					finish();
				}
				break;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// In full screen BACK goes through the two-step hint; otherwise it uses the default
		// behaviour.
		if (isFullScreen) {
			handleBackPress();
		} else {
			super.onBackPressed();
		}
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
		return currentVideo != null ? currentVideo.title : null;
	}

	@Override
	public int getDownloadSpeed() {
		// The speed from the broadcast, which the player shows.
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
		Log.d("EventsActivity", "onError what=" + what + ",extra=" + extra);
		// Removing before sending collapses a burst of errors into one message 9, sent 100 ms
		// after the last error.
		handler.removeMessages(9);
		handler.sendEmptyMessageDelayed(9, 100L);
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayerControl mp, int what, int extra, Bundle extraInfo) {
		// 701 shows the spinner and 702 hides it.
		if (what == 701) {
			progressBar.setVisibility(View.VISIBLE);
		} else if (what == 702) {
			progressBar.setVisibility(View.GONE);
		}
		return true;
	}

	@Override
	public void onPrepared(MediaPlayerControl mp) {
		// Sets the flag enlargeWindow checks, then starts playback and arms message 7 for 10
		// seconds.
		isVideoPrepared = true;
		videoView.start();
		progressBar.setVisibility(View.GONE);
		videoView.setAspectRatio(1);
		handler.sendEmptyMessageDelayed(7, 10000L);
	}

	@Override
	public void onCompletion(MediaPlayerControl mp) {
		Log.d("EventsActivity", "onCompletion");
		// When a clip ends in full screen the window returns to the framed layout.
		if (isFullScreen) {
			shrinkWindow();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Each key-down pushes message 7 back by another 10 seconds, the same delay onPrepared
			// uses.
			handler.removeMessages(7);
			handler.sendEmptyMessageDelayed(7, 10000L);
			int keyCode = event.getKeyCode();
			if (isFullScreen && !currentVideo.isLive && !isListShown) {
				// Centre or Enter during full-screen non-live playback with the list hidden shows
				// the seek controls while playing or hides them while paused, and is consumed so
				// the video's click listener never sees it.
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
					if (isPlaying()) {
						if (seekController != null)
							seekController.showControls();
					} else {
						if (seekController != null)
							seekController.hideControls();
					}
					return true;
				}
			}
		}
		return super.dispatchKeyEvent(event);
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
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
