/*
 * Events a QyerMediaPlayer reports. IjkExo2MediaPlayer delivers them on the main thread, and
 * GSYVideoBaseManager receives them.
 */
package com.torbelio.lib.mediaplayer.listener;

import com.torbelio.lib.mediaplayer.media.QyerMediaPlayer;

/**
 * 播放器的事件。
 */
public interface OnMediaEventListener {

    void onPrepared(QyerMediaPlayer mp);

    void onCompletion(QyerMediaPlayer mp);

    /**
     * GSYVideoBaseManager returns true here and false from onInfo; IjkExo2MediaPlayer ignores both
     * return values.
     */
    boolean onError(QyerMediaPlayer mp, int what, int extra);

    boolean onInfo(QyerMediaPlayer mp, int what, int extra);

    void onVideoSizeChanged(QyerMediaPlayer mp, int width, int height, int sarNum, int sarDen);
}
