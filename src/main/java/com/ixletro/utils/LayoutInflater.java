/*
 * Static shortcuts to android.view.LayoutInflater.from(context).inflate. This class reuses the
 * platform's name, so the platform type is written fully qualified.
 */
package com.ixletro.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates layouts from a context.
 */
public class LayoutInflater {

    public static View inflate(Context context, int layoutResId) {
        // With no root, the inflated layout's own root layout params are not applied, and the
        // caller must add the view to a parent itself.
        return android.view.LayoutInflater.from(context).inflate(layoutResId, null);
    }

    public static View inflate(Context context, int layoutResId, ViewGroup root) {
        // With a non-null root, the view is attached to it, and the root is returned rather than
        // the inflated view.
        return android.view.LayoutInflater.from(context).inflate(layoutResId, root);
    }

    public static View inflate(Context context, int layoutResId, ViewGroup root, boolean attachToRoot) {
        return android.view.LayoutInflater.from(context).inflate(layoutResId, root, attachToRoot);
    }
}
