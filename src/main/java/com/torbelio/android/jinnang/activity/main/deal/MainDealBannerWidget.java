/*
 * Builds the header of the deal list: a search bar, an auto-scrolling ad banner with a page
 * indicator, and up to eight category icons in a row of three large and a row of up to five small.
 * onCreateView inflates and binds the views, then sets up the banner and search bar once.
 * invalidateBanner is called with each set of data to fill the banner and rebuild the icons.
 * onPause and onResume stop and restart the banner's auto-scroll.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.adapter.main.HomeBannerPagerAdapter;
import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;
import com.torbelio.android.jinnang.bean.main.AdverInfo;
import com.torbelio.android.jinnang.bean.main.MainDealHeadSlide;
import com.torbelio.android.jinnang.bean.main.MarketCategory;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.GradientDrawableUtil;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * 列表头部banner和icon
 *
 */
public class MainDealBannerWidget extends ExLayoutWidget {
    @BindView(R.id.tvSearchBar)
    TextView                                   tvSearchBar;
    @BindView(R.id.searchContainer)
    LinearLayout                               searchContainer;
    @BindView(R.id.asvpBanner)
    AutoScrollViewPager                        mBannerViewPager;
    @BindView(R.id.ipiBanner)
    IconPageIndicator                          mViewPagerIndicator;
    @BindView(R.id.llIconList)
    LinearLayout                               llIconList;
    @BindView(R.id.llIconListBig)
    LinearLayout                               llIconListBig;
    @BindView(R.id.llIconListSmall)
    LinearLayout                               llIconListSmall;
    private       HomeBannerPagerAdapter<AdverInfo> mViewPagerAdapter;

    /**
     * Width-to-height ratio of the banner; a 1080 px wide screen gives a 600 px tall banner.
     */
    private final float BANNER_ASPECT_RATIO = 1.8f;

    public MainDealBannerWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... type) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_main_deal_rv_header, null);
        ButterKnife.bind(this, contentView);
        initBannerView();
        initSearchView();
        return contentView;
    }

    private void initSearchView() {
        // Gives the search bar a white background with corner radius 80; a tap anywhere in the
        // container logs two analytics events and opens the deal list.
        tvSearchBar.setBackground(GradientDrawableUtil.create().setRadius(80).setSolidColor(Color.WHITE, 1).build());
        searchContainer.setOnClickListener(v -> {
            UmengAgent.onEvent(getActivity(), "lmhomepage_searchclick");
            QyerAgent.onQyEvent("mall_nav_search");
            DealListActivity.startActivity(getActivity());
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view pager is null until onCreateView has bound it, so these callbacks may run
        // before the view exists.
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

    private void initBannerView() {
        // Height follows screen width, so the banner keeps the same aspect ratio that the adapter
        // is also given.
        mBannerViewPager.getLayoutParams().height = (int) (DeviceUtil.getScreenWidth() / BANNER_ASPECT_RATIO);

        mViewPagerAdapter = new HomeBannerPagerAdapter<>(BANNER_ASPECT_RATIO, R.layout.item_main_deal_banner_img_viewpager2);
        mViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                AdverInfo adverInfo = mViewPagerAdapter.getItem(position);
                // A click logs the banner title, position and URL to analytics, then opens the
                // ad's target through ActivityUrlUtil2.
                if (adverInfo != null) {
                    UmengAgent.onEvent(getActivity(), "LmHomePageBanner", adverInfo.getTitle());
                    UmengAgent.onEvent(getActivity(), "lmhomepage_banner");
                    QyerAgent.onQyEvent("mall_banner",
                            new QyerAgent.QyEvent("pos", position),
                            new QyerAgent.QyEvent("url", adverInfo.getUrl()));
                    QyerBaseAd ad = new QyerBaseAd(adverInfo.getUrl(), adverInfo.getDes_link(), adverInfo.getContent_type_op(),adverInfo.getClick_monitor_url());
                    ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), ad);
                }
            }
        });
        // Page turns take 800 ms, pages change every 3000 ms, and scrolling wraps around from last
        // to first.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);//翻页动画时长
        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
        mViewPagerIndicator.setViewPager(mBannerViewPager);
    }

    public void invalidateBanner(MainDealHeadSlide bannerData) {
        // Pixels left over after five small icons and 54 dp of spacing; the loop hands them out
        // one per small icon as extra margin. With 3 left, icons 3, 4 and 5 each get one more
        // pixel and icons 6 and 7 do not.
        int restOfWidth = DeviceUtil.getScreenWidth() - MainDealIconListItemWidget.widthSmall * 5 - DensityUtil.dip2px(54);
        List<AdverInfo> slideData = bannerData.getSlide_data();
        if (CollectionUtil.isNotEmpty(slideData)) {
            // The same list instance as last time, compared by identity, returns early, which also
            // skips rebuilding the icons below.
            if (slideData == mBannerViewPager.getTag()) {
                return;
            }
            mBannerViewPager.setTag(slideData);

            // The indicator is shown only when there are at least two slides.
            if (CollectionUtil.size(slideData) > 1) {
                ViewUtil.showView(mViewPagerIndicator);
            } else {
                ViewUtil.hideView(mViewPagerIndicator);
            }
            mViewPagerAdapter.setData(slideData);
            mViewPagerAdapter.notifyDataSetChanged();
            mViewPagerIndicator.notifyDataSetChanged();
            mBannerViewPager.startAutoScroll();
        } else {
            // With no slides the banner is removed from layout, and the icons are still rebuilt
            // below.
            ViewUtil.goneView(mBannerViewPager);
        }

        if (CollectionUtil.isNotEmpty(bannerData.getIcons())) {
            llIconListBig.removeAllViews();
            llIconListSmall.removeAllViews();
            // At most eight icons: indexes 0 to 2 go to the big row with widthBig, and 3 to 7 to
            // the small row with widthSmall. The position passed to each icon is shifted by one
            // when banner slides exist.
            for (int i = 0; i < Math.min(bannerData.getIcons().size(), 8); i++) {
                MarketCategory icon = bannerData.getIcons().get(i);
                MainDealIconListItemWidget itemWidget = new MainDealIconListItemWidget(getActivity());
                itemWidget.invalidateView(i + (CollectionUtil.isNotEmpty(slideData) ? 1 : 0), icon.getIcon(), icon.getName(), icon.getUrl(), i < 3);
                int leftMargin = 0;
                // Indexes 2 and 7 end their rows and get no 6 dp gap; the value is applied as a
                // right margin.
                if (i != 2 && i != 7) {
                    leftMargin = DensityUtil.dip2px(6);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i < 3 ? MainDealIconListItemWidget.widthBig : MainDealIconListItemWidget.widthSmall, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i > 2 && restOfWidth > 0) {
                    leftMargin += 1;
                    restOfWidth -= 1;
                }
                layoutParams.rightMargin = leftMargin;
                if (i < 3) {
                    llIconListBig.addView(itemWidget.getContentView(), layoutParams);
                } else {
                    llIconListSmall.addView(itemWidget.getContentView(), layoutParams);
                }
            }
        } else {
            ViewUtil.goneView(llIconList);
        }
    }
}
