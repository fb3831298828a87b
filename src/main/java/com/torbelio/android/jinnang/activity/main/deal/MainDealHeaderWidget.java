/*
 * Auto-scrolling ad banner with a page indicator. onCreateView binds the views, then
 * initBannerView sizes the pager from the screen width and wires the adapter, click tracking,
 * paging speed and indicator. invalidateBanner supplies the ads, hides the whole widget when there
 * are none, and skips work when given the same list instance again. onPause and onResume stop and
 * restart the automatic paging.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.HomeBannerPagerAdapter;
import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;
import com.torbelio.android.jinnang.bean.main.AdverInfo;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class MainDealHeaderWidget extends ExLayoutWidget {

    /*广告开始*/
    //广告图比例
    private final float BANNER_ASPECT_RATIO            = 2.34f;
    @BindView(R.id.asvpBanner)
    AutoScrollViewPager mBannerViewPager;
    @BindView(R.id.ipiBanner)
    IconPageIndicator mViewPagerIndicator;
    private HomeBannerPagerAdapter<AdverInfo> mViewPagerAdapter;
    /*广告结束*/

    MainDealHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_main_deal_rv_header,null);
        ButterKnife.bind(this, view);
        initBannerView();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pager field is filled by view binding in onCreateView, so this guard covers
        // lifecycle calls that come before it.
        if (mBannerViewPager != null) {
            mBannerViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBannerViewPager != null) {
            mBannerViewPager.startAutoScroll();
        }
    }

    /**
     * 广告轮播图
     */
    private void initBannerView() {
        // The height follows the screen width. Example: 1080px / 2.34 = 461.5, truncated to 461px.
        mBannerViewPager.getLayoutParams().height = (int) (DeviceUtil.getScreenWidth() / BANNER_ASPECT_RATIO);
        mViewPagerAdapter = new HomeBannerPagerAdapter<>(BANNER_ASPECT_RATIO, R.layout.item_main_deal_banner_img_viewpager2);
        mViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // getItem can give null for a position, and the tap is then ignored.
                AdverInfo adverInfo = mViewPagerAdapter.getItem(position);
                if (adverInfo != null) {
                    // Records two analytics events and one tracking event with the page position
                    // and URL, then opens the ad through the ad-aware launcher along with its
                    // link, content type and click-monitor URL.
                    UmengAgent.onEvent(getActivity(), "LmHomePageBanner", adverInfo.getTitle());
                    UmengAgent.onEvent(getActivity(), "lmhomepage_banner");
                    QyerAgent.onQyEvent("mall_banner", new QyerAgent.QyEvent("pos", position), new QyerAgent.QyEvent("url", adverInfo.getUrl()));
                    ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), new QyerBaseAd(adverInfo.getUrl(), adverInfo.getDes_link(), adverInfo.getContent_type_op(), adverInfo.getClick_monitor_url()));

                }
            }
        });
        // Each page transition takes 800 ms, pages change every 3000 ms, and cycling wraps from
        // the last page back to the first.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);
        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);

        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
        mViewPagerIndicator.setViewPager(mBannerViewPager);
    }

    public void invalidateBanner(List<AdverInfo> bannerList) {
        // A null or empty list hides the whole widget, not just the pager.
        if (CollectionUtil.isEmpty(bannerList)) {
            ViewUtil.goneView(getContentView());
            return;
        }
        ViewUtil.showView(getContentView());

        // The last list shown is kept as the pager's tag, and the check is by identity. Passing
        // the same instance again does nothing, even if its contents changed. An equal but new
        // list is loaded again.
        if (bannerList == mBannerViewPager.getTag()) {
            return;
        }
        mBannerViewPager.setTag(bannerList);

        //少于2条时隐藏指示器
        if (CollectionUtil.size(bannerList) > 1) {
            ViewUtil.showView(mViewPagerIndicator);
        } else {
            ViewUtil.hideView(mViewPagerIndicator);
        }
        mViewPagerAdapter.setData(bannerList);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPagerIndicator.notifyDataSetChanged();
        // Scrolling restarts after every real data change, whatever the current lifecycle state.
        mBannerViewPager.startAutoScroll();
    }
}
