/*
 * Shows a paged list of comments, either for a whole post or for the replies under one comment,
 * loading pages of ten from the post comment list endpoint. The intent extras set by the static
 * starters decide the mode, whether a link back to the post appears in the title bar, and which
 * parent comment id is sent. A reply bar is overlaid at the bottom of the screen. Its clicks and
 * activity results are handed to UgcCommentListDelegate, which calls back through the helper
 * methods here for the adapter, the ids and a full refresh. On the first page of a reply list, the
 * parent comment is put at the top and marked as host in the adapter.
 */
package com.torbelio.android.jinnang.activity.post.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.activity.post.detail.UgcDetailListActivity;
import com.torbelio.android.jinnang.adapter.post.comment.UgcCommentListAdapter;
import com.torbelio.android.jinnang.bean.post.CommentInfo;
import com.torbelio.android.jinnang.bean.post.CommentResult;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 评论列表
 */
public class UgcCommentListActivity extends BaseHttpRvActivityEx<CommentResult> implements UgcCommentListDelegate.CommentDelegateHelper {

    private final static String KEY_IS_LEVEL_0                = "key_level0";
    private final static String KEY_PARENT_COMMENT_ID         = "key_parent_comment_id";
    private final static String KEY_IS_FROM_MESSAGE_CENTER    = "key_is_from_message_center";

    private UgcCommentListAdapter     mAdapter;
    private CommentListBottomWidget   mBottomWidget;
    private UgcCommentListDelegate mCommentListDelegate;

    private boolean mIsLevel0 = true;
    private String  mPostId;
    private String  mParentCommentId;
    private boolean mIsFromMessageCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load starts right after creation as a refresh.
        launchRefreshOnly();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 登录返回后刷新头像
        if (requestCode == 1543) {
            // Only a successful result refreshes the avatar.
            if (resultCode == Activity.RESULT_OK) {
                mBottomWidget.updateUserAvatar();
            }
        }

        // Every result, including the one handled above, is also forwarded to the delegate.
        if (null != mCommentListDelegate) {
            mCommentListDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to the post-level list when the extra is missing.
        mIsLevel0 = getIntent().getBooleanExtra(KEY_IS_LEVEL_0, true);
        mPostId = TextUtil.filterNull(getIntent().getStringExtra("id"));
        mParentCommentId = TextUtil.filterNull(getIntent().getStringExtra(KEY_PARENT_COMMENT_ID));
        mIsFromMessageCenter = getIntent().getBooleanExtra(KEY_IS_FROM_MESSAGE_CENTER, false);
    }

    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        setTitle("全部评论");
        addTitleBackView();
        if (mIsFromMessageCenter) {
            addTitleRightView("查看原文", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UgcDetailListActivity.startActivity(UgcCommentListActivity.this, mPostId);
                }
            });
        }

    }

    @Override
    protected void onLoadMoreFinished() {
        setLoadMoreEnd(false);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mAdapter = new UgcCommentListAdapter(mIsLevel0);
        mAdapter.setData(new ArrayList());
        mAdapter.setLoadMoreView(new CommentListLoadMoreView());
        setAdapter(mAdapter);
        // Page size of ten, also used by invalidateContent to find the position of a page
        // boundary.
        setPageLimit(10);

        getContentParent().setBackgroundColor(Color.WHITE);
        getRecyclerView().setBackgroundColor(Color.WHITE);

        mCommentListDelegate = new UgcCommentListDelegate(this, this);


        mBottomWidget = new CommentListBottomWidget(this);
        mBottomWidget.getRlReply().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentListDelegate.callGoToComment();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // The bar is added on top of the list rather than below it, so without the margin set
        // below it would cover the last rows.
        getContentParent().addView(mBottomWidget.getContentView(), params);

        // The bar's height is zero until it has been laid out, so the list's bottom margin is
        // enlarged after a short delay. For example, a 120-pixel bar adds 120 to the margin. The
        // finishing check skips this for a page that is already closing.
        getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    getContentViewLp().bottomMargin += mBottomWidget.getContentView().getHeight();
                }
            }
        }, 50);
    }


    @Override
    protected boolean invalidateContent(CommentResult content) {
        boolean invalidateContent = super.invalidateContent(content);

        // The bar is only revealed once valid content has arrived.
        if (ViewUtil.isInvisible(mBottomWidget.getContentView()) && invalidateContent) {
            ViewUtil.showView(mBottomWidget.getContentView());
        }
        // Load more is switched on only after a successful first page.
        if (getPageIndex() == PAGE_START_INDEX && invalidateContent) {
            setLoadMoreEnable(true);
        }
        if (getPageIndex() != PAGE_START_INDEX && CollectionUtil.isNotEmpty(content.getList())) {
            // Refreshes the two rows around the page boundary. With page index 2 and limit 10 this
            // starts at (2 - 1) * 10 - 1 = 9, covering position 9 (the last of the previous page)
            // and position 10 (the first of the new one).
            mAdapter.notifyItemRangeChanged((getPageIndex() - 1) * getPageLimit() - 1, 2);
        }
        return invalidateContent;
    }

    @Override
    protected List<?> getListInvalidateContent(CommentResult result) {
        // The title and host row are only set while the first page is loading.
        if (mTempIndex == PAGE_START_INDEX) {

            // A total that is empty or zero keeps the default title.
            if (TextUtil.isNotEmpty(result.getTotal()) && !TextUtil.isZero(result.getTotal())) {
                setTitle("全部" + result.getTotal() + "条评论");
            }

            if (!mIsLevel0) {
                // 子评论，添加级评
                // 顶部添加楼主
                CommentInfo info = result.getInfo();
                // The parent comment is inserted only when the list, the info and its comment id
                // are all present. It goes into the returned list itself, so it becomes row 0 of
                // the first page.
                if (result.getList() != null && info != null && TextUtil.isNotEmpty(info.getComment_id())) {
                    mAdapter.setHostId(info.getUser_id());
                    mAdapter.setHostCommentId(info.getComment_id());
                    result.getList().add(0, info);
                }
            }
        }
        return result.getList();
    }

    @Override
    protected ObjectRequest<CommentResult> getRequest(int index, int limit) {
        // Both modes use the same request; for the post-level list, startActivityByPost passes an
        // empty parent comment id.
        return QyerReqFactory.newGet(HttpApi.GET_POST_COMMENT_LIST, CommentResult.class, UgcHttpUtil.getLevel0ComentList(mPostId, mParentCommentId, limit, index));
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
        // A refresh requested by the delegate reloads from the first page.
        launchRefreshOnly();
    }

    @Override
    public String getPostId() {
        return mPostId;
    }

    @Override
    public String getParentCommentId() {
        return mParentCommentId;
    }

    @Override
    public boolean isLevel0() {
        return mIsLevel0;
    }


    public static void startActivityByMessageCenter(Activity activity, String postId, String commentId) {
        // From the message center, an empty comment id opens the post-level list and any other id
        // opens that comment's replies; both show the link back to the post.
        startActivity(activity, postId, commentId, TextUtil.isEmpty(commentId), true);
    }

    public static void startActivityByComment(Activity activity, String postId, String commentId) {
        // Always opens the reply list of the given comment, without the link back to the post.
        startActivity(activity, postId, commentId, false, false);
    }

    public static void startActivityByPost(Activity activity, String postId) {
        // Post-level list, with an empty parent comment id.
        startActivity(activity, postId, "", true, false);

    }

    private static void startActivity(Activity activity, String postId, String commentId, boolean isLevel0, boolean isFromMessageCenter) {
        Intent intent = new Intent(activity, UgcCommentListActivity.class);
        intent.putExtra(KEY_IS_LEVEL_0, isLevel0);
        intent.putExtra("id", postId);
        intent.putExtra(KEY_IS_FROM_MESSAGE_CENTER, isFromMessageCenter);
        intent.putExtra(KEY_PARENT_COMMENT_ID, commentId);
        activity.startActivity(intent);
    }

}
