/*
 * Builds a destination header with up to three sections, each in its own FrameLayout bound from
 * view_des_local_header: an image slider, a five-column icon grid and a hot-city grid. invalidate
 * hands each list from a CategoryLocalResult to its own section method. Each method hides its
 * container when its list is empty; otherwise it clears the container, builds a new child widget,
 * attaches click handling and shows the container. The destination name and country flag, set in
 * the constructor or by setDesName, are read only when an icon is tapped. There they pick the
 * analytics event name and supply the name for the deal-list launch.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.deal.CtripTicketActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.deal.category.CategoryLocalResult;
import com.torbelio.android.jinnang.bean.deal.category.LocalTopSlide;
import com.torbelio.android.jinnang.bean.deal.filter.DealFilterCity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.view.HoriScrollView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边游头widget
 */
public class DesLocalHeaderWidget extends ExLayoutWidget {

    @BindView(R.id.flHeaderSlide)
    FrameLayout mflHeaderSlide;
    @BindView(R.id.flIconList)
    FrameLayout mFlIconList;
    @BindView(R.id.flHotCities)
    FrameLayout mFlHotCities;

    /**
     * Passed to the deal list when a tapped icon has no link URL.
     */
    private String  mDesName;
    /**
     * Selects between the country and city analytics event names for icon taps.
     */
    private boolean mIsCountry;

    public DesLocalHeaderWidget(Activity context, String desName, boolean isCountry){
        super(context);
        mDesName = desName;
        mIsCountry = isCountry;
    }

    @Override
    protected View onCreateView(Activity mActivity, Object... params) {
        View contentRootView = ViewUtil.inflateLayout(R.layout.view_des_local_header);
        ButterKnife.bind(this, contentRootView);
        return contentRootView;
    }


    /**
     * Handlers read these fields when tapped, so a change affects the next tap without rebuilding
     * any view.
     */
    public void setDesName(String desName, boolean isCountry) {
        mDesName = desName;
        mIsCountry = isCountry;
    }

    /**
     * 刷新
     *
     * @param localResult
     */
    public void invalidate(CategoryLocalResult localResult) {
        // Each section sets its own visibility, so a result with only some lists filled shows only
        // those sections.
        invalidateHeaderSlider(localResult.getLocal_top_slide());
        invalidateIconList(localResult.getIcon_list());
        invalidateHotCities(localResult.getCity_block());
    }

    /**
     * 顶部slider
     *
     * @param localTopSlideList
     */
    private void invalidateHeaderSlider(ArrayList<LocalTopSlide> localTopSlideList) {
        if (CollectionUtil.isNotEmpty(localTopSlideList)) {
            // The old slider is removed first so repeated refreshes do not stack sliders in the
            // container.
            mflHeaderSlide.removeAllViews();
            HoriScrollView<LocalTopSlide> headerSliderView = new HoriScrollView<LocalTopSlide>(getActivity());
            headerSliderView.setOnItemClickListener(new HoriScrollView.OnItemClickListener<LocalTopSlide>() {

                @Override
                public void onItemClick(LocalTopSlide data) {
                    UmengAgent.onEvent(getActivity(), "play_guideclick");
                    ActivityUrlUtil.startActivityByHttpUrl(getActivity(), data.getUrl());
                }
            });
            // One slide reserves 20dp of screen width and several reserve 30dp. For example, at
            // density 3 on a 1080 px wide screen, one slide gets 1080 - 60 = 1020 px wide and
            // (int)(1020 * 0.29) = 295 px high.
            int imageWidth;
            if (CollectionUtil.size(localTopSlideList) == 1) {
                imageWidth = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(20);
            } else {
                imageWidth = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(30);
            }
            // The height is 29% of the width, truncated toward zero by the int cast.
            int imageHeight = (int) (imageWidth * 0.29);
            headerSliderView.invalidateImgView(localTopSlideList, imageWidth, imageHeight);
            mflHeaderSlide.addView(headerSliderView);

            ViewUtil.showView(mflHeaderSlide);
        } else {
            ViewUtil.goneView(mflHeaderSlide);
        }
    }

    private void invalidateIconList(List<DealFilterList.IconListEntity> iconListEntities) {
        if (CollectionUtil.isEmpty(iconListEntities)) {
            ViewUtil.goneView(mFlIconList);
        } else {
            // Clearing first keeps exactly one icon widget in the container across refreshes.
            if (mFlIconList.getChildCount() > 0) {
                mFlIconList.removeAllViews();
            }
            CommonIconListWidget<DealFilterList.IconListEntity> iconListWidget = new CommonIconListWidget<>(getActivity());
            iconListWidget.setmIconColumnNumber(5);
            iconListWidget.invalidateIconList(iconListEntities);
            iconListWidget.setOnIconClickListener(new CommonIconListWidget.OnIconClickListener<DealFilterList.IconListEntity>() {

                @Override
                public void onIconClick(DealFilterList.IconListEntity data, View view) {
                    if (data == null) {
                        return;
                    }
                    // The event name depends on mIsCountry as it is when tapped, with the icon
                    // name as the event value.
                    UmengAgent.onEvent(getActivity(), mIsCountry ? "lmcountry_firstcategoryclick" : "lmcity_firstcategoryclick", data.getName());
                    String url = data.getLink_url();
                    // With a link, a "hotel" type opens hotel booking with the URL and city id, an
                    // "airsearch" type opens the ticket screen without the URL, and any other type
                    // opens the URL as a subject page. Without a link, the deal list opens for the
                    // icon's stg id under mDesName.
                    if (TextUtil.isNotEmpty(url)) {
                        if ("hotel".equals(data.getIcon_type())) {
                            BookingHotelActivity.startActivity(getActivity(), url, data.getCity_id());
                        } else if ("airsearch".equals(data.getIcon_type())) {
                            CtripTicketActivity.startActivity(getActivity());
                        } else {
                            SubjectDetailActivity.startActivity(getActivity(), url);
                        }
                    } else {
                        DealListActivity.startActivityByHome(getActivity(), data.getStg_id(), mDesName, -1, false);
                    }
                }
            });
            mFlIconList.addView(iconListWidget.getContentView());

            ViewUtil.showView(mFlIconList);
        }
    }

    /**
     * 热门城市
     *
     * @param hotCities
     */
    private void invalidateHotCities(List<DealFilterCity> hotCities) {
        if (CollectionUtil.isEmpty(hotCities)) {
            ViewUtil.goneView(mFlHotCities);
            return;
        }
        if (mFlHotCities.getChildCount() > 0) {
            mFlHotCities.removeAllViews();
        }
        // The all-areas button is hidden below, which is why onTvAllClick has an empty body.
        CommonHotAreaWidget<DealFilterCity> cityWidget = new CommonHotAreaWidget<>(getActivity(), 3, 6, "热门城市");
        cityWidget.invalidateContents(hotCities);
        cityWidget.hideAllAreaButton();
        cityWidget.setOnGridItemClickListener(new CommonHotAreaWidget.OnGridItemClickListener<DealFilterCity>() {
            @Override
            public void onGridItemClick(int position, View view, DealFilterCity data) {
                UmengAgent.onEvent(getActivity(), "lmcountry_hotcityclick");
                // A tapped city opens the deal list searched by the city title as a keyword.
                DealListActivity.startActivityByKeywords(getActivity(), data.getTitle());
            }

            @Override
            public void onTvAllClick(View view) {

            }
        });
        mFlHotCities.addView(cityWidget.getContentView());
        ViewUtil.showView(mFlHotCities);
    }


}
