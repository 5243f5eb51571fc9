/*
 * Callbacks from a SeekView for progress changes (selected and origin values), track selection and
 * seek direction. The programmatically flag marks changes that came from code.
 */
package com.brivelia.player.view;

public interface SeekViewListener {
    public void onSeekProgress(final SeekView view, final int selected, final int origin, final boolean programmatically);
    public void onSeekTrack(final SeekView view, final int selected, final boolean programmatically);
    public void onSeekDirection(final boolean forward);
}
