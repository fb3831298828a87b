/*
 * Turns a stored path or address string into a Uri. The prefix picks the form: empty gives
 * Uri.EMPTY, "/storage" gives a file Uri, and "http" or "res" is parsed as it is.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import android.net.Uri;
import android.provider.MediaStore;

import com.rentalor.util.TextUtil;

import java.io.File;

/**
 * <p><b>Package</b> com.torbelio.android.jinnang.activity.editmedia.together
 * <p><b>Project</b> Jinnang
 * <p><b>Classname</b> VideoUriUtil
 */
public class VideoUriUtil {
    private static final String KSchemeSdCard = "/storage";
    private static final String KSchemeHttp = "http";
    private static final String KSchemeRes = "res";

    public static Uri getUri(String uri) {
        if (TextUtil.isEmpty(uri)){
            return Uri.EMPTY;
        }
        // Only absolute paths under "/storage" count as files. Other absolute paths fall through
        // to the MediaStore case.
        if (uri.startsWith(KSchemeSdCard)){
            return Uri.fromFile(new File(uri));
        }else if (uri.startsWith(KSchemeHttp) || uri.startsWith(KSchemeRes)){
            return Uri.parse(uri);
        }else {
            // Anything else is appended to the external images content Uri, so "42" becomes that
            // Uri with "/42" appended.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, uri);
        }
    }
}
