/*
 * Carries a recognition result from VoiceCommandActivity.onResult to the UI thread. It creates the
 * VoiceEngine if needed and passes the text to finishRecognition.
 */
package com.almefen.remote;

class ShowTextRunnable
implements Runnable {
    final VoiceCommandActivity activity;
    private final String text;
    ShowTextRunnable(VoiceCommandActivity activity, String result) {
        this.activity = activity;
        this.text = result;
    }
    @Override
    public void run() {
    	if(activity.voiceEngine==null)
    	{
    		activity.initVoiceEngine();
    	}
    	activity.voiceEngine.finishRecognition(text);
    }
}
