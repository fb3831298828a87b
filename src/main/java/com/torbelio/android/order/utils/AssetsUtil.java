/*
 * Reads files bundled in the app's assets. getAssetFileDescriptor returns an open descriptor or
 * null. getText returns the whole file decoded with the given charset, or an empty string if
 * anything fails, and getTextByUtf8 fixes that charset to UTF-8.
 */
package com.torbelio.android.order.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.ixletro.utils.LogMgr;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetsUtil {

///////////////////////////////////////////////////////////////////////////
// getAssetFileDescriptor
///////////////////////////////////////////////////////////////////////////

    public static AssetFileDescriptor getAssetFileDescriptor(Context context, String fileName) {
        AssetFileDescriptor fd = null;
        try {
            // AssetManager.openFd works only for assets stored uncompressed, so a compressed asset
            // also ends as null here.
            fd = context.getAssets().openFd(fileName);
        } catch (Exception e) {
            if (LogMgr.DEBUG) {
                e.printStackTrace();
            }
        }
        return fd;
    }

    ///////////////////////////////////////////////////////////////////////////
    // getText
    ///////////////////////////////////////////////////////////////////////////

    public static String getTextByUtf8(Context context, String fileName) {
        return getText(context, fileName, "utf-8");
    }

    public static String getText(Context context, String fileName, String enCoding) {
        BufferedReader reader = null;
        String result = "";
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), enCoding));
            String line = "";
            StringBuilder sBuilder = new StringBuilder();
            // readLine drops line terminators and none are added back, so a file with lines a and
            // b yields "ab".
            while ((line = reader.readLine()) != null) {
                sBuilder.append(line);
            }
            result = sBuilder.toString();
        } catch (Exception e) {
            if (LogMgr.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            // Closing in finally releases the asset stream even when reading or decoding threw
            // part-way.
            if (null != reader) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
