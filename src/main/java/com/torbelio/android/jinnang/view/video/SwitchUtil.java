/*
 * Holds one static saved state, so savePlayState on one UgcMediaPlayerView and clonePlayState on
 * another hand playback between them. isSwitchValid needs a saved state with position 0 or more,
 * and release clears it.
 */
package com.torbelio.android.jinnang.view.video;

/**
 * 描述：video 两个播放器交换播放的工具
 */
public class SwitchUtil {
    private static UgcMediaPlayerView sSwitchVideo;

    public static void savePlayState(UgcMediaPlayerView videoView) {
        sSwitchVideo = videoView.saveState();
    }

    public static void clonePlayState(UgcMediaPlayerView videoView) {
        // After release, or before any save, this passes null, so check isSwitchValid first.
        videoView.cloneState(sSwitchVideo);
    }

    public static boolean isSwitchValid() {
        return sSwitchVideo != null && sSwitchVideo.getPlayPosition() >= 0;
    }

    public static void release() {
        sSwitchVideo = null;
    }
}
