/*
 * Binds the country entry row, which is a paged set of action icons with a page indicator. Each
 * convert call builds a new pager adapter, attaches it to the ViewPager and links the indicator to
 * that pager. invalidateEntrys then passes the activity, the country and its icon list to the
 * adapter and refreshes both views. The indicator is visible only when the icon list has more than
 * eight entries.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.country;

import android.app.Activity;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.dest.CountryActionPagerAdapter;
import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.dest.country.DestCountryDetailEntryData;

public class DestCountryDetailEntryProvider extends BaseItemProvider<DestCountryDetailEntryData, BaseViewHolder> {

    private IconPageIndicator    mPageIndicator;
    private ExViewPager          mVpAction;

    private CountryActionPagerAdapter mPagerAdapter;
    private Activity                  mActivity;

    public DestCountryDetailEntryProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public int layout() {
        return R.layout.view_country_detail_entry_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, DestCountryDetailEntryData data, int position) {
        mVpAction = helper.getView(R.id.vpAction);
        // A new adapter is created on every bind, so the pager never keeps pages from an item
        // bound earlier.
        mPagerAdapter = new CountryActionPagerAdapter();
        mVpAction.setAdapter(mPagerAdapter);

        mPageIndicator = helper.getView(R.id.ipiAction);
        mPageIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
        mPageIndicator.setViewPager(mVpAction);

        invalidateEntrys(data.getCountryDetail());
    }

    /**
     * Must run after convert has assigned mPagerAdapter and mPageIndicator. With twelve icons the
     * size check passes and the indicator shows; with eight or fewer it is gone.
     */
    private void invalidateEntrys(CountryDetail countryDetail) {
        // 入口
        mPagerAdapter.setEntryCallbakcSource(mActivity, countryDetail);
        mPagerAdapter.setData(countryDetail.getIcon_list());
        mPagerAdapter.notifyDataSetChanged();
        // The indicator is notified after the adapter so that it reads the updated page count.
        mPageIndicator.notifyDataSetChanged();
        if (CollectionUtil.size(countryDetail.getIcon_list()) > 8) {
            ViewUtil.showView(mPageIndicator);
        } else {
            ViewUtil.goneView(mPageIndicator);
        }
    }

}
