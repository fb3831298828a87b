/*
 * Caches Typeface objects by name in a static Hashtable shared by every caller. The constructor
 * preloads the DIN and DIN_CONDENSED entries, and getInstance builds a single instance from the
 * application context, so the instance getters and getNumTypefaceSpan read entries filled at
 * construction. On a cache miss, get builds a normal-style typeface from Typeface.DEFAULT for any
 * name.
 */
package com.torbelio.android.jinnang.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.rentalor.util.LogMgr;
import com.torbelio.android.jinnang.view.QaTypefaceSpan;

import java.util.Hashtable;

public class QaFontsUtil {

    private static QaFontsUtil mInstance;

    private static final String DIN = "DIN";
    private static final String DIN_CONDENSED = "DIN_CONDENSED";
    private static Hashtable<String, Typeface> fontCache = new Hashtable<>();

    public QaFontsUtil(Context context) {
        try {
            get(DIN, context);
            get(DIN_CONDENSED, context);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                LogMgr.d("QaFontsUtil", "load DINPro-Bold type face error : " + e.toString());
            }
        }
    }

    public static Typeface get(String name, Context c) {
        Typeface tf = fontCache.get(name);
        // On a miss, the typeface is created and stored. If creation throws, null is returned and
        // nothing is cached, so the next call tries again.
        if (tf == null) {
            try {
                if (TextUtils.equals(name, DIN) || TextUtils.equals(name, DIN_CONDENSED)){
                    tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                } else {
                    tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                }
            } catch (Exception e) {
                return null;
            }
            fontCache.put(name, tf);
        }
        return tf;
    }

    /**
     * Returns the shared instance, created lazily with double-checked locking.
     */
    public static QaFontsUtil getInstance(Context context) {
        if (mInstance == null) {
            synchronized (QaFontsUtil.class) {
                if (mInstance == null) {
                    mInstance = new QaFontsUtil(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    public QaTypefaceSpan getNumTypefaceSpan() {
        // Reads the DIN entry preloaded by the constructor and wraps it in a new span on each
        // call.
        return new QaTypefaceSpan(fontCache.get(DIN));
    }

    public Typeface getDinTypeface() {
        return fontCache.get(DIN);
    }
 
    public Typeface getDinCondensedTypeface() {
        return fontCache.get(DIN_CONDENSED);
    }
}
