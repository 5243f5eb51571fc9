package com.almefen.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.almefen.remote.local.VoiceCommands;
import com.baidu.voicerecognition.android.VoiceRecognitionClient;
import com.baidu.voicerecognition.android.VoiceRecognitionConfig;
import com.brivelia.dev.common.io.ThreadPools;

import org.json.JSONObject;

import java.util.List;

/**
 * The voice panel and what drives it: local recognition through the speech client (voice key),
 * the states a phone reports (RemoteController), and the dispatch of a recognised phrase as a
 * VoiceCommands response to the listener. The panel is used on the main thread only.
 */
public class VoiceEngine {

    private final Context context;
    private VoiceListener listener;
    private final VoiceRecognitionClient client;

    VoiceDialog panel;
    boolean finished;
    boolean active;
    boolean recognising;
    /**
     * One callback object is reused for every startRecognition call and for reportError.
     */
    RecognitionCallback recognitionCallback = new RecognitionCallback(this);
    /**
     * Bound to the main looper, so anything posted here touches the panel on the UI thread
     * whatever thread posts it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted 100 ms after finishRecognition. showPanel and dismissPanel remove it, so an older
     * pending hide cannot close a panel shown again.
     */
    Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            dismissPanel();
        }
    };

    /** Shows the input level every 100 ms while recording. */
    Runnable levelPoller = new Runnable() {
        @Override
        public void run() {
            // Stops by itself once recognising is false; nothing re-posts it after that.
            if (recognising) {
                // The meter value is cast to int, so any fraction is dropped.
                panel.showLevel((int) client.getCurrentDBLevelMeter());
                handler.postDelayed(this, 100);
            }
        }
    };

    public VoiceEngine(Context context) {
        this.context = context;
        client = VoiceRecognitionClient.getInstance(context);
    }

    public void setListener(VoiceListener listener) {
        this.listener = listener;
    }

    /** The panel is made on first use, on the main thread. */
    private void showPanel() {
        if (panel == null) {
            panel = new VoiceDialog(context);
            panel.setListener(new PanelCallback(this));
        }
        // Without this, a hide still pending from an earlier result would close the panel just
        // shown.
        handler.removeCallbacks(hideTask);
        panel.show();
    }

    public void startRecognition() {
        active = true;
        // Reset before the client starts, so state from the previous session cannot carry over.
        finished = false;
        showPanel();
        // Clears the previous phrase before the new recording starts.
        panel.setLastText("");
        panel.updateMode(PanelMode.MODE_RECORDINGINIT);
        client.startVoiceRecognition(recognitionCallback, new VoiceRecognitionConfig());
    }

    public void stopRecognition() {
        client.speakFinish();
    }

    public void cancelRecognition() {
        client.stopVoiceRecognition();
        active = false;
        recognising = false;
        finished = false;
        // Removing the poller here stops the 100 ms level updates at once instead of on its next
        // tick.
        handler.removeCallbacks(levelPoller);
    }

    /** Final result of local recognition. */
    public void parseResults(String text) {
        // Expects the panel to exist already; startRecognition or any other showPanel caller
        // creates it.
        panel.setLastText(text);
        dispatchResult(text, null);
    }

    /** Partial result of local recognition: a list whose first entry is the text so far. */
    public void parseResult(Object result) {
        // Anything that is not a non-empty List is ignored, so the panel text stays as it was.
        if (result instanceof List && !((List) result).isEmpty()) {
            panel.setLastText(((List) result).get(0).toString());
        }
    }

    /** The phone started recording. */
    public void onTalkStart() {
        showPanel();
        panel.updateMode(PanelMode.MODE_RECORDING);
    }

    public void showLevel(int level) {
        showPanel();
        panel.showLevel(level);
    }

    /** The phone recognised text. */
    public void finishRecognition(String text) {
        showPanel();
        panel.setLastText(text);
        panel.updateMode(PanelMode.MODE_FINISHL);
        // The result stays on screen for 100 ms before hideTask closes the panel.
        handler.postDelayed(hideTask, 100);
        dispatchResult(text, null);
    }

    /** The phone reports an error code; shown as local recognition shows it. */
    public void reportError(int code) {
        showPanel();
        // The same code is passed as both arguments, so a phone error is shown the way a local one
        // is.
        recognitionCallback.onError(code, code);
    }

    public void dismissPanel() {
        handler.removeCallbacks(hideTask);
        if (panel != null && panel.isShowing()) {
            panel.dismiss();
        }
    }

    /**
     * Looks the phrase (or its pinyin) up in VoiceCommands and hands the response to the listener
     * on the main thread. An unknown phrase is searched for; a channel or actor response the
     * listener leaves is opened here. Callable from any thread.
     */
    public void dispatchResult(final String text, final String pinyin) {
        // The lookup runs on the calling thread; only the handling below is posted to the main
        // thread.
        final String response = VoiceCommands.findResponse(text, pinyin);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // No match: the raw text, not the pinyin, is passed on as a search.
                if (response == null) {
                    IntentLauncher.startSearch(context, text);
                } else if (listener == null || !listener.onCommand(response)) {
                    openUnhandled(response);
                }
            }
        });
    }

    private void openUnhandled(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // The actor key is checked first, so a response with both keys opens the actor screen.
            if (obj.has(VoiceCommands.actorKey)) {
                IntentLauncher.startStarActivity(context, obj.getString(VoiceCommands.actorKey));
            } else if (obj.has(VoiceCommands.openChannelKey)) {
                // Only the part before the first "|" is used as the channel name, e.g. "a|b|c"
                // gives "a".
                final String name = obj.getString(VoiceCommands.openChannelKey).split("\\|")[0];
                // The keyword lookup is handed to ThreadPools.executeCached rather than run inline
                // on the main thread.
                ThreadPools.executeCached(new Runnable() {
                    @Override
                    public void run() {
                        String vid = IntentLauncher.findChannelIdByKeyword(context, name);
                        // If no channel matches, nothing is opened and nothing is reported.
                        if (vid != null) {
                            IntentLauncher.startLivePlayer(context, vid);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // A response that is not valid JSON is printed and dropped.
            e.printStackTrace();
        }
    }

    public void release() {
        cancelRecognition();
        dismissPanel();
        // The null argument clears every pending task of this handler, including dispatchResult
        // posts still queued.
        handler.removeCallbacksAndMessages(null);
        VoiceRecognitionClient.releaseInstance();
    }
}
