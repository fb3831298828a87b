/*
 * Passes a touch to the platform link handling only when it lands on the text of a ClickableSpan.
 * For any other touch onTouchEvent returns false, so the TextView's own click handling runs. One
 * shared instance from getInstance serves every view.
 */
package com.rentalor.view.expandabletextview;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that handles only touches on a link (ClickableSpan); any other touch is left to
 * the text view, so its own click (expanding, or the row's click) still works.
 */
public class MyLinkMovementMethod extends LinkMovementMethod {

    private static MyLinkMovementMethod sInstance;

    public static MyLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Converts the touch point to layout coordinates by removing the padding and adding the
        // scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        // getOffsetForHorizontal snaps to the nearest character, so a touch to the right of a
        // short line's end could still find a link at that line's last character. The line-right
        // test rejects such touches.
        if (links.length == 0 || x > layout.getLineRight(line)) {
            return false;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
