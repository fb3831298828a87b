/*
 * Shows a list of coupons as swipeable pages with a dot indicator underneath. The layout is
 * inflated and wired once in onCreateView. invalidate then supplies the data and refreshes both
 * the pager and the indicator. Tapping a coupon page opens CouponsActivity for that coupon.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.deal.category.CouponsAdapter;
import com.torbelio.android.jinnang.bean.deal.category.Coupons;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

import java.util.List;

public class CouponsWidget extends ExLayoutWidget implements QaDimenConstant {


    private ViewPager         viewPager;
    private IconPageIndicator mViewPagerIndicator;
    private CouponsAdapter mAdapter;


    public CouponsWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view =
                LayoutInflater.inflate(activity, R.layout.view_des_local_coupons);
        // The adapter is created before initView, because initView attaches it to the pager and
        // registers its listener.
        mAdapter = new CouponsAdapter();
        initView(view);
        return view;
    }


    private void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Sets how long a page-change animation takes; the value is handed to ViewUtil as 400.
        ViewUtil.setViewPagerScrollDuration(viewPager, 400);
        viewPager.setAdapter(mAdapter);
        mAdapter.setmCouponsListener(new CouponsAdapter.CouponsListener() {
            @Override
            public void toPoi() {

            }

            @Override
            public void getCoupons(Coupons coupons) {
                // Passes the tapped coupon on to the detail screen, which reads it from the
                // intent.
                CouponsActivity.startActivityByCoupons(getActivity(), coupons);
            }
        });

        mViewPagerIndicator = (IconPageIndicator) view.findViewById(R.id.ipiBanner);
        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
        // The indicator is bound after the pager has its adapter, so it can read the page count
        // from it.
        mViewPagerIndicator.setViewPager(viewPager);
    }


    public void invalidate(List<Coupons> data) {
        mAdapter.setData(data);
        // The indicator is shown only for two or more coupons; for example, with one coupon there
        // is nothing to swipe, so it is hidden. The data list must not be null, because size() is
        // called on it.
        if (data.size() > 1) {
            mViewPagerIndicator.setVisibility(View.VISIBLE);
        } else {
            mViewPagerIndicator.setVisibility(View.GONE);
        }
        // The pager adapter is notified before the indicator, so the indicator rebuilds its icons
        // from the new page count.
        mAdapter.notifyDataSetChanged();
        mViewPagerIndicator.notifyDataSetChanged();
    }


}
