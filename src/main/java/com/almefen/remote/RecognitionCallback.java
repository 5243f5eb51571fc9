/*
 * Receives the speech client's status and error callbacks and drives the VoiceEngine from them. It
 * updates the shared recognising, active and finished flags and switches the panel's mode. It also
 * schedules the level poller and the hide task on the engine's handler, and hands final text to
 * the engine for parsing.
 */
package com.almefen.remote;

import android.util.Log;

import com.baidu.voicerecognition.android.VoiceRecognitionClient.VoiceClientStatusChangeListener;
import com.brivelia.dev.common.io.LogUtil;

import java.util.List;

class RecognitionCallback
implements VoiceClientStatusChangeListener {
    final VoiceEngine engine;
    RecognitionCallback(VoiceEngine engine){
        this.engine = engine;
    }
    @Override
    public void onNetworkStatusChange(int status, Object result) {
    }

    @Override
    public void onError(int errorType, int errorCode) {
    	Log.e("VoiceEngine","errorCode-->"+errorCode+"-errorType-->"+errorType);
        // Error codes 131074 and 262146 get their own panel modes; every other code shows the
        // unrecognised mode.
        if(131074 == errorCode){
        	engine.panel.updateMode(PanelMode.MODE_NO_VOICE);
        }else if(262146 == errorCode){
        	engine.panel.updateMode(PanelMode.NETWORK_ERROR);
        }else{
        	engine.panel.updateMode(PanelMode.MODE_UNRECOGNISED);
        }
        // The panel stays up for 800 ms so the error mode is visible before hideTask runs, while
        // recognition is cancelled at once.
        engine.handler.postDelayed(engine.hideTask,800);
        engine.cancelRecognition();
    }

    @Override
    public void onClientStatusChange(int status, Object result) {
        switch (status) {
        case 0:
            LogUtil.logDebug("VoiceEngine", "ready-->");
            engine.recognising = true;
            // Removing the callback first keeps a single pending poll if status 0 arrives more
            // than once.
            engine.handler.removeCallbacks(engine.levelPoller);
            engine.handler.postDelayed(engine.levelPoller,100);
            engine.panel.updateMode(PanelMode.MODE_RECORDING);
            break;
        case 2:
        	engine.finished = true;
            LogUtil.logDebug("VoiceEngine", "check-->");
            break;
        case 4:
            engine.panel.updateMode(PanelMode.MODE_RECOGNISING);
            engine.finished = false;
            break;
        case 5:
        	engine.recognising = false;
        	engine.active = false;
            // result
            if (result != null && (result instanceof List)) {
                List results = (List) result;
                if (results.size() > 0) {
                    String text = results.get(0).toString();
                    engine.parseResults(text);
                    Log.e("VoiceEngine","temp_str-->"+ text);
                }
            }
            engine.panel.updateMode(PanelMode.MODE_FINISHL);
            engine.handler.postDelayed(engine.hideTask, 100);  
            break;
        case 10:
        	// Status 10 passes the raw result object to parseResult, without the panel changes
        	// that status 5 makes.
        	engine.parseResult(result);
            break;
        case 61440:
        	// Status 61440 only clears the session flags and leaves the panel as it is.
        	engine.recognising = false;
        	engine.active = false;
            break;
        default:
            break;
        }
    }
}
