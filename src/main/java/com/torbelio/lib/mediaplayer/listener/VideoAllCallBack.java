/*
 * Each callback receives the URL of the video it concerns.
 */
package com.torbelio.lib.mediaplayer.listener;

/**
 * 播放视图的状态回调（准备好、播完、出错）。
 */
public interface VideoAllCallBack {
    void onPrepared(String url);

    void onAutoComplete(String url);

    void onPlayError(String url);
}
