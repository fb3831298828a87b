/*
 * Static state shared by every post page. Pages attach and detach, and the last detach releases
 * the page video manager and the voice manager and unregisters the gyroscope. The pages' onResume
 * and onPause register or unregister the gyroscope and resume or pause the active player and the
 * voice clip. onActive, onStartClick, onVoiceClick and the visibility and delete callbacks move
 * the single active player, so a video and a voice clip do not sound together. Managers are made
 * lazily by their getters and nulled in releaseAll, while the gyroscope instance is kept.
 */
package com.torbelio.android.jinnang.view.video;

import com.luck.picture.lib.widget.panorama.GyroscopeObserver;
import com.torbelio.android.jinnang.QaApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the media of the post pages in step: one video and one voice clip play at a time, the
 * page in front pauses and resumes them with its life cycle, and the panorama pictures share one
 * gyroscope that listens only while a page is in front. Mute settings are remembered in
 * UgcDetailSharePrefsUtil.
 */
public class UgcManagerHandler {

    /**
     * A screen of posts whose players this handler drives.
     */
    public interface UgcMediaPage {
    }

    /** Ask once per run before playing a video off Wi-Fi. */
    public static boolean needShowNotWifiDialog = true;

    /**
     * A list used as a set: onAttachPage skips duplicates, so a page counts once and one
     * onDetachPage removes it.
     */
    private static final List<UgcMediaPage> sPages = new ArrayList<>();
    /**
     * Made by getNewInstance, apart from the app-wide UgcVideoManager.instance(), so the post
     * pages and the voice clips each have a player of their own.
     */
    private static UgcVideoManager sPageVideoManager;
    private static UgcVideoManager sVoiceManager;
    private static GyroscopeObserver sGyroscopeObserver;
    /**
     * The one player that resume, pause, voice clicks and deletes act on; null while no video is
     * active.
     */
    private static UgcMediaPlayerView sActivePlayer;

    public static void onAttachPage(UgcMediaPage page) {
        if (page != null && !sPages.contains(page)) {
            sPages.add(page);
        }
    }

    public static void onDetachPage(UgcMediaPage page) {
        // Release happens only when the last page goes, so moving between two post pages keeps the
        // players alive.
        sPages.remove(page);
        if (sPages.isEmpty()) {
            releaseAll();
        }
    }

    public static void onResume() {
        // Only an observer already made by getGyroscopeObserver is registered; nothing is created
        // here.
        if (sGyroscopeObserver != null) {
            sGyroscopeObserver.register(QaApplication.getContext());
        }
        if (sActivePlayer != null) {
            sActivePlayer.onVideoResume(false);
        }
    }

    public static void onPause() {
        if (sGyroscopeObserver != null) {
            sGyroscopeObserver.unregister();
        }
        if (sActivePlayer != null) {
            sActivePlayer.onVideoPause();
        }
        if (sVoiceManager != null && sVoiceManager.isPlaying()) {
            sVoiceManager.pause();
        }
    }

    /**
     * The video player of an item that became the active one.
     */
    public static void onActive(UgcMediaPlayerView playerView) {
        sActivePlayer = playerView;
    }

    public static void onDeActive(UgcMediaPlayerView playerView) {
        // Compared by identity, so a late deactivation from an older player does not clear a newer
        // active one.
        if (sActivePlayer == playerView) {
            sActivePlayer = null;
        }
    }

    /**
     * A video was started by hand: the voice clip stops so only one sound plays.
     */
    public static void onStartClick(UgcMediaPlayerView playerView) {
        // Starting by hand also makes the player active, covering a start on an item that never
        // went through onActive.
        sActivePlayer = playerView;
        if (sVoiceManager != null && sVoiceManager.isPlaying()) {
            sVoiceManager.pause();
        }
    }

    /**
     * A voice clip was started: the playing video pauses.
     */
    public static void onVoiceClick() {
        if (sActivePlayer != null) {
            sActivePlayer.onVideoPause();
        }
    }

    /**
     * No item is visible any more (first and last -1): the active video stops.
     */
    public static void onVisibleItemPositionChanged(int firstVisiblePosition, int lastVisiblePosition) {
        // Both ends must be negative. For example, (-1, -1) pauses and drops the active player,
        // while (0, 2) or (-1, 2) leave it playing.
        if (firstVisiblePosition < 0 && lastVisiblePosition < 0 && sActivePlayer != null) {
            sActivePlayer.onVideoPause();
            sActivePlayer = null;
        }
    }

    /**
     * The item at this position was deleted: its players are released.
     */
    public static void onItemDelete(int position) {
        // Pauses and drops whatever player is active and releases the voice player, without
        // looking up what is at the position.
        if (sActivePlayer != null) {
            sActivePlayer.onVideoPause();
            sActivePlayer = null;
        }
        if (sVoiceManager != null) {
            sVoiceManager.releaseMediaPlayer();
        }
    }

    /**
     * The shared manager (useDefaultManager) or the one of the post pages.
     */
    public static UgcVideoManager getUgcVideoManager(boolean useDefaultManager) {
        // true returns the app-wide instance, which releaseAll never touches; false returns the
        // post pages' own instance, made on first use.
        if (useDefaultManager) {
            return UgcVideoManager.instance();
        }
        if (sPageVideoManager == null) {
            sPageVideoManager = UgcVideoManager.getNewInstance();
        }
        return sPageVideoManager;
    }

    public static UgcVideoManager getVoiceManager() {
        if (sVoiceManager == null) {
            sVoiceManager = UgcVideoManager.getNewInstance();
        }
        return sVoiceManager;
    }

    public static GyroscopeObserver getGyroscopeObserver() {
        if (sGyroscopeObserver == null) {
            // releaseAll only unregisters this observer and keeps the instance, so a later
            // onResume registers the same one again.
            sGyroscopeObserver = new GyroscopeObserver();
        }
        return sGyroscopeObserver;
    }

    /**
     * These only pass through to UgcDetailSharePrefsUtil, where detail videos default to sound on
     * and follow videos to muted.
     */
    public static boolean isVideoMute() {
        return UgcDetailSharePrefsUtil.isVideoMute();
    }

    public static void saveVideoMute(boolean isMute) {
        UgcDetailSharePrefsUtil.saveVideoMute(isMute);
    }

    public static boolean isFollowVideoMute() {
        return UgcDetailSharePrefsUtil.isFollowVideoMute();
    }

    public static void setFollowVideoMute(boolean isMute) {
        UgcDetailSharePrefsUtil.saveFollowVideoMute(isMute);
    }

    private static void releaseAll() {
        // Cleared first so a later onResume or onPause cannot reach a player of pages that are all
        // gone.
        sActivePlayer = null;
        if (sPageVideoManager != null) {
            sPageVideoManager.releaseMediaPlayer();
            sPageVideoManager = null;
        }
        if (sVoiceManager != null) {
            sVoiceManager.releaseMediaPlayer();
            sVoiceManager = null;
        }
        if (sGyroscopeObserver != null) {
            sGyroscopeObserver.unregister();
        }
    }
}
