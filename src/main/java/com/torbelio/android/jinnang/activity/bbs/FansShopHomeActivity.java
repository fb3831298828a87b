/*
 * List screen for the fans-shop home. On create it loads BBSFansShop once in refresh-only mode. It
 * then flattens three sections (jne, play, qyerpay) into adapter rows: a title, an optional
 * banner, rows of item pairs, and a "see all" row. The header widget receives the slices and icons
 * in the same pass. Clicks are dispatched by row type, using the clicked view's tag, to open URLs.
 * onResume and onPause start and stop the header banner's auto-scroll.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.bbs.FansShopHomeAdapter;
import com.torbelio.android.jinnang.bean.bbs.BBSFansShop;
import com.torbelio.android.jinnang.bean.bbs.FansShopItem;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FansShopHomeActivity extends QaHttpFrameLvActivity<BBSFansShop> implements OnItemViewClickListener {

    private FansShopHomeAdapter mAdapter;
    private FansShopHeaderWidget mHeaderWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initContentView having created mHeaderWidget before the first resume.
        mHeaderWidget.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHeaderWidget.stopAutoScroll();
    }

    @Override
    protected void initData() {
        mAdapter = new FansShopHomeAdapter();
        mAdapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.bbs_main_fansshop);
    }

    @Override
    protected void initContentView() {
        mHeaderWidget = new FansShopHeaderWidget(this);
        addHeaderView(mHeaderWidget.getContentView());
        addFooterView(ViewUtil.inflateSpaceViewBydp(12));
        setAdapter(mAdapter);
    }

    @Override
    protected boolean invalidateContent(BBSFansShop content) {
        super.invalidateContent(content);
        // Any non-null response counts as content, even if every section is empty; only null leads
        // to the empty state.
        return content != null;
    }

    @Override
    protected List<?> getListOnInvalidateContent(BBSFansShop content) {
        List list = new ArrayList();

        // A section appears only if it exists and has a banner or list entries. It then always
        // gets a title and a "see all" row. For example, no banner and 3 list entries give title,
        // 2 pair rows and "see all" = 4 rows.
        if (content.getJne() != null && (CollectionUtil.isNotEmpty(content.getJne().getBanner()) || CollectionUtil.isNotEmpty(content.getJne().getList()))) {
            list.add(createTitleItem(content.getJne().getName()));
            if (CollectionUtil.isNotEmpty(content.getJne().getBanner()))
                list.add(createBannerItem(content.getJne().getBanner()));
            if (CollectionUtil.isNotEmpty(content.getJne().getList()))
                list.addAll(transDataToFansShopItem(content.getJne().getList()));
            list.add(createCommonMore(content.getJne().getUrl()));
        }
        if (content.getPlay() != null && (CollectionUtil.isNotEmpty(content.getPlay().getBanner()) || CollectionUtil.isNotEmpty(content.getPlay().getList()))) {
            list.add(createTitleItem(content.getPlay().getName()));
            if (CollectionUtil.isNotEmpty(content.getPlay().getBanner()))
                list.add(createBannerItem(content.getPlay().getBanner()));
            if (CollectionUtil.isNotEmpty(content.getPlay().getList()))
                list.addAll(transDataToFansShopItem(content.getPlay().getList()));
            list.add(createCommonMore(content.getPlay().getUrl()));

        }
        if (content.getQyerpay() != null && (CollectionUtil.isNotEmpty(content.getQyerpay().getBanner()) || CollectionUtil.isNotEmpty(content.getQyerpay().getList()))) {
            list.add(createTitleItem(content.getQyerpay().getName()));
            if (CollectionUtil.isNotEmpty(content.getQyerpay().getBanner()))
                list.add(createBannerItem(content.getQyerpay().getBanner()));
            if (CollectionUtil.isNotEmpty(content.getQyerpay().getList()))
                list.addAll(transDataToFansShopItem(content.getQyerpay().getList()));
            list.add(createCommonMore(content.getQyerpay().getUrl()));
        }

        // The header is refreshed as part of building the list, so every content invalidation also
        // updates the banner and icons.
        mHeaderWidget.invalidate(content.getSlice(), content.getIcon_list());
        return list;
    }

    @Override
    protected Request<BBSFansShop> getRequest() {
        return QyerReqFactory.newGet(HttpApi.URL_GET_BBS_FANSSHOP_HOME, BBSFansShop.class, BbsHttpUtil.getBaseParams(), BbsHttpUtil.getBaseHeader());
    }

    @Override
    public void onItemViewClick(int position, View clickView) {
        Object object = mAdapter.getItem(position);
        if (object instanceof FansShopItem) {
            FansShopItem item = (FansShopItem) object;
            // Banner and pair rows hold several entries, so the target comes from the clicked
            // view's tag, and a click is ignored unless the tag has the expected type. The "see
            // all" row uses its own link.
            if (item.getItemIType() == FansShopHomeAdapter.IFansShopItem.TYPE.BANNER) {
                if (clickView.getTag() instanceof BBSFansShop.BannerEntity) {
                    BBSFansShop.BannerEntity tagObject = (BBSFansShop.BannerEntity) clickView.getTag();
                    ActivityUrlUtil.startActivityByHttpUrl(this, tagObject.getUrl());
                }
            } else if (item.getItemIType() == FansShopHomeAdapter.IFansShopItem.TYPE.DOUBLE_ITEM) {
                if (clickView.getTag() instanceof BBSFansShop.ListEntity) {
                    BBSFansShop.ListEntity tagObject = (BBSFansShop.ListEntity) clickView.getTag();
                    ActivityUrlUtil.startActivityByHttpUrl(this, tagObject.getUrl());
                }
            } else if (item.getItemIType() == FansShopHomeAdapter.IFansShopItem.TYPE.MORE) {
                ActivityUrlUtil.startActivityByHttpUrl(this, item.getLinkUrl());
            }
        }
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, FansShopHomeActivity.class);
        activity.startActivity(intent);
    }

    //*****************************工具方法***********************************************************
    private FansShopItem createTitleItem(String title) {
        FansShopItem item = new FansShopItem();
        item.setType(FansShopHomeAdapter.IFansShopItem.TYPE.TITLE);
        item.setTitle(title);
        return item;
    }

    private FansShopItem createBannerItem(List<BBSFansShop.BannerEntity> banner) {
        FansShopItem item = new FansShopItem();
        item.setType(FansShopHomeAdapter.IFansShopItem.TYPE.BANNER);
        item.setBanner(banner);
        return item;
    }

    private List transDataToFansShopItem(List<BBSFansShop.ListEntity> data) {
        List list = new ArrayList();
        if (data != null && !CollectionUtil.isEmpty(data)) {
            // (size + 1) / 2 uses integer division, which rounds odd counts up: 5 entries give 3
            // rows, 4 give 2.
            int count = (int) Math.ceil((CollectionUtil.size(data) + 1) / 2);
            for (int i = 0; i < count; i++) {
                FansShopItem item = new FansShopItem();
                item.setType(FansShopHomeAdapter.IFansShopItem.TYPE.DOUBLE_ITEM);
                item.setLeftEntity(data.get(i * 2));
                // In an odd-sized list, the last row has only a left entry.
                if (i * 2 + 1 < CollectionUtil.size(data)) {
                    item.setRightEntity(data.get(i * 2 + 1));
                }
                list.add(item);
            }
        }
        return list;
    }

    private FansShopItem createCommonMore(String url) {
        // The label comes from the see_all string resource.
        return createCommonMore(getResources().getString(R.string.see_all), url);
    }

    private FansShopItem createCommonMore(String title, String linkUrl) {
        FansShopItem item = new FansShopItem();
        item.setType(FansShopHomeAdapter.IFansShopItem.TYPE.MORE);
        item.setTitle(title);
        item.setLinkUrl(linkUrl);
        return item;
    }


}
