/*
 * Title-less dialog whose content is a single inflated text view with a bordered background;
 * MessageToast uses it as its toast. The window is non-focusable and wraps its content. It uses a
 * fixed gravity, a screen-scaled vertical offset of 42, and an empty bitmap drawable as the window
 * background, so only the text view's own border shows.
 */
package com.brivelia.dev.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brivelia.autofitviews.TextView;
import com.brivelia.dev.common.LayoutIds;
import com.brivelia.dev.common.drawable.BorderDrawables;
import com.brivelia.dev.common.io.ScreenAdapter;

class ToastDialog extends Dialog {
    private TextView messageView;

    public ToastDialog(Context context) {
        super(context);

        init();
    }

    private void init() {
        // Must run before initView, because the platform rejects window feature requests once
        // setContentView has added content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.initView();
        this.initWindow();
    }

    private void initView() {
        // The root of the toast layout must be the autofit TextView, or this cast fails.
        messageView = (TextView) View.inflate(this.getContext(), LayoutIds.ly_toast, null);
        messageView.setBackgroundDrawable(BorderDrawables.createBorderedDrawable(this.getContext()));
        this.setContentView(messageView);
    }

    private void initWindow() {
        Window window = this.getWindow();
        // Keeps the dialog from taking key input focus away from the window beneath it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The vertical offset is measured from the gravity edge, with 42 scaled through
        // ScreenAdapter.autoFitLength.
        lp.y =  ScreenAdapter.autoFitLength(this.getContext(), 42);
        window.setGravity(81);
        // A BitmapDrawable with no bitmap draws nothing, replacing the default dialog window
        // background.
        BitmapDrawable bgDrawable = new BitmapDrawable();
        window.setBackgroundDrawable(bgDrawable);
        window.setAttributes(lp);
    }

    public TextView getMessageView() {
        return messageView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
