/*
 * GZIP manager events reach the current view through this interface: GSYVideoBaseManager forwards
 * player events to it, and releaseAllVideos sends onCompletion.
 */
package com.torbelio.lib.mediaplayer.listener;

/**
 * 视频管理器把播放器的事件交给当前的播放视图。
 */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
