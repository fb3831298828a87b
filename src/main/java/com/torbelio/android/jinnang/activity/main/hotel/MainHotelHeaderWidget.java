/*
 * A list header that combines an auto-scrolling ad banner with a two-tab hotel search form.
 * onCreateView binds the views with ButterKnife and then configures the pager. The host feeds
 * banners through invalidateBanner, and fills dates, guests and per-tab search names through the
 * setters. Tab clicks restyle the tabs, switch currentTab, restore that tab's remembered search
 * text and notify the tab listener. Other clicks are forwarded unchanged to the widget click
 * callback. onPause and onResume stop and restart the banner's auto-scroll.
 */
package com.torbelio.android.jinnang.activity.main.hotel;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.torbelio.android.jinnang.bean.hotel.PeopleSelectModel;
import com.torbelio.android.jinnang.bean.main.AdverInfo;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.CornerSelectedLinearLayout;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * <b>类描述：</b>酒店banner和搜索框<br>
 */
public class MainHotelHeaderWidget extends ExLayoutWidget {

    /**
     * The bound views stay null until onCreateView calls ButterKnife.bind.
     */
    @BindView(R.id.layoutHotel)
    View layoutHotel;
    @BindView(R.id.rlHotel)
    RelativeLayout rlHotel;
    @BindView(R.id.tvHotel)
    TextView tvHotelLabel;
    @BindView(R.id.hotelIndicator)
    View hotelUnderlineIndicator;
    @BindView(R.id.rlInternationHotel)
    RelativeLayout rlInternationHotel;
    @BindView(R.id.tvInternationHotel)
    TextView tvInternationHotel;
    @BindView(R.id.vInternationHotelIndicator)
    View vInternationHotelIndicator;

    @BindView(R.id.rlSelectDate)
    RelativeLayout rlSelectDate;
    @BindView(R.id.tvDeparture)
    TextView tvSearchDeparture;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvTime)
    TextView tvDays;
    @BindView(R.id.tvSearchAction)
    TextView tvSearchAction;

    @BindView(R.id.cornerLayout)
    CornerSelectedLinearLayout cornerLayout;
    @BindView(R.id.numberContainer)
    ConstraintLayout numberContainer;
    @BindView(R.id.tvAdultsNumber)
    TextView tvAdultsNumber;
    @BindView(R.id.tvChildrenNumber)
    TextView tvChildrenNumber;

    /**
     * Width-to-height ratio of the banner; a 1080px-wide screen gives a height of 461px.
     */
    private final float BANNER_ASPECT_RATIO = 2.34f;

    // 轮播宫格
    @BindView(R.id.asvpBanner)
    AutoScrollViewPager mBannerViewPager;
    @BindView(R.id.ipiBanner)
    IconPageIndicator mViewPagerIndicator;

    private HomeBannerPagerAdapter<AdverInfo> mViewPagerAdapter;

    private MarketTabChangeListener tabChangeListener;

    /**
     * The default 0 equals INTERNAL_HOTEL, so the first tab counts as selected from the start.
     */
    private int currentTab;

    /**
     * Remembered search text for each tab. hotelSearchName belongs to the INTERNAL_HOTEL tab, and
     * internalHotelSearchName to the INTERNATIONAL_HOTEL tab.
     */
    private String hotelSearchName = "";
    private String internalHotelSearchName = "";

    MainHotelHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.view_main_hotel_rv_header, null);
        // Binding must come before initBannerView, which uses the bound pager and indicator.
        ButterKnife.bind(this, headerView);

        initBannerView();

        return headerView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause before onCreateView has bound the pager.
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
        mBannerViewPager.getLayoutParams().height = (int) (DeviceUtil.getScreenWidth() / BANNER_ASPECT_RATIO);
        mViewPagerAdapter = new HomeBannerPagerAdapter<>(BANNER_ASPECT_RATIO, R.layout.item_main_hotel_banner_img_viewpager);
        mViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // A null item makes the click do nothing; otherwise the click logs two analytics
                // events and opens the ad's target.
                AdverInfo info = mViewPagerAdapter.getItem(position);
                if (info != null) {
                    UmengAgent.onEvent(getActivity(), "LmHomePageBanner", info.getTitle());
                    UmengAgent.onEvent(getActivity(), "lmhomepage_banner");
                    // qyer event
                    QyerAgent.onQyEvent("mall_banner", new QyerAgent.QyEvent("pos", position), new QyerAgent.QyEvent("url", info.getUrl()));
                    ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), new QyerBaseAd(info.getUrl(), info.getDes_link(), info.getContent_type_op()));
                }
            }
        });
        // Pages change over 800ms every 3000ms, and cycling wraps from the last page to the first.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);
        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
        mViewPagerIndicator.setViewPager(mBannerViewPager);
    }

    public void invalidateBanner(List<AdverInfo> banners) {
        // A null or empty list hides the whole header root, which includes the search form, not
        // only the banner.
        if (CollectionUtil.isEmpty(banners)) {
            ViewUtil.goneView(getContentView());
            return;
        }
        ViewUtil.showView(getContentView());
        // The check is by identity: the same list instance skips reloading, while a new list with
        // equal contents reloads.
        if (banners == mBannerViewPager.getTag()) {
            return;
        }
        mBannerViewPager.setTag(banners);

        // The page indicator is shown only when there are two or more banners.
        if (CollectionUtil.size(banners) > 1) {
            ViewUtil.showView(mViewPagerIndicator);
        } else {
            ViewUtil.hideView(mViewPagerIndicator);
        }

        mViewPagerAdapter.setData(banners);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPagerIndicator.notifyDataSetChanged();
        mBannerViewPager.startAutoScroll();
    }

    @OnClick({R.id.rlHotel, R.id.rlInternationHotel})
    public void onTabClick(View tab) {
        // Restyling runs before the early return, so clicking the current tab repaints it without
        // notifying. Example: the first click on rlHotel, with currentTab still 0, only restyles.
        changeTabView(tab.getId());
        switch (tab.getId()) {
            case R.id.rlHotel:
                if (currentTab == HotelType.INTERNAL_HOTEL) {
                    return;
                }
                this.currentTab = HotelType.INTERNAL_HOTEL;

                ViewUtil.showView(layoutHotel);
                ViewUtil.showView(rlSelectDate);
                // currentTab's values 0 and 1 double as the corner layout's position index.
                cornerLayout.selectPosition(currentTab);
                tvSearchDeparture.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black, 0, 0, 0);
                // Shows the text remembered for this tab.
                tvSearchDeparture.setText(hotelSearchName);

                if (tabChangeListener != null) {
                    tabChangeListener.onShowInternalHotel();
                }
                break;
            case R.id.rlInternationHotel:
                if (currentTab == HotelType.INTERNATIONAL_HOTEL) {
                    return;
                }
                this.currentTab = HotelType.INTERNATIONAL_HOTEL;

                ViewUtil.showView(layoutHotel);
                ViewUtil.showView(rlSelectDate);
                cornerLayout.selectPosition(currentTab);
                tvSearchDeparture.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black, 0, 0, 0);
                tvSearchDeparture.setText(internalHotelSearchName);

                if (tabChangeListener != null) {
                    tabChangeListener.onShowInternationalHotel();
                }
                break;
        }
    }

    /**
     * The selected tab becomes bold at 19dp with its underline visible, and the other becomes
     * normal at 16dp with its underline invisible. The action button gets the same background and
     * text in both cases.
     */
    private void changeTabView(int tabId) {
        switch (tabId) {
            case R.id.rlHotel:
                tvHotelLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tvInternationHotel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

                tvHotelLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                tvInternationHotel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                hotelUnderlineIndicator.setVisibility(View.VISIBLE);
                vInternationHotelIndicator.setVisibility(View.INVISIBLE);

                tvSearchAction.setBackgroundResource(R.drawable.shape_blue_gradient_corner40);
                tvSearchAction.setText(R.string.deal_channel_book_hotel);
                break;
            case R.id.rlInternationHotel:
                tvHotelLabel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvInternationHotel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                tvHotelLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvInternationHotel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);

                hotelUnderlineIndicator.setVisibility(View.INVISIBLE);
                vInternationHotelIndicator.setVisibility(View.VISIBLE);

                tvSearchAction.setBackgroundResource(R.drawable.shape_blue_gradient_corner40);
                tvSearchAction.setText(R.string.deal_channel_book_hotel);
                break;
        }
    }

    /**
     * The host tells these clicks apart by view id.
     */
    @OnClick({R.id.numberContainer, R.id.rlDeparture, R.id.rlTime, R.id.tvSearchDeparture, R.id.tvSearchAction, R.id.tvCouponsTips})
    public void onViewClick(View view) {
        callbackWidgetViewClickListener(view);
    }

    /**
     * The listener is called only when the tab actually changes.
     */
    void setTabChangeListener(MarketTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    View getInternalHotelTabView() {
        return rlHotel;
    }

    View getInternationalHotelTabView() {
        return rlInternationHotel;
    }

    /**
     * When renemberSearchName is false, the name is shown but not stored, so the next restore or
     * tab switch brings back the stored text. Either way the text is shown only if this tab is
     * current.
     */
    void setInternalHotelSearchName(String name, boolean renemberSearchName) {
        if (renemberSearchName) {
            hotelSearchName = name;
        }
        if (getCurrentTab() == HotelType.INTERNAL_HOTEL) {
            tvSearchDeparture.setText(name);
        }
    }

    void setInternationalHotelSearchName(String name, boolean renemberSearchName) {
        if (renemberSearchName) {
            internalHotelSearchName = name;
        }
        if (getCurrentTab() == HotelType.INTERNATIONAL_HOTEL) {
            tvSearchDeparture.setText(name);
        }
    }

    /**
     * Sets the text whichever tab is current.
     */
    void restoreInternalHotelSearchName() {
        tvSearchDeparture.setText(hotelSearchName);
    }

    void restoreInternationalHotelSearchName() {
        tvSearchDeparture.setText(internalHotelSearchName);
    }

    /**
     * The strings are shown as given, with no formatting.
     */
    void setHotelTime(String startTime, String endTime, String dayNum) {
        tvStartDate.setText(startTime);
        tvEndDate.setText(endTime);
        tvDays.setText(dayNum);
    }

    /**
     * A null model is ignored. The child count is the list size, with null or empty counting as 0.
     * In that case the children label is normal weight and translucent black, otherwise bold and
     * black.
     */
    void setPeopleSelect(PeopleSelectModel peopleSelectModel) {
        if (peopleSelectModel != null) {
            tvAdultsNumber.setText(String.format("%s成人", peopleSelectModel.getAdults()));
            tvChildrenNumber.setText(String.format("%s儿童", CollectionUtil.isEmpty(peopleSelectModel.getChildren()) ? 0 : peopleSelectModel.getChildren().size()));
            tvChildrenNumber.setTypeface(Typeface.DEFAULT, CollectionUtil.isEmpty(peopleSelectModel.getChildren()) ? Typeface.NORMAL : Typeface.BOLD);
            tvChildrenNumber.setTextColor(CollectionUtil.isEmpty(peopleSelectModel.getChildren()) ? Color.parseColor("#66000000") : Color.BLACK);
        }
    }

    /**
     * The annotation is source-only, and the value is always one of the two HotelType codes.
     */
    @HotelType.Type
    int getCurrentTab() {
        return currentTab;
    }

    interface MarketTabChangeListener {

        void onShowInternalHotel();

        void onShowInternationalHotel();
    }
}
