/*
 * Shows one slide per run and reschedules itself, alternating between two poster views. The
 * incoming view is made visible with a slide-in animation and loaded with the next URL. The other
 * view gets a slide-out animation whose listener hides it when the animation ends. Each URL shown
 * is counted for the stats report. An empty list stops the loop until the loader posts the task
 * again.
 */
package com.brivelia.dev.common.screensaver;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brivelia.dev.common.AnimResIds;
import com.nostra13.universalimageloader.core.ImageLoader;

class SlideshowTask implements Runnable {
    final ScreenSaverActivity activity;

    SlideshowTask(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.imageUrls.isEmpty()) {
            return;
        }
        try {
            // An even slideIndex brings in the first poster and an odd one the second.
            int index = this.activity.slideIndex % 2;
            if (index == 0) {
                this.activity.firstPoster.setVisibility(View.VISIBLE);
                this.activity.firstPoster.setAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), AnimResIds.screen_right_in));
                // The URL index wraps around the list. For example, with three URLs, slideIndex 5
                // shows entry 2 in the second poster.
                String url = (String) this.activity.imageUrls.get(this.activity.slideIndex % this.activity.imageUrls.size());
                this.activity.countPosterShown(url);
                ImageLoader.getInstance().displayImage(url, this.activity.firstPoster, this.activity.displayOptions);
                Animation animOut = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), AnimResIds.screen_left_out);
                this.activity.secondPoster.setAnimation(animOut);
                animOut.setAnimationListener(new HideSecondPosterListener(this));
            } else {
                this.activity.secondPoster.setAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), AnimResIds.screen_right_in));
                this.activity.secondPoster.setVisibility(View.VISIBLE);
                String url = (String) this.activity.imageUrls.get(this.activity.slideIndex % this.activity.imageUrls.size());
                this.activity.countPosterShown(url);
                ImageLoader.getInstance().displayImage(url, this.activity.secondPoster, this.activity.displayOptions);
                Animation animOut = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), AnimResIds.screen_left_out);
                this.activity.firstPoster.setAnimation(animOut);
                animOut.setAnimationListener(new HideFirstPosterListener(this));
            }
            this.activity.slideIndex++;
            // Schedules the next slide after slideInterval. An exception anywhere above skips this
            // post, so the loop stops.
            this.activity.handler.postDelayed(this.activity.slideshowTask, this.activity.slideInterval);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
