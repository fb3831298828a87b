/*
 * Shows a city's post groups as pages of up to six entries in a pager, with a dot indicator
 * underneath. initContentView builds one adapter and wires the pager and indicator to it.
 * invalidate then reattaches both, loads the new list and refreshes them, showing the indicator
 * only when the items need more than one page. The adapter reports pages, not items, as its count.
 * For each page it hands a sub-list of the data to a new CityPostGroupItemWidget.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.view.ExViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;

import java.util.List;

/**
 * 城市攻略相关-WIDGET
 */
@Deprecated
public class CityPostGroupWidget extends ExLayoutWidget {

    private ExViewPager        mVpAction;
    private IconPageIndicator  mPageIndicator;
    private int                mItemCount = 6; //和下面的PAGE_ITEM_COUNT需要一致
    private PostGroupPagerAdapter mPagerAdapter;

    public CityPostGroupWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        final View rootView = activity.getLayoutInflater().inflate(R.layout.view_dest_city_detail_post_group, null);
        initContentView(rootView);
        return rootView;
    }

    private void initContentView(View rootView) {
        mPagerAdapter = new PostGroupPagerAdapter();
        mVpAction = rootView.findViewById(R.id.vpAction);
        mVpAction.setWrapContentEnabled(true);
        mVpAction.setAdapter(mPagerAdapter);
        mPageIndicator = rootView.findViewById(R.id.ipiAction);
        mPageIndicator.setIndicatorSpace(DensityUtil.dip2px(3f));
        mPageIndicator.setViewPager(mVpAction);
    }

    /**
     * Reattaches the adapter and indicator before loading data. With 7 items, two pages are
     * needed, so the indicator shows. With 6 items, one page is enough, so it is gone.
     */
    public void invalidate(List<CityHomeBean.CityPostGroup> postGroupList) {
        mVpAction.setAdapter(mPagerAdapter);
        mPageIndicator.setViewPager(mVpAction);
        mPagerAdapter.setData(postGroupList);
        mPagerAdapter.notifyDataSetChanged();
        mPageIndicator.notifyDataSetChanged();
        if (CollectionUtil.size(postGroupList) > mItemCount) {
            ViewUtil.showView(mPageIndicator);
        } else {
            ViewUtil.goneView(mPageIndicator);
        }
    }

    private class PostGroupPagerAdapter extends ExPagerAdapter<CityHomeBean.CityPostGroup> implements IconPagerAdapter {

        private final int PAGE_ITEM_COUNT = 6; // items per page
        @Override
        public boolean isLoop() {
            return false;
        }

        @Override
        public int getCount() {
            // Rounds up the item count to whole pages, for example 13 items gives (13 + 5) / 6 = 3
            // pages and 0 items gives 0 pages.
            return (super.getCount() + PAGE_ITEM_COUNT - 1) / PAGE_ITEM_COUNT;
        }

        @Override
        protected View getItem(ViewGroup container, int position) {
            final CityPostGroupItemWidget wgt = new CityPostGroupItemWidget(getActivity());
            // With 13 items, page 0 has 13 remaining, which is more than 6, so it takes items 0 to
            // 6. Page 2 has 1 remaining, so the else branch takes items 12 to 13. A page with
            // exactly 6 left also uses the else branch and gets the same range.
            if (super.getCount() - PAGE_ITEM_COUNT * position > PAGE_ITEM_COUNT) {
                wgt.invalidate(getData().subList(PAGE_ITEM_COUNT * position, PAGE_ITEM_COUNT * (position + 1)));
            } else {
                wgt.invalidate(getData().subList(PAGE_ITEM_COUNT * position, super.getCount()));
            }
            return wgt.getContentView();
        }

        @Override
        public int getLoopCount() {
            // Looping is off, so the loop count is simply the page count.
            return getCount();
        }

        @Override
        public int getIconResId(int index) {
            return R.drawable.selector_ipi_circle_green_gray;
        }
    }
}
