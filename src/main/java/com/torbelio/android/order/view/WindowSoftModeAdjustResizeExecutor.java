/*
 * Watches the global layout of the content view's first child. When most of the screen is covered
 * it sets that child's height to the visible window frame, and otherwise back to MATCH_PARENT.
 * Create it after the activity's content is set, then pair addGlobalLayoutListener with
 * removeGlobalLayoutListener.
 */
package com.torbelio.android.order.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the activity's content to the visible area while the soft keyboard shows (adjustResize
 * for windows where the system does not do it, such as full-screen ones).
 */
public class WindowSoftModeAdjustResizeExecutor {

    private final View mChildOfContent;
    private int mUsableHeightPrevious;
    /**
     * Kept in a field so that removal passes the very instance that was added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            possiblyResizeChildOfContent();
        }
    };

    public static WindowSoftModeAdjustResizeExecutor assistActivity(Activity activity) {
        return new WindowSoftModeAdjustResizeExecutor(activity);
    }

    private WindowSoftModeAdjustResizeExecutor(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildCount() > 0 ? content.getChildAt(0) : content;
    }

    public void addGlobalLayoutListener() {
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
    }

    public void removeGlobalLayoutListener() {
        mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Skips unchanged heights, because requestLayout below fires another global layout and
        // would otherwise repeat the work.
        if (usableHeightNow <= 0 || usableHeightNow == mUsableHeightPrevious) {
            return;
        }
        ViewGroup.LayoutParams lp = mChildOfContent.getLayoutParams();
        int full = mChildOfContent.getRootView().getHeight();
        // More than a quarter hidden counts as the keyboard: a root of 1920 with 1100 visible
        // hides 820, above 480, so the height becomes 1100; a 60 pixel bar alone stays
        // MATCH_PARENT.
        lp.height = full - usableHeightNow > full / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        mChildOfContent.requestLayout();
        mUsableHeightPrevious = usableHeightNow;
    }
}
