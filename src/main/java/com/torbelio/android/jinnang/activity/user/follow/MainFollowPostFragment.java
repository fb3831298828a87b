/*
 * Shows a paged feed that switches between two lists: posts from followed users (mType 0) for a
 * logged-in user, and users recommended for following (mType 1) otherwise. getRequest sets the
 * type from the login state before each load, invalidateContent may switch it to 1 when the post
 * list comes back empty, and setFollowAdapter then installs the matching adapter, action delegate
 * and header. mType also decides whether video playback is paused and resumed, and which cache key
 * a request uses. Pull-to-refresh comes from an outside RefreshLayout through onRefresh, and
 * hideSwipeRefresh finishes it.
 */
package com.torbelio.android.jinnang.activity.user.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DeviceUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.NetUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.post.MainPostOnRefresh;
import com.torbelio.android.jinnang.activity.post.detail.UgcDetailActionsDelegate;
import com.torbelio.android.jinnang.activity.post.detail.UgcDetailListHotelRealPricePresenter;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailDelegateHelper;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailListAdapter;
import com.torbelio.android.jinnang.adapter.user.follow.FollowRecommendRvAdapter;
import com.torbelio.android.jinnang.bean.post.HomeFollow;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.event.PostNoteEvent;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareConst;
import com.torbelio.android.jinnang.share.util.ShareWeixinUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.video.UgcManagerHandler;
import com.torbelio.android.lib.util.QyerAgent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixletro.ui.activity.BaseUiActivity;

import java.util.List;

public class MainFollowPostFragment extends BaseHttpRvFragmentEx<HomeFollow> implements QaDimenConstant, MainPostOnRefresh, UmengEvent, UgcDetailDelegateHelper, View.OnClickListener {
    /**
     * Static, so one flag is shared by every instance; visibility changes resume videos only while
     * this is true.
     */
    public static boolean mIsInFront;
    private FollowRecommendRvAdapter mRecommendAdapter;
    private UgcDetailActionsDelegate  mActionDelegate;
    private UgcDetailListAdapter      mBiuAdapter;//biu列表的Adapter

    private UgcDetailListHotelRealPricePresenter mHotelPricePresenter;

    // 0: 已登录，显示关注动态；1: 显示推荐关注
    private int mType = 1;
    /**
     * Read from the arguments in initData and passed into FollowRecommendRvAdapter; defaults to an
     * empty string when the key is missing.
     */
    private String mTagId;
    private String mTagName;

    private View mFollowHeaderView;

    /**
     * True when the current load is a swipe refresh; sent with the request parameters.
     */
    private boolean mIsRefresh = false;

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        super.onFragmentVisibleChanged(visible);
        // Only the followed-posts list holds videos, so the recommend mode leaves the video
        // manager alone.
        if (mType == 0) {
            if (visible && mIsInFront) {
                UgcManagerHandler.onResume();
            } else {
                UgcManagerHandler.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mTagId = getArguments().getString("id", "");
            mTagName = getArguments().getString("data01", "");
        }
    }

    @Override
    protected void initContentView() {
        // The built-in swipe layout stays off; refresh is driven by the outside layout through
        // onRefresh.
        getSwipeRefreshLayout().setEnabled(false);
        setPageLimit(10);
        // Starts the first load as soon as the content view is set up.
        refreshFollowAdapter();
    }

    @Override
    public RecyclerView provideRecyclerView() {
        return UgcDetailActionsDelegate.provideRecyclerView(getActivity());
    }

    @Override
    protected boolean invalidateContent(HomeFollow object) {
        if (object == null) {
            return false;
        }
        // Example: a logged-in user who follows nobody gets an empty biulist and a non-empty
        // followlist, so mType becomes 1 and the recommend adapter is used instead of the post
        // adapter.
        if (mType == 0 && CollectionUtil.isEmpty(object.getBiulist()) && CollectionUtil.isNotEmpty(object.getFollowlist())) {
            mType = 1;
        }
        // The adapter must match mType before super.invalidateContent hands the list to it.
        setFollowAdapter();
        // Load more is enabled again each time the first page arrives.
        if (getPageIndex() == PAGE_START_INDEX) {
            setLoadMoreEnable(true);
        }
        return super.invalidateContent(object);
    }

    @Override
    protected List<?> getListInvalidateContent(HomeFollow result) {
        // The presenter exists only after setFollowAdapter has run in mode 0, so hotel prices are
        // fetched only for the post list.
        if (CollectionUtil.isNotEmpty(result.getBiulist()) && mHotelPricePresenter != null) {
            mHotelPricePresenter.loadHotelRealPrice(result.getBiulist());
        }
        // Returns biulist unless it is empty, which matches the adapter switch made in
        // invalidateContent.
        return CollectionUtil.isEmpty(result.getBiulist()) ? result.getFollowlist() : result.getBiulist();
    }

    @Override
    protected QyerRequest<HomeFollow> getRequest(int page, int limit) {
        // mType is set again on every request, so a switch to 1 made in invalidateContent is
        // undone on the next load for a logged-in user.
        if (QaApplication.getUserManager().isLogin()) {
            mType = 0;
        } else {
            mType = 1;
        }
        mIsRefresh = getRefreshMode() == RefreshMode.SWIPE;
        QyerRequest<HomeFollow> request = QyerReqFactory.newGet(HttpApi.GET_FOLLOW_USER_POST_LIST, HomeFollow.class, MainHtpUtil.getFollowDataParams(page, limit, mType, mIsRefresh));
        //缓存key，按类型区分，登录和未登录各缓存一套数据
        request.setCacheKey("GET_FOLLOW_USER_POST_LIST" + mType);
        return request;
    }

    @Override
    public void doOnRetry() {
        // With no network only a toast is shown and no request is made.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            launchRefreshAndCache();
        }
    }

    public void addRecommendHeaderView() {
        // The import-contacts header belongs to the recommend list only.
        if (mType != 0) {
            mFollowHeaderView = inflateLayout(R.layout.view_head_import_contacts);
            addHeaderView(mFollowHeaderView);
            mFollowHeaderView.findViewById(R.id.ivContacts).setOnClickListener(this);
            mFollowHeaderView.findViewById(R.id.ivWeChat).setOnClickListener(this);
            mFollowHeaderView.findViewById(R.id.ivQQ).setOnClickListener(this);
            mFollowHeaderView.findViewById(R.id.flMore).setOnClickListener(this);
        }
    }

    //发布游记
    public void doPublishLocal(PostNoteEvent event) {
        event.getPostItem();
        if (mBiuAdapter != null) {
            event.isStartType();
        }
    }

    public void scroolToFirstPosition(int mCheckTabPosition) {
        getRecyclerView().smoothScrollToPosition(mCheckTabPosition);
    }

    /**
     * The bundle keys "id" and "data01" are the ones initData reads back.
     */
    public static MainFollowPostFragment newInstance(Context context, String id, String name, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("data01", name);
        bundle.putInt("data02", type);
        return (MainFollowPostFragment) Fragment.instantiate(context, MainFollowPostFragment.class.getName(), bundle);
    }

    public static MainFollowPostFragment newInstance(Context context, int type) {
        return newInstance(context, "", "", type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mActionDelegate != null) {
            mActionDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    private RefreshLayout mRefreshLayout;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Kept so hideSwipeRefresh can finish this same layout when the load ends.
        mRefreshLayout = refreshLayout;
        if (NetUtil.isNetworkEnable()) {
            // Stops a running load-more before the swipe refresh starts, so the two loads do not
            // overlap.
            if (getAdapter() != null) {
                abortLoadMore();
            }
            launchSwipeRefresh();
        } else {
            // Finishes the spinner at once, since no request will end it.
            refreshLayout.finishRefresh();
            showToast(R.string.toast_common_no_network);
        }
    }

    @Override
    public void hideSwipeRefresh() {
        // Falls back to the base behaviour until an outside layout has called onRefresh.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        } else {
            super.hideSwipeRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delegate is destroyed only in mode 0; in mode 1 setFollowAdapter has already cleared
        // it.
        if (mType == 0 && mActionDelegate != null) {
            mActionDelegate.onDestroy();
        }
    }

    @Override
    public void hideContent() {
        // During a load-more the current list stays visible, and only swipe or frame loads hide
        // it.
        if (mRefreshMode == RefreshMode.SWIPE || mRefreshMode == RefreshMode.FRAME) {
            hideView(getContentView());
        }
    }

    @Override
    public void showEmptyTip() {
        // Same rule as hideContent: a failed or empty load-more shows no empty tip.
        if (mRefreshMode == RefreshMode.SWIPE || mRefreshMode == RefreshMode.FRAME) {
            super.showEmptyTip();
        }
    }

    @Override
    public UgcDetailListAdapter getUgcListAdapter() {
        return mBiuAdapter;
    }

    @Override
    public void showRequestLoading() {
        // Switches to frame mode so that hideContent and showEmptyTip act on this load.
        setRefreshMode(RefreshMode.FRAME);
        showLoading();
    }

    @Override
    public void hideRequestLoading() {
        hideLoading();
    }

    /**
     * Left empty because the built-in swipe layout is disabled and the outside layout shows its
     * own spinner.
     */
    @Override
    public void showSwipeRefresh() {
    }

    @Override
    public void handleAdsClick(UgcDetail item, int position) {
        // Only ad items open a link here; other items are ignored.
        if (item != null && item.isIsAd()) {
            ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), item.getQyerBaseAd());
        }
    }

    public void refreshRecommendHeaderView(HomeFollow result) {

    }

    public void refreshFollowAdapter() {
        launchSwipeRefresh();
    }

    public void setFollowAdapter() {
        if (mType == 0) {//已经关注用户，没有头部
            // When the post adapter is already installed it is kept, and the video manager only
            // gets its visible positions reset to -1, -1.
            if (getRecyclerView().getAdapter() instanceof UgcDetailListAdapter) {
                UgcManagerHandler.onVisibleItemPositionChanged(-1, -1);
                return;
            }
            // Adapter, delegate and presenter are created together; the presenter writes hotel
            // prices into this new adapter.
            setAdapter(mBiuAdapter = new UgcDetailListAdapter(getActivity(), 1));
            mActionDelegate = new UgcDetailActionsDelegate(getActivity(), this);
            // This cast fails with an exception if the host activity is not a BaseUiActivity.
            mHotelPricePresenter = new UgcDetailListHotelRealPricePresenter((BaseUiActivity) getActivity(), mBiuAdapter);
        } else {
            // The recommend adapter is already in place, so no adapter or header is added again.
            if (getRecyclerView().getAdapter() instanceof FollowRecommendRvAdapter) {
                return;
            }
            setAdapter(mRecommendAdapter = new FollowRecommendRvAdapter(getActivity(), mTagId, mTagName));
            // Clears the delegate left from an earlier mode 0 session.
            if (mActionDelegate != null) {
                mActionDelegate.clear();
            }
        }
        // Runs only after a new adapter was set; in mode 0 addRecommendHeaderView adds nothing.
        addRecommendHeaderView();
    }

    @Override
    public void onClick(View v) {
        // The three "followRecommendMore" events differ only in their type value ("1", "0", "2")
        // and all open FollowFriendsActivity; WeChat and QQ share the app link instead.
        switch (v.getId()) {
            case R.id.ivContacts:
                QyerAgent.onQyEvent("followRecommendMore", new QyerAgent.QyEvent("type", "1"));

                toGetMoreFriendsActivity();
                break;
            case R.id.ivWeChat:
                ShareWeixinUtil.getInstance(getActivity()).sendWeixinSession(ResLoader.getStringById(R.string.share_app), ResLoader.getStringById(R.string.share_app_second) + ShareConst.getShareAPPUrl(), ShareConst.getShareAPPUrl(), "resource://2131230821");
                break;
            case R.id.ivQQ:
                shareToQQMsg();
                break;
            case R.id.rlRecommend:
                QyerAgent.onQyEvent("followRecommendMore", new QyerAgent.QyEvent("type", "0"));

                toGetMoreFriendsActivity();
                break;
            case R.id.flMore:
                QyerAgent.onQyEvent("followRecommendMore", new QyerAgent.QyEvent("type", "2"));

                toGetMoreFriendsActivity();
                break;
        }
    }

    public void shareToQQMsg() {
        // Builds a share with the app text and link, then passes it to the QQ message dialog.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setContent(ResLoader.getStringById(R.string.share_app));
        shareInfo.setUrl(ShareConst.getShareAPPUrl());
        QaShareDialog.sendToQQMSG(getActivity(), shareInfo);
    }

    private void toGetMoreFriendsActivity() {
        FollowFriendsActivity.startActivity(getActivity());
    }
}
