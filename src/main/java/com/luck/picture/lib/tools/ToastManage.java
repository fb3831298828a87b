/*
 * Shows a short toast through the application context, so the toast holds no reference to the
 * passed context; a null context shows nothing.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.widget.Toast;

public final class ToastManage {

    public static void s(Context context, String text) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
