/*
 * Draws a time label for the seek bar's thumb. Each setter changes the text, the text size, the
 * colour or the bubble, then invalidates the drawable so its holder redraws. The intrinsic size
 * follows the text, so a holder that sizes the thumb from it gets a wider thumb for longer text.
 * draw stretches the bubble over the bounds and centres the text in them.
 */
package com.brivelia.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Seek bar thumb: a background bubble with the time text centred on it.
 */
public class TimeThumbDrawable extends Drawable {

	private final Context context;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text = "";
	private Drawable background;

	public TimeThumbDrawable(Context context) {
		this.context = context;
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setText(String text) {
		// Null becomes the empty string, so measureText and drawText always get text.
		this.text = text != null ? text : "";
		invalidateSelf();
	}

	public void setBackgroundDrawable(Drawable background) {
		this.background = background;
		invalidateSelf();
	}

	public void setTextSize(int unit, float size) {
		paint.setTextSize(TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics()));
		invalidateSelf();
	}

	public void setTextColor(int color) {
		paint.setColor(color);
		invalidateSelf();
	}

	/** The text's width with half the text size as margin on each side. */
	@Override
	public int getIntrinsicWidth() {
		return (int) (paint.measureText(text) + paint.getTextSize());
	}

	@Override
	public int getIntrinsicHeight() {
		// For example, 20 px text gives a 32 px high thumb.
		return (int) (paint.getTextSize() * 1.6f);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		if (background != null) {
			background.setBounds(bounds);
			background.draw(canvas);
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Ascent is negative, so subtracting (ascent + descent) / 2 lowers the baseline until the
		// text's vertical middle meets the bounds' centre.
		canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
		paint.setColorFilter(filter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
