/*
 * Adds a page listener to a ViewPager that, after each page selection, walks up the pager's
 * parents to the view holding a ViewPagerBottomSheetBehavior and requests layout on it. Each
 * setupViewPager call adds one more listener, so one call per pager is enough.
 */
package com.torbelio.android.jinnang.utils.animation.bottomsheet;

import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * Ties a ViewPager inside a ViewPagerBottomSheetBehavior sheet to the sheet.
 */
public class BottomSheetUtils {

    public static void setupViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                View sheet = findBottomSheet(viewPager);
                if (sheet != null) {
                    sheet.requestLayout();
                }
            }
        });
    }

    /**
     * The search starts with the view itself, then each ancestor, while its parent is still a
     * View. It returns null when no such sheet is found, for example when the pager is not in a
     * sheet, and nothing is laid out again.
     */
    private static View findBottomSheet(View view) {
        View child = view;
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (child.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() instanceof ViewPagerBottomSheetBehavior) {
                return child;
            }
            child = (View) parent;
            parent = parent.getParent();
        }
        return null;
    }
}
