package com.brivelia.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar of the seek panel. It shows the play position, the buffered share and a time thumb;
 * LEFT/RIGHT or a drag move a selected position away from the play position and report it to
 * the listener, which seeks there.
 */
public class SeekView extends View {

	private int max;
	private int progress;
	/** Buffered share of the bar, in percent. */
	private int bufferProgress;
	/** Position being chosen, or -1 while the thumb follows the progress. */
	private int selected = -1;
	/** Progress when the current choice began. */
	private int origin;
	private int keyIncrement = 1;
	private int progressGravity;
	private int progressMinHeight;
	private int thumbOffset;
	private Drawable background, secondary, progressDrawable, third, thumb;
	private SeekViewListener listener;

	public SeekView(Context context) {
		super(context);
	}

	public SeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeekView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMax(int max) {
		// progress and selected are not clamped again here; that happens on the next setProgress
		// or choice.
		this.max = Math.max(0, max);
		invalidate();
	}

	/**
	 * Sets the play position; any choice in progress ends and the thumb follows the position.
	 */
	public void setProgress(int progress) {
		this.progress = clamp(progress);
		// The choice is dropped before the listener hears of it, so the listener sees no choice in
		// progress; the report has fromUser true.
		selected = -1;
		if (listener != null) {
			listener.onSeekTrack(this, this.progress, true);
		}
		invalidate();
	}

	public void setBufferProgress(int percent) {
		bufferProgress = Math.max(0, Math.min(100, percent));
		invalidate();
	}

	public void setKeyProgressIncrement(int increment) {
		keyIncrement = increment;
	}

	/** Where the bar sits in the view's height: Gravity.TOP, Gravity.BOTTOM, else centred. */
	public void setProgressGravity(int gravity) {
		progressGravity = gravity;
		invalidate();
	}

	public void setOnSeekChangedListener(SeekViewListener listener) {
		this.listener = listener;
	}

	/**
	 * The bar's track, its buffered part, its played part and the part between the play position
	 * and the chosen one.
	 */
	public void setProgressDrawables(Drawable background, Drawable secondary, Drawable progress, Drawable third) {
		this.background = background;
		this.secondary = secondary;
		this.progressDrawable = progress;
		this.third = third;
		invalidate();
	}

	public void setThumb(Drawable thumb) {
		// The old thumb is unhooked so its later invalidations no longer redraw this view.
		if (this.thumb != null) {
			this.thumb.setCallback(null);
		}
		this.thumb = thumb;
		if (thumb != null) {
			thumb.setCallback(this);
		}
		invalidate();
	}

	/** Distance from the thumb's left edge to the point it marks. */
	public void setThumbOffset(int offset) {
		thumbOffset = offset;
		invalidate();
	}

	public void setProgressMinHeight(int height) {
		progressMinHeight = height;
		invalidate();
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Only the thumb gets this view as its callback, so only its invalidateSelf redraws here.
		return who == thumb || super.verifyDrawable(who);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			boolean forward = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
			// Steps go on from the chosen position, so repeated presses add up instead of starting
			// again at the play position.
			int from = selected < 0 ? progress : selected;
			// Direction comes from the key, so RIGHT at the end still reports forward while the
			// position stays at max.
			select(forward ? from + keyIncrement : from - keyIncrement, forward);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int width = trackRight() - trackLeft();
		// Not taken without a track width or a length, so the touch is left to the parent.
		if (width <= 0 || max <= 0) {
			return false;
		}
		// A long product keeps max times offset from overflowing: max 3600000, track 1000 px,
		// touch 250 px in gives 900000. Touches outside the track are clamped later in select.
		int position = (int) ((long) max * ((int) event.getX() - trackLeft()) / width);
		int from = selected < 0 ? progress : selected;
		// Compared after clamping, so moving past either end sends nothing; the direction uses the
		// unclamped position.
		if (clamp(position) != from) {
			select(position, position > from);
		}
		return true;
	}

	private void select(int position, boolean forward) {
		if (selected < 0) {
			// origin is fixed at the first step of a choice and kept for all its later steps.
			origin = progress;
		}
		selected = clamp(position);
		if (listener != null) {
			listener.onSeekDirection(forward);
			// The listener gets direction first, then track, then progress, all with fromUser
			// false.
			listener.onSeekTrack(this, selected, false);
			listener.onSeekProgress(this, selected, origin, false);
		}
		invalidate();
	}

	private int clamp(int position) {
		return Math.max(0, Math.min(max, position));
	}

	private int trackLeft() {
		return getPaddingLeft() + thumbOffset;
	}

	private int trackRight() {
		return getWidth() - getPaddingRight() - thumbOffset;
	}

	private int xOf(int position) {
		// With max 0 every position sits at the track's left end.
		return max <= 0 ? trackLeft() : trackLeft() + (int) ((long) (trackRight() - trackLeft()) * position / max);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int left = trackLeft(), right = trackRight();
		// The bar is at least 1 px and no taller than the view: minimum 0 gives 1 px.
		int height = Math.min(Math.max(progressMinHeight, 1), getHeight());
		int top = progressGravity == Gravity.TOP ? 0
				: progressGravity == Gravity.BOTTOM ? getHeight() - height : (getHeight() - height) / 2;
		drawPart(canvas, background, left, right, top, height);
		// A 400 px track at 25 percent buffered ends 100 px from its left end.
		drawPart(canvas, secondary, left, left + (right - left) * bufferProgress / 100, top, height);
		int played = xOf(progress);
		drawPart(canvas, progressDrawable, left, played, top, height);
		int mark = played;
		if (selected >= 0) {
			mark = xOf(selected);
			// Drawn between the two marks whichever is further right, so a backward choice shows
			// too.
			drawPart(canvas, third, Math.min(played, mark), Math.max(played, mark), top, height);
		}
		if (thumb != null) {
			int w = thumb.getIntrinsicWidth(), h = Math.min(thumb.getIntrinsicHeight(), getHeight());
			// The thumb is centred in the view's height whatever the bar's gravity; thumbOffset
			// moves it left so its marking point sits on mark.
			int y = (getHeight() - h) / 2;
			thumb.setBounds(mark - thumbOffset, y, mark - thumbOffset + w, y + h);
			thumb.draw(canvas);
		}
	}

	private static void drawPart(Canvas canvas, Drawable d, int left, int right, int top, int height) {
		// Empty or reversed spans are skipped, so progress 0 draws no played part.
		if (d != null && right > left) {
			d.setBounds(left, top, right, top + height);
			d.draw(canvas);
		}
	}
}
