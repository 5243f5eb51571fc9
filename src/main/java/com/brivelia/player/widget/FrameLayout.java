/*
 * Draws a nine-patch focus frame around whichever descendant holds focus and animates that frame
 * from its old bounds to the new one. It listens for global focus changes; when focus moves to a
 * view inside it, it measures the view's bounds relative to itself and starts a ValueAnimator
 * whose fraction drives a RectInterpolator stored per animator in animatorRects. Each update
 * replaces currentRect and requests a redraw, and dispatchDraw paints the frame at currentRect
 * over the children. Focus leaving the layout clears both rectangles and cancels running
 * animators; the animator listeners hide and show a shadow through an optional ShadowCallback.
 */
package com.brivelia.player.widget;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.brivelia.dev.common.interpolator.ArcTanInterpolator;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.player.DrawableIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class FrameLayout extends com.brivelia.autofitviews.FrameLayout implements ValueAnimator.AnimatorUpdateListener, ViewTreeObserver.OnGlobalFocusChangeListener, FocusContainer, ShadowCallback {

    /**
     * Lists every descendant depth first, each ViewGroup before its own children, or returns null
     * for a null group; the list is rebuilt on each call, so cost grows with the subtree.
     */
    private ArrayList collectDescendants(ViewGroup group) {
        if(group != null) {
            ArrayList list = new ArrayList();

            for(int i = 0; i < group.getChildCount(); ++i) {
                View child = group.getChildAt(i);
                if(child instanceof ViewGroup) {
                    list.add(child);
                    list.addAll(collectDescendants((ViewGroup)child));
                } else {
                    list.add(child);
                }
            }

            return list;
        } else {
            return null;
        }
    }
    /**
     * Frame bounds currently drawn, in this layout's coordinates; null after focus leaves or the
     * layout is detached. It also serves as the lock object and is replaced on every animation
     * frame.
     */
    private Rect currentRect;
    private final Animator.AnimatorListener focusEndListener;
    private final Animator.AnimatorListener focusStartListener;
    private Animator.AnimatorListener flyAnimatorListener;
    private TimeInterpolator flyInterpolator;
    private boolean showBorder;
    /**
     * Bounds the next animation moves toward; cleared once an animator has been started with it.
     */
    private Rect targetRect;

    /**
     * Values above 1 count as scaled: they enlarge the reported shadow and bring this layout to
     * the front when its focus changes.
     */
    float focusScale;
    long scaleDuration;
    /**
     * Value 1 selects the ArcTan interpolator when no fly interpolator is set; it is used only for
     * the first frame placement.
     */
    int animMode;
    private ShadowCallback shadowCallback;
    private ImageView shadowView;

    Bitmap bitmap;
    private int spareIntA;
    private int spareIntB;
    private boolean borderEnabled;
    /**
     * Maps each running animator to its RectInterpolator; updates from animators missing from this
     * map are ignored.
     */
    private HashMap animatorRects;
    private Drawable focusDrawable;


    {
        flyAnimatorListener = null;
        flyInterpolator = null;
        showBorder = true;
        focusStartListener = new FocusStartListener(this);
        focusEndListener = new FocusEndListener(this);

        focusScale = 1.0F;
        scaleDuration = 250L;
        animMode = 0;

        bitmap = null;
        spareIntA = 0;
        spareIntB = 0;
        borderEnabled = true;
        animatorRects = new HashMap();
        focusDrawable = null;

    }


    public FrameLayout(Context context) {
        super(context);
        this.initView();
    }

    public FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public FrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    /**
     * setP9ngDrawable keeps the loaded drawable only if it is a nine-patch.
     */
    private void initView() {
        this.setP9ngDrawable(SystemUtils.getDensityDrawable(this.getContext(), DrawableIds.interact_focus));
        this.setChildrenDrawingOrderEnabled(true);
    }

    private boolean isFocusScaled() {
        return this.getFocusScale() > 1.0F;
    }

    /**
     * Cancels earlier animators first so only one drives currentRect. Only the animated fraction
     * is read, and the interpolator pairs currentRect and targetRect as they are at this moment.
     */
    private void startFocusAnimation() {
        this.cancelAnimations();
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F);
        if(this.flyInterpolator != null) {
            animator.setInterpolator(this.flyInterpolator);
        } else if(this.animMode == 1) {
            animator.setInterpolator(new ArcTanInterpolator());
        }

        animator.addUpdateListener(this);
        this.animatorRects.put(animator, new RectInterpolator(this.currentRect, this.targetRect));
        // Clears any listener added earlier; the focus start/end listeners and the fly listener,
        // when set, receive events.
        animator.removeAllListeners();
        animator.addListener(this.focusStartListener);
        animator.addListener(this.focusEndListener);
        if(this.flyAnimatorListener != null) {
            animator.addListener(this.flyAnimatorListener);
        }

        animator.setDuration(this.getScaleAnimationDuration()).start();
        this.targetRect = null;
    }

    private void cancelAnimations() {
        if(this.animatorRects.size() > 0) {
            // Walks a clone of the map, so listener code run by cancel() cannot disturb the
            // iteration.
            Iterator iterator = ((HashMap)this.animatorRects.clone()).keySet().iterator();

            while(iterator.hasNext()) {
                Animator animator = (Animator)iterator.next();
                animator.cancel();
            }

            this.animatorRects.clear();
        }
    }

    private void setShowBorder(boolean show) {
        this.showBorder = show;
    }

    /**
     * Subtracts this layout's window location from the view's: this at (100, 50) and a 40x20 view
     * at (130, 90) give (30, 40, 70, 60). Null for a view that is not a descendant.
     */
    protected Rect getRelativeRect(View view) {
        Rect rect;
        if(this.containsView(this, view)) {
            int width = view.getWidth();
            int height = view.getHeight();
            int[] ownLocation = new int[2];
            this.getLocationInWindow(ownLocation);
            int[] viewLocation = new int[2];
            view.getLocationInWindow(viewLocation);
            int left = viewLocation[0] - ownLocation[0];
            int top = viewLocation[1] - ownLocation[1];
            rect = new Rect(left, top, left + width, top + height);
        } else {
            rect = null;
        }

        return rect;
    }

    public void hideShadow() {
        if(this.shadowView != null) {
            this.shadowView.setVisibility(View.GONE);
        }

    }

    /**
     * The frame is grown outward by the nine-patch padding so it surrounds the view: padding 8 on
     * each side turns (30, 40, 70, 60) into (22, 32, 78, 68). Nothing is drawn inside a
     * FocusContainer or without a drawable.
     */
    protected void drawFocus(Canvas canvas, Rect rect) {
        boolean insideContainer;
        if(this.getParent() != null && this.getParent() instanceof FocusContainer) {
            insideContainer = true;
        } else {
            insideContainer = false;
        }

        if(!insideContainer) {
            Rect bounds = new Rect(rect);
            if(this.focusDrawable != null) {
                Rect padding = new Rect();
                if(this.focusDrawable instanceof NinePatchDrawable) {
                    this.focusDrawable.getPadding(padding);
                }

                bounds.left -= padding.left;
                bounds.top -= padding.top;
                bounds.right += padding.right;
                bounds.bottom += padding.bottom;
                this.focusDrawable.setBounds(bounds);
                this.focusDrawable.draw(canvas);
            }

        }
    }

    public void showShadow(Drawable drawable, int centerX, int centerY, int width, int height) {
    }

    /**
     * Reports a shadow centred on this layout in its parent's coordinates and scaled by
     * focusScale: a 200x100 layout at left 10, top 20 with scale 1.1 gives centre (110, 70) and
     * size 220x110.
     */
    protected void updateShadow(boolean show) {
        if(show) {
            this.bringToFront();
            if(this.shadowCallback != null) {
                this.shadowCallback.showShadow(null, this.getLeft() + this.getWidth() / 2, this.getTop() + this.getHeight() / 2, (int)((float)this.getWidth() * this.getFocusScale()), (int)((float)this.getHeight() * this.getFocusScale()));
            }
        } else if(this.shadowCallback != null) {
            this.shadowCallback.hideShadow();
        }

    }

    /**
     * True only for a strict descendant, so containsView(this, this) is false; a null group or
     * view gives false.
     */
    public boolean containsView(ViewGroup group, View view) {
        boolean contained;
        if(group != null && view != null) {
            ArrayList descendants = collectDescendants(group);
            if(descendants.contains(view)) {
                contained = true;
            } else {
                contained = false;
            }

        } else {
            contained = false;
        }

        return contained;
    }

    protected Rect getScaledRect(View view) {
        Rect rect;
        if(this.containsView(this, view)) {
            if(view instanceof FrameLayout) {
                ((FrameLayout)view).getFocusScale();
            }

            int width = view.getWidth();
            int height = view.getHeight();
            int[] ownLocation = new int[2];
            this.getLocationInWindow(ownLocation);
            int[] viewLocation = new int[2];
            view.getLocationInWindow(viewLocation);
            int left = viewLocation[0] - ownLocation[0];
            int top = viewLocation[1] - ownLocation[1];
            rect = new Rect(left, top, width + left, height + top);
        } else {
            rect = null;
        }

        return rect;
    }

    public boolean isBorderEnabled() {
        return this.borderEnabled;
    }

    /**
     * Painted after the children so the frame lies over them; the enabled flag and showBorder must
     * both be true.
     */
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(this.isBorderEnabled() && this.showBorder) {
            if(this.currentRect != null) {
                synchronized(this.currentRect) {
                    this.drawFocus(canvas, this.currentRect);
                }
            }
        }
    }

    public float getFocusScale() {
        return this.focusScale;
    }

    public long getScaleAnimationDuration() {
        return this.scaleDuration;
    }

    /**
     * Each frame swaps in a new interpolated Rect under the old one's lock; once currentRect is
     * null, updates stop. postInvalidate lets the repaint be requested from any thread.
     */
    public void onAnimationUpdate(ValueAnimator animator) {
        RectInterpolator interpolator = (RectInterpolator)this.animatorRects.get(animator);
        if(interpolator != null) {
            float fraction = animator.getAnimatedFraction();
            if(this.currentRect != null) {
                synchronized(this.currentRect) {
                    this.currentRect = interpolator.interpolate(fraction);
                    this.postInvalidate();
                }
            }

        }
    }

    protected void onAttachedToWindow() {
        this.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        super.onAttachedToWindow();
    }

    /**
     * Removes the focus listener, drops the frame and cancels animators so none keep running after
     * detach.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        this.currentRect = null;
        this.clearAnimation();
        this.cancelAnimations();
    }

    /**
     * A scaled layout moves in front of its siblings before the base focus handling runs.
     */
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if(this.isFocusScaled()) {
            this.bringToFront();
        }

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Focus outside resets everything and redraws without a frame. With a frame already shown, it
     * animates from there to the new view; otherwise it starts at the new view's bounds in ArcTan
     * mode for this one animation, then animMode returns to 0.
     */
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if(!this.containsView(this, newFocus)) {
            this.currentRect = null;
            this.targetRect = null;
            this.cancelAnimations();
            this.postInvalidate();
        } else {
            this.postInvalidate();
            if(this.currentRect != null && !this.currentRect.isEmpty()) {
                synchronized(this.currentRect) {
                    this.animMode = 0;
                    this.targetRect = this.getScaledRect(newFocus);
                    this.startFocusAnimation();
                }
            } else {
                this.currentRect = this.getRelativeRect(newFocus);
                this.targetRect = this.getScaledRect(newFocus);
                this.animMode = 1;
                this.startFocusAnimation();
                this.animMode = 0;
            }

        }
    }

    public void setBorderEnable(boolean enabled) {
        this.borderEnabled = enabled;
    }

    public void setFlyAnimTimeInterpolator(TimeInterpolator interpolator) {
        this.flyInterpolator = interpolator;
    }

    public void setFlyAnimatorListener(Animator.AnimatorListener listener) {
        this.flyAnimatorListener = listener;
    }

    public void setFocusScale(float scale) {
        this.focusScale = scale;
    }

    /**
     * A drawable that is not a nine-patch is ignored and the previous one stays.
     */
    public void setP9ngDrawable(Drawable drawable) {
        if(drawable instanceof NinePatchDrawable) {
            this.focusDrawable = drawable;
        }

    }

    public void setScaleAnimationDuration(long duration) {
        this.scaleDuration = duration;
    }

    public void setShadowCallback(ShadowCallback callback) {
        this.shadowCallback = callback;
    }
}
