/*
 * Static helpers for the two share targets handled inside the app: copying a link to the clipboard
 * with a toast, and opening it in whichever app handles a view intent.
 */
package com.ixletro.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ixletro.R;

/**
 * The share targets that need no outside app: the clipboard and the browser.
 */
public class ShareUtil {

    public static void copyUrl(Context context, String url) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service the method returns silently and shows no toast.
        if (cm == null) {
            return;
        }
        // A null url copies empty text.
        cm.setPrimaryClip(ClipData.newPlainText(null, url == null ? "" : url));
        Toast.makeText(context, R.string.share_copied_ixletro, Toast.LENGTH_SHORT).show();
    }

    public static void openBrowser(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts only when some app resolves the intent, so a missing browser is a silent no-op
        // rather than an ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
