/*
 * Turns a MarketHomeModel into the flat list of typed items that the hotel tab's RecyclerView
 * shows. invalidateData stores the model and rebuilds the derived list in one step, and getRvList
 * and getOriginalData return those two results. Until invalidateData has run, both getters return
 * null.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import com.rentalor.util.DensityUtil;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.bean.main.DealTitleEntity;
import com.torbelio.android.jinnang.bean.main.IMainDealItem;
import com.torbelio.android.jinnang.bean.main.MainDealAdData;
import com.torbelio.android.jinnang.bean.main.MainDealIconListData;
import com.torbelio.android.jinnang.bean.main.MarketHomeModel;
import com.torbelio.android.jinnang.bean.main.MarketHotTopicEntity;
import com.torbelio.android.jinnang.bean.main.MarketHotTopicProducts;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeTabProductList;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店tab类
 */
class MainDealHotelController {

    private MainDealHeaderWidget    mHeaderWidget;
    private MarketHomeModel         mHotelTabData;

    private List<IMainDealItem> mHotelTabRvData;

    MainDealHotelController(MainDealHeaderWidget headerWidget) {
        mHeaderWidget = headerWidget;
    }

    List<IMainDealItem> getRvList() {
        return mHotelTabRvData;
    }

    public MarketHomeModel getOriginalData() {
        return mHotelTabData;
    }

    void invalidateData(MarketHomeModel model) {
        mHotelTabData = model;
        mHotelTabRvData = combineHotelTabData(model);
    }

    /**
     * Sections are appended in display order: icon grid, a "特别推荐" title with its product list, the
     * ad, then a "更多精彩" title followed by one pair of entries per topic. Empty sources are
     * skipped. Example: every source present with two topics gives 1 + 2 + 1 + 1 + 4 = 9 items.
     */
    private List<IMainDealItem> combineHotelTabData(MarketHomeModel model) {
        List<IMainDealItem> rvList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(model.getIcon_list())) {
            MainDealIconListData data = new MainDealIconListData();
            data.setList(model.getIcon_list());
            rvList.add(data);
        }

        if (CollectionUtil.isNotEmpty(model.getApp_rec())) {
            MarketHomeTabProductList mTabProduct = new MarketHomeTabProductList();
            mTabProduct.setList(model.getApp_rec());
            // The title holds the same product-list object it introduces, and is tagged with
            // parent type 20.
            rvList.add(new DealTitleEntity().title("特别推荐").bottomPadding(DensityUtil.dip2px(9)).topPadding(DensityUtil.dip2px(23)).showSeeMore(true).objects(mTabProduct).parentIType(20));
            rvList.add(mTabProduct);
        }
        if (CollectionUtil.isNotEmpty(model.getFun_ad())) {
            MainDealAdData data = new MainDealAdData();
            data.setAd(model.getFun_ad());
            rvList.add(data);
        }

        if(CollectionUtil.isNotEmpty(model.getTopics())){
            rvList.add(new DealTitleEntity().title("更多精彩"));
            for(MarketHotTopicEntity entity:model.getTopics()){
                // The item type is written onto the model's own topic object, so the stored
                // original model changes too. The topic entry is followed by a products entry
                // copied from its elite list, title, URL and topic type.
                entity.setItemType(12);
                MarketHotTopicProducts topicProducts = new MarketHotTopicProducts();
                topicProducts.setElite(entity.getList());
                topicProducts.setTitle(entity.getTitle());
                topicProducts.setUrl(entity.getUrl());
                topicProducts.setTopic_type(entity.getTopic_type());
                rvList.add(entity);
                rvList.add(topicProducts);
            }
        }
        return rvList;
    }

}
