/*
 * Sets and tests a view's visibility, treating null as a view for which every test is false.
 */
package com.ixletro.utils;

import android.view.View;

/**
 * Visibility helpers that skip a null view.
 */
public class ViewUtil {

    public static void showView(View view) {
        // Setting visibility only when it changes avoids redundant setVisibility calls.
        if (view != null && view.getVisibility() != View.VISIBLE) view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        if (view != null && view.getVisibility() != View.INVISIBLE) view.setVisibility(View.INVISIBLE);
    }

    public static void goneView(View view) {
        if (view != null && view.getVisibility() != View.GONE) view.setVisibility(View.GONE);
    }

    public static boolean isVisible(View view) {
        // For null, isVisible and isInvisible both return false, so neither is simply the negation
        // of the other.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Not shown: INVISIBLE or GONE (callers hide with either and test with this). */
    public static boolean isInvisible(View view) {
        return view != null && view.getVisibility() != View.VISIBLE;
    }

    public static boolean isGone(View view) {
        // Only GONE counts; an INVISIBLE view still takes up its space and gives false.
        return view != null && view.getVisibility() == View.GONE;
    }
}
