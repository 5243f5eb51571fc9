/*
 * Wraps an input connection for the list view so the Done editor action hides the soft keyboard,
 * while fullscreen-mode reports and key events go to the list view's own inputConnection rather
 * than the wrapped target.
 */
package com.brivelia.player.view.HList;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

class EditorInputConnection extends InputConnectionWrapper {

    final HAbsListView listView;

    EditorInputConnection(HAbsListView view, InputConnection target, boolean mutable) {
        super(target, mutable);
        this.listView = view;
    }

    public boolean performEditorAction(int editorAction) {
        if(editorAction == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager inputManager = (InputMethodManager)this.listView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(inputManager != null) {
                inputManager.hideSoftInputFromWindow(this.listView.getWindowToken(), 0);
            }

            // Done counts as handled even when no input method manager is found; any other action
            // returns false so the caller handles it.
            return true;
        } else {
            return false;
        }
    }

    public boolean reportFullscreenMode(boolean enabled) {
        return this.listView.inputConnection.reportFullscreenMode(enabled);
    }

    public boolean sendKeyEvent(KeyEvent event) {
        return this.listView.inputConnection.sendKeyEvent(event);
    }
}
