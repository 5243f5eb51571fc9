/*
 * One-shot job that sends the device identifiers, install id, version and channel to a
 * registration endpoint with an HTTP GET, then reports the outcome to the callback. A 200 response
 * body is taken as the vuid and saved under "vuid" in the "extra" preferences, which lets later
 * DeviceInfo.requestVuid calls answer locally. Any other status, or any exception, leads to
 * onFailure.
 */
package com.brivelia.dev.common.io;

import android.content.Context;
import android.net.Uri;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

class DeviceRegisterTask implements Runnable {

	private final Context context;
	private final String installId;
	private final String versionName;
	private final int versionCode;
	private final String channel;
	private final DeviceIdCallback callback;

	DeviceRegisterTask(Context context, String installId, String versionName, int versionCode, String channel, DeviceIdCallback callback) {
		super();
		this.context = context;
		this.installId = installId;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.channel = channel;
		this.callback = callback;
	}

	@Override
	public void run() {

		HttpClient httpClient = new DefaultHttpClient();
		// 设置连接超时和 Socket 超时
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 3000);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);

		String deviceParams = DeviceInfo.buildQueryParams(context);
		String requestUrl = "http://device.example:8989/mylove/device" + "?" + deviceParams + "&" + "install_id" + "=" + installId
				+ "&" + "ver_name" + "=" + Uri.encode(this.versionName)
				+ "&" + "ver_code" + "=" + this.versionCode 
				+ "&" + "channel_nm" + "=" + Uri.encode(this.channel);

		HttpGet httpRequest = new HttpGet(requestUrl);
		try {
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String resp = EntityUtils.toString(httpResponse.getEntity());
				if (callback != null) {
					// The callback runs on the thread executing this task and before the vuid is
					// saved, so calling getVuid inside onSuccess can still return null.
					callback.onSuccess(resp);
				}

				System.out.println(resp);

				// The whole body is stored unchanged, even when it is empty.
				SystemUtils.getSharedPrefs(context, "extra").edit().putString("vuid", resp).commit();
			} else {
				if (callback != null) {
					callback.onFailure();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onFailure();
			}
		} finally {
			// Runs on every path, so the client's connections are released whether the request
			// succeeded or failed.
			httpRequest.abort();
			httpClient.getConnectionManager().shutdown();
		}
	}

}
