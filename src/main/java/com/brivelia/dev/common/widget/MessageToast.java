/*
 * Shows short text in one shared ToastDialog, kept through a static weak reference so that a
 * dialog is built only when none exists yet or the old one was collected. makeText puts the text
 * on the dialog and schedules a DismissTask after the capped duration. show() then displays that
 * dialog as a system alert window unless it is already showing. Both steps print and swallow any
 * error, so a failure leaves the toast unshown rather than crashing the caller.
 */
package com.brivelia.dev.common.widget;

import android.content.Context;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

import com.brivelia.dev.common.net.ThreadHelper;

public class MessageToast {
    /**
     * Shared by every MessageToast instance and read by DismissTask. The weak reference does not
     * keep the dialog alive on its own.
     */
    static WeakReference toastRef;

    private MessageToast() {
    }

    public static MessageToast makeText(Context context, int resId, int durationInMillis) {
        String text = context.getString(resId);
        return MessageToast.makeText(context, text, durationInMillis);
    }

    public static MessageToast makeText(Context context, CharSequence text) {
        // Uses the 3000 ms maximum as the default duration.
        return MessageToast.makeText(context, text, MessageToast.THREE_SECOND);
    }

    public static MessageToast makeText(Context context, CharSequence text, int durationInMillis) {
        MessageToast result = new MessageToast();
        try {
            // The dialog is built on the application context rather than on the context passed in.
            toastRef = getDialogRef(context.getApplicationContext());
            ToastDialog dialog = (ToastDialog) toastRef.get();
            dialog.getMessageView().setText(text);
            // Durations above 3000 ms are cut to 3000: 5000 becomes 3000, while 1500 stays 1500.
            // Values at or below zero pass through unchanged.
            durationInMillis = durationInMillis <= MessageToast.THREE_SECOND ? durationInMillis : MessageToast.THREE_SECOND;
            // The dismiss task is posted even if show is never called; it does nothing when the
            // dialog is not showing.
            ThreadHelper.postDelayed(new DismissTask(), durationInMillis);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    private static final int THREE_SECOND = 3000;

    private static WeakReference getDialogRef(Context context) {
        // A new dialog is made when none was built yet or when the earlier one has been
        // garbage-collected.
        if (toastRef == null || toastRef.get() == null) {
            ToastDialog dialog = new ToastDialog(context);
            toastRef = new WeakReference<ToastDialog>(dialog);
        }

        return toastRef;
    }

    public void show() {
        try {
            // Skips the call when the dialog is gone, already showing, or has no window. The
            // platform requires the system alert window permission for TYPE_SYSTEM_ALERT; without
            // it the show fails and the exception is printed.
            if (toastRef != null && toastRef.get() != null && !((ToastDialog) toastRef.get()).isShowing() && ((ToastDialog) toastRef.get()).getWindow() != null) {
                ((ToastDialog) toastRef.get()).getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                ((ToastDialog) toastRef.get()).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
