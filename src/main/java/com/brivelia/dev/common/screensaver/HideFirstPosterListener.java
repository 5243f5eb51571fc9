/*
 * Animation listener that sets the first poster view to GONE once the slide-out animation attached
 * to it ends. The slideshow task attaches it on each run that brings in the second poster.
 */
package com.brivelia.dev.common.screensaver;

import android.view.View;
import android.view.animation.Animation;

class HideFirstPosterListener implements Animation.AnimationListener {
    final SlideshowTask slideshowTask;

    HideFirstPosterListener(SlideshowTask slideshowTask) {
        this.slideshowTask = slideshowTask;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.slideshowTask.activity.firstPoster.setVisibility(View.GONE);
    }
}
