/*
 * Keeps a horizontal row of image views in step with a bound ViewPager. setViewPager registers the
 * indicator as a page-change listener and rebuilds the row, and notifyDataSetChanged recreates one
 * icon per page. Each page event or setCurrentItem call then marks one icon selected. Page
 * positions are folded onto the icon count by a remainder, so a looping pager with many positions
 * still lights the right icon. Page events go on to one optional outside listener after the
 * indicator has used them.
 */
package com.rentalor.view.pageindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.lib.R;

/**
 * A row of icons, one for each page of a view pager (each real page of a looping one), the current
 * page's icon selected. The icons come from the pager's IconPagerAdapter; other adapters get a
 * plain dot.
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mIndicatorSpace;
    /**
     * Index of the selected icon; it is -1 while the row is empty or has just been rebuilt and
     * nothing is selected yet.
     */
    private int mSelectedIndex = -1;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again only rebuilds the icons, so the listener is never added
        // twice.
        if (mViewPager == view) {
            notifyDataSetChanged();
            return;
        }
        if (mViewPager != null) {
            // Detaches from the old pager so that its page events stop moving this row.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // Runs after the rebuild so that the chosen page's icon exists to be selected.
        setCurrentItem(initialPosition);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /** The gap in pixels between two icons. */
    public void setIndicatorSpace(int space) {
        mIndicatorSpace = space;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // The old icons and selection are always dropped first, so an unbound pager, or one
        // without an adapter, leaves an empty row.
        removeAllViews();
        mSelectedIndex = -1;
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        // a looping adapter pages far more often than it has items; its loop count is the real one
        int count = adapter instanceof IconPagerAdapter && ((IconPagerAdapter) adapter).isLoop()
                ? ((IconPagerAdapter) adapter).getLoopCount() : adapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            // A zero resource id falls back to the dot drawable. That happens for a plain adapter,
            // or for an IconPagerAdapter that returns 0.
            int resId = adapter instanceof IconPagerAdapter ? ((IconPagerAdapter) adapter).getIconResId(i) : 0;
            icon.setImageResource(resId != 0 ? resId : R.drawable.selector_ipi_dot_rentalor);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The gap goes before every icon except the first, so n icons get n-1 gaps.
            if (i > 0) {
                lp.leftMargin = mIndicatorSpace;
            }
            addView(icon, lp);
        }
        if (count > 0) {
            // The pager's current item may be a looping position past the icon count; select
            // reduces it.
            select(mViewPager.getCurrentItem());
        }
    }

    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // Skips the pager call when it is already on that item; the icons are re-marked either
        // way.
        if (mViewPager.getCurrentItem() != item) {
            mViewPager.setCurrentItem(item);
        }
        select(item);
    }

    private void select(int item) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Example: with 4 icons, looping position 10 selects icon 10 % 4 = 2.
        mSelectedIndex = item % count;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(i == mSelectedIndex);
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Marks the icon before the outside listener hears the event, so getSelectedIndex already
        // shows the new selection there.
        select(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
