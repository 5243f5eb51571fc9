package com.brivelia.player.Media;

class ErrorTask extends EventTask{
	
	final AbstractVideoPlayer dispatcher3;

	ErrorTask(AbstractVideoPlayer dispatcher, Object... args) {
		super(dispatcher, args);
		dispatcher3 = dispatcher;
	}
	
	@Override
	public void run() {
		if(dispatcher3.errorListener != null){
			// Args are expected as player, what, extra; a null player falls back to the dispatcher
			// and null codes to 0.
			MediaPlayerControl mp = getArgs()[0]!=null?(MediaPlayerControl)getArgs()[0]:dispatcher3;
			int arg1 = getArgs()[1]!=null?(Integer)getArgs()[1]:0;
			int arg2 = getArgs()[2]!=null?(Integer)getArgs()[2]:0;
			dispatcher3.errorListener.onError(mp, arg1, arg2);
		}
		// The error state is set even when no listener is registered.
		dispatcher3.currentState = MediaPlayerControl.STATE_ERROR;
		dispatcher3.targetState  = MediaPlayerControl.STATE_ERROR;
	}

}
