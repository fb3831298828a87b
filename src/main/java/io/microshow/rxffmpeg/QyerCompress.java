/*
 * Builds ffmpeg argument arrays and runs each one through the single shared RxFFmpegInvoke
 * instance: a scaled H.264 re-encode of a video, a join of several inputs through ffmpeg's concat
 * protocol, and an AAC re-encode. Only the second compress overload installs a listener; exit()
 * calls exit on the instance and then clears that listener.
 */
package io.microshow.rxffmpeg;

import com.ixletro.utils.LogMgr;

import java.util.List;

public class QyerCompress {

    public static void setDebug(boolean isDebug) {
        RxFFmpegInvoke.getInstance().setDebug(isDebug);
    }

    /**
     * 压缩mp4视频，默认加9999最大帧重定义
     */
    public static void compress(String path, String width, String height, String outPath) {
        // Width and height are pasted into the filter as given, so "640" and "360" produce
        // scale=640:360; -y lets ffmpeg overwrite an existing outPath.
        RxFFmpegInvoke.getInstance().runFFmpegCmd(new String[]{"ffmpeg", "-i", path,
                "-max_muxing_queue_size", "9999", "-y", "-c:v", "libx264",
                "-vf", "scale=" + width + ":" + height,
                "-preset", "ultrafast", outPath});
    }

    /**
     * 压缩mp4视频，并设置回调
     */
    public static void compress(String path, String width, String height, String outPath, RxFFmpegInvoke.IFFmpegListener listener) {
        // The listener is stored on the shared instance before the command runs, and it stays
        // there until exit() or another call replaces it.
        RxFFmpegInvoke.getInstance().setFFmpegListener(listener);
        RxFFmpegInvoke.getInstance().runFFmpegCmd(new String[]{"ffmpeg", "-i", path,
                "-max_muxing_queue_size", "9999", "-y", "-c:v", "libx264",
                "-vf", "scale=" + width + ":" + height,
                "-preset", "ultrafast", outPath});
    }

    /**
     * 合并多段文件
     */
    public static void concatFiles(List<String> paths, String outPath) {
        // An empty list returns here without running ffmpeg.
        if (paths.isEmpty())
            return;
        StringBuilder sb = new StringBuilder();
        sb.append("concat:");
        // Each path is followed by a separator, so [a.mp4, b.mp4] becomes concat:a.mp4|b.mp4| as a
        // single -i argument.
        for (String s : paths) {
            sb.append(s);
            LogMgr.e("path", s);
            sb.append("|");
        }
        LogMgr.e("path", sb.toString());
        RxFFmpegInvoke.getInstance().runFFmpegCmd(new String[]{"ffmpeg", "-y", "-i", sb.toString(),
                "-c:a", "libfdk_aac", "-preset", "ultrafast", outPath});

    }

    /**
     * 转换为aac音频
     */
    public static void transCoding(String path, String outPath) {
        RxFFmpegInvoke.getInstance().runFFmpegCmd(new String[]{"ffmpeg", "-y", "-i", path,
                "-c:a", "libfdk_aac", "-preset", "ultrafast", outPath});
    }

    public static void exit() {
        RxFFmpegInvoke.getInstance().exit();
        // The listener is cleared after exit, so later runs that install no listener of their own
        // do not reach this one.
        RxFFmpegInvoke.getInstance().setFFmpegListener(null);
    }
}
