/*
 * Plain holder for a draft's audio file address and its duration as a long, set and read through
 * accessors.
 */
package com.torbelio.android.jinnang.bean.draft;

public class DraftAudioBean {

    private String fileAddr;

    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFileAddr() {
        return fileAddr;
    }

    public void setFileAddr(String fileAddr) {
        this.fileAddr = fileAddr;
    }
}
