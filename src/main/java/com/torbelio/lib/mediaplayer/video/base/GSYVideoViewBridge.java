/*
 * Declares what a player view needs from the shared manager: the view that receives callbacks,
 * preparing an address, the output Surface, start, pause and seek, position and size queries, mute
 * and release. A view calls setListener(this) before prepare and compares listener() with itself
 * to decide whether it may drive the manager.
 */
package com.torbelio.lib.mediaplayer.video.base;

import android.content.Context;
import android.view.Surface;

import com.torbelio.lib.mediaplayer.listener.GSYMediaPlayerListener;

/**
 * 播放视图和视频管理器之间的接口：一个管理器同时只为一个视图（listener）播放。
 */
public interface GSYVideoViewBridge {

    GSYMediaPlayerListener listener();

    GSYMediaPlayerListener lastListener();

    void setListener(GSYMediaPlayerListener listener);

    void setLastListener(GSYMediaPlayerListener lastListener);

    void prepare(Context context, String url, boolean looping, float speed);

    void setDisplay(Surface surface);

    void releaseSurface(Surface surface);

    void start();

    void pause();

    void seekTo(long time);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getCurrentVideoWidth();

    int getCurrentVideoHeight();

    void setNeedMute(boolean needMute);

    boolean isNeedMute();

    void releaseMediaPlayer();
}
