package com.brivelia.games;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part: a device's ViewAnimator (ViewFlipper), whose children slide in and out with
 * their animations and listeners. Robolectric's own shadow switches children without them.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
