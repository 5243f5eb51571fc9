package com.brivelia.player.controller;

import static com.brivelia.player.PlayerHost.CLIP;
import static com.brivelia.player.PlayerHost.runFor;
import static com.brivelia.player.PlayerHost.waitFor;
import static com.brivelia.player.controller.SeekControllerTest.press;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.dev.common.io.RegionInfo;
import com.brivelia.dev.common.lifecycle.CallbackApplication;
import com.brivelia.dev.common.prefs.PrefsStore;
import com.brivelia.player.PlayerHost;
import com.brivelia.player.ViewIds;
import com.brivelia.player.Media.VideoView;
import com.brivelia.player.view.AdTextView;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pausing shows the content server's ads in the pause panel, one after another. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class PauseAdsTest {

    @Test
    public void pausedPanelShowsTheServersAdsInTurn() throws Exception {
        ContentServer.ensureStarted();
        // as at the app's start, where analytics asks for the region: the user's city is stored
        RegionInfo.getCity(RuntimeEnvironment.getApplication());
        // The city is stored by a background request; this polls for up to 10 s.
        for (int i = 0; i < 100 && PrefsStore.getStringOrNull("city") == null; i++) {
            Thread.sleep(100);
        }
        // Once stored, the city is read back, and the test's ads depend on it.
        assertEquals("Beijing", RegionInfo.getCity(RuntimeEnvironment.getApplication()));
        PlayerHost host = new PlayerHost();
        VideoView videoView = host.videoView;
        videoView.setOnPreparedListener(mp -> videoView.start());
        videoView.setVideoPath(CLIP, null);
        waitFor(() -> videoView.isPlaying());
        // The same key handler and screen as SeekControllerTest, so RIGHT opens the seek panel.
        ControllerManager keys = new SeekControllerTest.Keys(host.activity);
        keys.setVideoView(videoView);
        SeekController seek = new SeekController(host.activity, new SeekControllerTest.Screen(videoView));
        keys.addController("seekController", seek);

        press(videoView, KeyEvent.KEYCODE_DPAD_RIGHT);
        View panel = seek.getView();
        AdTextView ads = (AdTextView) ((ViewGroup) panel.findViewById(ViewIds.seek_control_extend)).getChildAt(0);
        List<String> shown = new ArrayList<>();
        ads.setCallback(url -> {
            // The callback can fire more than once per ad, including while the placeholder shows.
            // Only loaded images are recorded, and repeats of the last URL are dropped.
            if (showsImage(ads) && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(url))) {
                shown.add(url);
            }
        });
        // the server's ads for this city (Beijing): ad-1 for everyone, ad-2 for the north; the
        // first shows once they are fetched
        waitFor(() -> shown.size() == 1);
        press(panel, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> !videoView.isPlaying());

        // pausing moves on to the next ad at once, then every 30 s
        waitFor(() -> shown.size() == 2);
        // After 30 s the panel returns to the first ad, so the two ads alternate.
        runFor(30_000);
        waitFor(() -> shown.size() == 3);
        assertEquals(Set.of("http://cdn.vendor-a.example/img/ad-1.png", "http://cdn.vendor-a.example/img/ad-2.png"),
                Set.of(shown.get(0), shown.get(1)));
        assertEquals(shown.get(0), shown.get(2));
        assertEquals(View.VISIBLE, ads.getVisibility());
    }

    /** The ad text holds the loaded image, not the placeholder shown while it loads. */
    static boolean showsImage(AdTextView ads) {
        ImageSpan[] spans = ((Spanned) ads.getText()).getSpans(0, ads.getText().length(), ImageSpan.class);
        // Exactly one ImageSpan holding a BitmapDrawable means the image has loaded.
        return spans.length == 1 && spans[0].getDrawable() instanceof BitmapDrawable;
    }
}
