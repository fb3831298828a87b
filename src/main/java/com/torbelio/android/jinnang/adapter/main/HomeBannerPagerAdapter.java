/*
 * Supplies a looping pager of home banner slides. Each page is an image, possibly animated, sized
 * to the screen width and aspect ratio, with an ad mark driven by the slide's own flag. Clicks
 * report the real data index, touches go to an optional listener set through
 * setOnViewTouchListener, and long presses are consumed. Counts of two or more are reported as
 * Integer.MAX_VALUE, and getItem folds each position back with a modulo over getLoopCount.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.BaseBannerSlide;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HomeBannerPagerAdapter<T extends BaseBannerSlide> extends ExPagerAdapter<T> implements IconPagerAdapter {

    /**
     * view pager视图布局
     */
    private int mLayoutRes;
    /**
     * 视图宽高比例
     */
    private float mAspectRatio = (float) 208 / 100;

    private View.OnTouchListener mOnTouchListener;

    public HomeBannerPagerAdapter() {
        mLayoutRes = R.layout.item_main_banner_img_viewpager;
    }

    public HomeBannerPagerAdapter(float aspectRatio) {
        mLayoutRes = R.layout.item_main_banner_img_viewpager;
        if (aspectRatio > 0) {
            mAspectRatio = aspectRatio;
        }
    }

    /**
     * A non-positive ratio or layout id is ignored, keeping the 208/100 ratio and the default
     * banner layout.
     */
    public HomeBannerPagerAdapter(float aspectRatio, int layoutRes) {
        mLayoutRes = R.layout.item_main_banner_img_viewpager;
        if (aspectRatio > 0) {
            mAspectRatio = aspectRatio;
        }
        if (layoutRes > 0) {
            mLayoutRes = layoutRes;
        }
    }

    @Override
    protected View getItem(ViewGroup container, int position) {
        int realpos = position % getLoopCount();//position % 实际个数
        T item = getItem(realpos);

        View view = ViewUtil.inflateLayout(mLayoutRes);

        FrescoImageView iv = (FrescoImageView) view.findViewById(R.id.ivViewPagerItem);
        iv.setAspectRatio(mAspectRatio);
        //---------------------------------------------
        int newWidth = DimenCons.SCREEN_WIDTH;
        // On a 1080 px wide screen the default ratio gives 1080 / 2.08, truncated to 519 px.
        int newHeight = (int) (DimenCons.SCREEN_WIDTH / iv.getAspectRatio());
        iv.setImageGifURI(item.getPhoto(), newWidth, newHeight);
        //---------------------------------------------
        View mAdMark = view.findViewById(R.id.ivAdMark);
        // The null check lets layouts passed to the constructor leave out the ad mark view.
        if (mAdMark != null) {
            mAdMark.setVisibility(item.isAds() ? View.VISIBLE : View.INVISIBLE);
        }
        view.setOnClickListener(v -> callbackItemViewClick(realpos, v));

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mOnTouchListener != null) {
                    mOnTouchListener.onTouch(v,event);
                }
                // Returning false lets the click listener and the pager still handle the event
                // after the outside listener has seen it.
                return false;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long press stops a click from also firing when the finger lifts.
                return true;
            }
        });
        return view;
    }

    public void setOnViewTouchListener(View.OnTouchListener listener) {
        mOnTouchListener = listener;
    }

    //=================================ViewPager Loop相关=====================================

    @Override
    public int getCount() {
        // With zero or one slide the real count is returned, so a single banner is not wrapped.
        if (super.getCount() < 2) {
            return super.getCount();
        }
        return Integer.MAX_VALUE;
    }

    public void clear() {
        if (getData() != null) {
            getData().clear();
        }
    }

    @Override
    public int getLoopCount() {
        return super.getCount();
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.selector_ipi_circle_white;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be rebuilt on notifyDataSetChanged, so replaced
        // slides show at once.
        return POSITION_NONE;
    }

    @Override
    public boolean isLoop() {
        return true;
    }
}
