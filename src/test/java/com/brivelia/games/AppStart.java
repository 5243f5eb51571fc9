package com.brivelia.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.shadows.ShadowViewRootImpl;

/**
 * The start (README): the host's part of running the app as a 1280x720 TV would, under
 * Robolectric. It starts the content server stand-in when none answers, starts the manifest's
 * MAIN/LAUNCHER activity (or the one -Dstart names, by class or action, as `am start` would),
 * runs the main looper on its clock while background work runs in real time, follows the
 * activities the app starts and runs the services it starts, sends the service intent -Dservice
 * names (a class, then `--ei name value` pairs, as `am startservice` would), sends the keys -Dkeys
 * names (KeyEvent names without KEYCODE_, comma separated) to the front window (a dialog when one
 * shows), and after each step prints the front activity, its visible texts and a PNG of its window
 * and dialogs under target/screens/; -Dstay keeps it running that many seconds more.
 * Run: mvn -q test -Dtest=AppStart [-Dstart=...] [-Dservice=...] [-Dkeys=...] [-Dstay=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = {AppStart.KeyInjection.class, RealViewAnimator.class})
public class AppStart {

    // The head of the deque is the front activity: push, peek and pop all work at the head.
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    // Surfaces already reported as created, so each view's callbacks fire only once.
    private final Set<SurfaceView> surfaces = new HashSet<>();
    // Keyed by class name: one running instance per service class, whatever intents it gets.
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private Application app;
    private int step;
    // Rises with every start command across all services, so no two commands share an id.
    private int startId;

    @Test
    public void start() throws Exception {
        ContentServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        // The host's media: every source plays for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 200));
        new File("target/screens").mkdirs();

        launch(firstIntent(System.getProperty("start", "")));
        run(1_000);
        report("start");
        // Whatever the app opens by itself (a splash forwarding to home) is followed.
        for (int i = 0; i < 10 && follow(5_000); i++) {
            report("opened");
        }
        String service = System.getProperty("service", "");
        if (!service.isEmpty()) {
            app.startService(serviceIntent(service));
            run(3_000);
            // A wait of 0 checks once for a screen the service opened.
            follow(0);
            report("service " + service);
        }
        String keys = System.getProperty("keys", "");
        // An empty property splits into one empty word, which is skipped; " dpad_down, enter"
        // gives KEYCODE_DPAD_DOWN, then KEYCODE_ENTER.
        for (String key : keys.split(",")) {
            if (key.trim().isEmpty()) continue;
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + key.trim().toUpperCase());
            // A misspelt key stops the run rather than being skipped.
            if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("no key " + key);
            Activity front = front();
            // With no activity in front, the keys that remain are dropped.
            if (front == null) break;
            // Through the window's input stages, as a device delivers keys (D-pad moves focus), to the
            // window that has the focus.
            long now = SystemClock.uptimeMillis();
            View window = frontWindow(front);
            ViewRootImpl root = window.getViewRootImpl();
            if (window != front.getWindow().getDecorView()) {
                // A dialog's or popup's window: the window manager gives the top window the focus, and a
                // TV is never in touch mode (the host's is), so a view in it takes focus.
                if (!window.hasWindowFocus()) ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
                root.touchModeChanged(false);
                // Lets the focus change settle before the key arrives.
                run(100);
            }
            root.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
            root.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
            run(500);
            // Each pass that finds a change also waits 3 s, so a chain of screens is followed to
            // its end.
            while (follow(0)) {
                // a screen the key opened or closed
            }
            report("key " + key.trim());
        }
        // -Dstay=<seconds>: the app keeps running (for the phone remote's UDP messages), and each new front is shown
        for (long end = System.currentTimeMillis() + 1000L * Integer.getInteger("stay", 0); System.currentTimeMillis() < end; ) {
            if (follow(1_000)) report("opened");
        }
    }

    /** The intent a launcher or `am start` would send. */
    private Intent firstIntent(String start) {
        PackageManager pm = app.getPackageManager();
        Intent intent;
        if (start.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        } else {
            // The class name is tried first; a name the manifest does not declare is taken as an
            // action.
            intent = new Intent().setClassName(app.getPackageName(), start);
            try {
                pm.getActivityInfo(intent.getComponent(), 0);
                return intent;
            } catch (PackageManager.NameNotFoundException e) {
                intent = new Intent(start);
            }
        }
        ResolveInfo info = pm.resolveActivity(intent, 0);
        if (info == null) throw new IllegalArgumentException("the manifest declares no activity for " + intent);
        // The component is set here, so launch does not resolve the intent again.
        return intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** `am startservice` with -n and --ei: "class --ei name value ...". */
    private Intent serviceIntent(String spec) {
        // "Svc --ei port 5 --ei n 2" gives five words; each extra takes three of them, so the
        // index steps by three from 1.
        String[] words = spec.trim().split("\\s+");
        Intent intent = new Intent().setClassName(app.getPackageName(), words[0]);
        for (int i = 1; i < words.length; i += 3) {
            // Any other flag, or a trailing "--ei" without both a name and a value, is refused; a
            // value that is not an int fails in parseInt.
            if (!words[i].equals("--ei") || i + 2 >= words.length) throw new IllegalArgumentException("only --ei extras: " + spec);
            intent.putExtra(words[i + 1], Integer.parseInt(words[i + 2]));
        }
        return intent;
    }

    /** The host's part for services: creates each one the app starts, hands it its intents, ends it when stopped. */
    private void runServices() throws Exception {
        Intent intent;
        // Drains every start since the last step: a class not yet running is created first, and
        // each start becomes one start command.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, controller);
            }
            // withIntent gives this command its own intent, not the one the controller was built
            // with.
            controller.withIntent(intent).startCommand(0, ++startId);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            // A stopped service is destroyed and forgotten, so a later start creates it again.
            ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
            if (controller != null) controller.destroy();
        }
    }

    /** The window that takes keys: the last focusable dialog that shows over the activity, else the activity's. */
    private View frontWindow(Activity front) {
        View window = front.getWindow().getDecorView();
        // Among several focusable dialogs the last one in the shown list wins; a dialog flagged
        // not focusable never takes the keys.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && (dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                window = dialog.getWindow().getDecorView();
            }
        }
        // a shown focusable popup (a player's controller) has the focus when no dialog has it
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // A popup is only considered when no dialog has taken the keys.
        if (window == front.getWindow().getDecorView() && popup != null && popup.isShowing() && popup.isFocusable()
                && popup.getContentView() != null) {
            // The root of the popup's content is the popup's own window view.
            window = popup.getContentView().getRootView();
        }
        return window;
    }

    private void launch(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // An intent no activity here handles is printed and skipped, as if some other app took
            // it.
            if (info == null) {
                System.out.println("-- no activity here for " + intent + " (outside this program)");
                return;
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = stack.peek();
        // A finishing activity is not paused here; follow pops it once it is back at the top.
        if (previous != null && !previous.get().isFinishing()) {
            previous.windowFocusChanged(false).pause().stop();
        }
        // setup runs create, start, resume and makes it visible; window focus then lets a view
        // take the focus.
        stack.push(Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true));
    }

    /**
     * Starts what the app asked for and closes what finished, waiting up to maxWait ms for it;
     * true when the front changed.
     */
    private boolean follow(long maxWait) throws Exception {
        boolean changed = false;
        // Polls every 100 ms. It stops at the first quiet poll after a change, or once nothing has
        // happened for maxWait; with 0 it checks only once.
        for (long waited = 0; ; waited += 100) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
                changed = true;
            } else if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                // Paused and stopped before any destroy, in the platform's order.
                ActivityController<? extends Activity> done = stack.pop().pause().stop();
                // An activity in a process of its own ends that process when destroyed; here all run in one JVM.
                String process = app.getPackageManager().getActivityInfo(done.get().getComponentName(), 0).processName;
                // An activity declaring a process of its own is left stopped rather than
                // destroyed.
                if (app.getPackageName().equals(process)) done.destroy();
                // The activity underneath returns through restart and resume, and gets the window
                // focus back.
                if (!stack.isEmpty()) stack.peek().restart().resume().windowFocusChanged(true);
                changed = true;
            } else if (changed || waited >= maxWait) {
                break;
            }
            run(100);
        }
        // Gives the new front three seconds to load before it is reported.
        if (changed) run(3_000);
        return changed;
    }

    private Activity front() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Advances the main looper's clock with real time, so background threads keep up. */
    private void run(long millis) throws Exception {
        // Steps of 50 ms, rounded up: 1,000 ms is 20 steps, and 120 ms is 3 steps, or 150 ms.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Services started during a step get their commands in that same step.
            runServices();
            Activity front = front();
            // Only the front activity's views get surfaces; dialogs and popups are not walked.
            if (front != null) createSurfaces(front.getWindow().getDecorView());
        }
    }

    /** The input system's part: keys that the app injects (the phone remote) reach the front window. */
    @Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
    public static class KeyInjection extends ShadowInputManagerGlobal {
        @Implementation
        protected boolean injectInputEvent(InputEvent event, int mode) {
            // Posted to the main looper, so a key injected from a background thread is delivered
            // on the main thread; success is always reported.
            new Handler(Looper.getMainLooper()).post(() -> ShadowUiAutomation.injectInputEvent(event));
            return true;
        }
    }

    /** The device's part for a SurfaceView: its surface is created once it is in a window. */
    private void createSurfaces(View view) {
        // add is false for a view already seen, and views are never removed, so a surface view
        // gets surfaceCreated at most once.
        if (view instanceof SurfaceView && surfaces.add((SurfaceView) view)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                callback.surfaceCreated(holder);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) createSurfaces(group.getChildAt(i));
        }
    }

    private void report(String what) throws Exception {
        Activity front = front();
        // The count rises even with no front activity, so the step numbers count every report.
        step++;
        if (front == null) {
            System.out.println("[" + step + "] " + what + ": no activity in front");
            return;
        }
        View decor = front.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(decor, texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) texts(dialog.getWindow().getDecorView(), texts);
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) texts(popup.getContentView(), texts);
        // Step 3 gives a name starting "03-", so files sort in step order up to 99.
        File png = new File("target/screens", String.format("%02d-%s.png", step, front.getClass().getSimpleName()));
        // At least 1x1, because a bitmap cannot be created with a zero size before the first
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // the windows above it: a shown controller popup, shown dialogs (toasts)
        List<View> above = new ArrayList<>();
        // The popup is drawn before the dialogs, so dialogs come out on top.
        if (popup != null && popup.isShowing() && popup.getContentView() != null) above.add(popup.getContentView().getRootView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) above.add(dialog.getWindow().getDecorView());
        }
        for (View window : above) {
            // placed as the window manager places it: by its gravity and offsets
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
            Rect at = new Rect();
            // The window's gravity and offsets place it within the full screen bitmap.
            Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + step + "] " + what + ": " + front.getClass().getName());
        System.out.println("    texts: " + texts);
        View focus = frontWindow(front).findFocus();
        // A view with a positive id is named by its resource entry, any other by its class.
        System.out.println("    focus: " + (focus == null ? "none" : focus.getId() > 0 ? front.getResources().getResourceEntryName(focus.getId()) : focus.getClass().getSimpleName()));
        System.out.println("    screen: " + png.getAbsolutePath());
    }

    private static void texts(View view, List<String> out) {
        // A hidden view is skipped together with all of its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are left out.
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
