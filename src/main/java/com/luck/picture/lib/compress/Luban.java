/*
 * Compresses a list of media on one background thread. Each item whose source file is over the
 * size limit is decoded with power-of-two subsampling and written as a JPEG, and its compressPath
 * and compressed flag are updated in place. onStart is called on the caller's thread, while
 * success and error are posted to the main looper. The first failure stops the loop, so earlier
 * items keep their new paths and later ones are left untouched.
 */
package com.luck.picture.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：按边长缩小采样后存为 JPEG，写入每个媒体的 compressPath。
 * 在后台线程压缩，回调在主线程。
 */
public class Luban {
    /**
     * The longest side, in pixels, allowed after subsampling.
     */
    private static final int MAX_SIDE = 2560;

    private final Context context;
    private List<LocalMedia> medias = new ArrayList<>();
    private String targetDir;
    /**
     * Files of this many KB or fewer are not re-encoded.
     */
    private final int ignoreSizeKb = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban loadLocalMedia(List<LocalMedia> list) {
        // The list is copied, so later changes to the caller's list do not affect this run; the
        // LocalMedia objects themselves are shared and changed in place.
        medias = new ArrayList<>(list);
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        // The handler is bound to the main looper, so callbacks reach the UI thread whichever
        // thread calls launch.
        final Handler handler = new Handler(Looper.getMainLooper());
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (LocalMedia media : medias) {
                        compress(media);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(medias);
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }, "Luban").start();
    }

    private void compress(LocalMedia media) throws IOException {
        // The cropped copy is compressed instead of the original when isCut is set and cutPath is
        // present.
        String source = media.isCut() && media.getCutPath() != null ? media.getCutPath() : media.getPath();
        File sourceFile = new File(source);
        // Integer division rounds down, so a file of 103423 bytes gives 100 and is skipped, with
        // compressPath pointing at the source itself. A missing file has length 0 and is skipped
        // the same way.
        if (sourceFile.length() / 1024 <= ignoreSizeKb) {
            media.setCompressed(true);
            media.setCompressPath(source);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, options);
        int sample = 1;
        // Doubles sample until the longest side fits; for a 6000 px side, 6000/1 and 6000/2 are
        // over 2560 but 6000/4 = 1500 is not, so sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source, options);
        // A null bitmap means the file could not be decoded; throwing ends the whole batch through
        // onError.
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        // Falls back to the app cache directory when no target directory was set.
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // nanoTime keeps file names distinct between items written one after another in the same
        // run.
        File out = new File(dir, "luban_" + System.nanoTime() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } finally {
            // The stream is closed and the bitmap recycled even if compress throws.
            fos.close();
            bitmap.recycle();
        }
        media.setCompressed(true);
        media.setCompressPath(out.getAbsolutePath());
    }
}
