/*
 * Bean that pairs a guide's mobile package file with its size.
 */
package com.torbelio.android.guide.bean.dest;

/**
 * The mobile download of a guide: its file url and size in bytes.
 */
public class JnInfoJsonMobile {

    private String file;
    /**
     * Stored as a long, so sizes beyond 2 GB fit; it stays 0 until set.
     */
    private long size;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
