/*
 * A GSYVideoBaseManager subclass. It keeps one lazily created shared instance, returned by the
 * synchronized instance(), and getNewInstance gives callers in this package a separate one. The
 * constructor calls init.
 */
package com.torbelio.android.jinnang.view.video;

import com.torbelio.lib.mediaplayer.manager.GSYVideoBaseManager;

public class UgcVideoManager extends GSYVideoBaseManager {

    public static String TAG = "UgcVideoManager";

    private static UgcVideoManager videoManager;

    /**
     * 返回视频管理，可视为单例
     */
    public synchronized static UgcVideoManager instance() {
        if (videoManager == null) {
            videoManager = new UgcVideoManager();
        }
        return videoManager;
    }

    static UgcVideoManager getNewInstance() {
        return new UgcVideoManager();
    }

    private UgcVideoManager() {
        init();
    }
}
