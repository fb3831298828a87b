/*
 * Shows a city's posts in a two-column staggered grid, fetched page by page, with a header section
 * built from the city and ad beans passed in the arguments. On the first page, invalidateContent
 * replaces the adapter data with the header items and then appends the fetched posts. Later pages
 * go through the base class, and a CommonBottom item is added after each load-more. Item and child
 * clicks go to one dispatcher that logs analytics and opens a screen chosen by item type.
 * mCityHome must be set before the first page arrives, because the header builder and several
 * click paths read it without a null check.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.guide.dest.ui.DestGuideRvActivity;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainActivity;
import com.torbelio.android.jinnang.activity.post.detail.UgcDetailListActivity;
import com.torbelio.android.jinnang.activity.search.ArticleListActivity2;
import com.torbelio.android.jinnang.adapter.base.PostItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.BiuGuideRvAdapter;
import com.torbelio.android.jinnang.bean.dest.MainDestAdvertisementBean;
import com.torbelio.android.jinnang.bean.dest.city.BiuGuideEntriesData;
import com.torbelio.android.jinnang.bean.dest.city.CityCompanionData;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import com.torbelio.android.jinnang.bean.dest.city.CommonTitleEntity;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.main.dest.MainDestAdData;
import com.torbelio.android.jinnang.bean.post.CommonBottom;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.post.TogetherFilterConditions;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PostHttpUtil;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

public class BiuGuideRvFragment extends BaseHttpRvFragmentEx<List<PostItem>> {

    /**
     * City id from the "id" argument, used in the page request, in analytics and when opening the
     * guide and ask screens.
     */
    private String                 mCityId;
    /**
     * Supplies the header content and the city name and tag id used by the navigation targets.
     */
    private CityHomeBean           mCityHome;
    /**
     * Optional ad bean from "data02"; when it is null or has no items, no ad row is added.
     */
    private MainDestAdvertisementBean mPlaceAd;

    private Activity               mActivity;
    private BiuGuideRvAdapter mRvAdapter;

    @Override
    protected void initData() {
        super.initData();
        // The three fields are read only when "data01" holds a CityHomeBean; otherwise all three
        // stay null.
        if (getArguments() != null && (getArguments().getSerializable("data01") instanceof CityHomeBean)) {
            mCityId = getArguments().getString("id", "");
            mCityHome = (CityHomeBean) getArguments().getSerializable("data01");
            mPlaceAd = (MainDestAdvertisementBean) getArguments().getParcelable("data02");
        }

        mActivity = getActivity();
        // The adapter is created here because initContentView attaches it and registers its
        // listeners.
        mRvAdapter = new BiuGuideRvAdapter(mActivity);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setSwipeRefreshEnable(false);
        setPageLimit(10);
        mRecyclerView.setHasFixedSize(true);
        // Two vertical columns, so posts of different heights stagger; PostItemDecoration(10) sets
        // the spacing between items.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new PostItemDecoration(10));
        setAdapter(mRvAdapter);
        // Item clicks and child clicks share one dispatcher, which decides by item type and, for
        // type 11, by the clicked view id.
        mRvAdapter.setOnItemClickListener((adapter, view, position, t) -> callRvAdapterItemClickListener(adapter, view, position, t));
        mRvAdapter.setOnItemChildClickListener((adapter, view, position, t) -> callRvAdapterItemClickListener(adapter, view, position, t));
        showContent();
        // Swipe refresh is off, so this call is the only way the first page gets loaded.
        launchRefreshOnly();
    }

    @Override
    protected void onLoadMoreFinished() {
        super.onLoadMoreFinished();
        mRvAdapter.addData(new CommonBottom());
    }

    @Override
    protected boolean invalidateContent(List<PostItem> result) {
        boolean isShow = true;
        // On the first page this returns true even when result is empty, so the header still
        // shows; for example an empty result gives the header without the title row.
        if (mTempIndex == PAGE_START_INDEX) {
            // The title row is added only when the first page has posts, so a city with no posts
            // shows no empty heading.
            mRvAdapter.setData(convertListData(mCityHome, mPlaceAd, CollectionUtil.isNotEmpty(result)));
            getAdapter().addAll(result);
        } else {
            isShow = super.invalidateContent(result);
        }
        return isShow;
    }

    /**
     * Header order is fixed: companion block, guide entries (always added), ad row of type 13,
     * post groups, then the title of type 12.
     */
    private List<IMainPostItem> convertListData(CityHomeBean data, MainDestAdvertisementBean placeAd, boolean isAddPostTitle) {
        List<IMainPostItem> list = new ArrayList<>();
        // The companion block needs more than five avatars: a list of 5 is skipped and a list of 6
        // is shown.
        if (data.getCompanion() != null && CollectionUtil.size(data.getCompanion().getAvatar_list()) > 5) {
            CityCompanionData companionData = new CityCompanionData();
            companionData.setTitle(data.getCnname());
            companionData.setCompanion(data.getCompanion());
            list.add(companionData);
        }
        BiuGuideEntriesData guideEntriesData = new BiuGuideEntriesData(data.getGuide_number());
        list.add(guideEntriesData);
        if (placeAd != null && CollectionUtil.isNotEmpty(placeAd.getItems())) {
            MainDestAdData destAdData = new MainDestAdData(13);
            destAdData.setPlace_ad(placeAd);
            destAdData.setObject(this);
            list.add(destAdData);
        }
        if (data.getPostgroup() != null) {
            // The groups are added after their background indices are set, in server order.
            list.addAll(convertListBgImgData(data.getPostgroup()));
        }
        if (isAddPostTitle) {
            CommonTitleEntity commonTitleEntity = new CommonTitleEntity(12);
            commonTitleEntity.title(getString(R.string.fmt_city_biu, data.getCnname()));
            list.add(commonTitleEntity);
        }
        return list;
    }

    // Cycles each group's background index through 0..2
    private List convertListBgImgData(List<CityHomeBean.CityPostGroup> postgroup) {
        // Worked example: five groups get indices 0, 1, 2, 0, 1. The groups are changed in place
        // and the same list is returned.
        int createIndex = 0;
        for (int i = 0; i < CollectionUtil.size(postgroup); i++) {
            if (createIndex == 3) {
                createIndex = 0;
            }
            CityHomeBean.CityPostGroup obj = postgroup.get(i);
            obj.setmItemBgIndex(createIndex);
            createIndex++;
        }
        return postgroup;
    }

    /**
     * Types 1 and 7 open a post, 9 opens the together list for the city tag, 10 opens a post group
     * and 11 opens one of the entry screens; other types and null items are ignored.
     */
    private void callRvAdapterItemClickListener(BaseRvAdapter adapter, View view, int position, IMainPostItem item) {
        if (item == null) {
            return;
        }
        switch (item.getItemIType()) {
            case 1:
            case 7:
                if (item instanceof PostItem) {
                    doItemClick(position, (PostItem) item);
                }
                break;
            case 9:
                UmengAgent.onEvent(mActivity, "biu_city_booty");
                TogetherFilterConditions filterConditions = new TogetherFilterConditions();
                filterConditions.setHot_place_id(mCityHome.getCity_tag_id());
                UgcDetailListActivity.startActivityByTogether(mActivity,"",filterConditions);
                break;
            case 10:
                UmengAgent.onEvent(mActivity,"Biu_city_group");
                // Assumes every type 10 item is a CityPostGroup; any other class here would fail
                // the cast.
                CityBiuPostGroupActivity.startActivity(mActivity,((CityHomeBean.CityPostGroup)item).getId());
                break;
            case 11:
                callbackChildItemClickListener(view);
                break;
        }
    }

    /**
     * Logs a clickFeed event with the city id, the post id, the list position and the reco id,
     * then opens the post in together mode when isTogether is true.
     */
    private void doItemClick(int position, PostItem item) {
        QyerAgent.onQyEvent("clickFeed", new QyerAgent.QyEvent("type", "city"), new QyerAgent.QyEvent(
                "cityid", mCityId), new QyerAgent.QyEvent("is_together",
                item.getIs_together()), new QyerAgent.QyEvent("postid", item.getId()),
                new QyerAgent.QyEvent("pos", position), new QyerAgent.QyEvent("reco_id", item.getReco_id()));
        UmengAgent.onEvent(mActivity, "biu_city_biu");
        if (item.isTogether()) {
            UgcDetailListActivity.startActivityByTogether(getActivity(), item.getId(), null);
        } else {
            UgcDetailListActivity.startActivity(getActivity(), item.getId());
        }
    }

    /**
     * Only the three entry views cdItem1 to cdItem3 react; any other child view id does nothing.
     */
    private void callbackChildItemClickListener(View view) {
        if (view.getId() == R.id.cdItem1) {
            UmengAgent.onEvent(mActivity,"biu_city_bbs");
            ArticleListActivity2.startActivity(getActivity(), mCityHome.getCnname(), "");
        } else if (view.getId() == R.id.cdItem2) {
            UmengAgent.onEvent(mActivity,"biu_city_guide");
            DestGuideRvActivity.startActivityByCityId(mActivity,mCityHome.getCnname(),mCityId);
        } else if (view.getId() == R.id.cdItem3) {
            UmengAgent.onEvent(mActivity,"biu_city_ask");
            AskListMainActivity.startActivityByCity(getActivity(),"","",mCityId,mCityHome.getCnname());
        }
    }

    @Override
    protected QyerRequest<List<PostItem>> getRequest(int start, int limit) {
        return QyerReqFactory.newGet(HttpApi.URL_GET_CITY_BIU_TAB_DATA, PostItem.class, PostHttpUtil.getCityTabTagDetailParams(start, limit, mCityId, "", false));
    }

    /**
     * The argument keys must match initData; placeAd may be null because convertListData checks it
     * before use.
     */
    public static BiuGuideRvFragment newInstance(Context context, String destId, CityHomeBean cbean, MainDestAdvertisementBean placeAd) {
        Bundle args = new Bundle();
        args.putString("id", destId);
        args.putSerializable("data01", cbean);
        args.putParcelable("data02",placeAd);
        return (BiuGuideRvFragment) Fragment.instantiate(context, BiuGuideRvFragment.class.getName(), args);
    }

}
