package com.baidu.voicerecognition.android;

/**
 * Stand-in for the speech-recognition SDK's request settings (see VoiceRecognitionClient): the
 * project passes the defaults, so it holds nothing.
 */
public class VoiceRecognitionConfig {
}
