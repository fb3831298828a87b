/*
 * Holds app-wide web view settings in static fields, read through static getters: a user agent
 * string, and whether the app cache is on, with its directory and size limit. The fields are plain
 * statics with no locking.
 */
package com.ixletro.webview;

/**
 * Settings that every web view of the app shares: the user agent suffix and the app cache.
 */
public class JoyWeb {

    private static String sUserAgent = "";
    private static boolean sAppCacheEnabled = true;
    private static String sAppCachePath = "";
    /**
     * 8 * 1024 * 1024 is 8,388,608 bytes, or 8 MiB.
     */
    private static long sAppCacheMaxSize = 8 * 1024 * 1024;

    public static void setUserAgent(String userAgent) {
        sUserAgent = userAgent;
    }

    public static String getUserAgent() {
        return sUserAgent;
    }

    public static void setAppCache(boolean enabled, String path, long maxSize) {
        // All three cache values change together, since there is no setter for any one of them
        // alone.
        sAppCacheEnabled = enabled;
        sAppCachePath = path;
        sAppCacheMaxSize = maxSize;
    }

    public static boolean isAppCacheEnabled() {
        return sAppCacheEnabled;
    }

    public static String getAppCachePath() {
        return sAppCachePath;
    }

    public static long getAppCacheMaxSize() {
        return sAppCacheMaxSize;
    }
}
