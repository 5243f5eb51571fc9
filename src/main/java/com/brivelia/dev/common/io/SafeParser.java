/*
 * Parses a trimmed int and returns fallback for null or empty input but -1 when parsing fails, so
 * " 42 " gives 42 and "12a" gives -1 whatever the fallback.
 */
package com.brivelia.dev.common.io;

import android.text.TextUtils;

public class SafeParser {

    public static int parseIntOr(String content, int fallback) {
        int out = fallback;
        if (!TextUtils.isEmpty(content)) {
            try {
                out = Integer.parseInt(content.trim());
            } catch (Throwable e) {
                e.printStackTrace();
                out = -1;
            }
        }
        return out;
    }

}
