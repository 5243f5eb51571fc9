package com.almefen.remote;

/**
 * Passes the current voice level to the engine on the UI thread, creating the engine first if
 * needed.
 */
class ChangeVolumeRunnable implements Runnable{
    final VoiceCommandActivity activity;
    private final int status;
    ChangeVolumeRunnable(VoiceCommandActivity activity,int status) {
       this.activity = activity;
       this.status = status;
    }
    @Override
    public void run() {
    	if(activity.voiceEngine==null)
    	{
    		activity.initVoiceEngine();
    	}
        activity.voiceEngine.showLevel(status);
    }
}
