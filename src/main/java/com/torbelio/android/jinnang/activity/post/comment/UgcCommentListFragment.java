/*
 * Shows the top-level comments of one post as a white list, fetched page by page and overlaid with
 * a reply bar pinned to the bottom. The post id arrives through the arguments bundle from
 * newInstance and is read by getRequest for every page. Reply clicks and activity results are
 * forwarded to a UgcCommentListDelegate, which calls back through the helper methods at the end to
 * show loading, refresh, reach the adapter and get the post id. The first load starts when the
 * fragment first becomes visible, and the bottom bar and load-more are switched on once data
 * arrives.
 */
package com.torbelio.android.jinnang.activity.post.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.adapter.post.comment.UgcCommentListAdapter;
import com.torbelio.android.jinnang.bean.post.CommentResult;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class UgcCommentListFragment extends BaseHttpRvFragmentEx<CommentResult> implements UgcCommentListDelegate.CommentDelegateHelper {

    private static final String KEY_POST_ID = "key_post_id";
    private CommentListBottomWidget mBottomWidget;
    private UgcCommentListAdapter mAdapter;
    private String mPostId;
    private UgcCommentListDelegate mCommentListDelegate;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1543 with RESULT_OK refreshes the avatar in the bottom bar; every result is
        // still passed on to the delegate.
        if (requestCode == 1543 && resultCode == Activity.RESULT_OK) {
            mBottomWidget.updateUserAvatar();
        }
        if (mCommentListDelegate != null) {
            mCommentListDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setContentView(View view) {
        // The view passed in is not used; the content becomes the RecyclerView from
        // provideRecyclerView, with its layout manager set before the base class receives it.
        mRecyclerView = provideRecyclerView();
        mRecyclerView.setLayoutManager(provideLayoutManager());
        super.setContentView(mRecyclerView);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The adapter starts with an empty list so that later pages can be appended to it.
        mAdapter = new UgcCommentListAdapter(true);
        mAdapter.setData(new ArrayList<>());
        mAdapter.setLoadMoreView(new CommentListLoadMoreView());
        setAdapter(mAdapter);
        // The page size of 10 is sent with each request and is also used in the row arithmetic in
        // invalidateContent.
        setPageLimit(10);
        getContentParent().setBackgroundColor(Color.WHITE);
        getRecyclerView().setBackgroundColor(Color.WHITE);
        setSwipeRefreshEnable(false);

        // Passing this as the helper lets the delegate read the post id and adapter and trigger
        // loading or a refresh through this fragment.
        mCommentListDelegate = new UgcCommentListDelegate(getActivity(),this);

        mBottomWidget = new CommentListBottomWidget(getActivity());
        mBottomWidget.getRlReply().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentListDelegate.callGoToComment();
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        getContentParent().addView(mBottomWidget.getContentView(), layoutParams);
        // 延时后按底部栏高度增加内容区底边距
        getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 處理關閉頁面後延時執行
                if (!isFinishing()) {
                    getContentViewLp().bottomMargin += mBottomWidget.getContentView().getHeight();
                }
            }
        }, 50);
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        // Fragment.instantiate in newInstance supplies the arguments here, so mPostId is set
        // before any request is built.
        if (arguments != null) {
            mPostId = arguments.getString(KEY_POST_ID);
        }
    }

    @Override
    protected boolean invalidateContent(CommentResult content) {
        boolean isNotifyData = super.invalidateContent(content);

        // The bottom bar is shown only once the base class reports that it applied the data.
        if (ViewUtil.isInvisible(mBottomWidget.getContentView()) && isNotifyData) {
            ViewUtil.showView(mBottomWidget.getContentView());
        }

        if (getPageIndex() == PAGE_START_INDEX && isNotifyData) {
            setLoadMoreEnable(true);
        }

        // On later pages this rebinds two rows at the join; with page index 2 and limit 10 it
        // starts at (2-1)*10-1 = 9, so positions 9 and 10 are redrawn.
        if (getPageIndex() != PAGE_START_INDEX && CollectionUtil.isNotEmpty(content.getList())) {
            mAdapter.notifyItemRangeChanged((getPageIndex() - 1) * getPageLimit() - 1,2);
        }

        return isNotifyData;
    }

    @Override
    protected List<?> getListInvalidateContent(CommentResult content) {
        return content.getList();
    }

    @Override
    protected ObjectRequest<CommentResult> getRequest(int pageIndex, int pageLimit) {
        // An empty parent comment id requests top-level comments, matching getParentCommentId and
        // isLevel0 below.
        return QyerReqFactory.newGet(HttpApi.GET_POST_COMMENT_LIST, CommentResult.class, UgcHttpUtil.getLevel0ComentList(mPostId, "", pageLimit, pageIndex));
    }

    @Override
    protected void onLoadMoreFinished() {
        setLoadMoreEnd(false);
    }

    public static UgcCommentListFragment newInstance(Context context, String postId) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_POST_ID, postId);
        return (UgcCommentListFragment) Fragment.instantiate(context, UgcCommentListFragment.class.getName(), arguments);
    }

    @Override
    public void showRequestLoading() {
        setRefreshMode(RefreshMode.FRAME);
        showLoading();
    }

    @Override
    public void hideRequestLoading() {
        hideLoading();
    }

    @Override
    public UgcCommentListAdapter getCommentListAdapter() {
        return mAdapter;
    }

    @Override
    public void refreshPage() {
        launchRefreshOnly();
    }

    @Override
    public String getPostId() {
        return mPostId;
    }

    /**
     * These tell the delegate that this list has no parent comment and holds level-0 comments.
     */
    @Override
    public String getParentCommentId() {
        return "";
    }

    @Override
    public boolean isLevel0() {
        return true;
    }
}
