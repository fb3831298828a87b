/*
 * Reads and writes three booleans of the post players in a private preferences file reached
 * through the application context, each getter with its own default.
 */
package com.torbelio.android.jinnang.view.video;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbelio.android.jinnang.QaApplication;

/**
 * Settings of the post detail players, kept in their own preferences file: whether videos play
 * by themselves off Wi-Fi, and whether the detail and follow lists start muted.
 */
public class UgcDetailSharePrefsUtil {

    private static final String PREFS_NAME = "ugc_detail_prefs";
    private static final String KEY_VIDEO_AUTO_PLAY_WITHOUT_WIFI = "video_auto_play_without_wifi";
    private static final String KEY_VIDEO_MUTE = "video_mute";
    private static final String KEY_FOLLOW_VIDEO_MUTE = "follow_video_mute";

    private static SharedPreferences getPrefs() {
        // Looked up again on every call through the application context, so these static methods
        // need no context from the caller.
        return QaApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isVideoAutoPlayWithoutWifi() {
        return getPrefs().getBoolean(KEY_VIDEO_AUTO_PLAY_WITHOUT_WIFI, false);
    }

    public static void saveVideoAutoPlayWithoutWifi(boolean autoPlay) {
        // apply writes to disk in the background, while the new value can be read back at once
        // through getPrefs.
        getPrefs().edit().putBoolean(KEY_VIDEO_AUTO_PLAY_WITHOUT_WIFI, autoPlay).apply();
    }

    public static boolean isVideoMute() {
        return getPrefs().getBoolean(KEY_VIDEO_MUTE, false);
    }

    public static void saveVideoMute(boolean mute) {
        getPrefs().edit().putBoolean(KEY_VIDEO_MUTE, mute).apply();
    }

    public static boolean isFollowVideoMute() {
        // Unlike the other two settings, follow-list videos start muted until the user saves
        // otherwise.
        return getPrefs().getBoolean(KEY_FOLLOW_VIDEO_MUTE, true);
    }

    public static void saveFollowVideoMute(boolean mute) {
        getPrefs().edit().putBoolean(KEY_FOLLOW_VIDEO_MUTE, mute).apply();
    }
}
