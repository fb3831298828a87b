/*
 * Lazily created single manager that the player views share, with a static call to tear down
 * playback.
 */
package com.torbelio.lib.mediaplayer.manager;

/**
 * 默认的视频管理器（单例）。
 */
public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager videoManager;

    private GSYVideoManager() {
        init();
    }

    /**
     * Synchronisation ensures that concurrent first calls create only one instance.
     */
    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /**
     * 停止并释放所有视频：当前视图收到 onCompletion，播放器释放
     */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.listener() != null) {
            // The current view gets onCompletion before it is detached, so it can reset itself;
            // then both listeners are cleared and the player is released.
            manager.listener().onCompletion();
        }
        manager.setListener(null);
        manager.setLastListener(null);
        manager.releaseMediaPlayer();
    }
}
