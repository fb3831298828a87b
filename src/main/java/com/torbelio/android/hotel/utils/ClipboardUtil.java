/*
 * Copies plain text to the system clipboard and reads back the text of the first clip item. Both
 * paths fetch the clipboard service from the given context.
 */
package com.torbelio.android.hotel.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * <p/>
 * 复制文字到剪切板
 *
 */
public class ClipboardUtil {

    /**
     * 复制文字到剪切板
     *
     * @param context
     * @param text
     */
    public static void copyText(Context context, String text) {
        android.content.ClipboardManager clip = getClipboard(context);
        // The label is a fixed description; getText below reads only the item text, never this
        // label.
        android.content.ClipData clipData = ClipData.newPlainText("Copied Text", text);
        clip.setPrimaryClip(clipData);
    }

    public static String getText(Context context) {
        ClipboardManager clipboardManager = getClipboard(context);
        if (clipboardManager != null) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemAt(0) != null) {
                ClipData.Item item = clipData.getItemAt(0);
                // Items holding only a URI or an intent have no text
                CharSequence itemText = item.getText();
                if (itemText != null) {
                    return itemText.toString();
                }
            }
        }
        // An empty string, not null, is returned when there is no clipboard service, no primary
        // clip, or a first item without text.
        return "";
    }

    private static ClipboardManager getClipboard(Context context) {
        return (android.content.ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
