/*
 * Deprecated banner that shows HomeSlide items in an auto-scrolling, looping pager with a page
 * indicator. onCreateView inflates and wires the pager, adapter and indicator, and invalidate
 * feeds in new slides. onPause and onResume stop and restart auto-scrolling along with the host's
 * lifecycle. A tap on a slide logs two analytics events and opens the slide's URL.
 */
package com.torbelio.android.jinnang.activity.bbs.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.HomeBannerPagerAdapter;
import com.torbelio.android.jinnang.bean.main.HomeSlide;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

@Deprecated
public class MainBbsBannerWidget extends ExLayoutWidget {

    /**
     * Passed to the adapter as the banner's width-to-height ratio.
     */
    private final float BANNER_ASPECT_RATIO = 2f;//宽高比(2:1)
    private AutoScrollViewPager mBannerViewPager; //滑动图片
    private IconPageIndicator mViewPagerIndicator; //滑动图片指示器
    private HomeBannerPagerAdapter<HomeSlide> mViewPagerAdapter; //广告

    public MainBbsBannerWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View contentView = ViewUtil.inflateLayout(R.layout.item_main_deal_banner);
        mBannerViewPager = (AutoScrollViewPager) contentView.findViewById(R.id.asvpBanner);
        mViewPagerIndicator = (IconPageIndicator) contentView.findViewById(R.id.ipiBanner);
        // The layout's own values are overridden here: a 15dp top margin above the pager and a
        // fixed 120dp height.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBannerViewPager.getLayoutParams();
        lp.topMargin = DensityUtil.dip2px(15);
        mBannerViewPager.setLayoutParams(lp);
        mBannerViewPager.getLayoutParams().height = DensityUtil.dip2px(120f);
        mViewPagerAdapter = new HomeBannerPagerAdapter<HomeSlide>(BANNER_ASPECT_RATIO, R.layout.item_bbs_home_banner_viewpager);// 个性化定制
        // A tap on a position with no slide does nothing; otherwise both events are logged before
        // the URL is opened.
        mViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                HomeSlide homeSlide = mViewPagerAdapter.getItem(position);
                if (homeSlide != null) {
                    UmengAgent.onEvent(getActivity(), "LmHomePageBanner", homeSlide.getTitle());
                    UmengAgent.onEvent(getActivity(), "lmhomepage_banner");
                    ActivityUrlUtil.startActivityByHttpUrl(getActivity(), homeSlide.getUrl());
                }
            }
        });
        // Each page change animates over 800 ms, a new page comes every 3000 ms, and cycling wraps
        // from the last slide back to the first.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);
        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);

        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
        mViewPagerIndicator.setViewPager(mBannerViewPager);
        return contentView;
    }






    @Override
    public void onPause() {
        super.onPause();
        mBannerViewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerViewPager.startAutoScroll();
    }

    /**
     * Empty or null list hides the whole widget; a later non-empty list shows it again.
     */
    public void invalidate(List<HomeSlide> list) {
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(getContentView());
            return;
        }
        ViewUtil.showView(getContentView());
        // The last bound list is kept as the pager's tag and compared by reference. Passing the
        // same list object again only re-shows the widget, while a new list with equal contents
        // still rebinds.
        if (list == mBannerViewPager.getTag()) {
            return;
        }
        mBannerViewPager.setTag(list);
        // With a single slide there is nothing to page through, so the indicator is hidden; two or
        // more slides show it.
        if (CollectionUtil.size(list) > 1) {
            ViewUtil.showView(mViewPagerIndicator);
        } else {
            ViewUtil.hideView(mViewPagerIndicator);
        }
        mViewPagerAdapter.setData(list);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPagerIndicator.notifyDataSetChanged();
        mBannerViewPager.startAutoScroll();
    }
}
