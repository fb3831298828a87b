/*
 * Serializable holder pairing a path string with a long time value; toString prints both fields
 * quoted.
 */
package com.android.library.video_trim.utils;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {
    public String path;
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
            "path='" + path + '\'' +
            ", time='" + time + '\'' +
            '}';
    }
}
