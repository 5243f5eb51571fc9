/*
 * Turns a URL into a playable stream URL in two steps: VideoUrlParser lists candidate links, then
 * PlayUrlParser resolves the last one.
 */
package com.brivelia.games.util;

import android.content.Context;
import android.util.Log;

import com.brivelia.player.model.VideoUrl;
import com.brivelia.player.model.VideoUrlParser;
import com.brivelia.player.parse.PlayUrlParser;

import java.util.ArrayList;

public class GameUrlUtils {
	
	public static String resolvePlayUrl(String url, Context context) {
		final String TAG = "GameUrlUtils";
		// When the link list is null or empty, the input URL comes back unchanged.
		String result = url;
		ArrayList<VideoUrl> arrayList = VideoUrlParser.loadPlayLinks(context, url);
		if (arrayList != null && !arrayList.isEmpty()) {
			url = arrayList.get(arrayList.size() - 1).url;
			Log.d(TAG, "original url=" + url);
			
			result = PlayUrlParser.getPlayUrl(context, url);
			Log.d(TAG, "parse url=" + result);
		}
		return result;
	}
	
}
