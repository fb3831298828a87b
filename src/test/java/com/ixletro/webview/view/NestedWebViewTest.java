package com.ixletro.webview.view;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NestedWebViewTest {

    private boolean mParentBlocked;

    @Test
    public void aDragPastThePagesEndGoesToTheScrollingParent() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                mParentBlocked = disallow;
            }
        };
        NestedWebView page = new NestedWebView(RuntimeEnvironment.getApplication());
        parent.addView(page);
        long now = SystemClock.uptimeMillis();
        page.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(mParentBlocked);

        // the page is at its top and the finger moves down: the page overscrolls
        ReflectionHelpers.callInstanceMethod(page, "onOverScrolled", from(int.class, 0), from(int.class, 0),
                from(boolean.class, false), from(boolean.class, true));
        assertFalse(mParentBlocked);
    }
}
