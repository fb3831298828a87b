/*
 * Shows travel-companion posts for the current city in a two-column staggered grid, loaded as
 * pages by the base fragment. City id, tag id, name and companion count come from an
 * activity-scoped DestViewModel, and the tag id is written into the filter conditions that build
 * each request. A load starts on visibility only when the city id differs from the id last loaded.
 * The first page replaces the adapter data with a title header followed by the posts, while later
 * pages go through the base class using getListInvalidateContent. Tapping the header opens the
 * filter screen, and tapping a post logs analytics events and opens the post.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.model.DestViewModel;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.adapter.base.PostItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.CityDetailTogetherAdapter;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import com.torbelio.android.jinnang.bean.dest.city.CommonTitleEntity;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.post.TogetherFilterConditions;
import com.torbelio.android.jinnang.bean.post.UgcTogetherResult;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;
import com.torbelio.android.jinnang.utils.PostJumpUtils;
import com.torbelio.android.lib.util.QyerAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城约伴
 *
 */
@Deprecated
public class CityDetailTogetherFragment extends BaseHttpRvFragmentEx<UgcTogetherResult> {

    /**
     * These start as empty strings, so the equality checks and the header title never see null
     * before the view model delivers a city.
     */
    private String mCityTagId = "";
    private String mCityId = "";
    /**
     * Set when a first page is shown, so a later visibility change for the same city id does not
     * reload.
     */
    private String mLastCityId = "";
    private String mCityName = "";
    private String mNumber = "";

    private DestViewModel destViewModel;

    /**
     * Shared by the request, the filter screen and the post jump; the view model observer sets its
     * hot place id.
     */
    private TogetherFilterConditions mFilterConditions;
    private CityDetailTogetherAdapter mRvAdapter;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
        if (isVisible) {
            doLoadRefresh();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Created here because the observer and getRequest both use it.
        mFilterConditions = new TogetherFilterConditions();
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // Ten items per page, passed to getRequest as the limit.
        setPageLimit(10);
        setSwipeRefreshEnable(false);
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        getRecyclerView().addItemDecoration(new PostItemDecoration(10));

        mRvAdapter = new CityDetailTogetherAdapter(getActivity());
        mRvAdapter.setOnItemClickListener((adapter, view, position, item) -> {
            callRvAdapterItemClickListener(adapter, view, position, item);
        });
        setAdapter(mRvAdapter);

        destViewModel = ViewModelProviders.of(getActivity()).get(DestViewModel.class);
        destViewModel.cityHomeBeanMutableLiveData.observe(this, new Observer<CityHomeBean>() {
            @Override
            public void onChanged(CityHomeBean cityHomeBean) {
                // Only a change of city id is acted on, so an update with the same id but a new
                // name or count leaves the fields as they are.
                if (cityHomeBean != null && !TextUtils.equals(mCityId, cityHomeBean.getCity_id())) {
                    mCityTagId = cityHomeBean.getCity_tag_id();
                    mCityId = cityHomeBean.getCity_id();
                    mCityName = cityHomeBean.getCnname();
                    mNumber = cityHomeBean.getTogether_num();
                    // The request is built from the filter conditions, so this tag id decides
                    // which city's posts come back.
                    mFilterConditions.setHot_place_id(mCityTagId);
                }
            }
        });
    }

    public void doLoadRefresh() {
        LogMgr.e("CityDetailTogetherFragment  mCityId:" + mCityId + "  mLastCityId:" + mLastCityId);
        // Example: last "" and current "1002" starts a load; once the first page arrives both are
        // "1002" and revisits do nothing. An empty id never loads.
        if (!TextUtils.equals(mLastCityId, mCityId) && !TextUtils.isEmpty(mCityId)) {
            launchSwipeRefresh();
        }
    }

    @Override
    protected boolean invalidateContent(UgcTogetherResult ugcTogetherResult) {
        // The first page is handled here so the header can be put in front; returning true tells
        // the base class the content was filled.
        if (mTempIndex == PAGE_START_INDEX) {
            mLastCityId = mCityId;

            // setData replaces the whole list, dropping the previous city's posts and header.
            mRvAdapter.setData(convertBean2List(ugcTogetherResult));
            return true;
        } else {
            return super.invalidateContent(ugcTogetherResult);
        }
    }

    private List<IMainPostItem> convertBean2List(UgcTogetherResult ugcTogetherResult) {
        List<IMainPostItem> list = new ArrayList<IMainPostItem>();
        // Builds the header title from the count and city name; for mNumber "12" and mCityName
        // "成都" it reads "12人正在成都约伴". It shows a "more" text and icon that lead to the filter.
        list.add(new CommonTitleEntity(20)
                .title(mNumber + "人正在" + mCityName + "约伴")
                .moreText(getString(R.string.filter)).moreIcon(R.drawable.ic_sort_black_svg_11dp, 0)
                .showMore(true).bottomPadding(DensityUtil.dip2px(3)));

        // The header sits at adapter position 0, so on a first page the first post is at position
        // 1.
        list.addAll(ugcTogetherResult.getBiulist());
        return list;
    }

    @Override
    public void hideContent() {

    }

    @Override
    protected List<?> getListInvalidateContent(UgcTogetherResult ugcTogetherResult) {
        // Used by the base class for pages after the first, so those pages get the posts without
        // another header.
        return ugcTogetherResult != null ? ugcTogetherResult.getBiulist() : super.getListInvalidateContent(ugcTogetherResult);
    }

    private void callRvAdapterItemClickListener(BaseRvAdapter adapter, View view, int position, IMainPostItem item) {
        // The header is a CommonTitleEntity, so tapping it opens the filter screen with the
        // current conditions.
        if (item instanceof CommonTitleEntity) {
            // 过滤
            startActivity(UgcIntentHelper.getFilterTogetherIntent(getActivity(), "", mFilterConditions));

        } else if (item instanceof PostItem) {
            final PostItem curPostItem = (PostItem) item;
            // The analytics events carry the adapter position, which counts the header.
            final QyerAgent.QyEvent[] events = new QyerAgent.QyEvent[]{
                    new QyerAgent.QyEvent("type", "city"),
                    new QyerAgent.QyEvent("cityid", mCityId),
                    new QyerAgent.QyEvent("is_together", curPostItem.getIs_together()),
                    new QyerAgent.QyEvent("postid", curPostItem.getId()),
                    new QyerAgent.QyEvent("pos", position),
                    new QyerAgent.QyEvent("reco_id", curPostItem.getReco_id())};
            PostJumpUtils.goOnPostItemClickForTogetherFilter(getActivity(), curPostItem, position, mFilterConditions, events);
        }
    }

    @Override
    protected ObjectRequest<UgcTogetherResult> getRequest(int temPage, int limit) {
        // The filter conditions, page index and limit make up the query.
        return QyerReqFactory.newGet(HttpApi.GET_TOGETHER_LIST, UgcTogetherResult.class,
                UgcHttpUtil.getTogetherList("", mFilterConditions, temPage, limit));
    }

    /*********************************************************************************
     * newInstance
     *********************************************************************************
     */

    public static CityDetailTogetherFragment newInstance(Context context, String id, String data01, String data02, String data03) {

        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("data01", data01);
        args.putString("data02", data02);
        args.putString("data03", data03);

        return (CityDetailTogetherFragment) Fragment.instantiate(context,
                CityDetailTogetherFragment.class.getName(), args);
    }
}
