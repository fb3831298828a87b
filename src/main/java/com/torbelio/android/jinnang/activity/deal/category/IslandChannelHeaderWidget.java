/*
 * Builds a channel header from one IslandChannelResult. onCreateView inflates the layout and binds
 * its views; invalidateHeader then fills five sections: banner slides, hot-area tabs, a
 * three-image promo grid, a product-sales block and a horizontal topic list. Each section hides
 * its container when its list is null or empty. The banner, area-tab and sales sections are
 * rebuilt on each call by clearing their FrameLayout and adding a fresh child widget's view.
 * Resume and pause are forwarded to the banner widget, and onDestroy releases the sales widget and
 * detaches the topic RecyclerView, so invalidateHeader belongs between onCreateView and onDestroy.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.adapter.deal.DealIslandTopicStyleRvAdapter;
import com.torbelio.android.jinnang.bean.deal.category.CategoryHotAreaBar;
import com.torbelio.android.jinnang.bean.deal.category.CategoryHotPoiBlock;
import com.torbelio.android.jinnang.bean.deal.category.CategoryProductBlcok;
import com.torbelio.android.jinnang.bean.deal.category.CategorySlide;
import com.torbelio.android.jinnang.bean.deal.category.IslandChannelResult;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class IslandChannelHeaderWidget extends ExLayoutWidget {


    @BindView(R.id.flBannerDiv)
    FrameLayout                   mFlBannerDiv;
    @BindView(R.id.flAreaTabs)
    FrameLayout                   mFlAreaTabs;
    @BindView(R.id.llRecommend)
    LinearLayout                  mllRecommend;
    @BindView(R.id.flProductSales)
    FrameLayout                   mFlProductSales;
    @BindView(R.id.rlHotTopics)
    RelativeLayout                mRlHotTopics;
    @BindView(R.id.rvTopics)
    RecyclerView                  rvTopics;
    @BindView(R.id.rlTop)
    RelativeLayout                mRlTop;
    @BindView(R.id.rlSeeMore)
    RelativeLayout                mRlSeeMore;
    @BindView(R.id.ivCoverLeft)
    FrescoImageView               ivCoverLeft;
    @BindView(R.id.ivCoverRightTop)
    FrescoImageView               ivCoverRightTop;
    @BindView(R.id.ivCoverRightBottom)
    FrescoImageView               ivCoverRightBottom;


    /**
     * Adapter for rvTopics, replaced on every non-empty invalidateHotTopic call and set to null in
     * onDestroy.
     */
    private DealIslandTopicStyleRvAdapter mRvTopicsAdapter;
    /**
     * Created only in invalidateSlide, so it stays null until a non-empty slide list has been
     * shown; onResume and onPause check for null for that reason.
     */
    private CommonBannerWidget<CategorySlide> mBannerWidget;
    /**
     * Created on each non-empty invalidateProductSales call; onDestroy forwards to whichever
     * instance was created last.
     */
    private CommonProductSalesWidget       salesWidget;


    public IslandChannelHeaderWidget(Activity act) {
        super(act);
    }



    @Override
    public void onResume() {
        super.onResume();
        // With no slides shown yet there is no banner, and nothing is forwarded.
        if (mBannerWidget != null)
            mBannerWidget.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerWidget != null)
            mBannerWidget.onPause();
    }

    @Override
    public void onDestroy() {
        // Unlike onResume and onPause, this does not call super and does not forward to the banner
        // widget.
        if (salesWidget != null) {
            salesWidget.onDestroy();
        }
        // Removes the list from its parent, drops its adapter and nulls both fields. After this
        // rvTopics is null, so invalidateHeader must not be called again with a non-empty hot_play
        // list.
        if (rvTopics != null) {
            ViewParent parent = rvTopics.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rvTopics);
            }
            rvTopics.setAdapter(null);
            rvTopics = null;
            mRvTopicsAdapter = null;
        }
    }


    @Override
    protected View onCreateView(Activity act, Object... params) {
        // Binding here sets every @BindView field before invalidateHeader writes to them.
        View contentView = ViewUtil.inflateLayout(R.layout.view_island_channel_header);
        ButterKnife.bind(this, contentView);

        return contentView;
    }


    /**
     * A null result leaves the header unchanged. getTop_slide() is dereferenced without a check,
     * so a non-null result must carry a top_slide object.
     */
    public void invalidateHeader(IslandChannelResult islandChannelResult) {

        if (islandChannelResult == null) {
            return;
        }

        // The top block is hidden only when both the slides and the island model list are empty.
        // If either has items it stays visible, and the calls below still hide whichever of banner
        // or tabs is empty.
        if (CollectionUtil.isEmpty(islandChannelResult.getTop_slide().getSlide_data()) &&
                CollectionUtil.isEmpty(islandChannelResult.getIslan_model())){

            ViewUtil.goneView(mRlTop);
        } else {
            ViewUtil.showView(mRlTop);
        }

        invalidateSlide(islandChannelResult.getTop_slide().getSlide_data());
        invalidateHotAreaBar(islandChannelResult.getIslan_model());
        invalidatePromo(islandChannelResult.getPromot());
        invalidateProductSales(islandChannelResult.getDis_model_list());
        invalidateHotTopic(islandChannelResult.getHot_play());

        // Shown for every non-null result; it opens the deal list with the same category id "75"
        // that the area tabs pass.
        ViewUtil.showView(mRlSeeMore);
        mRlSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DealListActivity.startActivityByCategoryId(getActivity(), "75");
            }
        });
    }


    /**
     * 填充轮播图数据
     *
     * @param slides
     */
    private void invalidateSlide(final List<CategorySlide> slides) {

        // An empty list hides the container but keeps any earlier mBannerWidget, so lifecycle
        // calls still reach the previous banner.
        if (CollectionUtil.isEmpty(slides)) {
            ViewUtil.goneView(mFlBannerDiv);
            return;
        }
        // Clearing first keeps repeated refreshes from stacking one banner view on another.
        mFlBannerDiv.removeAllViews();
        mBannerWidget = new CommonBannerWidget<>(getActivity(), 2.727f);
        mBannerWidget.setOnPagerClickListener(new CommonBannerWidget.onPagerAdapterClickListener() {
            @Override
            public void onPagerAdapterClick(int position, View view) {
                // The reported position indexes the same slides list that is passed to
                // invalidateBanner below.
                ActivityUrlUtil.startActivityByHttpUrl(getActivity(), slides.get(position).getUrl());
            }
        });
        mBannerWidget.invalidateBanner(slides);
        mFlBannerDiv.addView(mBannerWidget.getContentView());
        ViewUtil.showView(mFlBannerDiv);
    }




    /**
     * 热门地区筛选器
     *
     * @param hotAreaBar
     */
    private void invalidateHotAreaBar(List<CategoryHotAreaBar> hotAreaBar) {
        if (CollectionUtil.isEmpty(hotAreaBar)) {
            ViewUtil.goneView(mFlAreaTabs);
            return;
        }
        // Old tab views are removed so that each refresh leaves exactly one tabs widget in the
        // container.
        mFlAreaTabs.removeAllViews();
        CommonAreaTabsWidget commonAreaTabsWidget = new CommonAreaTabsWidget(getActivity(),
                new CommonAreaTabsWidget.OnAreaClickListener() {
                    @Override
                    public void onAreaClick(int position, View v, CategoryHotPoiBlock currTabs) {

                        // A non-empty city id other than "0" filters the list by city; otherwise,
                        // including a null id, it falls back to the country id. For example,
                        // city_id "0" with country_id "12" calls startActivityByCountryId with
                        // "12".
                        if (TextUtil.isNotEmpty(currTabs.getCity_id())
                                && !"0".equals(currTabs.getCity_id())) {
                            DealListActivity.startActivityByCityId(getActivity(), "75",
                                    currTabs.getCity_id());
                        } else {
                            DealListActivity.startActivityByCountryId(getActivity(), "75",
                                    currTabs.getCountry_id());
                        }
                    }
                });
        commonAreaTabsWidget.invalidateCountries(hotAreaBar);
        mFlAreaTabs.addView(commonAreaTabsWidget.getContentView());
        ViewUtil.showView(mFlAreaTabs);
    }

    /**
     *  填充小编推荐
     * @param promot
     */
    private void invalidatePromo(List<IslandChannelResult.Promo> promot) {

        if (CollectionUtil.isEmpty(promot)) {
            ViewUtil.goneView(mllRecommend);
            return;
        }

        // Only indexes 0 to 2 are used: 0 fills the left image, 1 and 2 the right pair, and later
        // items are ignored. With fewer than three promos, the unused images keep whatever cover
        // and listener they had before.
        for (int i = 0; i < promot.size(); i++) {

            IslandChannelResult.Promo item = promot.get(i);
            if (i == 0) {
                // Every image is half the screen wide. The left one is dip2px(60) * 2 high, twice
                // a right image's height, so it spans the stacked pair.
                ivCoverLeft.resize(item.getCover(), DeviceUtil.getScreenWidth() / 2, DensityUtil.dip2px(60) * 2);
                ivCoverLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // item is captured from this loop pass; a click on a promo with an empty
                        // tag does nothing.
                        if(item != null && TextUtil.isNotEmpty(item.getTag())) {
                            DealListActivity.startActivityByCategoryId(getActivity(), item.getTag());
                        }
                    }
                });
                continue;
            }

            if (i == 1) {
                ivCoverRightTop.resize(item.getCover(), DeviceUtil.getScreenWidth() / 2, DensityUtil.dip2px(60));
                ivCoverRightTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(item != null && TextUtil.isNotEmpty(item.getTag())) {
                            DealListActivity.startActivityByCategoryId(getActivity(), item.getTag());
                        }
                    }
                });
                continue;
            }

            if (i == 2) {

                ivCoverRightBottom.resize(item.getCover(), DeviceUtil.getScreenWidth() / 2, DensityUtil.dip2px(60));
                ivCoverRightBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(item != null && TextUtil.isNotEmpty(item.getTag())) {
                            DealListActivity.startActivityByCategoryId(getActivity(), item.getTag());
                        }
                    }
                });
                continue;
            }
        }

        ViewUtil.showView(mllRecommend);
    }

    /**
     * 限时折扣
     * @param productBlcokList
     */
    private void invalidateProductSales( List<CategoryProductBlcok> productBlcokList) {
        if (CollectionUtil.isEmpty(productBlcokList)) {
            ViewUtil.goneView(mFlProductSales);
            return;
        }
        mFlProductSales.removeAllViews();

        // 默认数据处理
        for (int i = 0; i < productBlcokList.size(); i++) {
            CategoryProductBlcok productBlcok = productBlcokList.get(i);
            if (productBlcok != null) {
                if (TextUtil.isEmpty(productBlcok.getUrl())) {
                    productBlcok.setUrl("http://z.travel-deals.example/all_0_0_0_0_75_0_0/?_channel=island&_type=channel#anchor_filtrate");
                }
            }
        }

        salesWidget = new CommonProductSalesWidget(getActivity());
        // Title clicks route the block URL through the URL helper. Item clicks open deal detail
        // with the item's id turned into a string.
        salesWidget.setOnSalesClickListener(new CommonProductSalesWidget.OnSalesClickListener() {
            @Override
            public void onTitleClick(String url) {
                ActivityUrlUtil.startActivityByHttpUrl(getActivity(), url);
            }

            @Override
            public void onItemClick(int position, View view, CategoryProductBlcok.ProductSalesItem data) {
                DealDetailActivity.startActivity(getActivity(), String.valueOf(data.getId()));
            }
        });
        salesWidget.invalidate(productBlcokList);
        mFlProductSales.addView(salesWidget.getContentView());
        ViewUtil.showView(mFlProductSales);

    }


    private void invalidateHotTopic(List<IslandChannelResult.HotPromo> hotPromoList) {

        if (CollectionUtil.isEmpty(hotPromoList)) {
            ViewUtil.goneView(mRlHotTopics);
            return;
        }

        // Each call installs a new horizontal layout manager and a fresh adapter on the same
        // RecyclerView, so earlier items are replaced, not merged.
        rvTopics.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvTopics.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvTopicsAdapter = new DealIslandTopicStyleRvAdapter();
        mRvTopicsAdapter.setOnItemClickListener(new OnItemClickListener<IslandChannelResult.HotPromo>() {
            @Override
            public void onItemClick(int position, View view, IslandChannelResult.HotPromo value) {
                ActivityUrlUtil.startActivityByHttpUrl(getActivity(), value.getUrl());
            }
        });
        rvTopics.setAdapter(mRvTopicsAdapter);
        // The adapter is attached before it has data, so the notify is what makes the list draw
        // the new items.
        mRvTopicsAdapter.setData(hotPromoList);
        mRvTopicsAdapter.notifyDataSetChanged();
        ViewUtil.showView(mRlHotTopics);
    }

}
