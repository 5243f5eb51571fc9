/*
 * Posted to the UI thread by VoiceCommandActivity.onCancel. It creates the activity's VoiceEngine
 * if needed, then dismisses its panel.
 */
package com.almefen.remote;

class CancelRecognitionRunnable
implements Runnable {
    final VoiceCommandActivity activity;
    CancelRecognitionRunnable(VoiceCommandActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
    	if(activity.voiceEngine==null)
    	{
    		activity.initVoiceEngine();
    	}
        activity.voiceEngine.dismissPanel();
    }
}
