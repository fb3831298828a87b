/*
 * Wraps both touch entry points of ViewPager. When the ViewPager code throws
 * IllegalArgumentException, the exception is swallowed and the event is reported as not handled
 * instead of crashing.
 */
package com.torbelio.camera.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 预览图片的 ViewPager：多指触摸时 ViewPager 可能抛出的 IllegalArgumentException 被忽略。
 */
public class PreviewViewPager extends ViewPager {

    public PreviewViewPager(Context context) {
        super(context);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false reports the event as not consumed, so this one event is dropped
            // rather than ending the gesture with a crash.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false here means no interception, so the event goes on to the page's
            // children.
            return false;
        }
    }
}
