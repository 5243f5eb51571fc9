/*
 * Sets a file's modification time to now, but only when lastModified is positive, which skips
 * missing files because those report 0.
 */
package com.brivelia.games.util;

import java.io.File;

public class FileUtils {

	public static void touchFile(File f) {
		long time = f.lastModified();
		if (time > 0l) {
			f.setLastModified(System.currentTimeMillis());
		}
	}

	public static void touchFile(String filePath) {
		touchFile(new File(filePath));
	}
}
