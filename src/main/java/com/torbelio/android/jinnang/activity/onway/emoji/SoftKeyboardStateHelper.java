/*
 * Detects the keyboard from layout passes. The constructor registers itself on the root view's
 * tree observer, and each global layout compares the root view's height with the visible window
 * frame. It then fires open or close to every listener, but only when the state flips, so repeated
 * layouts with the keyboard up report nothing new.
 */
package com.torbelio.android.jinnang.activity.onway.emoji;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Watches a window's root view and tells when the soft keyboard opens (the visible area shrinks
 * by more than a keyboard's height) or closes.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Threshold in dp; at density 3 it is 300px. System bars outside the visible frame add to the
     * difference even with the keyboard closed, so a threshold is used rather than zero.
     */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 100;

    private final List<SoftKeyboardStateListener> mListeners = new LinkedList<>();
    private final View mActivityRootView;
    private boolean mIsSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this(activityRootView, false);
    }

    public SoftKeyboardStateHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        mActivityRootView = activityRootView;
        // The starting state lets a caller that knows the keyboard is already up avoid a false
        // open event.
        mIsSoftKeyboardOpened = isSoftKeyboardOpened;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mActivityRootView.getWindowVisibleDisplayFrame(r);
        // Root height minus the visible height: 1920 minus 1100 gives 820px, reported to listeners
        // as the keyboard height.
        int heightDiff = mActivityRootView.getRootView().getHeight() - (r.bottom - r.top);
        float minHeight = MIN_KEYBOARD_HEIGHT_DP * mActivityRootView.getResources().getDisplayMetrics().density;
        // Opening needs more than the threshold and closing needs less, so a difference exactly
        // equal to it changes nothing.
        if (!mIsSoftKeyboardOpened && heightDiff > minHeight) {
            mIsSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : mListeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (mIsSoftKeyboardOpened && heightDiff < minHeight) {
            mIsSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : mListeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    /**
     * Changes the recorded state without calling any listener, for example after the host hides
     * the keyboard itself.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        mIsSoftKeyboardOpened = isSoftKeyboardOpened;
    }

    public boolean isSoftKeyboardOpened() {
        return mIsSoftKeyboardOpened;
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.remove(listener);
    }
}
