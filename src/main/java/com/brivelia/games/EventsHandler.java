/*
 * Runs the events screen from handler messages, reading and writing EventsActivity fields
 * directly. Message 1 starts LoadEventsThread, 2 fills the event and video lists after loading, 4
 * refills the video list for the current event, 5 resets playback, 6 passes a play URL to the
 * player, 7 and 8 enlarge the window or hide the side panel, and 9 shows a player error toast.
 * Cases 2 and 4 end by posting 5 when the video list is not empty, so showing a list leads to a
 * playback reset for its first video.
 */
package com.brivelia.games;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.brivelia.dev.common.widget.MessageToast;
import com.brivelia.games.bean.EventVideo;
import com.brivelia.games.util.ActivityHandler;

import java.util.ArrayList;

class EventsHandler extends ActivityHandler {

	final EventsActivity activity;

	EventsHandler(EventsActivity activity, Activity realActivity) {
		super(realActivity);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // load events
			new LoadEventsThread(this).start();
			break;
		case 2: // events loaded
			// With no events, nothing is shown and no playback is scheduled.
			if (activity.events.size() > 0) {
				activity.typeAdapter.addAll(activity.events);
				activity.currentEvent = activity.events.get(0);
				activity.typeList.setSelection(0);
				activity.eventNameView
						.setText(activity.currentEvent.name);
				activity.eventNameView
						.setText(activity.currentEvent.name);
				ArrayList<EventVideo> videos = activity.eventVideos
						.get(activity.currentEvent);
				activity.videoSetAdapter.addAll(videos);
				activity.typeList.requestFocus();
				if (videos.size() > 0) {
					activity.currentVideo = videos.get(0);
					activity.titleView
							.setText(activity.currentVideo.title);
					activity.videoSetList.setSelection(0);
					// Removing a pending 5 before posting means changes within 300 ms of each
					// other lead to a single reset, for the latest video.
					activity.handler.removeMessages(5);
					activity.handler.sendEmptyMessageDelayed(5, 300);
				}
			}
			break;
		case 3: // loading events failed
			Log.d("EventsActivity", "GET_EVENT_FAILURE");
			break;
		case 4: // current event changed, show its videos
			// The old event's playback and selection are cleared before its videos are replaced.
			activity.videoView.suspend();
			activity.currentVideo = null;
			activity.videoSetAdapter.clear();
			activity.eventNameView
					.setText(activity.currentEvent.name);
			activity.titleView.setText("");
			activity.progressBar.setVisibility(View.GONE);
			activity.liveRestImage.setVisibility(View.GONE);

			ArrayList<EventVideo> videos = activity.eventVideos
					.get(activity.currentEvent);
			activity.videoSetAdapter.addAll(videos);
			if (videos.size() > 0) {
				activity.currentVideo = videos.get(0);
				activity.titleView
						.setText(activity.currentVideo.title);
				activity.videoSetList.setSelection(0);
				activity.videoSetAdapter.setSelectedPosition(0);
				activity.handler.removeMessages(5);
				activity.handler.sendEmptyMessageDelayed(5, 300);
			}
			break;
		case 5: // fetch the play url of the current video
			activity.isVideoPrepared = false;
			activity.resetPlayback();
			break;
		case 6: { // play url resolved
			String videoUrl = (String) msg.obj;
			// A missing player or a null URL leaves playback as it is.
			if (activity.videoView != null && videoUrl != null) {
				activity.videoView.setDecodeType(100);
				activity.videoView.setVideoPath(videoUrl, null);
				// A positive seekPosition is a position to resume at; it is cleared so later URLs
				// start from the beginning.
				if (activity.seekPosition > 0) {
					activity.videoView.seekTo((long) activity.seekPosition);
					activity.seekPosition = 0;
				}
			}
			break;
		}
		case 7: // enlarge the player window
			if (!activity.isFullScreen) {
				activity.enlargeWindow();
			}
			break;
		case 8: // hide the side list in full screen
			// ItemSelectedListener reposts this after each selection in full screen, so the panel
			// hides 10 s after the last one.
			if (activity.isFullScreen && activity.rightPanel.getVisibility() == View.VISIBLE) {
				activity.rightPanel.setVisibility(View.GONE);
				activity.isListShown = false;
			}
			break;
		case 9: // player error
			MessageToast.makeText(activity.context,
					R.string.player_error, 2000).show();
			break;
		}
	}

}
