/*
 * Holds a download's byte range and counters; completeload is the only field that can change after
 * construction, and progress and completion are both derived from it against loadFileSize.
 */
package com.torbelio.android.jinnang.downloadutils;

/**
 * A file download's state: the byte range, how much is loaded, the file size and its URL.
 */
public class DownloadInfo {

    private int startPoint;
    private int endPoint;
    private int completeload;
    private int loadFileSize;
    private String url;

    public DownloadInfo(int startPoint, int endPoint, int completeload, int loadFileSize, String url) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.completeload = completeload;
        this.loadFileSize = loadFileSize;
        this.url = url;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public int getEndPoint() {
        return endPoint;
    }

    public int getCompleteload() {
        return completeload;
    }

    public void setCompleteload(int completeload) {
        this.completeload = completeload;
    }

    public int getLoadFileSize() {
        return loadFileSize;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Percent loaded, 0 while the size is unknown.
     */
    public int getProgress() {
        // The multiply is done in long so large files do not overflow int: 30,000,000 loaded bytes
        // times 100 would exceed int's range, while 512 of 2048 gives 25.
        return loadFileSize <= 0 ? 0 : (int) ((long) completeload * 100 / loadFileSize);
    }

    public boolean isDownloadCompleted() {
        // A size of 0 or less never counts as completed, even when completeload is positive.
        return loadFileSize > 0 && completeload >= loadFileSize;
    }
}
