/*
 * Sets current and target state to prepared before calling the listener, which gets args[0], cast
 * to the player type, as the prepared player.
 */
package com.brivelia.player.Media;

class PreparedTask extends EventTask {
	
	PreparedTask(AbstractVideoPlayer dispatcher, Object... args) {
		super(dispatcher, args);
	}
	
	@Override
	public void run() {
		dispatcher.currentState = MediaPlayerControl.STATE_PREPARED;
		dispatcher.targetState  = dispatcher.currentState;
		if(dispatcher.preparedListener != null)
			dispatcher.preparedListener.onPrepared((MediaPlayerControl)getArgs()[0]);
	}
}
