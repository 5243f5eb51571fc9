/*
 * Drives the update flow under Robolectric. An update check, run by UpdateTask or by BackupService
 * started with task 3, sends the Upgrade_Brocast intent, and the tests then wait for a showing
 * UpgradeDialog. They click its buttons and watch the progress notice, toasts, the auto_update
 * pref and the started install activity. The other tests build that broadcast themselves through
 * prompt, from SoLoader.fetchLatestInfo with chosen URLs and must flag. Downloads run on real
 * threads, so every wait goes through waitFor, which steps the main looper one task at a time
 * until a 30 second wall-clock deadline.
 */
package com.brivelia.dev.common.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivelia.dev.common.ViewIds;
import com.brivelia.dev.common.bgtask.BackupService;
import com.brivelia.dev.common.io.FileHashUtil;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.dev.common.prefs.PrefsStore;
import com.brivelia.launcher.IdleTimerActivityTest;
import com.brivelia.loader.SoLoader;

import contentserver.ContentServer;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The update check, the upgrade prompt and its download, install, retry and cancel rules. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /** Nothing listens there: the download fails at once. */
    private static final String DEAD_URL = "http://up.vendor-b.example:1/apk/games.apk";
    /** The server answers 404 there. */
    private static final String MISSING_URL = "http://up.vendor-b.example/apk/missing.apk";

    private Application app;
    private File apk;
    /** The screen in front, where the download progress shows (the app holds it weakly). */
    private IdleTimerActivityTest.Screen screen;

    @Before
    public void setUp() throws Exception {
        ContentServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(IdleTimerActivityTest.Screen.class).setup().get();
        // The package is deleted first so a file left by an earlier test cannot pass as
        // downloaded; the md5 assert and the cancel test's exists() wait both rely on starting
        // without it.
        apk = new File(SystemUtils.getTempDir(app), "vst.apk");
        apk.delete();
    }

    @Test
    public void newerVersionIsOfferedAndUpdateDownloadsAndInstallsIt() throws Exception {
        // the app already has the server's version: no prompt
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        // Idling the main looper after run() lets any work it posted finish before the recorded
        // broadcasts are read.
        new UpdateTask(app).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(upgradeBroadcastSent());
        // Back to 1 so the service's check below finds the server's version newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;

        // the service's update check, as an intent with task 3 starts it
        ServiceController<BackupService> service = Robolectric.buildService(BackupService.class,
                new Intent(app, BackupService.class).putExtra("task", 3)).create().startCommand(0, 1);
        // The task extra set to 3 selects the update check; startCommand passes flags 0 and start
        // id 1.
        try {
            Dialog dialog = waitForDialog();
            // The title must contain the offered version name, 1.1, and the message must equal the
            // update's note text.
            assertTrue(text(dialog, ViewIds.update_title).contains("1.1"));
            assertEquals("Faster home screen.", text(dialog, ViewIds.txt_update_msg));

            dialog.findViewById(ViewIds.btn_update).performClick();

            // the progress notice at the front screen, until the package is there
            Set<String> progress = new HashSet<>();
            Intent[] install = new Intent[1];
            // Each looper step samples the notice's percentage while it shows, so intermediate
            // values and the final 100% are caught before it hides; the wait ends at the first
            // started activity, kept in install[0] for the asserts.
            waitFor(() -> {
                PopupWindow notice = shadowOf(app).getLatestPopupWindow();
                if (notice != null && notice.isShowing()) {
                    progress.add(((TextView) notice.getContentView().findViewById(ViewIds.txt_notice2)).getText().toString());
                }
                return (install[0] = shadowOf(app).getNextStartedActivity()) != null;
            });
            assertFalse(dialog.isShowing());
            assertTrue(progress.toString(), progress.contains("100%"));
            // The file must hash to the md5 named by the update info, so what the install intent
            // points at is the complete package.
            assertEquals(SoLoader.fetchLatestInfo(app).getString("md5"), FileHashUtil.computeMd5(apk));
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertEquals(apk.getPath(), install[0].getData().getPath());
        } finally {
            // Destroyed in finally so a failed assert does not leave the service alive into the
            // next test.
            service.destroy();
        }
    }

    @Test
    public void failedDownloadTriesTheNextUrl() throws Exception {
        // Order matters: a port with nothing listening, then a 404, then the real package;
        // reaching the install proves both failures were skipped in turn.
        Dialog dialog = prompt(false, DEAD_URL, MISSING_URL, SoLoader.fetchLatestInfo(app).getStringArray("url")[0]);
        dialog.findViewById(ViewIds.btn_update).performClick();
        waitForInstall();
        // No toast means neither earlier failure was reported to the user.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void whenEveryUrlFailsTheFailureToastShows() throws Exception {
        // Both URLs are dead, so no fallback can succeed.
        Dialog dialog = prompt(false, DEAD_URL, DEAD_URL);
        dialog.findViewById(ViewIds.btn_update).performClick();
        waitFor(() -> "\u4e0b\u8f7d\u5931\u8d25".equals(ShadowToast.getTextOfLatestToast()));
        // Once the failure toast shows, no install activity may have been started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPackageWhoseMd5DiffersIsNotInstalled() throws Exception {
        Bundle update = SoLoader.fetchLatestInfo(app);
        // The expected md5 is replaced with a fixed string; the test expects the hash comparison
        // after download to reject the file.
        update.putString("md5", "00000000000000000000000000000000");
        Dialog dialog = prompt(update);
        dialog.findViewById(ViewIds.btn_update).performClick();
        // downloaded, its notice shown and gone again
        waitFor(() -> apk.exists() && shadowOf(app).getLatestPopupWindow() != null
                && !shadowOf(app).getLatestPopupWindow().isShowing());
        // The wait above ends only after the file exists and the notice was shown and hidden
        // again, so the install decision is already made here.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cancelOnAnOptionalUpdateDownloadsQuietlyAndTheNextCheckInstalls() throws Exception {
        Dialog dialog = prompt(false, SoLoader.fetchLatestInfo(app).getStringArray("url"));
        dialog.findViewById(ViewIds.btn_cancle).performClick();

        assertFalse(dialog.isShowing());
        // Cancel on an optional update sets auto_update, which the next check reads.
        assertTrue(PrefsStore.getBooleanOrFalse("auto_update"));
        String md5 = SoLoader.fetchLatestInfo(app).getString("md5");
        // Waiting for a matching hash, not just for the file, avoids reading a partly written
        // package.
        waitFor(() -> apk.exists() && md5.equals(FileHashUtil.computeMd5(apk)));
        // The quiet download shows no notice popup and installs nothing yet.
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the next check finds the downloaded package and installs it without asking
        shadowOf(app).clearBroadcastIntents();
        // This run must install straight from the complete file; the false assert after it relies
        // on the broadcast list cleared just before.
        new UpdateTask(app).run();
        waitForInstall();
        assertFalse(upgradeBroadcastSent());
    }

    @Test
    public void aMandatoryUpdateCannotBeCancelled() throws Exception {
        Dialog dialog = prompt(true, SoLoader.fetchLatestInfo(app).getStringArray("url"));
        // A mandatory update relabels the cancel button with the update_too string.
        assertEquals(app.getString(com.brivelia.dev.common.StringIds.update_too), text(dialog, ViewIds.btn_cancle));

        // Back does not dismiss the mandatory prompt.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // The relabelled button starts the download just as Update does.
        dialog.findViewById(ViewIds.btn_cancle).performClick();

        waitForInstall();
        // Unlike the optional cancel, this path leaves auto_update false.
        assertFalse(PrefsStore.getBooleanOrFalse("auto_update"));
    }

    /** The prompt for the server's update with these download URLs, as the update check sends it. */
    private Dialog prompt(boolean must, String... urls) {
        Bundle update = SoLoader.fetchLatestInfo(app);
        // Only url and must are overwritten, so md5 and version stay those of the fetched update
        // info.
        update.putStringArray("url", urls);
        update.putBoolean("must", must);
        return prompt(update);
    }

    private Dialog prompt(Bundle update) {
        // Every prompt sent by this helper sets auto to true; no test varies it.
        update.putBoolean("auto", true);
        app.sendBroadcast(new Intent("myvst.intent.action.Upgrade_Brocast").putExtras(update).setPackage(app.getPackageName()));
        return waitForDialog();
    }

    private boolean upgradeBroadcastSent() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("myvst.intent.action.Upgrade_Brocast".equals(intent.getAction())) return true;
        }
        return false;
    }

    private Dialog waitForDialog() {
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only a showing UpgradeDialog counts; any other latest dialog yields null and the
            // wait goes on.
            shown[0] = latest instanceof UpgradeDialog && latest.isShowing() ? latest : null;
            return shown[0] != null;
        });
        return shown[0];
    }

    private Intent waitForInstall() {
        Intent[] started = new Intent[1];
        // Consumes the next started activity, so later getNextStartedActivity calls do not see
        // this install again.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        return started[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper one task at a time (so a short-lived notice is seen) while the pool
     * threads' requests and downloads go on in real time.
     */
    private static void waitFor(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The deadline is wall-clock time, not looper time, because pool threads run in real time.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) return;
            // Pending main tasks run one at a time with the condition checked between them; only
            // an idle looper sleeps 20 ms to let pool threads post more.
            if (!main.isIdle()) {
                main.runOneTask();
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupt becomes a test failure instead of a silent return.
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("timed out");
    }
}
