/*
 * Runs after a burst of F10 presses and turns the activity's keyCount into a configured
 * virtual-key action. One, two or three presses look up "singer", "double" or "three" in the
 * loaded map and pass that entry to handleAction; a missing key opens the settings action instead.
 * Any other count shows a "pressed too fast" toast. keyCount is reset to 0 on every path.
 */
package com.brivelia.launcher;

import android.widget.Toast;

import com.brivelia.dev.common.StringIds;

import java.util.HashMap;

class KeyPressRunnable implements Runnable {
	
	final IdleTimerActivity activity;
	
	KeyPressRunnable(IdleTimerActivity activity){
		this.activity = activity;
	}

	public void run() {
		HashMap<String, VkeyModule> models = VkeyStore
				.loadVkeyData(activity.getApplicationContext());

		// With no stored data, the settings screen opens whatever the press count.
		if (models == null || models.isEmpty()) {
			Launcher.startActivityByAction(activity
					.getApplication(), "myvst.intent.action.SettingVActivity");
			activity.keyCount = 0;
			return;
		}

		switch (activity.keyCount) {
		case 1:

			if (models.containsKey("singer")) 

			{
				VkeyModule vkeyModule = models.get("singer");
				activity.handleAction("singer", vkeyModule);
			} else {

				Launcher.startActivityByAction(activity
						.getApplication(), "myvst.intent.action.SettingVActivity");
			}

			break;

		case 2:
			if (models.containsKey("double")) {
				VkeyModule vkeyModule = models.get("double");
				
					activity.handleAction("double", vkeyModule);
			} else {

				Launcher.startActivityByAction(activity
						.getApplication(), "myvst.intent.action.SettingVActivity");
			}

			break;

		case 3:

			if (models.containsKey("three")) {
				VkeyModule vkeyModule = models.get("three");
				activity.handleAction("three", vkeyModule);
			} else {

				Launcher.startActivityByAction(activity
						.getApplication(), "myvst.intent.action.SettingVActivity");
			}

			break;
		default:
			Toast.makeText(activity, StringIds.press_too_fast_for,
					Toast.LENGTH_LONG).show();
		}

		activity.keyCount = 0;
	}
}
