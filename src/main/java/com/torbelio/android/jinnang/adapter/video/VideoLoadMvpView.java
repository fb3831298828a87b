/*
 * Defines the callbacks a video view implements as its video is loaded, prepared, started,
 * buffered and stopped, and exposes the TextureVideoView that plays it.
 */
package com.torbelio.android.jinnang.adapter.video;

import android.media.MediaPlayer;

import com.torbelio.android.jinnang.adapter.video.widget.TextureVideoView;

public interface VideoLoadMvpView {

    void videoResourceReady(String url);

    TextureVideoView getVideoView();

    void videoPrepared(MediaPlayer mp);

    void videoBeginning();

    void bufferingUpdate();

    void videoStopped();
}
