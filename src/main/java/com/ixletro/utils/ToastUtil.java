/*
 * Shows short toasts from text or a string resource. The resource forms resolve the id and then
 * follow the text path, so an empty resolved string is skipped too; show is an alias of showToast.
 */
package com.ixletro.utils;

import android.content.Context;
import android.widget.Toast;

import com.ixletro.ui.BaseApplication;

/**
 * Short toasts, with the application's context where none is given; empty text shows nothing.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        if (context != null && !TextUtil.isEmpty(text)) {
            // The application context keeps the toast from holding on to an activity that may
            // finish while it is shown.
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            // getString throws Resources.NotFoundException for an unknown id, and nothing here
            // catches it.
            showToast(context, context.getString(resId));
        }
    }

    public static void showToast(String text) {
        showToast(BaseApplication.getContext(), text);
    }

    public static void showToast(int resId) {
        showToast(BaseApplication.getContext(), resId);
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void show(int resId) {
        showToast(resId);
    }
}
