package com.torbelio.android.hotel.activity.channel;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.rentalor.plugin.ExLayoutWidget;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.common.HomeBannerPagerAdapter;
import com.torbelio.android.hotel.bean.channel.AdverInfo;
import com.torbelio.android.hotel.bean.channel.MarketHomeHotel;
import com.torbelio.android.hotel.bean.channel.UserCoupon;
import com.torbelio.android.hotel.bean.channel.UserHotel;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.view.CornerSelectedLinearLayout;

import java.util.List;

/**
 * The head of the hotel channel: banner, the domestic / international tabs, and the search card of
 * the current tab (destination, dates, guests, search button), with the user's collected hotels and
 * coupons. Each tab keeps its own destination text; clicks on the card go to the widget click
 * listener.
 */
public class MainHotelHeaderWidget extends ExLayoutWidget {

    public interface MarketTabChangeListener {
        void onShowInternalHotel();

        void onShowInternationalHotel();
    }

    public static final int TAB_INTERNAL = 0;
    public static final int TAB_INTERNATIONAL = 1;
    private static final String DEFAULT_SEARCH_NAME = "选择目的地";

    @BindView(R.id.tvAdultsNumber)
    TextView tvAdultsNumber;
    @BindView(R.id.tvChildrenNumber)
    TextView tvChildrenNumber;
    @BindView(R.id.numberContainer)
    ConstraintLayout numberContainer;
    @BindView(R.id.tvLocate)
    TextView tvLocate;
    @BindView(R.id.hotelOfCollectionNum)
    TextView hotelOfCollectionNum;
    @BindView(R.id.collectionButton)
    CardView collectionButton;
    @BindView(R.id.couponNum)
    TextView couponNum;
    @BindView(R.id.couponButton)
    CardView couponButton;
    @BindView(R.id.asvpBanner)
    AutoScrollViewPager mBannerViewPager;
    @BindView(R.id.ipiBanner)
    IconPageIndicator mViewPagerIndicator;
    @BindView(R.id.cornerLayout)
    CornerSelectedLinearLayout cornerLayout;
    @BindView(R.id.rlHotel)
    RelativeLayout rlHotel;
    @BindView(R.id.rlInternationHotel)
    RelativeLayout rlInternationHotel;
    @BindView(R.id.tvHotel)
    TextView tvHotelLabel;
    @BindView(R.id.hotelIndicator)
    View hotelUnderlineIndicator;
    @BindView(R.id.tvInternationHotel)
    TextView tvInternationHotel;
    @BindView(R.id.vInternationHotelIndicator)
    View vInternationHotelIndicator;
    @BindView(R.id.layoutHotel)
    View layoutHotel;
    @BindView(R.id.tvDeparture)
    TextView tvSearchDeparture;
    @BindView(R.id.rlSelectDate)
    ConstraintLayout rlSelectDate;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvTime)
    TextView tvDays;
    @BindView(R.id.tvSearchAction)
    TextView tvSearchAction;
    @BindView(R.id.tvSearchActionBg)
    FrescoImage tvSearchActionBg;
    @BindView(R.id.headerBg)
    LinearLayout headerBg;

    private MarketTabChangeListener mTabChangeListener;
    private HomeBannerPagerAdapter<AdverInfo> mBannerAdapter;
    private int mCurrentTab = -1;
    private String mInternalSearchName = DEFAULT_SEARCH_NAME;
    private String mInternationalSearchName = DEFAULT_SEARCH_NAME;

    public MainHotelHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = android.view.LayoutInflater.from(activity).inflate(R.layout.qh_view_main_hotel_header, null);
        ButterKnife.bind(this, view);
        View.OnClickListener click = this::callbackWidgetViewClickListener;
        tvSearchDeparture.setOnClickListener(click);
        tvLocate.setOnClickListener(click);
        tvStartDate.setOnClickListener(click);
        tvEndDate.setOnClickListener(click);
        tvSearchAction.setOnClickListener(click);
        numberContainer.setOnClickListener(click);
        collectionButton.setOnClickListener(click);
        couponButton.setOnClickListener(click);
        mBannerAdapter = new HomeBannerPagerAdapter<>();
        mBannerAdapter.setOnItemViewClickListener((position, v) -> {
            AdverInfo item = mBannerAdapter.getItem(position);
            if (item != null && TextUtil.isNotEmpty(item.getUrl())) {
                QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), item.getUrl());
            }
        });
        mBannerViewPager.setAdapter(mBannerAdapter);
        return view;
    }

    public void setTabChangeListener(MarketTabChangeListener listener) {
        mTabChangeListener = listener;
    }

    @OnClick({R.id.rlHotel, R.id.rlInternationHotel})
    public void onTabClick(View tab) {
        int tabIndex = tab.getId() == R.id.rlInternationHotel ? TAB_INTERNATIONAL : TAB_INTERNAL;
        selectTab(tabIndex);
        if (mTabChangeListener != null) {
            if (tabIndex == TAB_INTERNAL) {
                mTabChangeListener.onShowInternalHotel();
            } else {
                mTabChangeListener.onShowInternationalHotel();
            }
        }
    }

    private void selectTab(int tabIndex) {
        mCurrentTab = tabIndex;
        boolean internal = tabIndex == TAB_INTERNAL;
        hotelUnderlineIndicator.setVisibility(internal ? View.VISIBLE : View.INVISIBLE);
        vInternationHotelIndicator.setVisibility(internal ? View.INVISIBLE : View.VISIBLE);
        tvHotelLabel.setTextColor(internal ? Color.parseColor("#212121") : Color.parseColor("#99000000"));
        tvInternationHotel.setTextColor(internal ? Color.parseColor("#99000000") : Color.parseColor("#212121"));
        cornerLayout.selectPosition(tabIndex);
        tvSearchDeparture.setText(internal ? mInternalSearchName : mInternationalSearchName);
    }

    /** 0 domestic, 1 international, -1 before a tab is chosen. */
    public int getCurrentTab() {
        return mCurrentTab;
    }

    public View getInternalHotelTabView() {
        return rlHotel;
    }

    public View getInternationalHotelTabView() {
        return rlInternationHotel;
    }

    public void setInternalHotelSearchName(String name, boolean locate) {
        mInternalSearchName = TextUtil.isEmpty(name) ? DEFAULT_SEARCH_NAME : name;
        if (mCurrentTab != TAB_INTERNATIONAL) {
            tvSearchDeparture.setText(mInternalSearchName);
        }
    }

    public void setInternationalHotelSearchName(String name, boolean locate) {
        mInternationalSearchName = TextUtil.isEmpty(name) ? DEFAULT_SEARCH_NAME : name;
        if (mCurrentTab == TAB_INTERNATIONAL) {
            tvSearchDeparture.setText(mInternationalSearchName);
        }
    }

    public void restoreInternalHotelSearchName() {
        setInternalHotelSearchName(mInternalSearchName, false);
    }

    public void restoreInternationalHotelSearchName() {
        setInternationalHotelSearchName(mInternationalSearchName, false);
    }

    public void setHotelTime(String checkIn, String checkOut, String days) {
        tvStartDate.setText(checkIn);
        tvEndDate.setText(checkOut);
        tvDays.setText(days);
    }

    public void setPeopleSelect(PeopleSelectModel model) {
        if (model == null) {
            return;
        }
        tvAdultsNumber.setText(model.getAdultCount() + getActivity().getString(R.string.passenger_adult));
        tvChildrenNumber.setText(model.getChildrenCount() + getActivity().getString(R.string.child));
    }

    public void invalidateBanner(List<AdverInfo> banners) {
        if (CollectionUtil.isEmpty(banners)) {
            mBannerViewPager.setVisibility(View.GONE);
            mViewPagerIndicator.setVisibility(View.GONE);
            return;
        }
        mBannerViewPager.setVisibility(View.VISIBLE);
        mBannerAdapter.setData(banners);
        mBannerAdapter.notifyDataSetChanged();
        mViewPagerIndicator.setViewPager(mBannerViewPager);
    }

    /** Applies the channel's style: the search button's picture and the card's colour. */
    public void initHeader(MarketHomeHotel.Style style) {
        if (style == null) {
            resetHeader();
            return;
        }
        if (TextUtil.isNotEmpty(style.getBtn_photo())) {
            tvSearchActionBg.setImageURI(style.getBtn_photo());
            tvSearchActionBg.setVisibility(View.VISIBLE);
        }
        if (TextUtil.isNotEmpty(style.getCard_color())) {
            try {
                headerBg.setBackgroundColor(Color.parseColor(style.getCard_color()));
            } catch (IllegalArgumentException e) {
                headerBg.setBackgroundColor(Color.WHITE);
            }
        }
        if (TextUtil.isNotEmpty(style.getContent())) {
            tvSearchAction.setText(style.getContent());
        }
    }

    public void resetHeader() {
        tvSearchActionBg.setVisibility(View.INVISIBLE);
        headerBg.setBackgroundColor(Color.WHITE);
    }

    /** The count of collected hotels; null (signed out) shows the plain label. */
    public void setUserHotel(UserHotel userHotel) {
        hotelOfCollectionNum.setText(userHotel == null || TextUtil.isEmpty(userHotel.getTotal())
                ? "我的收藏" : "我的收藏 " + userHotel.getTotal());
    }

    public void setUserCoupon(UserCoupon userCoupon) {
        couponNum.setText(userCoupon == null || TextUtil.isEmpty(userCoupon.getCount())
                ? "我的优惠券" : "我的优惠券 " + userCoupon.getCount());
    }

    @Override
    public void onResume() {
        if (mBannerAdapter.getCount() > 1) {
            mBannerViewPager.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        mBannerViewPager.stopAutoScroll();
    }
}
