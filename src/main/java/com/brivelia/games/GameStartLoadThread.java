package com.brivelia.games;

import android.text.TextUtils;
import android.util.Log;

import com.brivelia.dev.common.io.GameApiUrls;
import com.brivelia.games.util.AppInfoUtils;
import com.brivelia.games.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches home data into homeData with retries; an empty response leaves it empty and stops.
 */
class GameStartLoadThread extends Thread
{
    final GameStartActivity activity;

    GameStartLoadThread( GameStartActivity gamestartactivity )
    {
        activity = gamestartactivity;
    }

    @Override
    public void run()
    {
        String homeUrl = GameApiUrls.getHomeUrl(AppInfoUtils.getVersionCode(activity.getApplicationContext()));
        Log.d("GameStartActivity", "getHomeDataUrl=" + homeUrl);
        activity.homeData = HttpUtils.getContentWithRetry(homeUrl, activity.getApplicationContext());
        if(TextUtils.isEmpty(activity.homeData))
        {
            return;
        } else
        {
            Log.d("GameStartActivity", "data=" + activity.homeData);
            try
            {
                // Parsing only checks the body is JSON with a code field; failure is logged and
                // the raw string stays in homeData.
                new JSONObject(activity.homeData).getString("code");
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            return;
        }
    }
}
