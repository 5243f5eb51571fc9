package com.brivelia.player.Media;

class PreparedTask extends EventTask {
	
	final AbstractVideoPlayer dispatcher4;

	PreparedTask(AbstractVideoPlayer dispatcher, Object... args) {
		super(dispatcher, args);
		dispatcher4 = dispatcher;
	}
	
	@Override
	public void run() {
		// The state is set before the callback so the listener sees STATE_PREPARED; arg 0 must be
		// the player.
		dispatcher4.currentState = MediaPlayerControl.STATE_PREPARED;
		dispatcher4.targetState  = dispatcher4.currentState;
		if(dispatcher4.preparedListener != null)
			dispatcher4.preparedListener.onPrepared((MediaPlayerControl)getArgs()[0]);
	}
}
