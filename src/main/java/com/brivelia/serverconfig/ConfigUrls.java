/*
 * Supplies encoded configuration addresses that ServerConfigLoader decodes and tries in order as
 * its final fallback.
 */
package com.brivelia.serverconfig;

import java.util.ArrayList;

public class ConfigUrls {

    /**
     * Raw list, filled once by the static block; its order is the order of attempts.
     */
    public static ArrayList encodedUrls = new ArrayList();

    static {
        encodedUrls.add("aHR0cDovL2luLjkxb3R2LmNvbS9pbi5qc29u");
        encodedUrls.add("aHR0cDovL2luLmlwdHZvcy5jb20vaW4uanNvbg==");
        encodedUrls.add("aHR0cDovL2luLm15dnN0Lm5ldC9pbi5qc29u");
        encodedUrls.add("aHR0cDovL2luLnZzdC10di5jb20vaW4uanNvbg==");
        encodedUrls.add("aHR0cDovLzExOS4yNTQuMTA4LjExOS9pbi5qc29u");
        encodedUrls.add("aHR0cDovLzEwOC4xODYuNS4xNy9pbi5qc29u");
        encodedUrls.add("aHR0cDovLzEyMS4yMDEuOC4yMjcvaW4uanNvbg==");
    }
}
