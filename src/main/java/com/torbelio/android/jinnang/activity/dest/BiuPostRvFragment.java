/*
 * Shows the posts of one city tab in a two-column staggered grid, 10 per page, each request
 * sending the city id and the tab key. Item and child clicks on a PostItem log analytics and open
 * the post detail, in together mode when the post is marked as together. After each load-more a
 * CommonBottom item is added. A retry without network only shows a toast.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.rentalor.util.DeviceUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.post.detail.UgcDetailListActivity;
import com.torbelio.android.jinnang.adapter.base.PostItemDecoration;
import com.torbelio.android.jinnang.adapter.post.tag.TagDetailPostRvAdapter;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.CommonBottom;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PostHttpUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class BiuPostRvFragment extends BaseHttpRvFragmentEx<List<PostItem>>
        implements QaDimenConstant, UmengEvent {

    /**
     * City id, read from "data01" and used in the request and in the clickFeed event.
     */
    private String                     mCityId;
    /**
     * Tab key, read from "id" and sent with each page request.
     */
    private String                     mTabKey;

    private TagDetailPostRvAdapter     mTagListRvAdapter;

    @Override
    protected void initData() {
        // The keys are the reverse of the newInstance parameter order: the tab key is stored under
        // "id" and the city id under "data01".
        if(getArguments()!=null){
            mTabKey = getArguments().getString("id","");
            mCityId = getArguments().getString("data01","");
        }

    }

    @Override
    protected void initContentView() {
        setSwipeRefreshEnable(false);
        setPageLimit(10);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        // The adapter is created here rather than in initData, before the listeners are set and it
        // is attached.
        mTagListRvAdapter = new TagDetailPostRvAdapter(getActivity());

        PostItemDecoration postItemDecoration = new PostItemDecoration(10);
        mRecyclerView.addItemDecoration(postItemDecoration);

        mTagListRvAdapter
                .setOnItemClickListener((adapter, view, position, t) -> {
                    if (t != null) {
                        callHomeRvAdapterItemClickListener(adapter, view, position, t);
                    }
                });
        // Child clicks take the same path as item clicks, so a tap anywhere on a post opens it.
        mTagListRvAdapter.setOnItemChildClickListener((adapter, view, position, t) -> {
            if (t != null) {
                callHomeRvAdapterItemChildClickListener(adapter, view, position, t);
            }
        });

        setAdapter(mTagListRvAdapter);
        showContent();
        launchRefreshOnly();
    }

    @Override
    protected void onLoadMoreFinished() {
        super.onLoadMoreFinished();
        // Appends a CommonBottom item after the last loaded post once a load-more finishes.
        mTagListRvAdapter.addData(new CommonBottom());
    }

    private void callHomeRvAdapterItemChildClickListener(BaseRvAdapter adapter, View view,
                                                         int position, IMainPostItem t) {
        if (t instanceof PostItem) {
            doItemClick(position, (PostItem) t);
        }
    }

    private void callHomeRvAdapterItemClickListener(BaseRvAdapter adapter, View view,
                                                    int position, IMainPostItem t) {
        if (t instanceof PostItem) {
            doItemClick(position, (PostItem) t);
        }
    }

    private void doItemClick(int position, PostItem item) {
        // 点击Item
        QyerAgent.onQyEvent("clickFeed", new QyerAgent.QyEvent("type", "city"), new QyerAgent.QyEvent(
                "cityid", mCityId), new QyerAgent.QyEvent("is_together", item.getIs_together()),
                new QyerAgent.QyEvent("postid", item.getId()), new QyerAgent.QyEvent("pos", position),
                new QyerAgent.QyEvent("reco_id", item.getReco_id()));
        UmengAgent.onEvent(getActivity(),"biu_city_biu");

        if (item.isTogether()) {
            UgcDetailListActivity.startActivityByTogether(getActivity(), item.getId(), null);
        } else {
            UgcDetailListActivity.startActivity(getActivity(), item.getId());
        }
    }

    @Override
    protected QyerRequest<List<PostItem>> getRequest(int start, int limit) {
        // Unlike BiuGuideRvFragment, this passes the real tab key, so results are limited to one
        // tab.
        return QyerReqFactory.newGet(HttpApi.URL_GET_CITY_BIU_TAB_DATA, PostItem.class, PostHttpUtil.getCityTabTagDetailParams(start, limit, mCityId, mTabKey, false));
    }

    @Override
    public void doOnRetry() {
        // Without a network connection the retry is not forwarded to the base class; only a toast
        // is shown.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            super.doOnRetry();
        }
    }
    /**
     * destId ends up under "data01" and tabKey under "id", matching what initData reads.
     */
    public static BiuPostRvFragment newInstance(Context context, String destId, String tabKey) {
        Bundle args = new Bundle();
        args.putString("id", tabKey);
        args.putString("data01",destId);
        return (BiuPostRvFragment) Fragment.instantiate(context, BiuPostRvFragment.class.getName(), args);
    }

}
