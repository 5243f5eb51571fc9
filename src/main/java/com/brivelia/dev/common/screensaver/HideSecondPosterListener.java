/*
 * Animation listener that sets the second poster view to GONE once the slide-out animation
 * attached to it ends. The slideshow task attaches it on each run that brings in the first poster.
 */
package com.brivelia.dev.common.screensaver;

import android.view.View;
import android.view.animation.Animation;

class HideSecondPosterListener implements Animation.AnimationListener {
    final SlideshowTask slideshowTask;

    HideSecondPosterListener(SlideshowTask slideshowTask) {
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
        this.slideshowTask.activity.secondPoster.setVisibility(View.GONE);
    }
}
