/*
 * Runs the TV side of the phone remote under Robolectric and drives it over real UDP sockets.
 * setUp rebinds the controller's control socket and binds a phone socket; send and receive then
 * exchange UTF-8 datagrams between the two. settle gives the controller's reader threads time,
 * then runs whatever they posted to the main looper. Each test covers one kind of message.
 */
package com.almefen.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brivelia.dev.common.StringIds;
import com.brivelia.dev.common.ViewIds;
import com.brivelia.dev.common.lifecycle.CallbackApplication;

import contentserver.ContentServer;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;

/**
 * The phone remote: a plain UDP client plays the phone. The TV answers at port 31111 of the
 * phone's address, and does not loop its multicast back to its own host; with one host standing
 * for two, the TV's control socket gets the address 127.0.0.1 and the phone 127.0.0.2, and the
 * TV's multicast is let back to this host, as the network would carry it to the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class RemoteControllerTest {

    /** A screen that keeps the keys it gets. */
    public static class Screen extends BaseVoiceActivity {
        /**
         * Only ACTION_DOWN is recorded, so each press adds one entry whatever up events follow.
         */
        final List<Integer> keys = new ArrayList<>();

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                keys.add(event.getKeyCode());
            }
            return super.dispatchKeyEvent(event);
        }
    }

    private static final String TV = "127.0.0.1";
    private static final String PHONE = "127.0.0.2";

    private Application app;
    private Screen screen;
    private DatagramSocket phone;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The screen is created and resumed first, so keys injected later have a front window to
        // reach.
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        RemoteController tv = RemoteController.getInstance();
        assertNotNull("another process holds UDP port 31111 (the phone remote of another test run)",
                tv.controlSocket);
        // Once a socket has a specific address, an earlier setUp in this process has already
        // rebound it, and it is left as it is.
        if (tv.controlSocket.getLocalAddress().isAnyLocalAddress()) {
            // Closing frees the port for the rebind, and bind retries until the port can be taken.
            tv.controlSocket.close();
            tv.controlSocket = bind(TV);
            // A 3 s timeout makes a blocked receive on the new socket return from time to time
            // instead of waiting indefinitely.
            tv.controlSocket.setSoTimeout(3000);
            // The argument means "disable", so false turns loopback on and lets this host hear the
            // TV's multicast.
            tv.multicastSocket.setLoopbackMode(false);
        }
        phone = bind(PHONE);
        // If no answer comes within 5 s, receive throws and the test fails instead of hanging.
        phone.setSoTimeout(5000);
    }

    /** A closed socket's port is free once its reader has woken up. */
    private static DatagramSocket bind(String address) throws Exception {
        // Up to 101 attempts, 50 ms apart (about 5 s in all); after that the last BindException is
        // rethrown.
        for (int i = 0; ; i++) {
            try {
                return new DatagramSocket(new InetSocketAddress(address, 31111));
            } catch (java.net.BindException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }

    @After
    public void tearDown() {
        if (phone != null) {
            phone.close();
        }
    }

    private void send(String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        phone.send(new DatagramPacket(data, data.length, InetAddress.getByName(TV), 31111));
    }

    private String receive() throws Exception {
        DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
        phone.receive(packet);
        return new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
    }

    /** The TV reads on its own threads: give it a moment, then run what it posted. */
    private static void settle() throws InterruptedException {
        // 300 ms of real time for the controller's threads, then idle runs every main-looper task
        // already due.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles until the condition holds, or 30 s have gone. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // The loop ends quietly on timeout, so a miss shows up as a failed assertion in the
        // caller.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    private Intent nextStartedActivity() throws InterruptedException {
        Intent intent = null;
        // After 100 rounds this returns null, and the caller's getAction then fails with a
        // NullPointerException.
        for (int i = 0; i < 100 && intent == null; i++) {
            settle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs what comes due, so seconds of silence
        // pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void scanIsAnsweredWithTheTvsNameOverMulticast() throws Exception {
        InetAddress group = InetAddress.getByName("230.0.0.1");
        try (MulticastSocket listener = new MulticastSocket(31110)) {
            listener.joinGroup(group);
            listener.setSoTimeout(5000);
            byte[] scan = ("scan:" + PHONE).getBytes(StandardCharsets.UTF_8);
            listener.send(new DatagramPacket(scan, scan.length, group, 31110));
            String reply = "";
            DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
            // The socket also hears its own scan, so packets are skipped until one starts with
            // scanReply:.
            while (!reply.startsWith("scanReply:")) {
                listener.receive(packet);
                reply = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            }
            // Only the part after the last bar is checked: the brand and product joined by a
            // space.
            assertTrue(reply, reply.endsWith("|" + Build.BRAND + " " + Build.PRODUCT));
        }
    }

    @Test
    public void connectionIsAnsweredKeptAliveAndEndsAfterTenSecondsOfSilence() throws Exception {
        send("connect:" + PHONE);
        // The TV acknowledges by echoing the command word with an empty argument.
        assertEquals("connect:", receive());
        settle(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(app.getString(StringIds.voice_phone_connect), ShadowToast.getTextOfLatestToast());

        // 8 s of silence, below the limit, then a keep-alive; the "]" reply shows it was heard.
        idle(8000);
        send("[");
        assertEquals("]", receive());
        settle();
        // 9 s after the keep-alive, 17 s after connecting, there is still only one toast, so the
        // silence timer restarted at the keep-alive.
        idle(9000);
        assertEquals(1, ShadowToast.shownToastCount());
        // One more second makes ten since the keep-alive, and the disconnect toast follows.
        idle(1000);
        assertEquals(app.getString(StringIds.voice_phone_disconnect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void controlKeysReachTheScreen() throws Exception {
        // Robolectric routes no injected input on this SDK: the host's part, handing the key to
        // the front window as the input system does
        RemoteController.getInstance().instrumentation = new Instrumentation() {
            @Override
            public void sendKeySync(final KeyEvent event) {
                        new Handler(Looper.getMainLooper()).post(() -> ShadowUiAutomation.injectInputEvent(event));
            }
        };
        send("control:Left");
        waitForKeys(1);
        send("control:Back");
        waitForKeys(2);
        assertEquals(List.of(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_BACK), screen.keys);
    }

    /** A key goes 50 ms after its message (on the shared clock), on the TV's control thread. */
    private void waitForKeys(int count) throws InterruptedException {
        // Each round is a real 300 ms pause plus 50 ms on the looper clock, enough to cover the
        // key's delay.
        for (int i = 0; i < 50 && screen.keys.size() < count; i++) {
            settle();
            idle(50);
        }
    }

    @Test
    public void volumeSearchAndChannelMessagesAct() throws Exception {
        ContentServer.ensureStarted();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 5, so each message moves it one step: volume:0 raises it to 6, and
        // volume:1 lowers it back to 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        send("volume:0");
        settle(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 6);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        send("volume:1");
        settle(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 5);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        send("search:Kart Rush");
        Intent search = nextStartedActivity();
        assertEquals("myvst.intent.action.SearchActivity", search.getAction());
        assertEquals("Kart Rush", search.getStringExtra("search_word"));

        send("channel:2");
        Intent live = nextStartedActivity();
        assertEquals("myvst.intent.action.LivePlayer", live.getAction());
        // Channel 2 arrives as the vid extra "c2".
        assertEquals("c2", live.getStringExtra("vid"));
    }

    @Test
    public void thePhonesVoiceDrivesThePanelAndItsResultRuns() throws Exception {
        send("start:");
        settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof VoiceDialog && panel.isShowing());
        assertEquals(app.getString(StringIds.voice_release),
                ((TextView) panel.findViewById(ViewIds.state_text)).getText().toString());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The result text is carried out as a command, and this one raises the volume one step,
        // from 5 to 6.
        send("result:音量加");
        settle(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 6);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        idle(100);
        // Within 100 ms of looper time after the result has run, the panel has closed.
        assertFalse(panel.isShowing());
    }
}
