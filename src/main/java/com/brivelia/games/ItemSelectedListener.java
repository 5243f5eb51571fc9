/*
 * Tracks list selection: while the video list has focus it moves the highlight from the previously
 * selected row to the new one, and in full screen it restarts the 10 s timer that hides the side
 * panel.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final EventsActivity activity;

	ItemSelectedListener(EventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		if (activity.videoSetList.hasFocus()) {
			if (activity.selectedVideoView != null) {
				activity.videoSetAdapter.setItemSelected(
						activity.selectedVideoView, false);
			}
			activity.videoSetAdapter.setItemSelected(view, true);
			activity.selectedVideoView = view;
		}
		if (activity.isFullScreen) {
			activity.handler.removeMessages(8);
			activity.handler.sendEmptyMessageDelayed(8, 10000);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
