package com.torbelio.android.guide.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The guide module's file helpers: those of com.rentalor.util.IOUtil, plus existence checks and
 * one serialized object per file.
 */
public class IOUtil extends com.rentalor.util.IOUtil {

    /**
     * A path or file:// url names an existing file.
     */
    public static boolean fileExists(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        return new File(path).exists();
    }

    /**
     * Writes obj into dir/fileName, replacing it; false on failure.
     */
    public static boolean writeObj(Serializable obj, File dir, String fileName) {
        ObjectOutputStream oos = null;
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // FileOutputStream without append truncates an existing file, so the old object is
            // replaced, not added to.
            oos = new ObjectOutputStream(new FileOutputStream(new File(dir, fileName)));
            oos.writeObject(obj);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and failure alike, so the stream is closed either way.
            closeOutStream(oos);
        }
    }

    /**
     * The object written by writeObj into dir/fileName, or null when there is none or it can't be
     * read.
     */
    public static Object readObj(File dir, String fileName) {
        File file = new File(dir, fileName);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(file));
            // Returned as Object; the caller must cast it, and a class that no longer matches what
            // was written ends in the catch and null.
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeInStream(ois);
        }
    }
}
