/*
 * Feeds the file through MessageDigest 8 KB at a time, so a large file is never held in memory
 * whole; the stream is closed on every path.
 */
package com.brivelia.dev.common.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件校验值
 */
public class FileHashUtil {

    /**
     * Lower-case hex MD5 of the file; empty when it can't be read.
     */
    public static String computeMd5(File file) {
        InputStream is = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            is = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff turns the signed byte into 0–255 and %02x pads it, so byte 10
                // becomes 0a and the 16-byte digest gives 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            SystemUtils.closeQuietly(is);
        }
    }
}
