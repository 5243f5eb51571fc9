/*
 * Posted by VoiceCommandActivity.onVoiceLevel so that the VoiceEngine shows the given input level
 * on the UI thread. The engine is created first if it is missing.
 */
package com.almefen.remote;

class ChangeVolumeRunnable implements Runnable{
    final VoiceCommandActivity activity;
    private final int level;
    ChangeVolumeRunnable(VoiceCommandActivity activity,int level) {
       this.activity = activity;
       this.level = level;
    }
    @Override
    public void run() {
    	if(activity.voiceEngine==null)
    	{
    		activity.initVoiceEngine();
    	}
        activity.voiceEngine.showLevel(level);
    }
}
