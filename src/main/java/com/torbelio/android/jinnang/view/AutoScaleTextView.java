/*
 * Resizes its text after each size change, either to just under the view height or to the maximum
 * size set through serMaxTextSize when that fits.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;

/**
 * 自动调节文字字号的TextView
 *
 */
public class AutoScaleTextView extends TextView {
    private static final String TAG = AutoScaleTextView.class.getSimpleName();
    private float maxTextSize;

    public AutoScaleTextView(Context context) {
        super(context);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void serMaxTextSize(float textSize) {
        maxTextSize = textSize;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted, so the size check runs after this layout pass with the measured height
        // available.
        post(run);
    }

    private Runnable run = new Runnable() {
        @Override
        public void run() {
            // getTextSize is in px and is compared with the height in px; the new size is the
            // height converted to dp minus 1, passed to setTextSize. For example, 60px at density
            // 2 gives 29.
            if (getTextSize() >= getMeasuredHeight()) {
                setTextSize(DensityUtil.px2dip(getMeasuredHeight()) - 1);
            } else {
                // maxTextSize is converted to px before it is compared with the height; a value of
                // 0 leaves the current size as it is.
                if (DensityUtil.dip2px(maxTextSize) >= getMeasuredHeight()) {
                    setTextSize(DensityUtil.px2dip(getMeasuredHeight()) - 1);
                } else if (maxTextSize > 0) {
                    setTextSize(maxTextSize);
                }
            }
        }
    };

}
