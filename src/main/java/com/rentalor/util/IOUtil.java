package com.rentalor.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;

/**
 * Quiet closing and file removal.
 */
public class IOUtil {

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    public static void closeInStream(InputStream in) {
        closeQuietly(in);
    }

    public static void closeOutStream(OutputStream out) {
        closeQuietly(out);
    }

    public static void closeReader(Reader reader) {
        closeQuietly(reader);
    }

    public static void closeRandomAccessFile(RandomAccessFile raf) {
        closeQuietly(raf);
    }

    /**
     * Deletes a file; true when it is gone afterwards.
     */
    public static boolean deleteFile(File file) {
        return file == null || !file.exists() || file.delete();
    }

    /**
     * Deletes everything in the directory, and the directory itself when deleteSelf is true.
     */
    public static void deleteDir(File dir, boolean deleteSelf) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child, true);
                } else {
                    child.delete();
                }
            }
        }
        if (deleteSelf) {
            dir.delete();
        }
    }

    /**
     * Copies the stream (a raw resource) into the file, creating its directory; closes the stream.
     * True when the whole stream was written.
     */
    public static boolean copyFileFromRaw(InputStream in, File file) {
        if (in == null || file == null) {
            return false;
        }
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeInStream(in);
            closeOutStream(out);
        }
    }
}
