/*
 * Fetches a URL's body as a UTF-8 string over HttpURLConnection, trying up to three times, and
 * returns null when the URL is empty or every attempt fails.
 */
package com.brivelia.games.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtils {
	
	public static String getContentWithRetry(String url, Context context) {
		final String TAG = "HttpUtils";
		String content = null;
		if (!TextUtils.isEmpty(url)) {
			Log.d(TAG, url);
			int retry = 0;
			// An interrupt stops further attempts, and an interrupt before the first one returns
			// null without any request. There is no delay between tries, so three failures happen
			// back to back.
			while (!Thread.currentThread().isInterrupted() && retry < 3) {
				Log.d(TAG, "retry=" + retry);
				content = getContent(url);
				if (content != null) {
					Log.d(TAG, "content=" + content);
					break;
				}
				retry++;
			}
		} else {
			Log.d(TAG, "url is null");
		}
		return content;
	}
	
	private static String getContent(String url) {
		final String TAG = "HttpUtils";
		String content = null;
		
		if(!TextUtils.isEmpty(url)) {
			Log.d(TAG, "getHttpContent");
			HttpURLConnection conn = null;
			try {
				URL requestUrl = new URL(url);
				conn = (HttpURLConnection) requestUrl.openConnection();
				conn.setConnectTimeout(4000);
				conn.setReadTimeout(3000);
				// getInputStream throws an IOException for HTTP error statuses, so a 404 lands in
				// the catch, leaves content null and counts as a failed attempt.
				conn.connect();
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						conn.getInputStream(), "UTF-8"));
				String strRead = null;
				StringBuffer buf = new StringBuffer();
				// readLine strips line breaks and nothing re-adds them, so a body "a\nb" comes
				// back as "ab".
				while ((strRead = reader.readLine()) != null) {
					buf.append(strRead);
				}
				reader.close();
				content = buf.toString();
			} catch (MalformedURLException e) {
				Log.d(TAG, e.toString());
				e.printStackTrace();
			} catch (IOException e) {
				Log.d(TAG, e.toString());
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		
		return content;
	}
	
}
