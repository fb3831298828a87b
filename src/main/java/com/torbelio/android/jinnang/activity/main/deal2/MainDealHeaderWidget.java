/*
 * Builds and drives the header above the deal list: an auto-scrolling ad banner and a search block
 * that switches between a hotel tab and a flight tab. Banner data arrives through
 * invalidateBanner, and tapping a banner logs analytics events and opens the ad's link. Tapping a
 * tab restyles the labels through changeTabView, then onTabClick fills the shared search text view
 * with the saved hotel search name or flight departure and notifies the MarketTabChangeListener.
 * currentTab (0 hotel, 1 flight) is the shared state that setHotelSearchName and
 * setFlightDeparture check before writing to that shared view. The other clickable areas are
 * passed on to the base widget's click callback.
 */
package com.torbelio.android.jinnang.activity.main.deal2;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.jinnang.view.CornerSelectedLinearLayout;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class MainDealHeaderWidget extends ExLayoutWidget {
    /**
     * Banner width-to-height ratio. The height is screen width / 2.34, e.g. 1080 px wide gives 461
     * px after the int cast drops the fraction.
     */
    private final float BANNER_ASPECT_RATIO = 2.34f;
    /**
     * 0 means hotel and 1 means flight. As an int field it starts at 0, so hotel counts as the
     * current tab before any click.
     */
    private       int                   currentTab;

    @BindView(R.id.asvpBanner)
    AutoScrollViewPager                         mBannerViewPager;
    @BindView(R.id.ipiBanner)
    IconPageIndicator                           mViewPagerIndicator;
    @BindView(R.id.vFlightIndicator)
    View                                        flightUnderlineIndicator;
    @BindView(R.id.hotelIndicator)
    View                                        hotelUnderlineIndicator;
    @BindView(R.id.rlFlight)
    RelativeLayout                              rlFlight;
    @BindView(R.id.rlHotel)
    RelativeLayout                              rlHotel;
    @BindView(R.id.tvHotel)
    TextView                                    tvHotelLabel;
    @BindView(R.id.tvFlight)
    TextView                                    tvFlightLabel;
    @BindView(R.id.tvDeparture)
    TextView                                    tvSearchDeparture;
    @BindView(R.id.tvDestCity)
    TextView                                    tvDestCity;
    @BindView(R.id.tvSearchAction)
    TextView                                    tvSearchAction;
    @BindView(R.id.rlSelectDate)
    RelativeLayout                              rlSelectDate;
    @BindView(R.id.tvStartDate)
    TextView                                    tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView                                    tvEndDate;
    @BindView(R.id.tvTime)
    TextView                                    tvDays;

    @BindView(R.id.cornerLayout)
    CornerSelectedLinearLayout cornerLayout;
    @BindView(R.id.layoutHotelAndFlight)
    View                       hotelFlightVg;

    private HomeBannerPagerAdapter<AdverInfo> mViewPagerAdapter;
    private MarketTabChangeListener           tabChangeListener;
    /**
     * Saved text for each tab, put back into the shared search view when that tab is shown; each
     * starts as an empty string.
     */
    private String                            hotelSearchName = "";
    private String                            flightDeparture = "";
    private String                            flightDestination = "";

    MainDealHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_main_deal_rv_header, null);
        // Binding must happen before initBannerView, which uses the bound banner and indicator
        // views.
        ButterKnife.bind(this, contentView);
        initBannerView();
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll is stopped while paused and restarted in onResume.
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
        // Height is derived from the full screen width, not from the view's own measured width.
        mBannerViewPager.getLayoutParams().height = (int) (DeviceUtil.getScreenWidth() / BANNER_ASPECT_RATIO);
        mViewPagerAdapter = new HomeBannerPagerAdapter<>(BANNER_ASPECT_RATIO, R.layout.item_main_deal_banner_img_viewpager2);
        mViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // The adapter item at the tapped position; a null item makes the tap do nothing.
                AdverInfo adverInfo = mViewPagerAdapter.getItem(position);
                if (adverInfo != null) {
                    UmengAgent.onEvent(getActivity(), "LmHomePageBanner", adverInfo.getTitle());
                    UmengAgent.onEvent(getActivity(), "lmhomepage_banner");
                    QyerAgent.onQyEvent("mall_banner", new QyerAgent.QyEvent("pos", position), new QyerAgent.QyEvent("url", adverInfo.getUrl()));
                    ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), new QyerBaseAd(adverInfo.getUrl(), adverInfo.getDes_link(), adverInfo.getContent_type_op()));
                }
            }
        });
        // Pages animate over 800 ms and advance every 3000 ms; cycling wraps from the last page
        // back to the first.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);
        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);

        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
        mViewPagerIndicator.setViewPager(mBannerViewPager);
    }

    public void invalidateBanner(List<AdverInfo> bannerList) {
        // A null or empty list hides the whole header content view, tabs and search block
        // included, not just the banner.
        if (CollectionUtil.isEmpty(bannerList)) {
            ViewUtil.goneView(getContentView());
            return;
        }
        ViewUtil.showView(getContentView());
        // Compares list identity against the list stored in the tag, so passing the same instance
        // again skips rebinding, while a new list with equal contents still rebinds.
        if (bannerList == mBannerViewPager.getTag()) { //防止刷新header缓存刷新导致banner重复加载卡顿
            return;
        }
        mBannerViewPager.setTag(bannerList);
        // The page indicator is shown only when there is more than one banner.
        if (CollectionUtil.size(bannerList) > 1) {
            ViewUtil.showView(mViewPagerIndicator);
        } else {
            ViewUtil.hideView(mViewPagerIndicator);
        }
        mViewPagerAdapter.setData(bannerList);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPagerIndicator.notifyDataSetChanged();
        mBannerViewPager.startAutoScroll();
    }

    @OnClick({R.id.rlFlight, R.id.rlHotel})
    public void onTabClick(View view) {
        // The restyle runs before the check below, so tapping the already-current tab still
        // reapplies its label styling.
        changeTabView(view.getId());
        switch (view.getId()) {
            case R.id.rlFlight://机票Tab
                // Tapping the tab that is already current stops here, so the listener is not
                // called again.
                if (currentTab == 1) return;
                currentTab = 1;
                ViewUtil.showView(hotelFlightVg);
                ViewUtil.hideView(rlSelectDate);
                ViewUtil.showView(tvDestCity);
                cornerLayout.selectPosition(1);
                //机票搜索框没有icon,清除搜索框左边的icon
                tvSearchDeparture.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvSearchDeparture.setText(flightDeparture);
                if (tabChangeListener != null) {
                    tabChangeListener.onShowFlightTab();
                }
                break;
            case R.id.rlHotel://酒店Tab
                // Because currentTab starts at 0, the first tap on the hotel tab returns here
                // without changing visibility or calling the listener.
                if (currentTab == 0) return;
                currentTab = 0;
                ViewUtil.showView(hotelFlightVg);
                ViewUtil.showView(rlSelectDate);
                ViewUtil.hideView(tvDestCity);
                cornerLayout.selectPosition(0);
                //酒店搜索框有icon,设置下搜索框左边的icon
                tvSearchDeparture.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black, 0, 0, 0);
                tvSearchDeparture.setText(hotelSearchName);
                if (tabChangeListener != null) {
                    tabChangeListener.onShowHotelTab();
                }
                break;
        }
    }

    /**
     * Only changes styling: the selected label becomes bold at 19dip and the other normal at
     * 16dip, the underlines swap, and the search button gets that tab's background and text.
     */
    private void changeTabView(int viewId) {
        switch (viewId) {
            case R.id.rlFlight://机票Tab
                tvHotelLabel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvFlightLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tvHotelLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvFlightLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                hotelUnderlineIndicator.setVisibility(View.INVISIBLE);
                flightUnderlineIndicator.setVisibility(View.VISIBLE);
                tvSearchAction.setBackgroundResource(R.drawable.shape_green_gradient_corner40);
                tvSearchAction.setText(R.string.deal_channel_book_air_ticket);
                break;
            case R.id.rlHotel://酒店Tab
                tvHotelLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tvFlightLabel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvHotelLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                tvFlightLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                hotelUnderlineIndicator.setVisibility(View.VISIBLE);
                flightUnderlineIndicator.setVisibility(View.INVISIBLE);
                tvSearchAction.setBackgroundResource(R.drawable.shape_blue_gradient_corner40);
                tvSearchAction.setText(R.string.deal_channel_book_hotel);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.layoutHotelAndFlight, R.id.layoutNearby, R.id.layoutPasses, R.id.layoutLocalCity, R.id.tvSearchAction, R.id.layoutPackage})
    public void onViewClick(View view) {
        // Each of these areas goes to the same base-class callback; the clicked view tells them
        // apart.
        callbackWidgetViewClickListener(view);
    }

    void setTabChangeListener(MarketTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    View getHotelTabView() {
        return rlHotel;
    }

    View getFlightTabView() {
        return rlFlight;
    }

    /**
     * With save false the text is shown but not kept, so restoreHotelSearchName can put back the
     * saved name later. The view is written only when the hotel tab is current; otherwise the
     * saved value appears on the next switch.
     */
    void setHotelSearchName(String city, boolean save) {
        if (save)
            this.hotelSearchName = city;
        if (getCurrentTab() == 0) {
            tvSearchDeparture.setText(city);
        }
    }

    /**
     * Same rule as for the hotel name. The flight controller always passes save true, so located
     * or chosen departures are kept for tab switches.
     */
    void setFlightDeparture(String city, boolean save) {
        if (save)
            this.flightDeparture = city;
        if (getCurrentTab() == 1) {
            tvSearchDeparture.setText(city);
        }
    }

    /**
     * Writes the saved value whichever tab is current.
     */
    void restoreHotelSearchName() {
        tvSearchDeparture.setText(hotelSearchName);
    }

    void restoreFlightDeparture() {
        tvSearchDeparture.setText(flightDeparture);
    }

    /**
     * Always stores the value and writes it to the view, whichever tab is current; the view is
     * only visible while the flight tab is shown.
     */
    void setFlightDestination(String city) {
        this.flightDestination = city;
        tvDestCity.setTextColor(ResourcesUtil.getColor(R.color.black_trans90));
        tvDestCity.setText(city);
    }

    /**
     * Written straight to the views with no saved copy, so the views keep these values across tab
     * switches.
     */
    void setHotelTime(String startDate, String endDate, String days) {
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
        tvDays.setText(days);
    }

    int getCurrentTab() {
        return currentTab;
    }

    /**
     * Called from onTabClick only when the tab actually changes.
     */
    interface MarketTabChangeListener {
        void onShowHotelTab();

        void onShowFlightTab();
    }
}
