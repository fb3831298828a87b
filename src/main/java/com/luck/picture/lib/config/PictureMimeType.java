/*
 * Integer codes for the picker's media filter, plus helpers that classify a MIME string or a path
 * by its prefix.
 */
package com.luck.picture.lib.config;

import android.text.TextUtils;

/**
 * 选择器的媒体类型：0 全部，1 图片，2 视频，3 音频；以及 mime 字符串的判断。
 */
public final class PictureMimeType {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    public static int ofAudio() {
        return TYPE_AUDIO;
    }

    /**
     * mime 字符串（如 "image/jpeg"、"video/mp4"）对应的类型
     */
    public static int isPictureType(String pictureType) {
        // Null, and anything that does not start with video or audio, counts as an image;
        // "video/mp4" gives 2 and "application/pdf" gives 1.
        if (pictureType == null) {
            return TYPE_IMAGE;
        }
        if (pictureType.startsWith("video")) {
            return TYPE_VIDEO;
        }
        if (pictureType.startsWith("audio")) {
            return TYPE_AUDIO;
        }
        return TYPE_IMAGE;
    }

    public static boolean isGif(String pictureType) {
        // Only these two spellings match; mixed case such as "image/Gif" does not.
        return "image/gif".equals(pictureType) || "image/GIF".equals(pictureType);
    }

    /**
     * 是否为 content:// 形式的地址
     */
    public static boolean isContent(String path) {
        // Null and empty paths are rejected before startsWith, so neither throws.
        return !TextUtils.isEmpty(path) && path.startsWith("content://");
    }
}
