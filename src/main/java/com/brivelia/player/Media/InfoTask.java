package com.brivelia.player.Media;

import android.os.Bundle;

class InfoTask extends EventTask {
	
	final AbstractVideoPlayer dispatcher5;

	InfoTask(AbstractVideoPlayer dispatcher, Object... args) {
		super(dispatcher, args);
		dispatcher5 = dispatcher;
	}
	
	@Override
	public void run() {
		// Args are expected as player, code, int extra, Bundle; missing values fall back to the
		// dispatcher, 0 and null.
		MediaPlayerControl mp    = getArgs()[0]!=null?(MediaPlayerControl)getArgs()[0]:dispatcher5;
		int msgCode = getArgs()[1]!=null?(Integer)getArgs()[1]:0;
		int arg1    = getArgs()[2]!=null?(Integer)getArgs()[2]:0;
		Bundle arg2 = getArgs()[3]!=null?(Bundle)getArgs()[3]:null;
		// An event the listener handles is sent again 500 ms later, with 0 as its extra.
		if(dispatcher5.infoListener != null && dispatcher5.infoListener.onInfo(mp, msgCode, arg1, arg2))
			dispatcher5.postDelayedEvent(mp, msgCode, arg2);
		// buffering started: watch for playback to resume
		if(msgCode == 701)
			dispatcher5.postBufferingEndCheck(mp, arg1, arg2);
	}

}
