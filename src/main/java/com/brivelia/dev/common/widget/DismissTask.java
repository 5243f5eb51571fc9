/*
 * Runnable that dismisses the shared toast dialog held by MessageToast, but only when the
 * reference still holds a dialog that is showing. Any throwable is printed and not rethrown.
 */
package com.brivelia.dev.common.widget;

class DismissTask implements Runnable {

    @Override
    public void run() {
        try {
            if (MessageToast.toastRef != null && MessageToast.toastRef.get() != null && ((ToastDialog) MessageToast.toastRef.get()).isShowing()) {
                ((ToastDialog) MessageToast.toastRef.get()).dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
