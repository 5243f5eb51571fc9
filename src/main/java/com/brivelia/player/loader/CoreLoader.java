package com.brivelia.player.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Looks after the native player core and its keys. No core is fetched here: the core counts as
 * installed only when its library is in the app's files dir, and the players fall back to
 * android.media.MediaPlayer otherwise.
 */
public class CoreLoader {

	/** Library file of the core, in the directory handed to BVideoView.setNativeLibsDirectory. */
	static final String CORE_LIBRARY = "libcyberplayer.so";

	/** Keys of the core; none is given to this build. */
	public static String apiKey = "";
	public static String apiSecret = "";

	/**
	 * Counts only a regular file named CORE_LIBRARY directly in getFilesDir(); a directory of that
	 * name does not count.
	 */
	public static boolean isCoreInstalled(Context context) {
		return new File(context.getFilesDir(), CORE_LIBRARY).isFile();
	}

	/**
	 * Tells the listener on the main thread that the player can be used; callers build their
	 * screen there.
	 */
	public static void startLoad(Context context, final LoadListener listener) {
		// Posted even when called on the main thread, so onLoaded always runs after startLoad has
		// returned.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				listener.onLoaded();
			}
		});
	}
}
