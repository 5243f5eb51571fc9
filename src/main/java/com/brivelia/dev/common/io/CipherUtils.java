/*
 * Decodes a string with the b64 coder and reads the resulting bytes as UTF-8 text, returning null
 * when an IOException occurs.
 */
package com.brivelia.dev.common.io;

import com.codec.b64;

import java.io.IOException;

public class CipherUtils {

	
	public static String decodeString(String data) {
		String tempStr = null;
		try {
			b64 b64coder = new b64();
			tempStr = new String(b64coder.decode(data), "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return tempStr;
	}
}
