/*
 * Runs on the dispatcher's handler: tells the completion listener, if one is set, and then marks
 * both current and target state as play completion.
 */
package com.brivelia.player.Media;

class CompletionTask extends EventTask {
	
	CompletionTask(AbstractVideoPlayer dispatcher, Object... args){
		super(dispatcher, args);
	}
	
	@Override
	public void run() {
		if(dispatcher.completionListener != null)
			dispatcher.completionListener.onCompletion(dispatcher);
		dispatcher.currentState = MediaPlayerControl.STATE_PLAY_COMPLETION;
		dispatcher.targetState  = MediaPlayerControl.STATE_PLAY_COMPLETION;
	}

}
