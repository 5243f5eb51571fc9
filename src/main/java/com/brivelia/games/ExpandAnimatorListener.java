/*
 * When the expand animation ends, it sets gridFocusEnabled to true and shows the type name label
 * in each laid-out row of the type list. Start, cancel and repeat do nothing.
 */
package com.brivelia.games;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

class ExpandAnimatorListener implements Animator.AnimatorListener {
    final VideoActivity activity;

    ExpandAnimatorListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.gridFocusEnabled = true;
        // Only children that currently exist are touched, so rows the list creates later are not
        // changed here.
        for (int i = 0; i < this.activity.typeList.getChildCount(); i++) {
            View v = this.activity.typeList.getChildAt(i);
            if (v != null) {
                ((TextView) v.findViewById(R.id.type_name)).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
