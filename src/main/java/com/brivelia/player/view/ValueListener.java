package com.brivelia.player.view;

/**
 * Single-method callback that receives the new integer each time a value changes.
 */
public interface ValueListener {
    public void onValueChanged(int value);
}
