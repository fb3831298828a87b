/*
 * Lists a user's bbs articles in a paged RecyclerView whose loading and paging come from
 * UserProfileBaseRvFragment. newInstance stores the user id under userId, and initData reads it
 * back. getRequest then pairs that id with the signed-in user's token and the start and count the
 * base class passes in. Tapping an article logs two analytics events and opens its view URL.
 */
package com.torbelio.android.jinnang.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.UserProfileBaseRvFragment;
import com.torbelio.android.jinnang.adapter.user.UserProfileArticleRvAdapter;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class UserProfileArticleRvFragment extends UserProfileBaseRvFragment<List<BbsPhotoArticleItem>> implements UmengEvent {

    private String                         mUserId;
    private UserProfileArticleRvAdapter mAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getRequest reads mUserId, so initData must have set it before this refresh issues its
        // first request.
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        // getArguments is null for an instance not made through newInstance, and this line would
        // then throw.
        mUserId = getArguments().getString("userId");
    }

    @Override
    protected void initContentView() {
        mAdapter = new UserProfileArticleRvAdapter(getActivity());
        mAdapter.setOnItemClickListener(new OnItemClickListener<BbsPhotoArticleItem>() {

            @Override
            public void onItemClick(int position, View view, BbsPhotoArticleItem itemData) {
                UmengAgent.onEvent(getActivity(), "ProfileBbs");
                QyerAgent.onQyEvent("ProfileBbs");
                // Both events are logged before the null check, so a tap on a null item is still
                // counted though no page opens.
                if (itemData != null) {
                    ArticleDetailActivity.startActivityByTopic(getActivity(), itemData.getView_url(), false);
                }
            }
        });
        setAdapter(mAdapter);
        // Adds a 5 dp spacer above the list and a 10 dp spacer below it.
        addHeaderView(ViewUtil.inflateSpaceViewBydp(5));
        addFooterView(ViewUtil.inflateSpaceViewBydp(10));
    }

    @Override
    protected QyerRequest<List<BbsPhotoArticleItem>> getRequest(int start, int count) {
        // Each page is a GET with the bbs base headers; start and count come from the base class's
        // paging.
        return QyerReqFactory.newGet(HttpApi.URL_USER_TRIPBBS, BbsPhotoArticleItem.class, BbsHttpUtil
                .getUserActiclesParams(mUserId, QaApplication.getUserManager().getUserToken(), false, start, count), BbsHttpUtil.getBaseHeader());
    }

    /**
     * Stores the id under userId, the key initData reads.
     */
    public static Fragment newInstance(Context context, String userTid) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userTid);
        return Fragment.instantiate(context, UserProfileArticleRvFragment.class.getName(), bundle);
    }

}
