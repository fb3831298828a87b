/*
 * Holds one constant: the name Temp between two slashes.
 */
package com.android.library.video_trim.videocompression;

public class Config {
    public static final String VIDEO_COMPRESSOR_TEMP_DIR = "/"+ "Temp" + "/";
}
