/*
 * Callbacks that one download reports to: it starts, sends byte progress, then ends with an error
 * or a finish.
 */
package com.brivelia.dev.common.io;

public interface DownloadListener {

	void onStart();

	void onProgress(long cur, long max);

	void onError(String message);

	void onFinish();

}
