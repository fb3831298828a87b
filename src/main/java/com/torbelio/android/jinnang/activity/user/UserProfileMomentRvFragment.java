/*
 * Shows one user's posts in a two-column staggered grid and reloads that list when its user
 * changes or when posts are published or deleted. The user id and a flag come from the arguments
 * bundle built by newInstance and read in initData. getRequest asks for the signed-in user's own
 * posts or for another user's posts, depending on whether the ids match. The fragment is
 * registered on the EventBus from onCreate to onDestroy, so its two subscribers trigger refreshes
 * while it exists. updateAdapter and clearAdapter let the host swap in a user id, or drop it and
 * fall back to the empty tip.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.view.ExTipView;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.base.BiuRouterUtil;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.adapter.base.PostItemDecoration;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomePostRvAdapter;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.event.BiuDeleteRfhEvent;
import com.torbelio.android.jinnang.event.PostNoteEvent;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:个人中心我的随手拍
 */
public class UserProfileMomentRvFragment extends BaseHttpRvFragmentEx<List<PostItem>> implements UmengEvent {

    /**
     * Null or empty means no user is shown: no request is started, retry does nothing, and the
     * empty tip is shown instead.
     */
    private String mUserId;
    /**
     * Defaults to 0, which is FLAG_MY_BIU, when no arguments were supplied; only FLAG_MY_BIU shows
     * the publish button in the empty tip.
     */
    private int mFlag;
    public static final int FLAG_MY_BIU = 0;
    public static final int FLAG_USER_PROFILE = 1;

    /**
     * Request code checked in onActivityResult; a RESULT_OK result for it reloads the list.
     */
    public static final int REQ_FOR_DEL_ACTION = 6111;
    private HomePostRvAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no user id there is nothing to request, so the empty tip is shown straight away
        // instead of a load.
        if (TextUtil.isNotEmpty(mUserId)) {
            launchRefreshOnly();
        } else {
            showEmptyTip();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so the subscribers stop
        // firing once the fragment is destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initData() {
        // Without arguments the fields keep their defaults: a null user id and flag 0.
        if (getArguments() != null) {
            mUserId = getArguments().getString("userId");
            mFlag = getArguments().getInt("flag");
        }
    }

    @Override
    protected void initContentView() {
        // 禁止下拉刷新
        setSwipeRefreshEnable(false);

        RecyclerView.ItemDecoration itemDecoration = new PostItemDecoration(10);
        getRecyclerView().addItemDecoration(itemDecoration);
        mAdapter = new HomePostRvAdapter(getActivity());
        // Clicks on the whole item and clicks on its child views both go to the same handler.
        mAdapter.setOnItemClickListener(((adapter, view, position, iMainPostItem) -> callPostRvAdapterItemClickListener(adapter, view, position, iMainPostItem)));
        mAdapter.setOnItemChildClickListener(((adapter, view, position, iMainPostItem) -> callPostRvAdapterItemClickListener(adapter, view, position, iMainPostItem)));
        setAdapter(mAdapter);
    }


    @Override
    public void showEmptyTip() {
        super.showEmptyTip();
        ExTipView tipView = (ExTipView) mTipView;

        // Three cases: another user's list gets a generic no-results text, and the signed-in
        // user's own list gets a prompt to publish. With no user id, the same prompt appears only
        // inside MainActivity; otherwise only the base class tip is shown.
        if (TextUtil.isNotEmpty(mUserId) && !QaApplication.getUserManager().getUserId().equals(mUserId)) {
            tipView.setTipDisableView("没有找到相关结果或数据", "");
        } else if (TextUtil.isNotEmpty(mUserId) && QaApplication.getUserManager().getUserId().equals(mUserId)) {
            tipView.setTipDisableView("你还没有发布过Biu,快来Biu出你的旅行", "，发布Biu");
        } else if (TextUtil.isEmpty(mUserId) && getActivity() instanceof MainActivity) {
            tipView.setTipDisableView("你还没有发布过Biu,快来Biu出你的旅行", "，发布Biu");
        }
        // The button starts hidden and is shown, styled and wired to onPublishClick only when the
        // flag is FLAG_MY_BIU.
        TextView textView = tipView.getButton();
        textView.setVisibility(View.GONE);
        if (mFlag == FLAG_MY_BIU) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.WHITE);
            textView.setBackground(getResources().getDrawable(R.drawable.shape_green_gradient_corner));
            textView.setOnClickListener(v -> onPublishClick());
        }
    }

    @Override
    protected boolean invalidateContent(@Nullable List<PostItem> object) {
        return super.invalidateContent(object);
    }

    @Override
    protected ObjectRequest<List<PostItem>> getRequest(int page, int per_page) {

        // Both branches hit the same URL. A null mUserId fails this equals check and falls through
        // to the other-user parameters.
        if (QaApplication.getUserManager().getUserId().equals(this.mUserId)) {
            return QyerReqFactory.newGet(HttpApi.URL_GET_USER_MOMENT, PostItem.class, UserHtpUtil.getMyMomentParams(page, per_page));
        }
        return QyerReqFactory.newGet(HttpApi.URL_GET_USER_MOMENT, PostItem.class, UserHtpUtil.getOthersMomentParams(page, per_page, mUserId));
    }

    @Override
    public RecyclerView.LayoutManager provideLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_FOR_DEL_ACTION) {
            if (resultCode == Activity.RESULT_OK) {
                launchRefreshOnly();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPostBiuSuccess(PostNoteEvent event) {
        // Reloads only for a successful post that carries a PostItem whose isTogether() is false.
        if (event.isSuccessType() && event.getPostItem() != null && !event.getPostItem().isTogether()) {
            launchRefreshOnly();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBiuRfhByDelete(BiuDeleteRfhEvent event) {
        // The event is ignored once the host activity is gone or finishing, so no load starts for
        // a closing screen.
        if (event == null || getActivity() == null || getActivity().isFinishing()) return;
        launchRefreshOnly();
    }

    private void callPostRvAdapterItemClickListener(BaseRvAdapter adapter, View view, int position, IMainPostItem iMainPostItem) {
        // Items of other IMainPostItem types are ignored; for a PostItem, the list position, post
        // id and reco_id are logged to both analytics agents before the detail screen opens.
        if (iMainPostItem instanceof PostItem && getActivity() != null) {
            PostItem post = (PostItem) iMainPostItem;
            UmengAgent.onEvent(getActivity(), "ProfilePost");
            QyerAgent.onQyEvent("ProfilePost",
                    new QyerAgent.QyEvent("pos", position),
                    new QyerAgent.QyEvent("postid", post.getId()),
                    new QyerAgent.QyEvent("reco_id", post.getReco_id()));
            getActivity().startActivity(UgcIntentHelper
                    .getUserCenterBiuIntent(getActivity(), post.getId(), mUserId, position));
        }
    }

    private void onPublishClick() {
        // Publishing is offered only on the signed-in user's own list; on any other list the click
        // does nothing.
        if (TextUtil.isNotEmpty(mUserId) && QaApplication.getUserManager().getUserId().equals(mUserId)) {
            BiuRouterUtil.navigateToCommonBIU(getActivity(), null);
        }
    }

    /**
     * Enables pull-to-refresh and load-more, which initContentView left switched off, then loads
     * the new user's posts.
     */
    public void updateAdapter(String userId) {
        this.mUserId = userId;
        setSwipeRefreshEnable(true);
        setLoadMoreEnable(true);
        launchRefreshOnly();
    }

    /**
     * Resets the fragment to its no-user state and clears shown items, so retry stays a no-op
     * until updateAdapter supplies an id.
     */
    public void clearAdapter() {
        mUserId = null;
        setSwipeRefreshEnable(false);
        setRefreshMode(RefreshMode.FRAME);
        if (mAdapter.getData() != null) {
            mAdapter.clear();
        }
        showEmptyTip();
    }

    @Override
    public void doOnRetry() {
        // Without a user id no request can be built, so the base retry is skipped.
        if (TextUtil.isEmpty(mUserId)) return;
        super.doOnRetry();
    }

    /**
     * The bundle keys "userId" and "flag" must match those read in initData.
     */
    public static Fragment newInstance(Context context, String userId, int flag) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("flag", flag);
        return Fragment.instantiate(context, UserProfileMomentRvFragment.class.getName(), args);
    }
}
