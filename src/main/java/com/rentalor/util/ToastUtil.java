/*
 * All overloads funnel into showToast(Context, String), which ignores a null context or empty text
 * and shows a short toast on the application context, so the toast holds no reference to an
 * activity. The show methods and the resource-id overloads only resolve a string and forward it.
 */
package com.rentalor.util;

import android.content.Context;
import android.widget.Toast;

import com.rentalor.context.ExApplication;

/**
 * Short toasts on the application context; an empty text shows nothing.
 */
public class ToastUtil {

    public static void showToast(String text) {
        showToast(ExApplication.getContext(), text);
    }

    public static void showToast(int resId) {
        showToast(ExApplication.getContext(), ExApplication.getContext().getString(resId));
    }

    public static void showToast(Context context, String text) {
        if (context == null || TextUtil.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void show(int resId) {
        showToast(resId);
    }
}
