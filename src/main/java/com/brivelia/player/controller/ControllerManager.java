/*
 * Hosts named controllers in one full-window popup, showing one at a time and hiding it after an
 * idle timeout. show finds the controller, swaps its view into the popup, places it at the anchor,
 * marks it visible and starts or cancels the timeout; hide dismisses the popup and notifies the
 * controller. The timeout is a delayed message 1 on a TimeoutHandler that calls hideCurrent.
 * DismissListener moves currentName into previousName when the popup closes.
 */
package com.brivelia.player.controller;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivelia.player.Media.VideoView;

import java.util.HashMap;

public abstract class ControllerManager {
	protected Context context;
	protected boolean locked = false;
	/**
	 * Maps names to controllers; addController creates it lazily, so it is null until the first
	 * add.
	 */
	protected HashMap controllers;
	protected PopupWindow popup;
	protected View anchor;
	protected String previousName;
	protected String currentName;
	/**
	 * Auto-hide delay in milliseconds; zero or less disables it.
	 */
	private int timeout;
	protected int animStyle;
	protected VideoView videoView;
	private ControllerListener listener;

	public BaseController getController(String name) {
		BaseController ret = null;
		if (this.controllers != null && controllers.containsKey(name)) {
			ret = (BaseController) controllers.get(name);
		}
		return ret;
	}




	public ControllerManager(Context context) {
		this.context = context;
		this.initPopup();
	}

	/**
	 * The popup fills the window and is focusable, so key events go to the
	 * current controller's container.
	 */
	protected void initPopup() {
		popup = new PopupWindow(this.context);
		popup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setFocusable(true);
		popup.setTouchable(true);
		popup.setBackgroundDrawable(null);
		popup.setOutsideTouchable(true);
		popup.setOnDismissListener(new DismissListener(this));
		animStyle = android.R.style.Animation;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
		restartTimeout();
	}

	public void setAnchor(View view) {
		if (view != null) {
			this.anchor = view;
		}
	}

	public boolean onKeyEvent(KeyEvent event) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	public void addController(String name, BaseController controller) {
		if (this.controllers == null) {
			this.controllers = new HashMap();
		}

		// A controller already stored under any name is not added again; a new controller under an
		// existing name replaces the old entry.
		if (!this.controllers.containsValue(controller)) {
			controller.setName(name);
			controller.setParent(this);
			this.controllers.put(name, controller);
		}

	}

	public void hideCurrent() {
		hide(currentName);
	}

	BaseController current = null;

	public void show(String name, int timeout) {
		try {
			BaseController c = getController(name);
			if (c != null) {
				// Asking for the same name as the last dismissed controller skips hideCurrent and
				// keeps the popup's current view.
				if (!TextUtils.equals(name, previousName)) {
					hideCurrent();

					View v = c.getView();
					if (v != null) {
						if (v != popup.getContentView()) {
							popup.setContentView(c.getView());
						}
					}
				}

				// When the popup is already showing, no callbacks fire and the timeout is left
				// unchanged.
				if (!popup.isShowing()) {
					int[] location = new int[2];
					anchor.getLocationOnScreen(location);
					Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
					// NO_GRAVITY places the popup at the anchor's left edge.
					popup.showAtLocation(this.anchor, Gravity.NO_GRAVITY, anchorRect.left, -1);
					currentName = name;
					current = c;
					current.setVisible(true);
					if (listener != null) {
						listener.onShow(name);
					}
					current.onShow();
					// The timeout passed here replaces the stored one: show(name) gives 10000,
					// hiding after ten seconds without input, while 0 keeps the controller up
					// until it is hidden.
					this.timeout = timeout;
					if (timeout > 0) {
						restartTimeout();
					} else {
						cancelTimeout();
					}
				}
			}
		}
		catch (Throwable ex){
			ex.printStackTrace();
		}
	}

	public void show(String name) {
		show(name, 10000);
	}

	public void hide(String name) {
		try {
			if (popup != null && popup.isShowing()) {
				// The popup is dismissed whatever name is passed, since every controller shares
				// it; only the named controller gets setVisible(false) and onHide.
				popup.dismiss();
			}

			BaseController o = getController(name);
			if (o != null) {
				o.setVisible(false);
				o.onHide();
				if (listener != null) {
					listener.onHide(name);
				}
			}
		}catch (Throwable ex){
			ex.printStackTrace();
		}
	}

	public void cancelTimeout() {
		handler.removeMessages(1);
	}

	public void restartTimeout() {

		// Removing the pending message first keeps a single hide queued; with 10000, each call
		// moves the hide to ten seconds after the latest call.
		cancelTimeout();
		if (timeout > 0)
			handler.sendEmptyMessageDelayed(1, timeout);
	}

	private Handler handler = new TimeoutHandler(this);
	public boolean enabled = true;

	public boolean isLocked() {
		return locked;
	}

	public void lock() {
		this.locked = true;
	}

	public void unlock() {
		this.locked = false;
		// Unlocking also hides whatever controller is showing.
		hideCurrent();
	}

	public long getPosition(){
		long result = 0;
		if (this.videoView != null){
			result = videoView.getPosition();
		}
		return result;
	}

	public long getDuration(){
		// Returns -1 when no video view is attached, while getPosition returns 0 then.
		long result = -1;
		if (this.videoView != null){
			result = videoView.getVideoDuration();
		}
		return result;
	}


	public void setVideoView(VideoView videoView) {
		this.videoView = videoView;
		if (this.videoView != null){
			this.videoView.setMediaController(this);
		}
	}



}
