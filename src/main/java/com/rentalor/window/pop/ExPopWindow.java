/*
 * Keeps a FrameLayout as the PopupWindow's real content for its whole life and routes every later
 * setContentView into that frame, so padding and content size are set apart from the window.
 * setLayoutParams sizes the content while the window stays wrap or match width. setDropDownAttr
 * stores the anchor and offsets that the no-argument showAsDropDown reuses each time.
 */
package com.rentalor.window.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A pop-up window whose content sits in a padded frame. The anchor and the offsets are set once
 * with setDropDownAttr; showAsDropDown() then shows the window under that anchor. A touch outside
 * dismisses it.
 */
public class ExPopWindow extends PopupWindow {

    private final FrameLayout mFrame;
    private View mAnchor;
    private int mOffsetX;
    private int mOffsetY;

    public ExPopWindow(Context context) {
        super(context);
        mFrame = new FrameLayout(context);
        // Calls the parent directly, because the override here would try to put the frame inside
        // itself.
        super.setContentView(mFrame);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the window take key events such as back, and outside touches close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Puts the view into the window's frame, in place of any earlier content. */
    @Override
    public void setContentView(View contentView) {
        if (mFrame == null) {
            // PopupWindow's own constructor may call here before the frame exists
            super.setContentView(contentView);
            return;
        }
        // Only one content view is kept in the frame at a time.
        mFrame.removeAllViews();
        if (contentView != null) {
            mFrame.addView(contentView);
        }
    }

    /** The content view inside the frame, or null. */
    public View getFrameContentView() {
        return mFrame.getChildCount() > 0 ? mFrame.getChildAt(0) : null;
    }

    public FrameLayout getFrameView() {
        return mFrame;
    }

    public void setFramePadding(int left, int top, int right, int bottom) {
        mFrame.setPadding(left, top, right, bottom);
    }

    /** The size of the content inside the frame; the window wraps the frame. */
    public void setLayoutParams(int width, int height) {
        View content = getFrameContentView();
        if (content != null) {
            content.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
        // Only MATCH_PARENT carries over to the window; any other width, fixed ones included,
        // leaves the window wrapping the frame. Example: width 300 gives content 300 px wide and a
        // WRAP_CONTENT window.
        setWidth(width == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDropDownAttr(View anchor, int xOffset, int yOffset) {
        mAnchor = anchor;
        mOffsetX = xOffset;
        mOffsetY = yOffset;
    }

    /** Shows the window under the anchor given to setDropDownAttr; without one it does nothing. */
    public void showAsDropDown() {
        // An anchor not yet attached to a window has no token, so the call is skipped.
        if (mAnchor != null && mAnchor.getWindowToken() != null) {
            showAsDropDown(mAnchor, mOffsetX, mOffsetY);
        }
    }
}
