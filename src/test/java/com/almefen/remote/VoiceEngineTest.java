/*
 * Drives the voice panel of BaseVoiceActivity under Robolectric. Each test queues a phrase with
 * VoiceRecognitionClient.speak, presses a voice key through voiceKey, and then moves the paused
 * main looper forward with idle so the panel walks through its states. The assertions then read
 * the panel's state text, the next started activity and the music stream volume. The looper only
 * moves when idle is called, so the delays in each test decide which state the panel has reached
 * when it is checked.
 */
package com.almefen.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.baidu.voicerecognition.android.VoiceRecognitionClient;
import com.brivelia.dev.common.StringIds;
import com.brivelia.dev.common.ViewIds;
import com.brivelia.dev.common.lifecycle.CallbackApplication;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class VoiceEngineTest {

    private Application app;
    /**
     * Rebuilt in setUp before every test, so no panel or activity state carries from one test to
     * the next.
     */
    private BaseVoiceActivity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(BaseVoiceActivity.class).setup().get();
    }

    /**
     * Runs every main-looper task that falls due within the next millis of fake time. The delays
     * in the tests add up from these steps, for example 10 ms and then 2000 ms in the first test.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Presses the voice key and returns the panel it opened. */
    private Dialog voiceKey(int keyCode) {
        // Both the down and the up event are sent, as a real key press gives. The helper then
        // fails unless the newest dialog is a VoiceDialog that is showing.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof VoiceDialog && panel.isShowing());
        return panel;
    }

    /**
     * Reads the panel's status line through ViewIds.state_text. The cast fails if that view is not
     * a TextView.
     */
    private static String state(Dialog panel) {
        return ((TextView) panel.findViewById(ViewIds.state_text)).getText().toString();
    }

    @Test
    public void aRecognisedPhraseRunsItsCommand() {
        // The phrase is queued before the key press so it is ready when recording begins.
        VoiceRecognitionClient.speak("我要看直播");
        Dialog panel = voiceKey(KeyEvent.KEYCODE_F11);
        // Right after the key press, before any idle, the panel shows the init text. After 10 ms
        // it shows the release text, and after 2000 ms more the command has run and the panel has
        // closed.
        assertEquals(app.getString(StringIds.voice_recording_init), state(panel));
        idle(10);
        assertEquals(app.getString(StringIds.voice_release), state(panel));
        idle(2000);
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals("myvst.intent.action.LivePlayer", live.getAction());
        assertEquals("直播", live.getStringExtra("search_word"));
        assertFalse(panel.isShowing());

        // The volume is set to 5 first so the second phrase can be checked as a rise of exactly
        // one step, to 6.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        VoiceRecognitionClient.speak("音量加");
        voiceKey(KeyEvent.KEYCODE_F6);
        idle(2000);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void anUnknownPhraseIsSearchedFor() {
        // A phrase that matches no command falls through to the search screen, with the phrase
        // unchanged as search_word.
        VoiceRecognitionClient.speak("Kart Rush");
        voiceKey(KeyEvent.KEYCODE_F11);
        idle(2000);
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals("myvst.intent.action.SearchActivity", search.getAction());
        assertEquals("Kart Rush", search.getStringExtra("search_word"));
    }

    @Test
    public void silenceShowsNoVoiceAndCloses() {
        // No phrase is queued here. After 3000 ms the panel shows the no-voice text and stays
        // open, and 800 ms more closes it without starting any activity.
        Dialog panel = voiceKey(KeyEvent.KEYCODE_F11);
        idle(3000);
        assertEquals(app.getString(StringIds.voice_no), state(panel));
        assertTrue(panel.isShowing());
        idle(800);
        assertFalse(panel.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
