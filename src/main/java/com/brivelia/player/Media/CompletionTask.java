package com.brivelia.player.Media;

class CompletionTask extends EventTask {
	
	final AbstractVideoPlayer	dispatcher2;

	CompletionTask(AbstractVideoPlayer dispatcher, Object... args){
		super(dispatcher, args);
		dispatcher2 = dispatcher;
	}
	
	@Override
	public void run() {
		if(dispatcher2.completionListener != null)
			dispatcher2.completionListener.onCompletion(dispatcher2);
		// The state is set after the callback, so the listener still sees the state from before
		// completion.
		dispatcher2.currentState = MediaPlayerControl.STATE_PLAY_COMPLETION;
		dispatcher2.targetState  = MediaPlayerControl.STATE_PLAY_COMPLETION;
	}

}
