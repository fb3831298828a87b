/*
 * Scales and fades each page linearly with its distance from the centre, clamped at one page, so a
 * centred page shows at full size and opacity.
 */
package com.torbelio.camera.framework.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 翻页时两侧的图片略微缩小、变淡。
 */
public class BitmapTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // At position 0.5 the scale is 0.95 and the alpha 0.8; at 1 or beyond they stay at 0.9 and
        // 0.6.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
