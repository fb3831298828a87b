/*
 * Builds the header above the 自由行 deal list from one DiyChannelResult: a banner, an icon grid,
 * hot-area tabs and sales blocks, each in its own FrameLayout slot bound in onCreateView.
 * invalidateHeader first sets the visibility of the top block and the list header, then calls one
 * private builder per section. Each builder hides its slot when its list is empty; otherwise it
 * clears the slot, creates a fresh child widget, fills it, adds it and shows the slot. Clicks lead
 * to deal lists, deal details or URL-based screens. The banner widget receives resume and pause,
 * and the sales widget receives destroy, through the fields kept from the last build.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.bean.deal.category.CategoryBarIcon;
import com.torbelio.android.jinnang.bean.deal.category.CategoryHotAreaBar;
import com.torbelio.android.jinnang.bean.deal.category.CategoryHotPoiBlock;
import com.torbelio.android.jinnang.bean.deal.category.CategoryProductBlcok;
import com.torbelio.android.jinnang.bean.deal.category.CategorySlide;
import com.torbelio.android.jinnang.bean.deal.category.DiyChannelResult;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;

import java.util.List;

/**
 * 自由行频道页 顶部模块
 */
public class DiyChannelHeaderWidget extends ExLayoutWidget {

    /**
     * These slots are filled by the section builders, and each is cleared with removeAllViews
     * before a new child is added, so repeated invalidates don't stack widgets.
     */
    @BindView(R.id.flBannerDiv)
    FrameLayout                        mFlBannerDiv;
    @BindView(R.id.flIconList)
    FrameLayout                        mFlIconList;
    @BindView(R.id.flAreaTabs)
    FrameLayout                        mFlAreaTabs;
    @BindView(R.id.flProductSales)
    FrameLayout                        mFlProductSales;
    /**
     * Hidden by invalidateHeader only when both the slide data and subcate are empty.
     */
    @BindView(R.id.rlTop)
    RelativeLayout                     mRlTop;
    /**
     * Shown only when good_list has items.
     */
    @BindView(R.id.rlListHeader)
    RelativeLayout                     mRlListHeader;

    /**
     * Replaced on each invalidate that has slides, and null until the first non-empty slide list;
     * kept so onResume and onPause reach the current banner.
     */
    private CommonBannerWidget<CategorySlide> mBannerWidget;
    /**
     * Replaced on each invalidate that has blocks; kept so onDestroy reaches the latest sales
     * widget.
     */
    private CommonProductSalesWidget   mSalesWidget;

    public DiyChannelHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity aty, Object... args) {
        View top = ViewUtil.inflateLayout(R.layout.view_diy_channel_header);
        // Binding here fills the bound fields and wires the see-more click before any invalidate
        // uses them.
        ButterKnife.bind(this, top);
        return top;
    }

    @Override
    public void onResume() {
        if (null != mBannerWidget) {
            mBannerWidget.onResume();
        }
    }

    @Override
    public void onPause() {
        if (null != mBannerWidget) {
            mBannerWidget.onPause();
        }
    }

    public void invalidateHeader(DiyChannelResult result) {
        // A null result changes nothing.
        if (null == result) {
            return;
        }
        // For example, no slides but three subcategories keeps mRlTop visible, and invaliateSlide
        // then hides just the banner slot.
        if (CollectionUtil.isEmpty(result.getHead_slide().getSlide_data()) && CollectionUtil.isEmpty(result.getSubcate())) {
            ViewUtil.goneView(mRlTop);
        } else {
            ViewUtil.showView(mRlTop);
        }

        if (CollectionUtil.isEmpty(result.getGood_list())) {
            ViewUtil.goneView(mRlListHeader);
        } else {
            ViewUtil.showView(mRlListHeader);
        }

        invaliateSlide(result.getHead_slide().getSlide_data());
        invalidateIconList(result.getSubcate());
        invalidateHotAreaBar(result.getBar());
        invalidateProductSales(result.getBlocks());
    }

    /**
     * Opens the deal list for the fixed id "178".
     */
    @OnClick(R.id.tvSeeMore)
    void seeMore() {
        DealListActivity.startActivityByCategoryId(getActivity(), "178");
    }

    @Override
    public void onDestroy() {
        // Only the sales widget is destroyed here; the banner widget receives resume and pause
        // only.
        if (null != mSalesWidget) {
            mSalesWidget.onDestroy();
        }
    }

    /**
     * When slides is empty, the slot is hidden and mBannerWidget keeps its previous value, so
     * resume and pause still reach the earlier banner.
     */
    private void invaliateSlide(final List<CategorySlide> slides) {
        if (CollectionUtil.isEmpty(slides)) {
            ViewUtil.goneView(mFlBannerDiv);
            return;
        }
        mFlBannerDiv.removeAllViews();

        mBannerWidget = new CommonBannerWidget<>(getActivity(), 2.727f);
        mBannerWidget.setOnPagerClickListener(new CommonBannerWidget.onPagerAdapterClickListener() {
            @Override
            public void onPagerAdapterClick(int position, View v) {
                // Uses the slides list captured when this banner was built, so positions map to
                // the list passed in that call.
                ActivityUrlUtil.startActivityByHttpUrl(getActivity(), slides.get(position).getUrl());
            }
        });

        mBannerWidget.invalidateBanner(slides);

        mFlBannerDiv.addView(mBannerWidget.getContentView());
        ViewUtil.showView(mFlBannerDiv);
    }

    private void invalidateIconList(final List<CategoryBarIcon> subcate) {
        if (CollectionUtil.isEmpty(subcate)) {
            ViewUtil.goneView(mFlIconList);
            return;
        }
        mFlIconList.removeAllViews();
        CommonIconListWidget widget = new CommonIconListWidget(getActivity());
        // Sets five columns before invalidateIconList lays out the icons.
        widget.setmIconColumnNumber(5);
        widget.invalidateIconList(subcate);
        widget.setOnIconClickListener(new CommonIconListWidget.OnIconClickListener<CategoryBarIcon>() {
            @Override
            public void onIconClick(CategoryBarIcon obj, View v) {
                ActivityUrlUtil.startActivityByHttpUrl(getActivity(), obj.getUrl());
            }
        });
        mFlIconList.addView(widget.getContentView());
        ViewUtil.showView(mFlIconList);
    }

    private void invalidateHotAreaBar(List<CategoryHotAreaBar> bar) {
        if (CollectionUtil.isEmpty(bar)) {
            ViewUtil.goneView(mFlAreaTabs);
            return;
        }
        mFlAreaTabs.removeAllViews();
        CommonAreaTabsWidget areaTabsWidget = new CommonAreaTabsWidget(getActivity(), new CommonAreaTabsWidget.OnAreaClickListener() {
            @Override
            public void onAreaClick(int position, View v, CategoryHotPoiBlock obj) {
                // A city id that is non-empty and not "0" opens the city list; otherwise the
                // country id is used. For example, city_id "0" with country_id "12" opens the
                // country list for "12".
                if (TextUtil.isNotEmpty(obj.getCity_id()) && !"0".equals(obj.getCity_id())) {
                    DealListActivity.startActivityByCityId(getActivity(), "178", obj.getCity_id());
                } else {
                    DealListActivity.startActivityByCountryId(getActivity(), "178", obj.getCountry_id());
                }
            }
        });
        areaTabsWidget.invalidateCountries(bar);
        mFlAreaTabs.addView(areaTabsWidget.getContentView());
        ViewUtil.showView(mFlAreaTabs);
    }

    private void invalidateProductSales(List<CategoryProductBlcok> productBlcoks) {
        if (CollectionUtil.isEmpty(productBlcoks)) {
            ViewUtil.goneView(mFlProductSales);
            return;
        }
        mFlProductSales.removeAllViews();
        mSalesWidget = new CommonProductSalesWidget(getActivity());
        mSalesWidget.setOnSalesClickListener(new CommonProductSalesWidget.OnSalesClickListener() {
            @Override
            public void onTitleClick(String url) {
                ActivityUrlUtil.startActivityByHttpUrl(getActivity(), url);
            }

            @Override
            public void onItemClick(int position, View v, CategoryProductBlcok.ProductSalesItem obj) {
                // The numeric item id is turned into a string because the detail launcher takes a
                // string id.
                DealDetailActivity.startActivity(getActivity(), String.valueOf(obj.getId()));
            }
        });
        mSalesWidget.invalidate(productBlcoks);
        mFlProductSales.addView(mSalesWidget.getContentView());
        ViewUtil.showView(mFlProductSales);
    }
}
