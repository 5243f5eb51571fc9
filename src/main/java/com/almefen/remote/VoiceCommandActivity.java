/*
 * Connects a remote controller and a voice engine to the UI. The activity registers with the
 * RemoteController for key, connection, data and voice callbacks. Voice events reach the UI thread
 * through small Runnables that create the VoiceEngine on first use. Text arriving as raw data is
 * split by prefix into searches, chat broadcasts, volume changes or channel launches. Pressing F11
 * or F6 starts speech recognition. onCommand answers false here, and BaseVoiceActivity overrides
 * it.
 */
package com.almefen.remote;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.brivelia.dev.common.StringIds;
import com.brivelia.dev.common.io.LogUtil;
import com.brivelia.dev.common.lifecycle.BaseActivity;

public class VoiceCommandActivity extends BaseActivity implements VoiceListener,RemoteListener,VoiceCallback {
    @Override 
    public void onScanReply(String address, String name) {
    }
    @Override
    public void onKeyPressed(RemoteKey key) {
        
    }

    @Override
    public void onConnected(int errCode) {
        runOnUiThread(new ShowConnectedRunnable(this));
    }

    /**
     * Unlike onConnected, this shows the toast directly rather than posting it to the UI thread.
     */
    @Override
    public void onDisconnected(int errCode) {
        Toast.makeText(this, getResources().getString(StringIds.voice_phone_disconnect), Toast.LENGTH_SHORT).show();
    }

    /**
     * Decodes the first len bytes with the platform default charset, then acts on the first
     * matching prefix. Data with no known prefix is ignored.
     */
    @Override
    public void onData(byte[] data, int len) {
    	if(voiceEngine==null)
    	{
    		initVoiceEngine();
    	}
        String d = new String(data,0,len);
        if(d.startsWith("search:")){
            // The text after "search:" is passed on with a null second argument.
            voiceEngine.dispatchResult(d.substring("search:".length()),null);
        }else if(d.startsWith("chat:")){
            // Chat payloads are broadcast under the extra "msg", and nothing further is done.
            Intent intent = new Intent("com.brivelia.action.Push.PopupScreen.SENDMSG");
            intent.putExtra("msg",d.replaceFirst("chat:",""));
            sendBroadcast(intent);
            return;
        }else if(d.startsWith("volume:")){
            String v = d.replaceFirst("volume:","");
            // true is passed only when the payload is exactly "0".
            IntentLauncher.adjustVolume(getApplicationContext(), "0".equals(v));
        }else if(d.startsWith("channel:")){
            String id = d.replaceFirst("channel:","");
           // A non-numeric id throws NumberFormatException out of onData.
           int cid = Integer.parseInt(id);
            // Channel 0 opens the launcher action instead of a live channel.
            if(cid == 0){
                IntentLauncher.startAction(this, "myvst.intent.action.LancherActivity");
                return;
            }
            IntentLauncher.startLivePlayer(this, IntentLauncher.findChannelId(getApplicationContext(), cid));
        }
    }
    /**
     * Package-visible so the Runnables can reach it. It is created lazily by initVoiceEngine, so
     * every user checks for null first, and it is released in onDestroy.
     */
    VoiceEngine voiceEngine;
    /**
     * Creates an engine bound to this activity and registers this activity as its listener.
     */
    void initVoiceEngine(){
    	voiceEngine  = new VoiceEngine(this);
        voiceEngine.setListener(this);
    }
    @Override
    public void onSpeechStart() {
        runOnUiThread(new SpeechStartRunnable(this));
    }

    @Override
    public void onCancel() {
        runOnUiThread(new CancelRecognitionRunnable(this));
    }

    @Override
    public boolean onCommand(String command) {
        return false;
    }



    private RemoteController voiceManager;
    @Override
    protected void
    onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers as the controller's listeners here and again in onNewIntent, so
        // the controller's callbacks come back to this instance.
        voiceManager = RemoteController.getInstance();
        voiceManager.setServer(true);
        voiceManager.setListener(this);
        voiceManager.setVoiceListener(this); 
    }
    @Override
    public void onResult(String result) {
        runOnUiThread(new ShowTextRunnable(this,result));
    }

    @Override
    public void onError(int errorcode) {
        runOnUiThread(new ChangeStatusRunnable(this,errorcode));
    }

    @Override
    public void onVoiceLevel(int level) {
        runOnUiThread(new ChangeVolumeRunnable(this,level));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.logDebug("Sdk2Api", "dispatchKeyEvent-->" + event.getKeyCode() + "--action-->" + event.getAction() + "--lock-->" + "--repeate-->" + event.getRepeatCount());
        // Only the first ACTION_DOWN of F11 or F6 starts recognition. Held-key repeats are
        // ignored, and the event still goes on to super.
        if((event.getKeyCode() == KeyEvent.KEYCODE_F11 || event.getKeyCode() == KeyEvent.KEYCODE_F6) && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0){
        	if(voiceEngine==null)
        	{
        		initVoiceEngine();
        	}
            voiceEngine.startRecognition();
        }
        return super.dispatchKeyEvent(event);
    }
    @Override
    protected void onDestroy() {
    	// Release is skipped when no voice event or key press ever created the engine.
    	if(voiceEngine!=null)
    	{
    		voiceEngine.release();
    	}
        super.onDestroy();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
        voiceManager.setListener(this);
        voiceManager.setVoiceListener(this);
        
    }

}
