/*
 * Picks storage locations for trimming work and runs the cut itself. Every directory sits under
 * the external cache when external storage is mounted and that cache is available, otherwise under
 * the internal cache, and is created on demand. cutVideo wraps one ffmpeg command in an Observable
 * that runs on the io scheduler and delivers its result on the main thread. deleteFile removes a
 * path recursively.
 */
package com.android.library.video_trim.utils;

import android.content.Context;
import android.os.Environment;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 视频剪辑用到的目录和剪切。
 */
public class VideoUtil {
    private static final String THUMBNAIL_DIR = "video_trim_thumbnails";

    /**
     * getExternalCacheDir can return null even when the state reads mounted, so the internal cache
     * is the fallback in both cases.
     */
    private static File baseDir(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * 剪辑时抽出的缩略图存放的目录（剪辑结束后删除）
     */
    public static String getSaveEditThumbnailDir(Context context) {
        File dir = new File(baseDir(context), THUMBNAIL_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 缓存目录下的 childDir 目录
     */
    public static String getTrimmedVideoDir(Context context, String childDir) {
        File dir = new File(baseDir(context), childDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * childDir 目录下以 prefix 开头、带时间戳的 mp4 文件路径
     */
    public static String getTrimmedVideoPath(Context context, String childDir, String prefix) {
        // For example, childDir "trim" and prefix "cut_" give <cache>/trim/cut_<millis>.mp4;
        // getTrimmedVideoDir creates the directory first.
        return getTrimmedVideoDir(context, childDir) + File.separator + prefix + System.currentTimeMillis() + ".mp4";
    }

    /**
     * 截取 [startSecond, endSecond] 这一段视频存为 outputFile，在后台执行，结果（outputFile）在主线程发出
     */
    public static Observable<String> cutVideo(final String srcPath, final String outputFile, final long startSecond, final long endSecond) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // -t takes a duration rather than an end, so 5 to 12 becomes -ss 5 -t 7. Both
                // streams are copied without re-encoding, and -y overwrites an existing output
                // file.
                int code = RxFFmpegInvoke.getInstance().runCommand(new String[]{"ffmpeg", "-y",
                        "-ss", String.valueOf(startSecond), "-t", String.valueOf(endSecond - startSecond),
                        "-i", srcPath, "-vcodec", "copy", "-acodec", "copy", outputFile}, null);
                // Success needs both a zero return code and an existing output file. Any other
                // outcome ends the stream with an error carrying the code.
                if (code == 0 && new File(outputFile).exists()) {
                    emitter.onNext(outputFile);
                    emitter.onComplete();
                } else {
                    emitter.onError(new IllegalStateException("cut video failed: " + code));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so files fall straight through to delete.
        // Directories are emptied depth-first, because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
