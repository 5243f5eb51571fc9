/*
 * Runnable that, when run while the list is still pressed on a valid motion position, tries a long
 * press on the child under that position and clears the pressed state once the press is handled or
 * the data has changed.
 */
package com.brivelia.player.view.HList;

import android.view.View;

class CheckForLongPress extends WindowRunnable implements Runnable {

    final HAbsListView listView;

    CheckForLongPress(HAbsListView view) {
        super(view);
        this.listView = view;
    }

    public void run() {
        if(this.listView.isPressed() && this.listView.motionPosition >= 0) {
            int childIndex = this.listView.motionPosition - this.listView.firstPosition;
            View child = this.listView.getChildAt(childIndex);
            if(!this.listView.dataChanged) {
                // A long press is tried only when sameWindow() is true, and pressed state is
                // cleared only if performLongPress reports it handled.
                if(this.sameWindow()? this.listView.performLongPress(child, this.listView.motionPosition, this.listView.motionRowId):false) {
                    this.listView.setPressed(false);
                    child.setPressed(false);
                }
            } else {
                this.listView.setPressed(false);
                if(child != null) {
                    child.setPressed(false);
                }
            }

        }
    }
}
