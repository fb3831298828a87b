/*
 * Lists either the followers or the followed users of one user as a paged list, choosing the
 * endpoint from the isFans extra read in initData, with 20 rows per page drawn by FriendsAdapter.
 * When the viewer is on their own followed list and follows at most 200 users, a second request
 * fetches recommendation data. If that data has a title, a header row is added with up to three
 * avatars, and tapping it opens FollowFriendsActivity. The static starters fill the extras that
 * initData reads, so their key strings must stay in step.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.utils.MathUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.user.follow.FollowFriendsActivity;
import com.torbelio.android.jinnang.adapter.user.FriendsAdapter;
import com.torbelio.android.jinnang.bean.post.HomeFollow;
import com.torbelio.android.jinnang.bean.user.Friend;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action1;

/**
 * 用户粉丝和关注页面
 */
public class UserFriendsActivity extends BaseHttpRvActivityEx<List<Friend>> {

    /**
     * mFollowCount holds the caller's follow count as text and is parsed only in
     * launchFollowRecommendRequest.
     */
    private String mUserId, mUserToken, mFollowCount;
    private boolean mIsFans, mIsUserSelf;
    private FriendsAdapter adapter;
    private View mRecommendHeaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchRefreshOnly();
        // Reads mIsUserSelf, mIsFans and mFollowCount as set in initData; while they hold their
        // default values, no recommendation request is sent.
        launchFollowRecommendRequest();
    }

    @Override
    protected void initData() {
        super.initData();
        mUserId = TextUtil.filterNull(getIntent().getStringExtra("userId"));
        mUserToken = TextUtil.filterNull(QaApplication.getUserManager().getUserToken());
        mIsFans = getIntent().getBooleanExtra("isFans", false);
        // Kept as the raw string; a missing extra stays null and is later treated as 0.
        mFollowCount = getIntent().getStringExtra("follow");
        mIsUserSelf = getIntent().getBooleanExtra("isUserSelf", false);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        if (mIsFans) {
            setTitle(R.string.fans);
        } else {
            setTitle(R.string.follow);
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setPageLimit(20);
        setAdapter(adapter = new FriendsAdapter(this,mIsUserSelf));
    }

    public void refreshRecommendHeaderView(HomeFollow homeFollow) {
        // The whole header is skipped when the response has no title. Avatar slots are filled in
        // order from the list: with two URLs, the first two images are set and the third slot
        // keeps its layout default.
        if(homeFollow.hasTitle()) {
            addRecommendHeaderView();
            ((TextView) mRecommendHeaderView.findViewById(R.id.tvTitle)).setText(homeFollow.getTitle());
            List<String> avatars = homeFollow.getAvatars();
            if (avatars.size() > 0) {
                ((FrescoImageView) mRecommendHeaderView.findViewById(R.id.aivAvatar)).setImageURI(avatars.get(0));
            }
            if (avatars.size() > 1) {
                ((FrescoImageView) mRecommendHeaderView.findViewById(R.id.aivAvatar2)).setImageURI(avatars.get(1));
            }
            if (avatars.size() > 2) {
                ((FrescoImageView) mRecommendHeaderView.findViewById(R.id.aivAvatar3)).setImageURI(avatars.get(2));
            }
        }
    }

    /**
     * Inflates and attaches a fresh header on each call, so mRecommendHeaderView points at the
     * latest one; its rlRecommend area opens FollowFriendsActivity.
     */
    private void addRecommendHeaderView() {
        mRecommendHeaderView = inflateLayout(R.layout.view_head_follow_contacts);
        mRecommendHeaderView.findViewById(R.id.rlRecommend).setOnClickListener(view -> FollowFriendsActivity.startActivity(UserFriendsActivity.this));
        addHeaderView(mRecommendHeaderView);
    }

    @Override
    protected ObjectRequest<List<Friend>> getRequest(final int page, final int pageSize) {
        // Both branches send the same user id, token, page and page size; only the URL and the
        // parameter builder differ between the follower and followed lists.
        if (mIsFans) {
            return QyerReqFactory.newGet(HttpApi.URL_USER_FANS, Friend.class, UserHtpUtil.getUserFansParams(mUserId, mUserToken, page, pageSize),UserHtpUtil.getBaseHeader());
        } else {
            return QyerReqFactory.newGet(HttpApi.URL_USER_FOLLOWS, Friend.class, UserHtpUtil.getUserFollowsParams(mUserId, mUserToken, page, pageSize),UserHtpUtil.getBaseHeader());
        }
    }

    private void launchFollowRecommendRequest() {
        // Runs only for the viewer's own followed list with a follow count of at most 200.
        // parseInt falls back to 0, so a missing or non-numeric count passes. For example, "150"
        // sends the request and "201" does not.
        if(mIsUserSelf && !mIsFans && 200 >= MathUtil.parseInt(mFollowCount,0)) {
            QyerRequest homeRequest = QyerReqFactory.newGet(HttpApi.GET_FOLLOW_USER_POST_LIST, HomeFollow.class, MainHtpUtil.getFollowDataParams(1, 3, 0));
            // On success the result goes straight to the header builder; the error action only
            // forwards to QyerErrorAction's own handling.
            JoyHttp.getLauncher().launchRefreshOnly(homeRequest).subscribe(new Action1<HomeFollow>() {
                @Override
                public void call(HomeFollow homeFollow) {
                    refreshRecommendHeaderView(homeFollow);
                }
            }, new QyerErrorAction() {
                @Override
                public void call(final Throwable t) {
                    super.call(t);
                }

                @Override
                public void call(JoyError joyError) {
                    super.call(joyError);
                }
            });
        }
    }

    public static void startActivityByUserSelf(Activity activity, String userId, boolean isFans, String follow) {
        startActivity(activity, userId, isFans, true, follow);
    }

    public static void startActivityByUserTa(Activity activity, String userId, boolean isFans, String follow) {
        startActivity(activity, userId, isFans, false, follow);
    }

    /**
     * The extra keys here must match the ones read in initData.
     */
    private static void startActivity(Activity activity, String userId, boolean isFans, boolean isUserSelf, String follow) {
        Intent intent = new Intent(activity, UserFriendsActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isFans", isFans);
        intent.putExtra("isUserSelf", isUserSelf);
        intent.putExtra("follow", follow);
        activity.startActivity(intent);
    }


}
