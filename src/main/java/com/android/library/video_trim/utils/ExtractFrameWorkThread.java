/*
 * Runs on its own thread: opens the video with MediaMetadataRetriever, takes thumbnailsCount
 * frames spaced evenly from startPosition, scales each to extractW by extractH and writes it
 * through FileUtil.saveBitmap. It then posts the saved path and time to the handler, one message
 * per saved frame. stopExtract may be called from another thread. The volatile flag is checked
 * before each frame and again after saving, so at most the frame in progress is still written, and
 * it is not reported. The retriever is released however the loop ends.
 */
package com.android.library.video_trim.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

/**
 * 在后台从视频中均匀抽出 thumbnailsCount 张缩略图（startPosition~endPosition 毫秒），
 * 存入 outPutFileDirPath，每张以 what=0、obj={@link VideoEditInfo} 发给 handler。
 */
public class ExtractFrameWorkThread extends Thread {
    public static final int MSG_SAVE_SUCCESS = 0;

    private final int extractW;
    private final int extractH;
    private final Handler mHandler;
    private final String videoPath;
    private final String outPutFileDirPath;
    private final long startPosition;
    private final long endPosition;
    private final int thumbnailsCount;
    /**
     * Written by stopExtract on the caller's thread and read by run; volatile makes the write
     * visible to the loop without locking.
     */
    private volatile boolean stop;

    public ExtractFrameWorkThread(int extractW, int extractH, Handler mHandler, String videoPath, String outPutFileDirPath,
                                  long startPosition, long endPosition, int thumbnailsCount) {
        this.extractW = extractW;
        this.extractH = extractH;
        this.mHandler = mHandler;
        this.videoPath = videoPath;
        this.outPutFileDirPath = outPutFileDirPath;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.thumbnailsCount = thumbnailsCount;
    }

    @Override
    public void run() {
        if (thumbnailsCount <= 0) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Integer step in milliseconds. For example, 0 to 10000 with 10 thumbnails gives 1000,
            // so frames come from 0, 1000, …, 9000. The remainder of the division is dropped, and
            // the range end itself is never sampled.
            long interval = (endPosition - startPosition) / thumbnailsCount;
            for (int i = 0; i < thumbnailsCount && !stop; i++) {
                long time = startPosition + i * interval;
                // The retriever takes microseconds, hence the factor 1000. The nearest sync frame
                // may lie some way off the requested time.
                Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                Bitmap scaled = Bitmap.createScaledBitmap(frame, extractW, extractH, false);
                // createScaledBitmap may return the same object when the size already matches, so
                // the source is recycled only when it is a distinct bitmap.
                if (scaled != frame) {
                    frame.recycle();
                }
                String path = FileUtil.saveBitmap(outPutFileDirPath, scaled);
                scaled.recycle();
                // An empty path means the save failed. A stop set during the save drops the
                // message, so nothing is reported after stopExtract.
                if (stop || path.isEmpty()) {
                    continue;
                }
                VideoEditInfo info = new VideoEditInfo();
                info.path = path;
                info.time = time;
                Message msg = mHandler.obtainMessage(MSG_SAVE_SUCCESS, info);
                mHandler.sendMessage(msg);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }

    public void stopExtract() {
        stop = true;
    }
}
