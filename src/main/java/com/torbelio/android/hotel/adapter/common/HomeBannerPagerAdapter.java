/*
 * Supplies banner slides to an auto-scrolling view pager that loops endlessly. getCount reports a
 * huge count once there are two or more slides, and getItem folds each virtual position back onto
 * the real list with getLoopCount. Each page inflates the configured layout, loads the slide image
 * sized to the screen width and the aspect ratio, and shows an ad mark when the slide is an ad.
 * Page clicks go back with the real index, and touches are forwarded to an optional listener set
 * through setOnViewTouchListener.
 */
package com.torbelio.android.hotel.adapter.common;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.BaseBannerSlide;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.hotel.R;

public class HomeBannerPagerAdapter<T extends BaseBannerSlide> extends ExPagerAdapter<T>
        implements IconPagerAdapter {

    //banner view touch
    private View.OnTouchListener mOnTouchListener;

    /**
     * Width-to-height ratio for banner images. Constructors replace it only with a positive value.
     */
    private float         mAspectRatio = 2.08f;
    private int mLayoutRes  = R.layout.item_main_banner_img_viewpager;

    public HomeBannerPagerAdapter() {

    }

    /**
     * A zero or negative ratio is ignored, so the 2.08 default stays.
     */
    public HomeBannerPagerAdapter(float aspectRatio) {
        if (aspectRatio > 0)
            this.mAspectRatio = aspectRatio;
    }

    /**
     * A zero or negative ratio, or a layout id that is not positive, keeps the matching default.
     */
    public HomeBannerPagerAdapter(float aspectRatio, int layout) {
        if (aspectRatio > 0)
            this.mAspectRatio = aspectRatio;
        if (layout > 0)
            this.mLayoutRes = layout;
    }

    @Override
    protected View getItem(ViewGroup container, final int position) {
        // Maps the virtual page index onto the data list. For example, with 3 slides page 7
        // becomes slide 1.
        int realPosition = position % getLoopCount();

        T item = getItem(realPosition);

        View inflate = ViewUtil.inflateLayout(mLayoutRes);
        FrescoImage imageView = (FrescoImage) inflate.findViewById(R.id.ivViewPagerItem);
        imageView.setAspectRatio(mAspectRatio);
        // Image height follows from the screen width, e.g. a 1080 px width with the 2.08 default
        // gives (int) 519.23 = 519 px.
        int height = (int) (DimenCons.SCREEN_WIDTH / imageView.getAspectRatio());
        imageView.setImageGifURI(item.getPhoto(), DimenCons.SCREEN_WIDTH, height);

        View adMarkView = inflate.findViewById(R.id.ivAdMark);
        // The ad mark view is optional in the layout, so layouts without it are tolerated.
        if (adMarkView != null)
            adMarkView.setVisibility(item.isAds() ? View.VISIBLE : View.INVISIBLE);

        // The click callback receives the real index, not the virtual page index.
        inflate.setOnClickListener(v -> callbackItemViewClick(realPosition, v));
        // The external listener only observes touches. Returning false lets the pager and click
        // handling still consume the event.
        inflate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mOnTouchListener != null) {
                    mOnTouchListener.onTouch(v, event);
                }
                return false;
            }
        });
        // Returning true consumes long presses, so they never reach any other long-click handling.
        inflate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        return inflate;
    }

    public void setOnViewTouchListener(View.OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.selector_ipi_rectangle;
    }

    @Override
    public int getCount() {
        // With zero or one slide the real count is returned, so a single banner does not loop.
        if (super.getCount() < 2) {
            return super.getCount();
        }
        // A very large count lets the user swipe in either direction almost without limit, and
        // getItem wraps it with the modulo.
        return Integer.MAX_VALUE;
    }


    /**
     * Empties the backing list in place when one exists, and leaves a null list alone.
     */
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
    public boolean isLoop() {
        return true;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
