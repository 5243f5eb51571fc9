/*
 * Turns each command string from the voice layer into an action. onCommand parses the string as
 * JSON and checks the known keys in a fixed order. Depending on the key, it launches an activity
 * or an app, changes the media volume itself, or calls one of the protected hooks. Subclasses
 * override those hooks, and by default each hook reports false, meaning not handled. Only the
 * first key that matches is acted on, so an object carrying several keys triggers one action.
 * Volume changes share a lazily fetched AudioManager and a private preferences file that keeps the
 * level from before muting.
 */
package com.almefen.remote;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.almefen.remote.local.VoiceCommands;

public class BaseVoiceActivity extends VoiceCommandActivity {

    
    /**
     * Builds an intent confined to this app's package. The value under VoiceCommands.activityKey
     * becomes the intent action, and every other key is copied in as a string extra. A key whose
     * value cannot be read as a string is logged and left out, and the intent is still started.
     */
    private void launchFromJson(JSONObject obj){
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        // CLEAR_TOP removes the activities above an existing instance of the target in its task
        // instead of stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        for(Iterator<String> it= obj.keys(); it.hasNext();){
            String key = it.next();
            try {
                if(VoiceCommands.activityKey.equals(key)){
                    intent.setAction(obj.getString(key));
                }else{
                    intent.putExtra(key, obj.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        startActivity(intent);
    }
    /**
     * Starts another installed app by the package name under VoiceCommands.packageKey. A missing
     * key only logs the JSONException. Any other exception from the lookup or the start is logged
     * and passed to onLaunchFailed so a subclass can react.
     */
    private void launchApp(JSONObject obj){
       try {
        Intent intent = getPackageManager().getLaunchIntentForPackage(obj.getString(VoiceCommands.packageKey));
        startActivity(intent);
       }catch (JSONException e) {
            e.printStackTrace();
       }catch (Exception e) {
            e.printStackTrace();
            onLaunchFailed(obj);
       }
    }
    /**
     * Fallback for JSON objects that carry none of the keys onCommand checks. Override it to
     * handle custom commands, and return true when the command is consumed.
     */
    protected boolean handleJsonCommand(JSONObject obj){
        return false;
    }
    /**
     * Called only from launchApp after a failed lookup or start, not for a missing package key. It
     * is empty by default.
     */
    protected void onLaunchFailed(JSONObject obj){
        
    }
    /**
     * This and the other on...Command hooks return false (not handled) unless a subclass overrides
     * them. Their return value becomes the result of onCommand.
     */
    protected boolean onChangeScreenCommand(String screen){
        return false;
    }
    protected boolean onPlayCommand(){
        return false;
    }
    protected boolean onChangeDecodeCommand(String decode){
        return false;
    }
    protected boolean onChangeChannelCommand(boolean down){
        return false;
    }
    /**
     * Fetched from the application context the first time adjustVolume or toggleMute runs, then
     * reused.
     */
    private AudioManager audioManager;
    protected boolean onChangeQualityCommand(int quality){
        return false;
    }
    protected boolean onChooseVideoNumCommand(int num){
        return false;
    }
    protected boolean onPauseCommand(){
        return false;
    }
    protected boolean onInteractionCommand(){
        return false;
    }
    protected boolean onNextCommand(){
        return false;
    }
    protected boolean onPreviousCommand(){
        return false;
    }
    protected boolean onFastForwardCommand(){
        return false;
    }
    protected boolean onFastBackwardCommand(){
        return false;
    }
    protected boolean onChangeSourceCommand(){
        return false;
    }
    protected boolean onPageUpCommand(){
        return false;
    }
    protected boolean onPageDownCommand(){
        return false;
    }
    public boolean onLiveListCommand(){
    	return false;
    }
    /**
     * Parses the command as JSON. Malformed input, or a checked key whose value has the wrong
     * type, is logged and reported as not handled. The channel, activity and package branches
     * return directly, and the activity and package branches always return true. The other
     * branches store the hook's answer in handled. Example: an object with only the packageKey
     * entry reaches launchApp and returns true even if the launch then fails.
     */
    @Override
    public boolean onCommand(String command) {
        boolean handled  = false;
        try {
            JSONObject obj = new JSONObject(command);
            // upChannelAction passes false to onChangeChannelCommand, and any other value passes
            // true.
            if(obj.has(VoiceCommands.changeChannelKey)){
                String key = obj.getString(VoiceCommands.changeChannelKey);
                if(VoiceCommands.upChannelAction.equals(key)){
                    return onChangeChannelCommand(false);
                }
                return onChangeChannelCommand(true);
            }else if(obj.has(VoiceCommands.activityKey)){
                launchFromJson(obj);
                return true;
            }else if(obj.has(VoiceCommands.packageKey)){
                launchApp(obj);
                return true;
            }else if(obj.has(VoiceCommands.liveControlKey)){
            	// Only liveListAction is recognised; any other live-control value leaves handled
            	// false.
            	String action = obj.getString(VoiceCommands.liveControlKey);
                if(VoiceCommands.liveListAction.equals(action)){
                	handled = onLiveListCommand();
                }
            }else if(obj.has(VoiceCommands.videoControlKey)){
            	// Unknown video-control actions fall through with handled still false.
            	String action = obj.getString(VoiceCommands.videoControlKey);
            	if(VoiceCommands.liveFastForwardAction.equals(action)){
            		handled = onFastForwardCommand();
            	}else if(VoiceCommands.liveFastBackwardAction.equals(action)){
            		handled = onFastBackwardCommand();
            	}else if(VoiceCommands.livePlayAction.equals(action)){
        			handled = onPlayCommand();
        		}else if(VoiceCommands.livePauseAction.equals(action)){
        			handled = onPauseCommand();
        		}else if(VoiceCommands.interactionAction.equals(action)){
        			handled = onInteractionCommand();
        		}else if(VoiceCommands.nextAction.equals(action)){
        			handled = onNextCommand();
        		}else if(VoiceCommands.previousAction.equals(action)){
        			handled = onPreviousCommand();
        		}
            }else if(obj.has(VoiceCommands.appControlKey)){
            	String action = obj.getString(VoiceCommands.appControlKey);
            	// backAction closes this activity. exitAction relaunches the app's launch entry
            	// with an exit extra through onRestartRequested.
            	if(VoiceCommands.backAction.equals(action)){
            		handled = onFinishRequested();
            	}else if(VoiceCommands.exitAction.equals(action)){
            		handled = onRestartRequested();
            	}else if(VoiceCommands.pageUpAction.equals(action)){
            		handled = onPageUpCommand();
            	}else if(VoiceCommands.pageDownAction.equals(action)){
            		handled = onPageDownCommand();
            	}
            }else if(obj.has(VoiceCommands.chooseVideoNumKey)){
            	// getInt throws JSONException for a value that cannot be read as an int, which
            	// ends in the catch below with false.
            	handled =  onChooseVideoNumCommand(obj.getInt(VoiceCommands.chooseVideoNumKey));
            }else  if(obj.has(VoiceCommands.changeQualityKey)){
                handled = onChangeQualityCommand(obj.getInt(VoiceCommands.changeQualityKey));
            }else  if(obj.has(VoiceCommands.changeScreenKey)){
                String key = obj.getString(VoiceCommands.changeScreenKey);
                 handled = onChangeScreenCommand(key);
            }else  if(obj.has(VoiceCommands.changeDecodeKey)){
                String key = obj.getString(VoiceCommands.changeDecodeKey);
                 handled = onChangeDecodeCommand(key);
            }else  if(obj.has(VoiceCommands.changeSourceKey)){
                // The value under changeSourceKey is ignored; only the presence of the key
                // matters.
                handled = onChangeSourceCommand();
            }else if(obj.has(VoiceCommands.volumeControlKey)){
            	String action = obj.getString(VoiceCommands.volumeControlKey);
            	// Every action other than up, down or silent, including unknown ones, unmutes.
            	if(VoiceCommands.volumeUpAction.equals(action)){
            		handled = adjustVolume(true);
            	}else if(VoiceCommands.volumeDownAction.equals(action)){
            		handled = adjustVolume(false);
            	}else if(VoiceCommands.volumeSilentAction.equals(action)){
            		handled = toggleMute(true);
            	}else{
            		handled = toggleMute(false);
            	}
            }else{
                handled = handleJsonCommand(obj);
            }
        } catch (JSONException e ) {
            e.printStackTrace();
        }
        return handled;
    }
    
    /**
     * Moves the music stream one step up or down, shows the system volume UI, and always reports
     * the command as handled.
     */
    private boolean adjustVolume(boolean up) {
        if(audioManager == null){
            audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (up) {
        	audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }else {
        	audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
        return true;
    }

    /**
     * When on is true, saves the current music volume in the private "voice" preferences and sets
     * the stream to 0. When on is false, restores the saved level, or 20 when nothing has been
     * saved. Example: muting at 7 stores 7, and the next unmute sets the stream to 7 again.
     */
    private boolean toggleMute(boolean on) {
        if(audioManager == null){
            audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        SharedPreferences sp = getSharedPreferences("voice", Context.MODE_PRIVATE);
        if(on){
            //mute
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC );
            // commit writes synchronously, so the saved level is stored before the stream is
            // silenced.
            sp.edit().putInt("volume",volume).commit();
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            // setStreamVolume was called with flags 0, so this no-change adjustment with
            // FLAG_SHOW_UI is what makes the volume panel appear.
            audioManager.adjustStreamVolume( AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI );
        }else{
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, sp.getInt("volume", 20), 0);
            audioManager.adjustStreamVolume( AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI );
        }
        return true;
    }

    /**
     * The window feature and the fullscreen flag are applied before super.onCreate so they are in
     * place before any content is attached. requestWindowFeature fails once content exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
    /**
     * Handles backAction by finishing this activity; subclasses may override it to intercept.
     */
    protected boolean onFinishRequested(){
        finish();
        return true;
    }
    /**
     * Handles exitAction by starting this app's own launch intent with the boolean extra "exit"
     * set and the activities above it cleared.
     */
    protected boolean onRestartRequested(){
       Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
       intent.putExtra("exit", true);
       intent.setPackage(getPackageName());
       intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
       startActivity(intent);
       return true;
    }
}
