/*
 * Feeds an endlessly scrolling image pager of home slides. With two or more slides, getCount
 * reports Integer.MAX_VALUE, and getItem folds each pager position back onto a slide using the
 * modulo of getLoopCount, the real slide count. Clicks report that slide index. Touches also go to
 * an optional listener set through setOnViewTouchListener.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeSlide;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

public class HomeViewPagerPicAdapter extends ExPagerAdapter<HomeSlide> implements IconPagerAdapter, QaDimenConstant {

    public HomeViewPagerPicAdapter() {
    }

    @Override
    protected View getItem(ViewGroup container, final int position) {
        // With 3 slides, pager position 7 maps to slide 7 % 3 = 1.
        final int realPositon = position % getLoopCount();
        HomeSlide homeslide = getItem(realPositon);
        View convertView = ViewUtil.inflateLayout(R.layout.item_main_home_viewpager);
        AsyncImageView aiv = (AsyncImageView) convertView.findViewById(R.id.ivViewPagerItem);
        aiv.setRemoveCacheOnDetachedFromWindow(false);
        // Image height is a fixed fraction of the screen width, and width times height caps the
        // decoded pixel count.
        int heightPixels = (int) (0.5325F * SCREEN_WIDTH);
        int maxNumOfPixels = SCREEN_WIDTH * heightPixels;
        aiv.setAsyncCacheScaleImage(homeslide.getPhoto(), maxNumOfPixels, R.drawable.layer_bg_cover_def_120);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                callbackItemViewClick(realPositon, v);
            }
        });
        convertView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                // The field is read at touch time, so a listener set later also reaches pages
                // already built. Returning false leaves the event to click handling.
                if (mOnTouchListener != null) {
                    mOnTouchListener.onTouch(v, event);
                }
                return false;
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Consuming the long press means a held finger does not also fire the click on
                // release.
                return true;
            }
        });
        return convertView;
    }

    private android.view.View.OnTouchListener mOnTouchListener;

    public void setOnViewTouchListener(android.view.View.OnTouchListener l) {
        mOnTouchListener = l;
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.selector_ipi_circle;
    }

    @Override
    public int getCount() {
        // Fewer than two slides are shown as they are, with no looping.
        return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
    }

    public void clear() {
        if (getData() != null) {
            getData().clear();
        }

    }

    @Override
    public boolean isLoop() {
        return true;
    }

    @Override
    public int getLoopCount() {
        return super.getCount();
    }

}
