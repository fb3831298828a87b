/*
 * Wraps one MediaMetadataRetriever, opened on a video file in the constructor, and answers
 * duration, size and frame queries from it. release must be the last call made on an instance.
 */
package com.android.library.video_trim.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

/**
 * 读取视频的时长、尺寸和指定时刻的画面（用系统的 MediaMetadataRetriever）。
 */
public class ExtractVideoInfoUtil {
    private final MediaMetadataRetriever mMetadataRetriever;

    public ExtractVideoInfoUtil(String path) {
        // Fails fast on an empty path or a missing file, so the retriever is only created for a
        // path that exists at construction time.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            throw new IllegalArgumentException("video file not found: " + path);
        }
        mMetadataRetriever = new MediaMetadataRetriever();
        mMetadataRetriever.setDataSource(path);
    }

    /**
     * 第一帧
     */
    public Bitmap extractFrame() {
        return mMetadataRetriever.getFrameAtTime();
    }

    /**
     * timeMs 毫秒处最近的关键帧
     */
    public Bitmap extractFrame(long timeMs) {
        // Milliseconds are turned into the microseconds the retriever expects; for example, 2500
        // ms becomes 2500000.
        return mMetadataRetriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    /**
     * 时长（毫秒），读不到时为 0
     */
    public long getVideoLength() {
        return parse(mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    }

    public int getVideoWidth() {
        return (int) parse(mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
    }

    public int getVideoHeight() {
        return (int) parse(mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
    }

    /**
     * Missing or non-numeric metadata yields 0, so callers see 0 for duration, width or height
     * instead of an exception.
     */
    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void release() {
        try {
            mMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
