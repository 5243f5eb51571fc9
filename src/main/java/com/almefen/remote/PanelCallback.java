/*
 * Reacts to the recognition panel's buttons. Back cancels recognition and hides the panel. Confirm
 * during an active session either stops recognition or, when none is running yet, reports error
 * code 131074 through the engine's RecognitionCallback.
 */
package com.almefen.remote;

import com.brivelia.dev.common.io.LogUtil;

class PanelCallback implements DialogListener
{
    final VoiceEngine engine;
    PanelCallback(VoiceEngine engine){
        this.engine = engine;
    }
    @Override
    public void onBack()
    {
        LogUtil.logDebug("VoiceEngine", "onCancel-->");
        engine.cancelRecognition();
        engine.panel.hide();
    }
    @Override
    public void onConfirm()
    {
        LogUtil.logDebug("VoiceEngine", "onStop-->"+engine.finished);
    	if(engine.active){
    		if(engine.recognising)	
    			engine.stopRecognition();
    		else
    			engine.recognitionCallback.onError(131074, 131074);
    	}
    }
}
