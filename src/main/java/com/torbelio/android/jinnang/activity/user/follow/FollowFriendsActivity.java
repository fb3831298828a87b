package com.torbelio.android.jinnang.activity.user.follow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.torbelio.android.jinnang.adapter.user.follow.FollowRecommendRvAdapter;
import com.torbelio.android.jinnang.bean.user.follow.FollowFriends;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;

import java.util.List;

/**
 * "Find friends": users recommended to follow, page by page, each with a follow button.
 */
public class FollowFriendsActivity extends BaseHttpRvActivityEx<FollowFriends> {

    /**
     * The list type the server gives recommendations for.
     */
    private static final int TYPE_RECOMMEND = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchRefreshOnly();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleBackView();
        addTitleLeftTextView("发现好友", null);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setAdapter(new FollowRecommendRvAdapter(this));
    }

    @Override
    protected ObjectRequest<FollowFriends> getRequest(int pageIndex, int pageLimit) {
        // The first page asks the server for a fresh set of recommendations.
        return QyerReqFactory.newGet(HttpApi.GET_USER_FOLLOW_LIST, FollowFriends.class,
                UserHtpUtil.getFollowList(pageIndex, pageLimit, TYPE_RECOMMEND, pageIndex == PAGE_START_INDEX));
    }

    @Override
    protected List<?> getListInvalidateContent(FollowFriends result) {
        return result.getFollowlist();
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FollowFriendsActivity.class));
    }
}
