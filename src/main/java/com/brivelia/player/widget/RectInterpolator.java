/*
 * Blends two rectangles edge by edge for a given fraction, returning a new Rect each call; a null
 * start or end becomes an empty Rect with all edges 0.
 */
package com.brivelia.player.widget;

import android.graphics.Rect;

class RectInterpolator {

    Rect startRect;
    Rect endRect;

    RectInterpolator(Rect start, Rect end) {
        this.setStartRect(start);
        this.setEndRect(end);
    }

    Rect interpolate(float fraction) {
        Rect rect = new Rect();
        // Each edge moves by the truncated share of its distance, with no clamping: left 10 to 50
        // at fraction 0.3 gives 10 + 12 = 22.
        rect.left = this.startRect.left + (int)((float)(this.endRect.left - this.startRect.left) * fraction);
        rect.right = this.startRect.right + (int)((float)(this.endRect.right - this.startRect.right) * fraction);
        rect.top = this.startRect.top + (int)((float)(this.endRect.top - this.startRect.top) * fraction);
        rect.bottom = this.startRect.bottom + (int)((float)(this.endRect.bottom - this.startRect.bottom) * fraction);
        return rect;
    }

    void setStartRect(Rect rect) {
        if(rect == null) {
            this.startRect = new Rect();
        } else {
            this.startRect = rect;
        }

    }

    void setEndRect(Rect rect) {
        if(rect == null) {
            this.endRect = new Rect();
        } else {
            this.endRect = rect;
        }

    }
}
