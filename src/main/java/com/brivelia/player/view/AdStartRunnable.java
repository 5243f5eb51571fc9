/*
 * Posted when ad loading starts, to reset the view's rotation cycle.
 */
package com.brivelia.player.view;

class AdStartRunnable implements Runnable {
    final AdTextView adView;

    AdStartRunnable(AdTextView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        adView.restart();
    }
}
