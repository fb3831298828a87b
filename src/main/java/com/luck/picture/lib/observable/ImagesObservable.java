/*
 * Holds one eagerly created, process-wide instance whose media list is shared by every caller of
 * getInstance.
 */
package com.luck.picture.lib.observable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 在选择器的页面之间共享当前相册的媒体列表。
 */
public class ImagesObservable {
    private static final ImagesObservable INSTANCE = new ImagesObservable();
    private List<LocalMedia> medias = new ArrayList<>();

    public static ImagesObservable getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the list with a new empty one rather than clearing it, so any reference to the old
     * list keeps its items.
     */
    public void clearLocalMedia() {
        medias = new ArrayList<>();
    }
}
