/*
 * Abstract base activity that combines an idle screen-saver countdown, a periodic login-time
 * report, remote-key shortcuts, and receivers for login state and a kill broadcast. Each key event
 * or touch restarts the screen-saver countdown on the shared handler, using the delay chosen in
 * preferences. onResume reloads user info and, for a logged-in user, starts a Timer whose
 * LoginTimerTask reports every 30 minutes. onPause clears the handler, stops that timer and adds
 * the elapsed seconds to the stored login_time. Subclasses supply handleKey, which gates digit
 * shortcuts, and canStartScreenSaver; isTimerEnabled is false unless overridden.
 */
package com.brivelia.launcher;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.almefen.remote.BaseVoiceActivity;
import com.umeng.analytics.MobclickAgent;
import com.brivelia.dev.common.blur.Blur;
import com.brivelia.dev.common.StringResIds;
import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.prefs.PrefsStore;
import com.brivelia.dev.common.io.SafeParser;
import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.dev.common.screensaver.ScreenSaverActivity;

import java.lang.ref.WeakReference;
import java.util.Timer;

public abstract class IdleTimerActivity extends BaseVoiceActivity {  
/**
 * Created and registered once in onCreate, then unregistered and cleared in onDestroy.
 */
private FinishReceiver killReceiver = null;
/**
 * Integer.MIN_VALUE means no session is being timed; otherwise this holds the elapsedRealtime at
 * which the current counted stretch began, and LoginTimerTask moves it forward after each report.
 */
long loginStartTime = Integer.MIN_VALUE;
private Timer timer = null;
/**
 * The values "-1" and "0" are the logged-out state, restored on logout and in onResume when no
 * user is logged in.
 */
public String uid = "-1";
public String userlevel = "0";
/**
 * One handler carries both the screen-saver task and the F10 runnable, so
 * removeCallbacksAndMessages(null) in onPause cancels both.
 */
private Handler handler = new Handler();
/**
 * Set in onCreate; when true, the keep-screen-on window flag is not applied.
 */
public boolean isMiModel = false;

private LoginStateReceiver loginReceiver = null;
/**
 * Nulling the field after unregistering makes a second call a no-op.
 */
private void unregisterLoginReceiver() {
	if (loginReceiver != null) {
		unregisterReceiver(loginReceiver);
		loginReceiver = null;
	}
}
/**
 * Counts F10 presses in the current burst; KeyPressRunnable reads it and sets it back to 0.
 */
int keyCount = 0;

/**
 * A single instance, so removeCallbacks can cancel the pending run before it is reposted.
 */
Runnable keyPressRunnable = new KeyPressRunnable(this);

/**
 * Runs only when no session is timed. The first report waits for what remains of the 30 minutes
 * given the seconds already stored: with login_time 600, the delay is (1800 - 600) * 1000 =
 * 1,200,000 ms. If more than 1800 seconds are stored, remaining is negative, the delay stays 0 and
 * the report fires at once.
 */
void startLoginTimer(){
	long delay = 0L;
	if (loginStartTime == Integer.MIN_VALUE){
		loginStartTime = SystemClock.elapsedRealtime();
		// remaining part of the 30 minute reporting interval, in milliseconds
		long remaining = (1800 - PrefsStore.getIntOrZero("login_time")) * 1000;
		if(remaining >= 0L){
			delay = remaining;
		}
		if(timer == null){
			timer = new Timer("jishiTime");
			// Repeats at a fixed rate of 1,800,000 ms, which is 30 minutes.
			timer.scheduleAtFixedRate(new LoginTimerTask(this), delay, 1800000L);
		}
	}
}

/**
 * While still logged in, adds this stretch's whole seconds to login_time so the next start resumes
 * the interval. For example, 90,500 ms elapsed with 600 already stored saves 690. It then marks
 * the session stopped and cancels the Timer.
 */
void stopLoginTimer(){
	if (loginStartTime != Integer.MIN_VALUE){
		if(UserInfoHelper.isLoggedIn(getApplicationContext())){
			PrefsStore.putInt("login_time", (int) (SystemClock.elapsedRealtime() - loginStartTime) / 1000 + PrefsStore.getIntOrZero("login_time"));
		}
		loginStartTime = Integer.MIN_VALUE;
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}
}

/**
 * getLaunchIntentForPackage returns null when the package is not installed, so addFlags throws and
 * the catch shows the sport download dialog instead.
 */
private void startSportApp() {
	try {
		Intent intent = getPackageManager().getLaunchIntentForPackage(
				"com.brivelia.sport");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	} catch (Exception e) {
		e.printStackTrace();
		Launcher.showSportDownloadDialog(IdleTimerActivity.this);

	}
}

/**
 * Called by LoginStateReceiver after uid, userlevel and the login timer have been updated.
 */
protected void onLoginStateChanged(boolean isLogin) {
}

/**
 * Maps the module's function code to a destination. Codes 18, 19, 20, 21 and 26 open VOD types 1,
 * 2, 4, 3 and 5. Code 22 launches the sport app, and 29 passes entry on to launchThirdPartyApp.
 * Any unlisted code opens the settings action, the same as 28. A null module does nothing.
 */
void handleAction(String entry, final VkeyModule vkeyModule) {

	if (vkeyModule == null) {
		return;
	}

	switch (vkeyModule.mFunctionModule) {
	case 18:

		Launcher.startVodTypeActivity(getApplicationContext(), 1);
		break;
	case 19:

		Launcher.startVodTypeActivity(getApplicationContext(), 2);
		break;
	case 20:

		Launcher.startVodTypeActivity(getApplicationContext(), 4);
		break;
	case 21:

		Launcher.startVodTypeActivity(getApplicationContext(), 3);
		break;
	case 17:

		Launcher.startActivityByAction(getApplication(),
				"myvst.intent.action.LivePlayer");
		break;
	case 26:

		Launcher.startVodTypeActivity(getApplicationContext(), 5);
		break;
	case 25:

		Launcher.startActivityByAction(getApplication(),
				"myvst.intent.action.TopicListActivity");
		break;
	case 27:

		Launcher.startActivityByAction(getApplication(),
				"myvst.intent.action.CompatiblePlayer");
		break;
	case 24:

		Launcher.startActivityByAction(getApplication(),
				"android.intent.action.vst.children");
		break;
	case 22:

		startSportApp();
		break;
	case 29:

		Launcher.launchThirdPartyApp(getApplicationContext(),
				entry, vkeyModule);
		break;
	case 28:

		Launcher.startActivityByAction(getApplication(),
				"myvst.intent.action.SettingVActivity");
		break;
	case 23:
		Launcher.startActivityByAction(getApplication(),
				"com.brivelia.c2dx.health.action.Main");
		break;
	default:
		Launcher.startActivityByAction(getApplication(),
				"myvst.intent.action.SettingVActivity");
		break;
	}
}

/**
 * Drops the last two characters and reads the rest as minutes, passing 2 as the fallback. For
 * example, a prefix "5" gives 5 * 60 * 1000 = 300,000 ms. The string needs at least two characters
 * for substring to succeed.
 */
private long parseDelayMillis(String timeStr) {
	String minuteStr = timeStr.substring(0, timeStr.length() - 2);
	long min = SafeParser.parseIntOr(minuteStr, 2);
	return min * 60 * 1000;
}

/**
 * Key 0 opens the launcher action, which also gets clear-top. Key 1 opens live, keys 2 to 5 open
 * VOD types 2, 1, 3 and 4, key 6 the sport app, and keys 7 and 8 two other actions. Other codes
 * are ignored.
 */
private void handleKeyCode(int keyCode) {
	switch (keyCode) {
	case KeyEvent.KEYCODE_0:
		Launcher.startActivityByAction(getApplicationContext(),
				"myvst.intent.action.LancherActivity");
		break;

	case KeyEvent.KEYCODE_1:
		Launcher.startActivityByAction(getApplicationContext(),
				"myvst.intent.action.LivePlayer");
		break;

	case KeyEvent.KEYCODE_2:
		Launcher.startVodTypeActivity(getApplicationContext(), 2);
		break;

	case KeyEvent.KEYCODE_3:
		Launcher.startVodTypeActivity(getApplicationContext(), 1);
		break;

	case KeyEvent.KEYCODE_4:
		Launcher.startVodTypeActivity(getApplicationContext(), 3);
		break;

	case KeyEvent.KEYCODE_5:
		Launcher.startVodTypeActivity(getApplicationContext(), 4);
		break;

	case KeyEvent.KEYCODE_6:
		startSportApp();
		break;

	case KeyEvent.KEYCODE_7:
		Launcher.startActivityByAction(getApplicationContext(),
				"myvst.intent.action.CompatiblePlayer");
		break;

	case KeyEvent.KEYCODE_8:
		Launcher.startActivityByAction(getApplicationContext(),
				"myvst.intent.action.TopicListActivity");
		break;
	}
}

private void registerLoginReceiver() {

	try {

		// Registers only once; the same receiver handles both the login and the logout action.
		if (loginReceiver == null) {
			loginReceiver = new LoginStateReceiver(this);
			IntentFilter filter = new IntentFilter(
					"myvst.intent.action.BROADCAST_USER_LOGIN");
			filter.addAction("myvst.intent.action.BROADCAST_USER_LOGOUT");
			registerReceiver(loginReceiver, filter);
		}
	} catch (Exception e) {

		e.printStackTrace();
	}
}

/**
 * Decides whether a first press of a digit key 0 to 8 runs its shortcut; returning false lets the
 * event continue through normal dispatch.
 */
public abstract boolean handleKey(KeyEvent keyEvent);

public boolean dispatchKeyEvent(KeyEvent keyEvent) {
	resetScreenSaverTimer();
	int keyCode = keyEvent.getKeyCode();
	// Only the initial down event counts, so auto-repeat from a held key does not re-trigger a
	// shortcut.
	boolean isFirstDown = ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)
			&& (keyEvent.getRepeatCount() == 0));

	boolean isShortcutKey = ((keyCode == KeyEvent.KEYCODE_8)
			|| (keyCode == KeyEvent.KEYCODE_7)
			|| (keyCode == KeyEvent.KEYCODE_6)
			|| (keyCode == KeyEvent.KEYCODE_5)
			|| (keyCode == KeyEvent.KEYCODE_4)
			|| (keyCode == KeyEvent.KEYCODE_3)
			|| (keyCode == KeyEvent.KEYCODE_2)
			|| (keyCode == KeyEvent.KEYCODE_1) || (keyCode == KeyEvent.KEYCODE_0));

	if (isShortcutKey) {
		// The event is consumed only when the shortcut runs; otherwise it falls through to super.
		if (isFirstDown && this.handleKey(keyEvent)) {
			handleKeyCode(keyCode);
			return true;
		}
	} else if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)
			&& (keyCode == KeyEvent.KEYCODE_F10)) {
		// presses within 300 ms are counted, then handled together
		keyCount = (1 + keyCount);
		handler.removeCallbacks(keyPressRunnable);
		// The timer is pushed back on every press, so the runnable fires 300 ms after the last
		// one. For example, three presses 200 ms apart give one run about 300 ms after the third,
		// with keyCount 3.
		handler.postDelayed(keyPressRunnable, 300L);
	}
	return super.dispatchKeyEvent(keyEvent);
}

public void finish() {
    // Clears the shared Blur reference only if it points to this activity, so finishing an older
    // activity does not drop a newer one's reference.
    if (Blur.sCurrentActivity != null && Blur.sCurrentActivity.get() == this) {
        Blur.sCurrentActivity.clear();
        Blur.sCurrentActivity = null;
    }
	super.finish();
}
protected void onCreate(Bundle savedInstanceState) {
	
	// When the short and long screen ratios differ by 0.15 or more, the window is made untitled,
	// full size, centred and opaque. requestWindowFeature has to come before the content is set,
	// so this runs before super.onCreate.
	if(Math.abs(ScreenAdapter.getShortRatio(getApplicationContext()) - ScreenAdapter.getLongRatio(getApplicationContext())) >= 0.15f){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
		localLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		localLayoutParams.alpha = 1.0F;
		localLayoutParams.gravity = Gravity.CENTER;
		localLayoutParams.dimAmount = 1.1F;
		getWindow().setAttributes(localLayoutParams);
		
	}
	
	// Any model whose lowercased name contains "mi" skips keep-screen-on; every other model keeps
	// the screen on while this window is shown.
	if (!TextUtils.isEmpty(Build.MODEL)) {
		isMiModel = Build.MODEL.toLowerCase().contains("mi");
	}
	if (isMiModel == false){
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	registerLoginReceiver();
	if (UserInfoHelper.isLoggedIn(getApplicationContext())) {
		uid = UserInfoHelper.getUserId(getApplicationContext());
		userlevel = UserInfoHelper.getUserLevel(getApplicationContext());
	}
	super.onCreate(savedInstanceState);
	// Page analytics are enabled only when the decor view is in touch mode.
	PageAnalytics.enabled = this.getDecorFrame().isInTouchMode();
    // Published through a weak reference so Blur can reach the current activity; finish clears it.
    Blur.sCurrentActivity = new WeakReference<>(this);
	// After this, any com.brivelia.action.KILL_PROCESS broadcast finishes this activity through
	// FinishReceiver.
	if (null == killReceiver) {
		killReceiver = new FinishReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.brivelia.action.KILL_PROCESS");
		registerReceiver(killReceiver, intentFilter);
	}
}

/**
 * Each cleanup has its own try, so a failure in the first does not skip unregistering the kill
 * receiver; exceptions are ignored.
 */
protected void onDestroy() {
	try {
		unregisterLoginReceiver();
		SystemUtils.releaseViews(getDecorFrame());
	} catch (Exception e) {

	}
	try {

		if (killReceiver != null) {
			unregisterReceiver(killReceiver);
			killReceiver = null;
		}
	} catch (Exception e) {

	}
	super.onDestroy();
}

protected void onPause() {
	// Cancels both the pending screen-saver countdown and any pending F10 burst before stopping
	// the login timer.
	handler.removeCallbacksAndMessages(null);
	MobclickAgent.onPause(this);
	PageAnalytics.onPageEnd(this);
	stopLoginTimer();
	super.onPause();
}

/**
 * Restarts the countdown, then reloads user info. A logged-in user's login timer resumes;
 * otherwise the logged-out values are restored.
 */
protected void onResume() {
	resetScreenSaverTimer();
	MobclickAgent.onResume(this);
	PageAnalytics.recordPageStart(this);
	if (UserInfoHelper.isLoggedIn(getApplicationContext())) {
		uid = UserInfoHelper.getUserId(getApplicationContext());
		userlevel = UserInfoHelper
				.getUserLevel(getApplicationContext());
		startLoginTimer();
	} else {
		uid = "-1";
		userlevel = "0";
	}
	super.onResume();
}

protected void onStop() {
	handler.removeCallbacks(screenSaverTask);
	super.onStop();
}

public boolean onTouchEvent(MotionEvent event) {
	resetScreenSaverTimer();
	return super.onTouchEvent(event);
}

/**
 * Kept as a field so removeCallbacks removes exactly the instance that was posted.
 */
private Runnable screenSaverTask = new ScreenSaverRunnable(this);
	
/**
 * This and isTimerEnabled must both return true when the countdown ends, or no screen saver
 * starts.
 */
public abstract boolean canStartScreenSaver();	

protected boolean isTimerEnabled() {
	return false;
}

public FrameLayout getDecorFrame() {
	return (FrameLayout) getWindow().getDecorView();
}

/**
 * The preferred mode defaults to the third title. If it equals the first title, nothing is posted
 * and the screen saver stays off. Any other value is parsed into a delay. The old task is removed
 * first, so at most one countdown is pending.
 */
public void resetScreenSaverTimer() {
	handler.removeCallbacks(screenSaverTask);
	String selectedMode = PrefsStore.getStringWithDefault("screenSaver_set",
			getResources().getStringArray(StringResIds.screen_saver_title)[2]);
	String[] titles = getResources().getStringArray(StringResIds.screen_saver_title);
	if (!titles[0].equals(selectedMode)) {
		long delayMillis = parseDelayMillis(selectedMode);
		handler.postDelayed(screenSaverTask, delayMillis);
	}
}

/**
 * Opens the screen saver inside this package as a new task; any Throwable is printed.
 */
protected void startScreenSaver() {
	try {

		Intent intent = new Intent(this, ScreenSaverActivity.class);
		intent.setPackage(getPackageName());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	} catch (Throwable e) {
		e.printStackTrace();
	}
}
}
