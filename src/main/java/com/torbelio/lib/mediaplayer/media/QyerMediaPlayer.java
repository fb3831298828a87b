/*
 * Player contract: set a data source, optionally a surface, call prepareAsync, and wait for
 * onPrepared from the registered OnMediaEventListener before starting. GSYVideoBaseManager drives
 * it in that order.
 */
package com.torbelio.lib.mediaplayer.media;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.torbelio.lib.mediaplayer.listener.OnMediaEventListener;

import java.io.IOException;

/**
 * 播放器接口：设数据源、准备、播放、暂停、定位，事件交给 {@link OnMediaEventListener}。
 */
public interface QyerMediaPlayer {

    /**
     * Failure is signalled by IOException; GSYVideoBaseManager catches any exception raised during
     * setup.
     */
    void setDataSource(Context context, Uri uri) throws IOException;

    void setSurface(Surface surface);

    /**
     * The call returns at once, and readiness is reported later through
     * OnMediaEventListener.onPrepared.
     */
    void prepareAsync();

    void start();

    void pause();

    void stop();

    void seekTo(long msec);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void setLooping(boolean looping);

    boolean isLooping();

    void setVolume(float left, float right);

    /**
     * IjkExo2MediaPlayer ignores any event that arrives after release.
     */
    void release();

    void setOnMediaEventListener(OnMediaEventListener listener);
}
