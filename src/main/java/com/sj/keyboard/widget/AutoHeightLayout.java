/*
 * Base layout that measures the soft keyboard on every global layout pass of its view tree, as the
 * distance between the root view's bottom and the bottom of the visible window frame. Subclasses
 * supply onSoftKeyboardHeightChanged and may override OnSoftPop and OnSoftClose. When the keyboard
 * opens, a new height is reported before OnSoftPop fires.
 */
package com.sj.keyboard.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Watches the soft keyboard: when the visible part of the window shrinks by more than a quarter of
 * the screen the keyboard counts as open ({@link #OnSoftPop}), its height is reported
 * ({@link #onSoftKeyboardHeightChanged}), and when it grows back it counts as closed
 * ({@link #OnSoftClose}).
 */
public abstract class AutoHeightLayout extends RelativeLayout {

    /**
     * True between an OnSoftPop and the next OnSoftClose, so each edge fires once however many
     * layout passes follow.
     */
    private boolean mSoftKeyboardPop;
    /**
     * The last reported height. It isn't reset on close, so reopening at the same height doesn't
     * report it again.
     */
    private int mSoftKeyboardHeight;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                getWindowVisibleDisplayFrame(frame);
                int screenHeight = getRootView().getHeight();
                int keyboardHeight = screenHeight - frame.bottom;
                // Example: a root height of 1920 gives a threshold of 480. A frame bottom at 1100
                // hides 820 pixels and counts as an open keyboard, while a frame bottom at 1800
                // hides 120 and does not.
                if (keyboardHeight > screenHeight / 4) {
                    if (keyboardHeight != mSoftKeyboardHeight) {
                        mSoftKeyboardHeight = keyboardHeight;
                        onSoftKeyboardHeightChanged(keyboardHeight);
                    }
                    if (!mSoftKeyboardPop) {
                        mSoftKeyboardPop = true;
                        OnSoftPop(keyboardHeight);
                    }
                } else if (mSoftKeyboardPop) {
                    mSoftKeyboardPop = false;
                    OnSoftClose();
                }
            }
        });
    }

    public boolean isSoftKeyboardPop() {
        return mSoftKeyboardPop;
    }

    public void OnSoftPop(int height) {
    }

    public void OnSoftClose() {
    }

    public abstract void onSoftKeyboardHeightChanged(int height);
}
