/*
 * Full-window update prompt with an update button and a cancel button, filled from a Bundle of
 * update info. bindUpdateInfo must run before show; it rejects incomplete info by clearing
 * updateInfo and dismissing. show broadcasts the dialog-show action and arms a thirty-second
 * auto-dismiss. Focus changes restart that timer and a download start cancels it. startUpdate
 * installs an already downloaded apk whose MD5 matches, or else downloads from the first URL.
 * UpgradeHandler then drives progress, install and retry through the dialog's fields.
 */
package com.brivelia.dev.common.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivelia.dev.common.LayoutIds;
import com.brivelia.dev.common.StringIds;
import com.brivelia.dev.common.StyleIds;
import com.brivelia.dev.common.ViewIds;
import com.brivelia.dev.common.blur.Blur;
import com.brivelia.dev.common.io.FileDownloader;
import com.brivelia.dev.common.io.FileHashUtil;
import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.dev.common.widget.NoticePopup;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.dev.common.io.ChannelHelper;

import java.io.File;

public class UpgradeDialog extends Dialog {
    Context context;
    private ScrollView scrollView;
    private View contentView;
    private TextView messageView;
    private TextView titleView;
    private Button cancelButton;
    private Button updateButton;
    /**
     * Null until bindUpdateInfo accepts a complete bundle; startUpdate does nothing while it is
     * null.
     */
    Bundle updateInfo = null;
    /**
     * apk URLs from the "url" array. startUpdate uses the first; the retry path uses urlIndex.
     */
    String[] downloadUrls = null;
    int urlIndex = 0;
    /**
     * Set from the "must" key; when true, cancel also starts the update.
     */
    boolean mustUpdate = false;
    Handler handler = new UpgradeHandler(this);
    /**
     * Set once startUpdate begins a download; until then back presses are ignored.
     */
    boolean downloading = false;
    private NoticePopup progressToast;
    /**
     * Set in bindUpdateInfo; the special channel value changes button texts and click handling.
     */
    String channel = null;
    /**
     * Kept as a single instance so show and the focus listener can remove the pending dismiss
     * before posting it again.
     */
    Runnable dismissTask = new DismissTask(this);

    public UpgradeDialog(Context context) {
        this(context, StyleIds.upgradDialog_common);
    }

    public UpgradeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        this.contentView = View.inflate(getContext(), LayoutIds.ly_live_update, null);
        this.scrollView = (ScrollView) this.contentView.findViewById(ViewIds.update_scroll);
        this.messageView = (TextView) this.contentView.findViewById(ViewIds.txt_update_msg);
        this.titleView = (TextView) this.contentView.findViewById(ViewIds.update_title);
        View.OnClickListener clickListener = new UpgradeClickListener(this);
        View.OnFocusChangeListener focusChangeListener = new UpgradeFocusListener(this);
        this.cancelButton = (Button) this.contentView.findViewById(ViewIds.btn_cancle);
        this.updateButton = (Button) this.contentView.findViewById(ViewIds.btn_update);
        this.cancelButton.setOnFocusChangeListener(focusChangeListener);
        this.updateButton.setOnFocusChangeListener(focusChangeListener);
        this.cancelButton.setOnClickListener(clickListener);
        this.updateButton.setOnClickListener(clickListener);
        setContentView(this.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void updateProgress(long currentSize, long totalSize) {
        if (currentSize > 0 && totalSize > 0) {
            // Computes a whole-number percentage in long arithmetic. For example, 512 of 2048
            // gives 25. Zero sizes, as sent at download start, show nothing.
            int progress = (int) ((100 * currentSize) / totalSize);
            showProgressToast(progress + "%");
        }
    }

    private void loadIcon(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http://")) {
            return;
        }
        ImageLoader.getInstance().loadImage(url, new IconLoadListener(this));
    }

    void downloadApk(String url, boolean update) {
        // Always saves under the name vst.apk, the file that startUpdate and UpgradeHandler check.
        FileDownloader.download(getContext(), url, "vst.apk", new DownloadMessenger(this, update));
    }

    final void startUpdate() {
        if (this.updateInfo != null) {
            File saveFile = new File(SystemUtils.getTempDir(getContext()), "vst.apk");
            String md5 = this.updateInfo.getString("md5");
            try {
                // an already downloaded apk with a matching md5 is installed directly
                if (this.downloadUrls == null || this.downloadUrls.length <= 0 || (saveFile.exists() && FileHashUtil.computeMd5(saveFile).equalsIgnoreCase(md5))) {
                    // Message 3 makes the handler re-check the MD5 and launch the installer. With
                    // no URLs it is sent even when no file exists, and then nothing is installed.
                    this.handler.sendMessage(this.handler.obtainMessage(3));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            downloadApk(this.downloadUrls[0], true);
            this.downloading = true;
        }
    }

    private void showProgressToast(String message) {
        try {
            if (Blur.sCurrentActivity != null) {
                if (this.progressToast == null) {
                    this.progressToast = new NoticePopup(Blur.sCurrentActivity.get());
                    // Created once and reused; later calls only change the message and show the
                    // popup if it is hidden.
                    this.progressToast.setType(4);
                    this.progressToast.setAutoHide(false);
                }
                this.progressToast.setMessage(message);
                if (!this.progressToast.isShowing()) {
                    // Offset by 30 screen-adapted units on each axis.
                    this.progressToast.showAtLocation(Blur.sCurrentActivity.get().getWindow().getDecorView(), 83, ScreenAdapter.autoFitSize(getContext(), 30), ScreenAdapter.autoFitSize(getContext(), 30));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    final void dismissProgressToast() {
        try {
            if (this.progressToast != null && this.progressToast.isShowing()) {
                this.progressToast.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindUpdateInfo(Bundle extras) {
        // A null or empty bundle leaves the dialog unchanged.
        if (extras != null && !extras.isEmpty()) {
            this.updateInfo = extras;
            CharSequence vername = this.updateInfo.getString("vername");
            String message = this.updateInfo.getString("desc", "");
            this.downloadUrls = this.updateInfo.getStringArray("url");
            // A missing URL array, version name or description rejects the bundle, so
            // UpgradeReceiver sees updateInfo null and does not show the dialog.
            if (this.downloadUrls == null || vername == null || message == null || TextUtils.isEmpty(vername) || TextUtils.isEmpty(message)) {
                this.updateInfo = null;
                dismiss();
                return;
            }
            // The version name is inserted into the title's format string.
            this.titleView.setText(String.format("\u5c0f\u5fae\u76f4\u64ad%s\u5347\u7ea7\u6765\u88ad\uff01", new Object[]{vername}));
            this.messageView.setText(message);
            loadIcon(this.updateInfo.getString("icon"));
            // mustUpdate keeps its previous value when the key is absent.
            if (this.updateInfo.containsKey("must")) {
                this.mustUpdate = this.updateInfo.getBoolean("must");
            }
            this.channel = ChannelHelper.getChannel(this.context, ChannelHelper.DEFAULT_CHANNEL);
            // Outside the special channel, only a mandatory update relabels cancel. On that
            // channel both buttons get channel-specific texts.
            if (TextUtils.isEmpty(this.channel) || !"dangbei".equals(this.channel)) {
                if (this.mustUpdate) {
                    this.cancelButton.setText(StringIds.update_too);
                }
            }
            else {
                this.updateButton.setText(StringIds.update_dangbei_now);
                this.cancelButton.setText(StringIds.voice_cancel);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // D-pad up and down scroll the message by ten screen-adapted units and are consumed, so
        // focus does not move.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                this.scrollView.smoothScrollBy(0, ScreenAdapter.autoFitLength(getContext(), -10));
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                this.scrollView.smoothScrollBy(0, ScreenAdapter.autoFitLength(getContext(), 10));
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog only after a download has started.
        if (downloading) {
            super.onBackPressed();
        }
    }

    @Override
    public void show() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This broadcast also closes the screen saver, whose receiver listens for the same action.
        getContext().sendBroadcast(new Intent("myvst.intent.action.BROADCAST_DIALOG_SHOW"));
        // Removing first leaves only one pending auto-dismiss when show is called again.
        this.handler.removeCallbacks(this.dismissTask);
        this.handler.postDelayed(this.dismissTask, 30000);
        this.updateButton.requestFocus();
        super.show();
    }
}
