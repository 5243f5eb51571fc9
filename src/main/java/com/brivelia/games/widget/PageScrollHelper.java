package com.brivelia.games.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivelia.games.R;

/**
 * Focus frame of a PageScrollGridView: an image added to the window's root that sits around the
 * selected cell and follows the selection.
 */
public class PageScrollHelper {
	private ImageView frame;
	/**
	 * 1.0 shrinks the frame by the same amount as the cells.
	 */
	private float scrollFactor = 1.0f;
	private boolean animationEnabled = true;
	private final Rect padding = new Rect();

	public void setScrollFactor(float factor) {
		this.scrollFactor = factor;
	}

	public boolean isInitialized() {
		return frame != null;
	}

	public boolean isAnimationEnabled() {
		return animationEnabled;
	}

	/**
	 * Adds the frame to root around the given cell.
	 */
	public void initFocus(Activity activity, FrameLayout root, View view) {
		if (frame == null) {
			frame = new ImageView(activity);
			frame.setBackgroundResource(R.drawable.gm_focus);
			// Read once, when the frame is made. A 200x100 cell with 10 px padding on each side
			// gives a 220x120 frame, placed 10 px up and left.
			frame.getBackground().getPadding(padding);
			// Zero size until moveFocus sizes it.
			root.addView(frame, new FrameLayout.LayoutParams(0, 0));
		}
		moveFocus(view, 0);
	}

	/**
	 * Moves the frame around view, over ms milliseconds (0 jumps).
	 */
	public void moveFocus(View view, int ms) {
		if (frame == null || view == null) {
			return;
		}
		int[] location = new int[2];
		// Window coordinates are used as positions in root, which holds only when root starts at
		// the window's top left.
		view.getLocationInWindow(location);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
		lp.width = view.getWidth() + padding.left + padding.right;
		lp.height = view.getHeight() + padding.top + padding.bottom;
		frame.setLayoutParams(lp);
		frame.setVisibility(View.VISIBLE);
		frame.animate().x(location[0] - padding.left).y(location[1] - padding.top).setDuration(ms).start();
	}

	public void hideFocus() {
		if (frame != null) {
			frame.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The cells shrank by dw, dh (old minus new): the frame follows, scaled by the scroll factor.
	 */
	public void onSizeChanged(int dw, int dh, int unused) {
		if (frame != null) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
			// The cast truncates, e.g. dw 15 with factor 0.5 shrinks the width by 7; a negative dw
			// grows it.
			lp.width -= (int) (dw * scrollFactor);
			lp.height -= (int) (dh * scrollFactor);
			frame.setLayoutParams(lp);
		}
	}
}
