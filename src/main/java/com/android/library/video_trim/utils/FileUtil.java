/*
 * Small file helpers for the trimming code: saving a bitmap as a JPEG in a directory, copying a
 * file byte for byte, and closing streams quietly. saveBitmap reports failure with an empty
 * string, while copyFile reports it with an unchecked exception, so callers must check each in its
 * own way.
 */
package com.android.library.video_trim.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class FileUtil {

    /**
     * 把图存为 dir 下的 JPEG 文件；返回其路径，失败时返回空串
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, "frame_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Only an IOException from opening or flushing the stream leads to the empty-string
            // result.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Closing runs after the return value is computed, and a close failure is swallowed,
            // so it never changes the result.
            close(out);
        }
    }

    /**
     * 复制文件；失败时抛出 {@link UncheckedIOException}
     */
    public static void copyFile(String srcPath, String destPath) {
        try {
            copy(srcPath, destPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void copy(String srcPath, String destPath) throws IOException {
        File dest = new File(destPath);
        // Creates missing parent directories of the destination. A bare file name has no parent
        // and skips this.
        if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        // The input is opened before the try, so if that fails nothing needs closing. The output
        // is opened inside the try, so both streams are closed in finally.
        InputStream in = new FileInputStream(srcPath);
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at end of stream, writing only the bytes
            // actually read.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Accepts null, so finally blocks can pass a stream that was never opened; close errors are
     * ignored.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }
}
