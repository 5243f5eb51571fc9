/*
 * Posted by VoiceCommandActivity.onError to pass the error code to the VoiceEngine on the UI
 * thread, creating the engine first when it does not exist yet.
 */
package com.almefen.remote;

class ChangeStatusRunnable
implements Runnable {
    final VoiceCommandActivity activity;
    private final int errorCode;
    ChangeStatusRunnable(VoiceCommandActivity activity, int errorcode){
        this.activity = activity;
        this.errorCode = errorcode;
    }
    @Override
    public void run() {
    	if(activity.voiceEngine==null)
    	{
    		activity.initVoiceEngine();
    	}
        activity.voiceEngine.reportError(errorCode);
    }
};
