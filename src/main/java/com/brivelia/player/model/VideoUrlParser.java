/*
 * Turns a play-link JSON document into a list of VideoUrl streams. loadPlayLinks fetches the text
 * through PlayUrlParser and passes non-empty results to parsePlayLinks, which walks the
 * playlinkmap array and builds one VideoUrl for each entry that has a urllist.
 */
package com.brivelia.player.model;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.player.parse.PlayUrlParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoUrlParser {
    public static ArrayList loadPlayLinks(Context ctx, String url) {
        String json = PlayUrlParser.getPlayJson(ctx, url);
        // Empty or null fetched text yields null without any parsing.
        return !TextUtils.isEmpty(json) ? parsePlayLinks(json) : null;
    }

    public static ArrayList parsePlayLinks(String json) {
        ArrayList links = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject root = new JSONObject(json);
                JSONArray playLinkMap = root.optJSONArray("playlinkmap");
                // The list is created only after the root parses, so invalid JSON returns null
                // while a document with no playlinkmap returns an empty list.
                links = new ArrayList();
                if (playLinkMap != null && playLinkMap.length() > 0) {
                    for (int i = 0; i < playLinkMap.length(); i++) {
                        JSONObject jo = playLinkMap.optJSONObject(i);
                        JSONArray urlList = jo != null ? jo.optJSONArray("urllist") : null;
                        // An entry that is not an object or has no urllist is skipped.
                        if (urlList == null) {
                            continue;
                        }
                        // optInt gives 0 for missing keys, so start and end become 0 rather than
                        // VideoUrl's -1; e.g.
                        // {"qxd":2,"end":120,"name":"HD","urllist":[{"link":"a"}]} yields quality
                        // 2, start 0, end 120, name "HD", url "a".
                        int qxd = jo.optInt("qxd"), start = jo.optInt("start"), end = jo.optInt("end");
                        String title = jo.optString("name");
                        // Only the first urllist entry is used.
                        JSONObject firstUrl = urlList.optJSONObject(0);
                        // An empty urllist or a non-object first element leaves url null, yet the
                        // entry is still added.
                        String link = firstUrl != null ? firstUrl.optString("link") : null;
                        VideoUrl vu = new VideoUrl();
                        vu.quality = qxd;
                        vu.start = start;
                        vu.end = end;
                        vu.url = link;
                        vu.name = title;
                        links.add(vu);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // links parsed before a failure are kept
        return links;
    }

}
