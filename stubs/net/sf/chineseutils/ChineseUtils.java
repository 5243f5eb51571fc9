package net.sf.chineseutils;

/**
 * Stand-in for the chineseutils library (not served by any registry): the simplified to
 * traditional conversion is handed on to com.luhuiguo:chinese-utils.
 */
public class ChineseUtils {

    public static String simpToTrad(String text) {
        return com.luhuiguo.chinese.ChineseUtils.toTraditional(text);
    }
}
