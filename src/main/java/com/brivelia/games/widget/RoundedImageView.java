package com.brivelia.games.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.brivelia.autofitviews.ImageView;
import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.games.Styleable;
import com.makeramen.roundedimageview.RoundedDrawable;

/**
 * ImageView that wraps its image, and the background when mutateBackground is set, in a
 * RoundedDrawable carrying corner radius, border width, border colors, oval flag and scale type.
 */
public class RoundedImageView extends ImageView {

    /**
     * The order matches the integer values of the scale type attribute, 0 to 7. An index past the
     * end throws.
     */
    private static final android.widget.ImageView.ScaleType[] scaleTypes = {android.widget.ImageView.ScaleType.MATRIX,
            android.widget.ImageView.ScaleType.FIT_XY, android.widget.ImageView.ScaleType.FIT_START,
            android.widget.ImageView.ScaleType.FIT_CENTER, android.widget.ImageView.ScaleType.FIT_END,
            android.widget.ImageView.ScaleType.CENTER, android.widget.ImageView.ScaleType.CENTER_CROP,
            android.widget.ImageView.ScaleType.CENTER_INSIDE};

    private float cornerRadius = 0.0f;
    private float borderWidth = 0.0f;
    private ColorStateList borderColors = ColorStateList.valueOf(Color.BLACK);
    private boolean isOval = false;
    private boolean mutateBackground = false;

    private android.widget.ImageView.ScaleType scaleType;

    private Drawable resourceDrawable;
    private int resourceId;

    private Drawable backgroundDrawable;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.RoundedImageView,
                defStyle, 0);

        int index = a.getInt(Styleable.RoundedImageView_android_scaleType, -1);
        if (index >= 0) {
            setScaleType(scaleTypes[index]);
        } else {
            // default scaletype to FIT_CENTER
            setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        }

        // Sizes are screen-adapted. A missing attribute gives -1 before scaling, and the checks
        // below clamp negative results to 0.
        cornerRadius = ScreenAdapter.autoFitSize(getContext(), a.getDimensionPixelSize(Styleable.RoundedImageView_corner_radius, -1));
        borderWidth = ScreenAdapter.autoFitSize(getContext(), a.getDimensionPixelSize(Styleable.RoundedImageView_border_width, -1));

        // don't allow negative values for radius and border
        if (cornerRadius < 0) {
            cornerRadius = 0.0f;
        }
        if (borderWidth < 0) {
            borderWidth = 0.0f;
        }

        // A missing color falls back to the same default the field starts with.
        borderColors = a.getColorStateList(Styleable.RoundedImageView_border_color);
        if (borderColors == null) {
            borderColors = ColorStateList.valueOf(Color.BLACK);
        }

        mutateBackground = a.getBoolean(Styleable.RoundedImageView_mutate_background, false);
        isOval = a.getBoolean(Styleable.RoundedImageView_oval, false);

        // Applied only after every attribute is read, so the drawables get the final values.
        applyImageDrawable();
        applyBackground(true);

        a.recycle();
    }

    /**
     * Only RoundedDrawable instances are changed, and layers are searched recursively. Any other
     * drawable is left as is.
     */
    private void applyRounding(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof RoundedDrawable) {
                ((RoundedDrawable) drawable)
                        .setScaleType(scaleType)
                        .setCornerRadius(cornerRadius)
                        .setBorderWidth(borderWidth)
                        .setBorderColor(borderColors)
                        .setOval(isOval);
            } else if (drawable instanceof LayerDrawable) {
                // loop through layers to and set drawable/corners recursively
                LayerDrawable ld = ((LayerDrawable) drawable);
                for (int i = 0, layers = ld.getNumberOfLayers(); i < layers; i++) {
                    applyRounding(ld.getDrawable(i));
                }
            }
        }
    }

    /**
     * Does nothing unless mutateBackground is set. With copy the background is rewrapped; without
     * it only the existing wrapper's settings are updated.
     */
    private void applyBackground(boolean copy) {
        if (mutateBackground) {
            if (copy) {
                backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
            }
            applyRounding(backgroundDrawable);
        }
    }

    /**
     * Returns null when there are no resources.
     */
    private Drawable loadResourceDrawable() {
        Resources rsrc = getResources();
        if (rsrc == null) return null;
        Drawable d = null;
        if (resourceId != 0) {
            try {
                d = rsrc.getDrawable(resourceId);
            } catch (Exception e) {
                // Don't try again.
                resourceId = 0;
            }
        }
        d = RoundedDrawable.fromDrawable(d);
        return d;
    }

    private void applyImageDrawable() {
        applyRounding(resourceDrawable);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws on state changes so a state-dependent border color is shown.
        invalidate();
    }

    /**
     * Return the current border color.
     */
    public int getBorderColor() {
        return borderColors.getDefaultColor();
    }

    /**
     * Return the colors used to draw the border.
     */
    public ColorStateList getBorderColors() {
        return borderColors;
    }

    /**
     * Return the width of the border.
     */
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Return the corner radius.
     */
    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Return the current scale type in use by this ImageView.
     */
    public android.widget.ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * @see #setBackgroundDrawable(Drawable)
     *
     */
    @Override
    public void setBackground(Drawable background) {
        setBackgroundDrawable(background);
    }

    /**
     * Sets the background; when background mutation is enabled it is rounded as well.
     * @param background background drawable
     */
    @Override @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        backgroundDrawable = background;
        applyBackground(true);
        // The platform gets the rounded wrapper when mutation is on, otherwise the drawable as
        // passed.
        super.setBackgroundDrawable(backgroundDrawable);
    }

    /**
     * Set the color used to draw the border.
     *
     * @param color desired border color
     */
    public void setBorderColor(int color) {
        setBorderColor(ColorStateList.valueOf(color));
    }

    /**
     * Set the colors used to draw the border.
     *
     * @param colors the desired border colors
     */
    public void setBorderColor(ColorStateList colors) {
        // equals(null) is false, so a null list gets through here and is replaced by the default.
        // A redraw is needed only when a border is drawn.
        if(!borderColors.equals(colors)) {
            borderColors = (colors == null) ? ColorStateList.valueOf(Color.BLACK) : colors;
            applyImageDrawable();
            applyBackground(false);

            if(borderWidth > 0) {
                invalidate();
            }
        }
    }

    /**
     * Set the width of the border around the image.
     *
     * @param width desired border width
     */
    public void setBorderWidth(float width) {
        if(this.borderWidth != width) {
            this.borderWidth = width;
            applyImageDrawable();
            applyBackground(false);
            invalidate();
        }
    }

    /**
     * Set the width of the border around the image.
     * @param resId dimension resource id of the desired border width.
     */
    public void setBorderWidth(int resId) {
        setBorderWidth(getResources().getDimension(resId));
    }

    /**
     * Set the corner radius.
     *
     * @param radius desired corner radius
     */
    public void setCornerRadius(float radius) {
        if(this.cornerRadius != radius) {
            this.cornerRadius = radius;
            applyImageDrawable();
            applyBackground(false);
        }
    }

    /**
     * Set the corner radius.
     *
     * @param resId dimension resource id of the desired corner radius.
     */
    public void setCornerRadius(int resId) {
        setCornerRadius(getResources().getDimension(resId));
    }

    /**
     * @see #setImageBitmap(Bitmap)
     */
    @Override
    public void setImageResource(int resId) {
        // Setting the same id again is ignored. setImageDrawable and setImageBitmap reset
        // resourceId to 0, so the same id loads again after them.
        if(resourceId != resId) {
            resourceId = resId;
            resourceDrawable = loadResourceDrawable();
            applyImageDrawable();
            super.setImageDrawable(resourceDrawable);
        }
    }

    /**
     * @see #setImageBitmap(Bitmap)
     */
    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // The platform decodes the URI; the result is rewrapped so it gets rounding, and
        // resourceId is cleared.
        setImageDrawable(getDrawable());
    }

    /**
     * Sets a Drawable as the content of this RoundedImageView.
     *
     * @param drawable The drawable to set or null to remove any content
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        resourceId = 0;
        resourceDrawable = RoundedDrawable.fromDrawable(drawable);
        applyImageDrawable();
        super.setImageDrawable(resourceDrawable);
    }

    /**
     * Sets a Bitmap as the content of this RoundedImageView.
     *
     * @param bm The bitmap to set
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        resourceId = 0;
        resourceDrawable = RoundedDrawable.fromBitmap(bm);
        applyImageDrawable();
        super.setImageDrawable(resourceDrawable);
    }

    /**
     * Sets whether the background drawable is rounded as well.
     *
     * @param mutate whether to round the background
     */
    public void setMutateBackground(boolean mutate) {
        if(this.mutateBackground != mutate) {
            this.mutateBackground = mutate;
            applyBackground(true);
            super.setBackgroundDrawable(backgroundDrawable);
            invalidate();
        }
    }

    /**
     * Sets whether or not this image should be rendered as an oval
     *
     * @param oval whether to render this as an oval
     */
    public void setOval(boolean oval) {
        this.isOval = oval;
        applyImageDrawable();
        applyBackground(false);
        invalidate();
    }

    /**
     * Controls how the image is scaled, cropped, positioned, or stretched.
     * @param scaleType desired scaletype of image in view.
     */
    @Override
    public void setScaleType(android.widget.ImageView.ScaleType scaleType) {
        // Checked only with assertions enabled. A null value still fails at the switch below.
        assert scaleType != null;

        if(this.scaleType != scaleType) {
            this.scaleType = scaleType;
            // Every type except MATRIX hands FIT_XY to the platform. The real type stays in the
            // field and is passed to RoundedDrawable.
            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_END:
                case FIT_START:
                case FIT_XY:
                    super.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(scaleType);
                    break;
            }

            applyImageDrawable();
            applyBackground(false);
            invalidate();
        }
    }
}
