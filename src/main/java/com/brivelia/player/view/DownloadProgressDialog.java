/*
 * A full-screen dialog with no title that shows download progress in one ProgressBar. Callers
 * update it through setProgress with the current and total values.
 */
package com.brivelia.player.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.brivelia.player.LayoutIds;
import com.brivelia.player.ViewIds;

public class DownloadProgressDialog extends Dialog {
    private ProgressBar progressBar;
    public DownloadProgressDialog(Context context) {
        super(context);
        initViews();
    }
    private void initViews() {
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_player_plug);
        progressBar = (ProgressBar) findViewById(ViewIds.progress_down);
        final Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.dimAmount = 0.f;
        wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // A BitmapDrawable with no bitmap draws nothing, so only the layout's own views are
        // visible.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAttributes(wmlp);
        // Because dimAmount is 0, FLAG_DIM_BEHIND leaves the content behind at full brightness.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setProgress(int currentProgress, int total) {
        // This is null if the layout has no progress_down view, and then updates are ignored.
        if (progressBar != null) {
            // Max is set before progress so the new value is clamped against the new total; for
            // example, 50 of 200 fills a quarter.
            progressBar.setMax(total);
            progressBar.setProgress(currentProgress);
        }
    }
}
