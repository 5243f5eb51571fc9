/*
 * Posted by VoiceCommandActivity.onSpeechStart. On the UI thread, it creates the VoiceEngine when
 * absent and tells it that speech has started.
 */
package com.almefen.remote;

class SpeechStartRunnable
implements Runnable {
    final VoiceCommandActivity activity;
    SpeechStartRunnable(VoiceCommandActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
    	if(activity.voiceEngine==null)
    	{
    		activity.initVoiceEngine();
    	}
        activity.voiceEngine.onTalkStart();
    }
}
