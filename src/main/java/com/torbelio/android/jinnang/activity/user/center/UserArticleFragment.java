/*
 * Shows a user's published articles in a paged list; BaseHttpRvFragmentEx loads the pages through
 * getRequest. newInstance passes the user id as the "userId" argument, initData reads it back, and
 * onActivityCreated then either loads or shows the empty tip. Afterwards, updateAdapter and
 * clearAdapter switch the bound user and turn swipe refresh and load-more on or off to match.
 * Every load depends on mUserId, so doOnRetry does nothing while no user is bound.
 */
package com.torbelio.android.jinnang.activity.user.center;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.adapter.user.UserArticleRvAdapter;
import com.torbelio.android.jinnang.bean.user.userCenter.UserArticle;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import java.util.List;

/**
 * The articles a user has published, as a tab of the profile and of the user center. Without a
 * user id (signed out) it shows the empty tip; updateAdapter binds a user and loads again.
 */
public class UserArticleFragment extends BaseHttpRvFragmentEx<List<UserArticle>> {

    /**
     * Null or empty means no user is bound, and the fragment shows the empty tip instead of
     * loading.
     */
    private String mUserId;
    private UserArticleRvAdapter mAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With a null or empty id no request is sent; only the empty tip is shown.
        if (TextUtil.isNotEmpty(mUserId)) {
            launchRefreshOnly();
        } else {
            showEmptyTip();
        }
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // A fragment created without arguments leaves mUserId null and so starts in the empty
            // state.
            mUserId = getArguments().getString("userId");
        }
    }

    @Override
    protected void initContentView() {
        // Pull-to-refresh stays off until updateAdapter binds a user.
        setSwipeRefreshEnable(false);
        mAdapter = new UserArticleRvAdapter(getActivity());
        // Taps on items with no URL, or with no article, are ignored.
        mAdapter.setOnItemClickListener((adapter, view, position, article) -> {
            if (article != null && TextUtil.isNotEmpty(article.getUrl())) {
                ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), article.getUrl());
            }
        });
        setAdapter(mAdapter);
    }

    @Override
    protected ObjectRequest<List<UserArticle>> getRequest(int page, int count) {
        // page and count come from the base class's paging. The token is always the signed-in
        // viewer's, even when mUserId is another user.
        return QyerReqFactory.newGet(HttpApi.URL_USER_TRIPBBS, UserArticle.class, BbsHttpUtil.getUserActiclesParams(mUserId,
                QaApplication.getUserManager().getUserToken(), false, page, count), BbsHttpUtil.getBaseHeader());
    }

    /**
     * Binds the fragment to a user (after a login) and loads that user's articles.
     */
    public void updateAdapter(String userId) {
        this.mUserId = userId;
        // Turns on swipe refresh and load-more, which clearAdapter or the initial setup may have
        // left off, before loading.
        setSwipeRefreshEnable(true);
        setLoadMoreEnable(true);
        launchRefreshOnly();
    }

    /**
     * Returns to the "no user" state (after a logout).
     */
    public void clearAdapter() {
        mUserId = null;
        setSwipeRefreshEnable(false);
        // Switches back to frame refresh mode, so a later load shows the full-frame state rather
        // than the swipe indicator.
        setRefreshMode(RefreshMode.FRAME);
        // The null check avoids clearing an adapter that holds no data yet.
        if (mAdapter.getData() != null) {
            mAdapter.clear();
        }
        showEmptyTip();
    }

    @Override
    public void doOnRetry() {
        // Without a user, retrying would send a request with a null id, so the retry is skipped.
        if (TextUtil.isEmpty(mUserId)) return;
        super.doOnRetry();
    }

    public static Fragment newInstance(Context context, String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        // Fragment.instantiate creates the fragment by reflection, so this class needs a public
        // no-argument constructor.
        return Fragment.instantiate(context, UserArticleFragment.class.getName(), args);
    }
}
