/*
 * Seek panel for playback. It shows title, download speed, source, platform logo, quality and
 * duration, a seek bar refreshed each second, and a pause view with an AdTextView panel. A
 * SeekHandler drives it: message 18 runs refreshInfo after onShow, and message 17 runs
 * refreshProgress, which reschedules itself each second until onHide clears the handler. Keys,
 * taps and drags feed the SeekView; SeekListener delays seek changes and SeekRunnable performs the
 * seek. showControls pauses and keeps the panel up with no timeout; hideControls resumes and
 * restores the ten-second timeout.
 */
package com.brivelia.player.controller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.autofitviews.ImageView;
import com.brivelia.autofitviews.MarqueeTextView;
import com.brivelia.autofitviews.TextView;
import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.player.DrawableResources;
import com.brivelia.player.LayoutIds;
import com.brivelia.player.ViewIds;
import com.brivelia.player.api.ExtendedPlayerControl;
import com.brivelia.player.loader.TimeFormat;
import com.brivelia.player.view.AdTextView;
import com.brivelia.player.view.PlatformIconHelper;
import com.brivelia.player.view.SeekView;
import com.brivelia.player.view.SeekViewListener;
import com.brivelia.player.view.TimeThumbDrawable;

public class SeekController extends BaseController {

	private TextView titleView;
	private TextView qualityView;
	private TextView durationView;
	private ImageView platformView;
	TextView speedView;
	SeekView seekBar;
	ExtendedPlayerControl player;
	/**
	 * Set by SeekRunnable when a seek ends on its origin and cleared after a real seek; while
	 * true, refreshProgress leaves the bar as it is.
	 */
	boolean seeking = false;

	GestureDetector gestureDetector = null;
	Handler handler = new SeekHandler(this);
	TimeThumbDrawable thumb;
	/**
	 * Target and origin of the pending seek in the player's millisecond units, written by
	 * SeekListener and read by SeekRunnable.
	 */
	int seekTarget;
	int seekOrigin;
	private ImageView seekIcon;
	private MarqueeTextView sourceView;
	private SeekViewListener seekListener = new SeekListener(this);

	public SeekController(Context context, ExtendedPlayerControl player) {
		super(context);
		this.player = player;
	}

	Runnable seekRunnable = new SeekRunnable(this);

	/**
	 * Bounds are set to the screen-adapted 109 by 42 size, so downloaded logos and built-in icons
	 * take the same area.
	 */
	final void setPlatformIcon(ImageView v, Drawable d) {
		d.setBounds(0, 0, ScreenAdapter.autoFitSize(getContext(), 109), ScreenAdapter.autoFitLength(getContext(), 42));
		v.setImageDrawable(d);
	}

	final void setSeekIcon(boolean forward) {
		if (forward)
			seekIcon.setImageResource(DrawableResources.ic_seekforward);
		else
			seekIcon.setImageResource(DrawableResources.ic_seekbackward);

		if (seekIcon != null)
			seekIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Max is the duration and progress the position, both long milliseconds cast to int; the
	 * buffer value is the player's percentage and the key step is 20000 ms. The loop continues
	 * while seeking; only the bar update is skipped.
	 */
	final void refreshProgress() {
		if (player != null && !seeking) {
			long position = player.getCurrentPosition();
			long duration = player.getDuration();
			int secondProgress = player.getBufferPercentage();
			if (seekBar != null) {
				seekBar.setMax((int) duration);
				seekBar.setProgress((int) position);
				seekBar.setBufferProgress(secondProgress);
				seekBar.setKeyProgressIncrement(20000);
			}
		}
		// Removing first keeps a single pending refresh even when several callers start the loop.
		handler.removeMessages(17);
		handler.sendEmptyMessageDelayed(17, 1000);
	}

	protected View createView() {
		View view = LayoutInflater.from(getContext()).inflate(LayoutIds.layout_control_seek, null);
		speedView = (TextView) view.findViewById(ViewIds.seek_info_speed);
		titleView = (TextView) view.findViewById(ViewIds.seek_info_name);
		qualityView = (TextView) view.findViewById(ViewIds.seek_info_quality);
		durationView = (TextView) view.findViewById(ViewIds.seek_info_duration);
		platformView = (ImageView) view.findViewById(ViewIds.seek_info_platform);
		seekIcon = (ImageView) view.findViewById(ViewIds.seek_control_iv);

		seekBar = (SeekView) view.findViewById(ViewIds.seek_info_seekbar);
		sourceView = (MarqueeTextView) view.findViewById(ViewIds.seek_info_source);
		seekBar.setProgressGravity(Gravity.NO_GRAVITY);
		seekBar.setOnSeekChangedListener(seekListener);

		Resources res = getContext().getResources();

		seekBar.setProgressDrawables(
				res.getDrawable(DrawableResources.bg_liv_progress_nor),
				res.getDrawable(DrawableResources.bg_liv_progress2),
				res.getDrawable(DrawableResources.bg_liv_progress),
				res.getDrawable(DrawableResources.bg_liv_progress3)
		);
		// The thumb shows the time at the drag point, starting at zero and updated by
		// SeekListener.onSeekTrack.
		thumb = new TimeThumbDrawable(getContext());
		thumb.setText(TimeFormat.formatDuration(0));
		thumb.setBackgroundDrawable(SystemUtils.getDensityDrawable(getContext(), DrawableResources.bg_seek_time));
		thumb.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.autoFitSize(getContext(), 22));
		thumb.setTextColor(Color.WHITE);

		seekBar.setThumb(thumb);
		int thumbWidth = thumb.getIntrinsicWidth();
		seekBar.setThumbOffset(thumbWidth / 2);
		seekBar.setProgressMinHeight(ScreenAdapter.autoFitLength(getContext(),8));

		pauseView = view.findViewById(ViewIds.seek_control_pause);
		extendLayout = (FrameLayout) view.findViewById(ViewIds.seek_control_extend);
		extendPanel = new AdTextView(getContext());
		// The panel is centred horizontally.
		extendLayout.addView(extendPanel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));

		// Touches on the whole panel go to the gesture detector, which turns drags into seek-bar
		// touches and a single tap into a centre key press.
		gestureDetector = new GestureDetector(getContext(), new SeekGestureListener(this));
		view.setOnTouchListener(new TouchListener(this));
		return view;
	}

	@Override
	public boolean onKeyEvent(KeyEvent event) {
		// Only a first key-down is handled here; repeats and key-ups fall to the base method,
		// which returns false.
		boolean ret = true;
		try {
			boolean isDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
			ret = true;
			if (isDown) {
				int keyCode = event.getKeyCode();
				/************************
				 * 主要功能keyCode处理
				 ***********************/
				switch (keyCode) {
					case KeyEvent.KEYCODE_BACK: {
						getParent().hideCurrent();
						break;
					}


					// Jumps back 15 seconds only when more than 15 seconds have played; at 10000
					// ms nothing happens rather than clamping to zero.
					case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
						if (player != null) {
							int p = (int) player.getCurrentPosition();
							if (p > 15 * 1000) {
								int position = p - 15 * 1000;
								player.seekTo(position);
							}
						}
						break;
					}

					// Jumps ahead 15 seconds only if the position is above zero and more than 15
					// seconds remain; with duration 60000, position 40000 moves to 55000 but 50000
					// stays.
					case KeyEvent.KEYCODE_MEDIA_NEXT: {
						if (player != null) {
							long p = player.getCurrentPosition();
							long d = player.getDuration();
							if (p > 0 && p < (d - 15 * 1000)) {
								int position = (int) p + 15 * 1000;
								player.seekTo(position);
							}
						}
						break;
					}

					case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					case KeyEvent.KEYCODE_ENTER:
					case KeyEvent.KEYCODE_DPAD_CENTER: {
						if (player != null) {
							// A playing video is paused and the controls shown; a paused one is
							// started and they are hidden.
							if (player.isPlaying()) {
								showControls();
							} else {
								hideControls();
							}
						}

						break;
					}
					// While paused, the down key toggles the extra panel, restarting its content
					// each time it appears.
					case KeyEvent.KEYCODE_DPAD_DOWN: {
						if (extendLayout != null && !player.isPlaying()) {
							if (extendLayout.getVisibility() == View.VISIBLE) {
								extendLayout.setVisibility(View.GONE);
							} else {
								extendPanel.restart();
								extendLayout.setVisibility(View.VISIBLE);
							}
						}
						break;
					}

					// Left and right are forwarded to the seek bar to move its position.
					case KeyEvent.KEYCODE_DPAD_LEFT:
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						this.seekBar.dispatchKeyEvent(event);
						break;

					// Other keys go to the manager and are reported unhandled, so ControlContainer
					// passes them on to child views.
					default:
						ret = false;
						this.getParent().onKeyEvent(event);
						break;
				}
				return ret;
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		ret = super.onKeyEvent(event);
		return ret;
	}

	private FrameLayout extendLayout;
	private View pauseView;
	private AdTextView extendPanel;

	@Override
	public void onShow() {
		// Posting the refresh rather than calling it lets refreshInfo run after the manager's show
		// call returns.
		handler.sendEmptyMessageDelayed(18, 0);
	}

	@Override
	public void onHide() {
		handler.removeMessages(17);
		// Clearing every callback and message also drops a pending SeekRunnable and info refresh.
		handler.removeCallbacksAndMessages(null);
	}

	public void refreshInfo() {
		// Removes a queued info refresh so a direct call does not run it twice.
		handler.removeMessages(18);
		if (player != null) {

			if (titleView != null) {
				titleView.setText(player.getVideoTitle());
			}

			if (speedView != null)
				speedView.setText(player.getDownloadSpeed() + "KB/S");
			String source = player.getSource();
			if (sourceView != null) {
				if (TextUtils.isEmpty(source))
					sourceView.setVisibility(View.INVISIBLE);
				else {
					sourceView.setText(source);
					sourceView.setVisibility(View.VISIBLE);
				}
			}

			if (platformView != null) {
				// getInfo(3) is cast to String and used as the platform key; a null result leaves
				// the platform view unchanged.
				Object obj = player.getInfo(3);
				if (obj != null) {
					String platform = (String) obj;
					Drawable drawable = PlatformIconHelper.getPlatformIcon(getContext(), platform);
					// With no built-in icon, the generic one shows at once, and a remote logo
					// replaces it through PlatformImageListener when the player gives a URL.
					if (drawable == null) {
						Drawable unknowIcon = SystemUtils.getDensityDrawable(getContext(), DrawableResources.ic_platform_other);
						setPlatformIcon(platformView, unknowIcon);

						String logoUrl = null;
						if (player != null)
							logoUrl = player.getPlatformLogoUrl(platform);
						if (!TextUtils.isEmpty(logoUrl)) {
							ImageLoader.getInstance().loadImage(logoUrl, new PlatformImageListener(this, platformView));
						}

					} else {
						setPlatformIcon(platformView, drawable);
					}
				}
			}

			if (qualityView != null) {
				Object obj = player.getInfo(4);
				if (obj != null) {
					qualityView.setText(PlatformIconHelper.getDefinitionName((Integer) obj));
					qualityView.setVisibility(View.VISIBLE);
				} else {
					qualityView.setVisibility(View.GONE);
				}
			}

			if (durationView != null) {
				long d = player.getDuration();
				durationView.setText(TimeFormat.formatDuration(d));
			}

			// Each info refresh restarts the one-second progress loop at once.
			if (seekBar != null) {
				handler.removeMessages(17);
				handler.sendEmptyMessage(17);
			}

			if (extendLayout != null) {
				if (player.isPlaying()) {
					extendLayout.setVisibility(View.GONE);
				} else {
					// A paused player keeps the panel up with no auto-hide.
					getParent().cancelTimeout();
					extendLayout.setVisibility(View.VISIBLE);
				}
			}

			if (pauseView != null) {
				if (player.isPlaying()) {
					pauseView.setVisibility(View.GONE);
				} else {
					// Each refresh made while paused starts the panel's ad stats again.
					extendPanel.getAdManager().startStats();
					pauseView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Shows the pause state: starts and restarts the panel, shows it over a translucent black
	 * background with the pause view, then pauses. A visible controller gets timeout 0 so it never
	 * auto-hides; otherwise the manager shows "seekController" with no timeout.
	 */
	public void showControls() {
		try {

			if (extendPanel != null) {
				extendPanel.getAdManager().startStats();
				extendPanel.restart();
			}

			// isShown is false if the panel or any ancestor is hidden, so the background is set
			// whenever the panel isn't on screen.
			if (extendLayout != null && !extendLayout.isShown()) {
				extendLayout.setVisibility(View.VISIBLE);
				((ViewGroup) extendLayout.getParent()).setBackgroundColor(0x99000000);
			}

			if (pauseView != null && !pauseView.isShown()) {
				pauseView.setVisibility(View.VISIBLE);
			}

			if (player != null) {
				player.pause();
				if (isVisible()) {
					getParent().setTimeout(0);
				} else {
					getParent().show("seekController", 0);
				}
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reverses showControls: hides the seek icon, panel and pause view, reports the play action
	 * with title and platform label if the panel was up, and resumes playback.
	 */
	public void hideControls() {
		try {

			if (seekIcon != null && seekIcon.isShown()) {
				seekIcon.setVisibility(View.GONE);
			}

			if (extendLayout != null && extendLayout.isShown()) {
				extendLayout.setVisibility(View.GONE);
				Object obj = player.getInfo(3);
				String platformLabel = player.getPlatformLabel(3, obj);
				extendPanel.getAdManager().reportPlayAction((String) player.getVideoTitle(), platformLabel);
				((ViewGroup) extendLayout.getParent()).setBackgroundColor(Color.TRANSPARENT);
			}

			if (pauseView != null && pauseView.isShown()) {
				pauseView.setVisibility(View.GONE);
			}

			if (player != null) {
				player.start();
				// In touch mode the manager's timeout is left as it is; otherwise the ten-second
				// timeout is restored, or this controller is shown under its own name.
				if (!seekBar.isInTouchMode()) {
					if (isVisible()) {
						getParent().setTimeout(10000);
					} else {
						getParent().show(getName());
					}
				}
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}
}
