/*
 * Player view whose getGSYVideoManager always returns the shared GSYVideoManager, so every
 * instance drives the same single player. The constructors pass straight through to
 * GSYBaseVideoPlayer.
 */
package com.torbelio.lib.mediaplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.torbelio.lib.mediaplayer.manager.GSYVideoManager;
import com.torbelio.lib.mediaplayer.video.base.GSYBaseVideoPlayer;
import com.torbelio.lib.mediaplayer.video.base.GSYVideoViewBridge;

/**
 * 简单的播放视图：用默认的 {@link GSYVideoManager} 播放，界面由所设的控制器（Controller）提供。
 */
public class SimpleMediaPlayerView extends GSYBaseVideoPlayer {

    public SimpleMediaPlayerView(Context context) {
        super(context);
    }

    public SimpleMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Because the manager is shared and prepare releases any existing player, starting a video
        // in one view ends playback in any other view.
        return GSYVideoManager.instance();
    }
}
