/*
 * Delivers an error event from args (player, what, extra), using the dispatcher for a null player
 * and 0 for null codes; both states then become STATE_ERROR, even with no listener.
 */
package com.brivelia.player.Media;

class ErrorTask extends EventTask{
	
	ErrorTask(AbstractVideoPlayer dispatcher, Object... args) {
		super(dispatcher, args);
	}
	
	@Override
	public void run() {
		if(dispatcher.errorListener != null){
			MediaPlayerControl mp = getArgs()[0]!=null?(MediaPlayerControl)getArgs()[0]:dispatcher;
			int what = getArgs()[1]!=null?(Integer)getArgs()[1]:0;
			int extra = getArgs()[2]!=null?(Integer)getArgs()[2]:0;
			dispatcher.errorListener.onError(mp, what, extra);
		}
		dispatcher.currentState = MediaPlayerControl.STATE_ERROR;
		dispatcher.targetState  = MediaPlayerControl.STATE_ERROR;
	}

}
