package com.brivelia.player.view.HList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;

/**
 * Base of a horizontal list: the press, scrolling-cache and input state that CheckForLongPress,
 * ClearScrollingCache and EditorInputConnection work on.
 */
abstract class HAbsListView extends ViewGroup {

    /** Adapter position under the touch, or -1. */
    int motionPosition = -1;
    /** Adapter position of the first child. */
    int firstPosition;
    boolean dataChanged;
    long motionRowId;
    boolean cachingStarted;
    InputConnection inputConnection;

    HAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Long press on a child: offers its context menu; true when one was shown.
     */
    boolean performLongPress(View child, int position, long id) {
        // A null child gives false and no context menu is asked for.
        return child != null && showContextMenuForChild(child);
    }

    /**
     * Overridden so other classes of this package may call it: a protected member here is also
     * open to its package, which ViewGroup's own declaration is not.
     */
    @Override
    protected void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(enabled);
    }

    @Override
    protected void setChildrenDrawingCacheEnabled(boolean enabled) {
        super.setChildrenDrawingCacheEnabled(enabled);
    }
}
