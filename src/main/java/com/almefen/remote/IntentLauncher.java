/*
 * Static helpers that look up live channels in the local channel database and start this app's
 * activities by intent action. Each launcher pins the intent to the app's own package, adds
 * NEW_TASK and CLEAR_TOP, and swallows any exception from startActivity. The two lookups return
 * null when the database does not open, holds no channels, matches nothing or throws.
 */
package com.almefen.remote;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.brivelia.dev.common.io.LogUtil;
import com.brivelia.live.LiveChannel;
import com.brivelia.live.LiveDatabase;

import java.util.ArrayList;
import java.util.Locale;

public class IntentLauncher {

	/**
	 * Returns the id of the first channel whose number equals channelNum; the finally block closes
	 * the database on every return path.
	 */
	public static String findChannelId(Context context, int channelNum) {
		LiveDatabase lDatabase = null;
		try {
			lDatabase = LiveDatabase.getInstance(context);
			if (lDatabase.updateAndOpen()) {
				ArrayList<LiveChannel> allChannels = lDatabase
						.getLocalChannels();
				if (allChannels == null || allChannels.isEmpty())
					return null;
				for (LiveChannel liveChannel : allChannels) {
					if (channelNum != liveChannel.number) {
						continue;
					} else {
						return liveChannel.channelId;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally {
			lDatabase.close();
		}
		return null;
	}
	
	public static void startStarActivity(Context context, String starName) {
		try {
			Intent intent = new Intent("myvst.intent.action.StarActivity").putExtra("starName",
					starName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Restricting the package keeps the implicit action from resolving to another app;
			// NEW_TASK lets a non-Activity context start it.
			intent.setPackage(context.getPackageName());
			Log.e("big", "starName-->"+starName);
			context.startActivity(intent);
		} catch (Exception e) {

		}
	}
	
	public static void adjustVolume(Context context, boolean adjustRaise){
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Moves the music stream one step up or down and shows the system volume bar.
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				adjustRaise ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
				AudioManager.FLAG_SHOW_UI);
	}
	
	public static void startLivePlayer(Context context, String channelId) {
		try {
			context.startActivity(new Intent("myvst.intent.action.LivePlayer").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isCustom", 0)
						.putExtra("vid", channelId).setPackage(context.getPackageName()));
		} catch (Exception e) {

		}
	}
	
	public static void startSearch(Context context, String keyword){
		try {
			LogUtil.logDebug("big", "go2Search-->"+keyword);
			Intent intent = new Intent("myvst.intent.action.SearchActivity").putExtra("search_word", keyword);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setPackage(context.getPackageName());
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns true only when startActivity did not throw, e.g. false when no activity of this
	 * package handles the action.
	 */
	public static boolean startAction(Context context, String action){
		try {
			Intent intent = new Intent(action);
			intent.setPackage(context.getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {

		}
		return false;
	}
	
	/**
	 * Matches in both directions after lowercasing only the title, so the keyword should already
	 * be lowercase: keyword "cctv5 sports" matches title "CCTV5" because "cctv5" is contained in
	 * it. An empty title matches any keyword.
	 */
	public static String findChannelIdByKeyword(Context context, String keyword) {
		LiveDatabase lDatabase = null;
		try {
			lDatabase = LiveDatabase.getInstance(context);
			if (lDatabase.updateAndOpen()) {
				ArrayList<LiveChannel> allChannels = lDatabase
						.getLocalChannels();
				if (allChannels == null || allChannels.isEmpty())
					return null;
				Locale locale = Locale.getDefault();
				for (LiveChannel liveChannel : allChannels) {
					String lowerTitle = liveChannel.title.toLowerCase(locale);
					// A null keyword throws here, and the method returns null.
					if (keyword.contains(lowerTitle) || lowerTitle.contains(keyword)) {
						return liveChannel.channelId;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally{
			lDatabase.close();
		}
		return null;
	}
}
