/*
 * Shows one home-feed tab as a two-column staggered grid of posts, loaded page by page over HTTP
 * through the paged base fragment. newInstance packs the tag id, tag name and tab index into the
 * arguments, and initData reads them back. The tag id chooses the request and cache key, and the
 * index chooses how the first page is built and which locally published posts this tab shows.
 * getListInvalidateContent turns each HomePost response into adapter rows: an optional
 * together-activity card and, on tab 1, a hot banner come before the normal posts. It records
 * where those posts start, and doPublishLocal uses that index to insert, replace or remove a local
 * post.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.NetUtil;
import com.ixletro.utils.VibrateUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.activity.post.detail.UgcRequestParams;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.base.PostItemDecoration;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomePostRvAdapter;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.main.Main24HotBannerData;
import com.torbelio.android.jinnang.bean.post.HomePost;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.together.TogetherAction;
import com.torbelio.android.jinnang.event.PostNoteEvent;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.PostJumpUtils;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.UgcLikeUtils;
import com.torbelio.android.jinnang.window.dialog.post.TogetherActionStatusTaskDialog;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MainPostItemFragment extends BaseHttpRvFragmentEx<HomePost> implements QaDimenConstant, UmengEvent, MainPostOnRefresh {

    private HomePostRvAdapter mPostRvAdapter;
    /**
     * Created only on the tab matched by isTogetherTab. doGetActionStatus does nothing while it is
     * null.
     */
    private TogetherActionStatusTaskDialog togetherActionStatusTaskDialog;
    //tab下标
    private int mPosition = 0;
    public String mTagId;//tag id
    private String mTagName;//标签名称
    public String mTogetherActionId;//活动号
    //普通帖子在列表中的起始位置
    private int mNormalFeedStartPosition;
    private int mAngelPostion = -1;
    /**
     * Set by onRefresh. Once it is set, hideSwipeRefresh finishes this layout instead of the base
     * class's swipe view.
     */
    private RefreshLayout mRefreshLayout;
    private MainPostViewModel postViewModel;

    //是否是刷新
    private boolean mIsRefresh = true;

    /**
     * Asks for the together-activity status each time the tab becomes visible. The request is
     * skipped on other tabs, or before a first page has supplied an activity id.
     */
    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        super.onFragmentVisibleChanged(visible);
        if (visible) doGetActionStatus();
    }

    @Override
    protected void initData() {
        // Without arguments nothing is read: mTagId and mTagName stay null, no dialog is created
        // and postViewModel stays null.
        if (getArguments() != null) {
            // The keys match those written by newInstance. A missing string defaults to empty and
            // a missing index to 0.
            mTagId = getArguments().getString("id", "");
            mTagName = getArguments().getString("data01", "");
            mPosition = getArguments().getInt("data02", 0);
            // The null check means a repeated initData on the same instance does not create a
            // second dialog.
            if (isTogetherTab() && togetherActionStatusTaskDialog == null) {
                togetherActionStatusTaskDialog = new TogetherActionStatusTaskDialog(getActivity());
            }
            // The ViewModel is scoped to the activity, so all tabs hosted by one activity share
            // the same MainPostViewModel.
            postViewModel = ViewModelProviders.of(getActivity()).get(MainPostViewModel.class);//获取viewmodel

        }
    }

    @Override
    protected void initContentView() {
        // The base swipe layout is disabled. Pull-to-refresh reaches this fragment through
        // onRefresh instead.
        getSwipeRefreshLayout().setEnabled(false);
        setPageLimit(30);
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setClipChildren(false);
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Adapter work is paused while a fling settles and resumed when scrolling stops. Dragging
        // leaves the current state unchanged.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 停止滚动时恢复
                        mPostRvAdapter.onScrollResume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 手指拖动时不处理
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: // 惯性滑动时暂停
                        mPostRvAdapter.onScrollPause();
                    default:
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        PostItemDecoration decoration = new PostItemDecoration(5, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(decoration);
        // The adapter is built here, after initData, so it receives the tag id and name read from
        // the arguments.
        mPostRvAdapter = new HomePostRvAdapter(getActivity(), mTagId, mTagName);

        // Each of the three listeners drops rows whose data is null before dispatching.
        mPostRvAdapter.setOnItemClickListener((adapter, view, prosition, data) -> {
            if (data != null)
                callPostRvAdapterItemClickListener(adapter, view, prosition, data);
        });
        mPostRvAdapter.setOnItemChildLongClickListener((adapter, view, prosition, data) -> {
            if (data != null) {
                callPostRvAdapterItemChildLongClickListener(adapter, view, prosition, data);
            }
            // Returning false reports the long click as not consumed.
            return false;
        });
        mPostRvAdapter.setOnItemChildClickListener((adapter, view, prosition, data) -> {
            if (data != null) {
                callPostRvAdapterItemChildClickListener(adapter, view, prosition, data);
            }
        });

        setAdapter(mPostRvAdapter);
        showContent();
        launchCacheAndRefreshByNetworkStatus();

    }

    /**
     * Forwards pause to the adapter. The null check covers calls made before initContentView has
     * created the adapter.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != mPostRvAdapter) {
            mPostRvAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mPostRvAdapter) {
            mPostRvAdapter.onResume();
        }
    }

    /**
     * Left empty, so requests from the base class to show its swipe spinner do nothing here.
     */
    @Override
    public void showSwipeRefresh() {

    }


    /**
     * Called by the host's refresh layout through MainPostOnRefresh. The layout is stored so
     * hideSwipeRefresh can finish it when loading ends. With a network, any running load-more is
     * aborted first, so the refresh does not run alongside a page load. Without a network, the
     * spinner stops at once and a toast is shown.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        mRefreshLayout = layout;
        if (NetUtil.isNetworkEnable()) {
            if (getAdapter() != null) {
                abortLoadMore();
            }
            launchSwipeRefresh();
        } else {
            layout.finishRefresh();
            showToast(R.string.toast_common_no_network);
        }
    }


    /**
     * Once onRefresh has stored a layout, that layout is finished instead of the base swipe view.
     */
    @Override
    public void hideSwipeRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        } else {
            super.hideSwipeRefresh();
        }
    }

    /**
     * 内容点击
     */
    private void callPostRvAdapterItemClickListener(BaseRvAdapter adapter, View view, int prosition, IMainPostItem data) {
        // A tap on a post marked as hated only clears the mark and redraws the row; it does not
        // open the post. A tap on an activity card logs the tap, then opens the card's URL for a
        // logged-in user or the login screen otherwise.
        if (data != null) {
            if (data instanceof PostItem && ((PostItem) data).isHate()) {
                //表示当前内容被dis了，但是还没有更新view
                ((PostItem) data).setHate(false);
                adapter.notifyItemChanged(prosition);
                return;

            }
            if (data instanceof PostItem) {
                doItemClick((PostItem) data, prosition);
            }
            if (data instanceof TogetherAction) {
                TogetherAction togetherAction = (TogetherAction) data;
                UmengAgent.onEvent(getContext(), "banHalfOp");
                QyerAgent.onQyEvent("banHalfOp", new QyerAgent.QyEvent("title", togetherAction.getTitle()), new QyerAgent.QyEvent("url", togetherAction.getUrl()));
                if (QaApplication.getUserManager().isLogin()) {
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), togetherAction.getUrl());
                } else {
                    LoginActivity.startActivity(getActivity());
                }
            }
        }
    }

    /**
     * item 的子view点击
     */
    private void callPostRvAdapterItemChildClickListener(BaseRvAdapter adapter, View view, int prosition, Object data) {
        // Tapping ivHate removes the row at once and then sends the dislike request. Taps on
        // flHate or fivPic open the post, the same as a row tap.
        if (data instanceof PostItem) {
            PostItem postItem = (PostItem) data;
            if (view.getId() == R.id.ivHate) {
                //不讨厌点击
                if (QaApplication.getUserManager().isLogin()) {
                    // The row is removed before the event is logged, but the logged pos is still
                    // the row's original index.
                    adapter.remove(prosition);
                    QyerAgent.onQyEvent("feedClickUnLike", new QyerAgent.QyEvent("pos", prosition), new QyerAgent.QyEvent("postid", postItem.getId()), new QyerAgent.QyEvent("reco_id", postItem.getReco_id()));

                    UgcLikeUtils.executeDisLikePost(postItem.getId());
                } else {
                    LoginActivity.startActivity(getActivity());
                }
            } else if (view.getId() == R.id.flHate || view.getId() == R.id.fivPic) {
                doItemClick(postItem, prosition);
            }
        }
        if (data instanceof TogetherAction) {
            if (view.getId() == R.id.tvClick) {
                TogetherAction togetherAction = (TogetherAction) data;
                UmengAgent.onEvent(getContext(), "banHalfOp");
                QyerAgent.onQyEvent("banHalfOp", new QyerAgent.QyEvent("title", togetherAction.getTitle()), new QyerAgent.QyEvent("url", togetherAction.getUrl()));
                if (QaApplication.getUserManager().isLogin()) {
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), togetherAction.getUrl());
                } else {
                    LoginActivity.startActivity(getActivity());
                }
            }
        }

    }

    /**
     * 子item 的长按
     */
    private void callPostRvAdapterItemChildLongClickListener(BaseRvAdapter adapter, View view, int prosition, Object data) {
        // A long press marks this row in the adapter as the one showing the dislike overlay, then
        // gives a short vibration.
        if (data instanceof PostItem) {
            PostItem postItem = (PostItem) data;
            //图片为空的不显示不讨厌
            if (postItem.isEmptyIds())
                return;
            if (postItem.isHate())//已经被dis的就不显示了
                return;
            mPostRvAdapter.setLastHatePosition(postItem, prosition);
            VibrateUtil.vibrate40();
        }
    }

    /**
     * 点击跳转相关
     */
    private void doItemClick(PostItem postItem, int position) {
        // Stops when the activity is gone or finishing, because building the intent and jumping
        // need a live activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // When this returns true, the tap is consumed here and no jump happens.
        if (mPostRvAdapter.notifyItemChangedLastHatePosition()) {
            //表示开启了disview
            return;
        }
        // pos is logged one-based, so the row at position 0 is sent as 1.
        QyerAgent.QyEvent[] qyEvents = {new QyerAgent.QyEvent("type", postItem.getAgentType()),
                new QyerAgent.QyEvent("tagid", mTagId), new QyerAgent.QyEvent("is_together", postItem.getIs_together()),
                new QyerAgent.QyEvent("tagname", mTagName), new QyerAgent.QyEvent("postid", postItem.getId()),
                new QyerAgent.QyEvent("pos", (position + 1)), new QyerAgent.QyEvent("reco_id", postItem.getReco_id())};

        UgcRequestParams params = null;
        // Tabs with an index above 1 add the tag id and an isfromhometab flag to the detail
        // request. Tabs 0 and 1 pass null params.
        if (mPosition > 1) {
            params = new UgcRequestParams();
            params.put("fromhometab_tagids", mTagId);
            params.put("isfromhometab", "1");
        }
        Intent intent = UgcIntentHelper.getBaseIntent(getActivity(), postItem.getId(), false, params);
        PostJumpUtils.goOnPostItemClick(getActivity(), postItem, position, intent, mTagId, mTagName, qyEvents);
    }


    @Override
    protected boolean invalidateContent(HomePost data) {
        // A null response returns false, so the base class does not treat it as content.
        if (data == null) {
            return false;
        }
        return super.invalidateContent(data);
    }


    @Override
    protected List<?> getListInvalidateContent(HomePost data) {
        // Only the first page builds a new list. Later pages return data.getList() unchanged.
        List list;
        if (mTempIndex == PAGE_START_INDEX) {
            // Each fresh first page turns load-more on again in case an earlier page had turned it
            // off; on the answer, since a load-more started while the page is in flight cancels it.
            setLoadMoreEnable(true);
            list = new ArrayList<>();

            // Tab index 1 reads its feed from the nested getHomePost() object and may add a hot
            // banner taken from the top-level data. Other tabs read the top-level fields only.
            if (mPosition == 1) {
                HomePost homePost = data;

                if (isTogetherTab() && !homePost.getHomePost().isErrorTogetherActionData()) {
                    mTogetherActionId = homePost.getHomePost().getHome_together_act().getActivity_id();
                    list.add(homePost.getHomePost().getHome_together_act());
                }
                // Set after the optional activity card: 1 when the card was added, 0 otherwise.
                // doPublishLocal inserts and matches local posts at this index.
                mNormalFeedStartPosition = list.size();

                if (CollectionUtil.isNotEmpty(data.getHot())) {
                    list.add(new Main24HotBannerData(data.getHot()));
                }
                list.addAll(homePost.getHomePost().getList());

            } else {
                if (isTogetherTab() && !data.isErrorTogetherActionData()) {
                    mTogetherActionId = data.getHome_together_act().getActivity_id();
                    list.add(data.getHome_together_act());
                }
                // Same rule as above: 1 with an activity card, 0 without.
                mNormalFeedStartPosition = list.size();
                list.addAll(data.getList());
            }
        } else {
            list = data.getList();

        }
        return list;
    }

    @Override
    protected QyerRequest<HomePost> getRequest(int pageIndex, int pageSize) {
        // SWIPE and FRAME modes count as a refresh. Any other mode sends false to the parameter
        // builders.
        mIsRefresh = (getRefreshMode() == RefreshMode.SWIPE || getRefreshMode() == RefreshMode.FRAME);
        //tag id为-1时首页使用带热点的接口
        if (pageIndex == PAGE_START_INDEX && TextUtils.equals(mTagId, "-1")) {
            // Only page one of tag -1 takes this branch. Both branches put the tag id in the cache
            // key and use different prefixes, so each tag and each endpoint keeps its own cache
            // entry.
            QyerRequest<HomePost> homePostQyerRequest = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, HomePost.class, MainHtpUtil.getPostDataWithHotParams(pageIndex, pageSize, mIsRefresh, mTagId));
            homePostQyerRequest.setCacheKey("URL_GET_HOME_POST_FETCH:" + mTagId);
            return homePostQyerRequest;
        } else {
            QyerRequest<HomePost> homePostQyerRequest = QyerReqFactory.newGet(HttpApi.URL_GET_HOME_POST, HomePost.class, MainHtpUtil.getPostDataParams(pageIndex, pageSize, mIsRefresh, mTagId));
            homePostQyerRequest.setCacheKey("URL_GET_HOME_POST:" + mTagId);
            return homePostQyerRequest;
        }
    }

    @Override
    public void doOnRetry() {
        // Retry reloads only when the network is up. Otherwise it just shows the no-network toast.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            launchRefreshAndCache();
        }

    }

    /**
     * Scrolls smoothly to whatever position the caller passes, which need not be 0.
     */
    public void scroolToFirstPosition(int postion){
        getRecyclerView().smoothScrollToPosition(postion);
    }

    /**
     * 获取活动状态任务,只要不为空就发一次
     */
    public void doGetActionStatus() {
        // Runs only on the tab matched by isTogetherTab with its dialog created, and only after a
        // first page has set mTogetherActionId. Before that, nothing is sent.
        if (TextUtils.equals("126043", mTagId) && togetherActionStatusTaskDialog != null){
            if (TextUtil.isNotEmpty(mTogetherActionId)) {
                togetherActionStatusTaskDialog.doGetTogetherActionStatus(mTogetherActionId);
            }
        }
    }

    /**
     * 上传成功和失败的时候在当前的页面刷新数据
     */
    public void doPublishLocal(PostNoteEvent postNoteEvent) {
        // A published post appears on one tab only: together posts on the tab matched by
        // isTogetherTab, other posts on tab index 1.
        PostItem postItem = postNoteEvent.getPostItem();
        if (postItem.isTogether() && !isTogetherTab()) {//表示只在一起新建tab下刷新。
            return;
        }
        if (!postItem.isTogether() && mPosition != 1) {//不是一起的帖子只在下标为1的tab下刷新
            return;
        }

        //同一个栏目刷新
        if (mPostRvAdapter != null) {
            // The row at mNormalFeedStartPosition is where a local post is placed, so it is also
            // where a repeat start event or the later result is looked for.
            IMainPostItem data = mPostRvAdapter.getItem(mNormalFeedStartPosition);
            if (postNoteEvent.isStartType()) {
                //防止重复添加
                if (data instanceof PostItem && ((PostItem) data).getId().equals(postItem.getId())) {
                    return;
                }
                // Inserted at the first normal-feed row, after any activity card, and then the
                // whole list is redrawn.
                mPostRvAdapter.getData().add(mNormalFeedStartPosition, postItem);
                mPostRvAdapter.notifyDataSetChanged();
            } else {
                //表示成功或失败，按封面匹配本地添加的帖子
                if (data instanceof PostItem && ((PostItem) data).getCover().equals(postItem.getCover())) {
                    // On success the local post is replaced in place by the event's post. On
                    // failure it is removed. An event whose cover does not match the row at that
                    // index changes nothing.
                    if (postNoteEvent.isSuccessType()) {
                        mPostRvAdapter.getData().set(mNormalFeedStartPosition, postItem);
                        mPostRvAdapter.notifyItemChanged(mNormalFeedStartPosition);
                    } else if (postNoteEvent.isFailedType()) {
                        mPostRvAdapter.getData().remove(mNormalFeedStartPosition);
                        mPostRvAdapter.notifyItemRemoved(mNormalFeedStartPosition);
                    }
                }
            }
        }
    }

    /**
     * 判断是不是一起的页面，毕竟挺多地方要判断下
     */
    public boolean isTogetherTab() {
        // Compares against a fixed tag id. TextUtils.equals returns false when mTagId is null.
        return TextUtils.equals("126043", mTagId);
    }

    /**
     * Delegates with the first-page flag set to false.
     */
    public static MainPostItemFragment newInstance(Context context, String tagId, String tagName, int position) {
        return newInstance(context, tagId, tagName, position, false);
    }

    /**
     * Packs the id, title and index under the keys initData reads back. Fragment.instantiate
     * attaches the bundle as the fragment's arguments.
     */
    public static MainPostItemFragment newInstance(Context context, String id, String title, int position, boolean isFrist) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("data01", title);
        bundle.putInt("data02", position);
        bundle.putBoolean("data03", isFrist);
        return (MainPostItemFragment) Fragment.instantiate(context, MainPostItemFragment.class.getName(), bundle);
    }


    /**
     * Builds a tab with an empty tag id and name. Such a tab matches neither tag -1 nor
     * isTogetherTab.
     */
    public static MainPostItemFragment newInstance(Context context, int position) {
        return newInstance(context, "", "", position);
    }

}
