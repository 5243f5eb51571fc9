package com.brivelia.player.Media;

import android.media.MediaPlayer;
import android.os.Bundle;

class InfoTask extends EventTask {
	
	InfoTask(AbstractVideoPlayer dispatcher, Object... args) {
		super(dispatcher, args);
	}
	
	@Override
	public void run() {
		// Args are expected as player, code, int extra, Bundle; missing values fall back to the
		// dispatcher, 0 and null.
		MediaPlayerControl mp    = getArgs()[0]!=null?(MediaPlayerControl)getArgs()[0]:dispatcher;
		int msgCode = getArgs()[1]!=null?(Integer)getArgs()[1]:0;
		int extra   = getArgs()[2]!=null?(Integer)getArgs()[2]:0;
		Bundle extras = getArgs()[3]!=null?(Bundle)getArgs()[3]:null;
		// An event the listener handles is sent again 500 ms later, with 0 as its extra.
		if(dispatcher.infoListener != null && dispatcher.infoListener.onInfo(mp, msgCode, extra, extras))
			dispatcher.postDelayedEvent(mp, msgCode, extras);
		// buffering started: watch for playback to resume
		if(msgCode == MediaPlayer.MEDIA_INFO_BUFFERING_START)
			dispatcher.postBufferingEndCheck(mp, extra, extras);
	}

}
