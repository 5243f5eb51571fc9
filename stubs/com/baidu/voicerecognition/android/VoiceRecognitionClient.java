package com.baidu.voicerecognition.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the speech-recognition SDK's client (a closed jar with an online recogniser; not
 * served). There is no microphone here: a recognition reports that recording started, then "no
 * voice" after the listening time, unless a phrase was handed to {@link #speak(String)} (a
 * stand-in-only call), which it then reports as heard and recognised. Callbacks come on the main
 * thread.
 */
public class VoiceRecognitionClient {

    public interface VoiceClientStatusChangeListener {
        void onClientStatusChange(int status, Object result);

        void onNetworkStatusChange(int status, Object result);

        void onError(int errorType, int errorCode);
    }

    public static final int START_WORK_RESULT_WORKING = 0;

    private static final int STATUS_START_RECORDING = 0;
    private static final int STATUS_SPEECH_END = 2;
    private static final int STATUS_RECOGNISING = 4;
    private static final int STATUS_FINISH = 5;
    private static final int ERROR_CLIENT = 0x20000;
    private static final int ERROR_NO_VOICE = 0x20002;
    private static final long LISTEN_MILLIS = 3000;
    private static final long SPEECH_MILLIS = 1000;
    private static final long RECOGNISE_MILLIS = 300;

    private static VoiceRecognitionClient instance;
    private static String heard;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VoiceClientStatusChangeListener listener;
    private String phrase;
    private boolean recording;

    private final Runnable startOfRecording = new Runnable() {
        @Override
        public void run() {
            listener.onClientStatusChange(STATUS_START_RECORDING, null);
        }
    };

    private final Runnable endOfSpeech = new Runnable() {
        @Override
        public void run() {
            recording = false;
            if (phrase == null) {
                listener.onError(ERROR_CLIENT, ERROR_NO_VOICE);
                return;
            }
            listener.onClientStatusChange(STATUS_SPEECH_END, null);
            listener.onClientStatusChange(STATUS_RECOGNISING, null);
            handler.postDelayed(result, RECOGNISE_MILLIS);
        }
    };

    private final Runnable result = new Runnable() {
        @Override
        public void run() {
            List<String> results = new ArrayList<String>();
            results.add(phrase);
            phrase = null;
            listener.onClientStatusChange(STATUS_FINISH, results);
        }
    };

    public static synchronized VoiceRecognitionClient getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceRecognitionClient();
        }
        return instance;
    }

    public static synchronized void releaseInstance() {
        if (instance != null) {
            instance.stopVoiceRecognition();
            instance = null;
        }
    }

    /** Stand-in only: the phrase the next recognition hears. */
    public static synchronized void speak(String text) {
        heard = text;
    }

    public int startVoiceRecognition(VoiceClientStatusChangeListener l, VoiceRecognitionConfig config) {
        stopVoiceRecognition();
        listener = l;
        synchronized (VoiceRecognitionClient.class) {
            phrase = heard;
            heard = null;
        }
        recording = true;
        handler.post(startOfRecording);
        handler.postDelayed(endOfSpeech, phrase == null ? LISTEN_MILLIS : SPEECH_MILLIS);
        return START_WORK_RESULT_WORKING;
    }

    /** The user says they finished speaking: recognition starts now. */
    public void speakFinish() {
        if (recording) {
            handler.removeCallbacks(endOfSpeech);
            endOfSpeech.run();
        }
    }

    public void stopVoiceRecognition() {
        handler.removeCallbacks(startOfRecording);
        handler.removeCallbacks(endOfSpeech);
        handler.removeCallbacks(result);
        recording = false;
    }

    /** Loudness of the input: silence unless a phrase is being spoken. */
    public long getCurrentDBLevelMeter() {
        return recording && phrase != null ? 50 : 0;
    }
}
