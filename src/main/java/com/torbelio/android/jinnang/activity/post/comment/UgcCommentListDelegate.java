/*
 * Routes taps, long presses and like toggles on a comment list to actions: opening a profile or a
 * nested comment list, sending likes, reporting, deleting, and replying through a separate compose
 * screen. The host supplies the post id, the parent comment id, the adapter and the loading hooks
 * through CommentDelegateHelper. The constructor registers this object as the adapter's click,
 * long-click and like listener. A reply takes two steps: goToComment opens the compose screen for
 * a result, and the host must then forward onActivityResult here so submitComment can post the
 * returned text. The last clicked comment and its position live in fields that the dialogs and
 * request callbacks read later.
 */
package com.torbelio.android.jinnang.activity.post.comment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.RandomUtil;
import com.ixletro.utils.VibrateUtil;
import com.like.LikeButton;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.guide.GuideOpenPushActivity;
import com.torbelio.android.jinnang.activity.guide.OpenPushType;
import com.torbelio.android.jinnang.activity.post.detail.UgcOtherActionsDelegate;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.post.comment.OnItemLikeListener;
import com.torbelio.android.jinnang.adapter.post.comment.UgcCommentListAdapter;
import com.torbelio.android.jinnang.bean.post.CommentInfo;
import com.torbelio.android.jinnang.bean.post.UgcCommonResult;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;
import com.torbelio.android.jinnang.window.dialog.BottomDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * One instance serves one adapter; all its state is per screen and is changed from UI callbacks.
 */
public class UgcCommentListDelegate implements BaseRvAdapter.OnItemChildClickListener<CommentInfo>, BaseRvAdapter.OnItemChildLongClickListener<CommentInfo>, OnItemLikeListener {

    /**
     * Contract the host screen fulfils; isLevel0 decides where submitComment inserts a new reply,
     * and refreshPage is used instead of inserting when the list is empty.
     */
    public interface CommentDelegateHelper {
        /**
         * Request codes for startActivityForResult; only REQ_CODE_COMMENT is handled in
         * onActivityResult, so returning from login triggers nothing here and the user must tap
         * again.
         */
        int REQ_CODE_LOGIN = 1543;
        int REQ_CODE_COMMENT = 1544;

        String getPostId();

        String getParentCommentId();

        boolean isLevel0();

        View getContentView();

        RecyclerView getRecyclerView();

        UgcCommentListAdapter getCommentListAdapter();

        void refreshPage();

        void showRequestLoading();

        void hideRequestLoading();
    }

    private Activity                mActivity;
    private CommentDelegateHelper   mDelegateHelper;
    private UgcCommentListAdapter   mAdapter;
    /**
     * The builder and dialog are created together in initBottomDialog; the builder's item list is
     * swapped between the two lists below so one dialog serves both own and others' comments.
     */
    private BottomDialog.BottomDialogBuilder    mDialogBuilder;
    private BottomDialog            mBottomDialog;
    private List<BottomDialog.Item>              mDefaultDialogItems;
    private List<BottomDialog.Item>              mSelfDialogItems;
    private QaConfirmDialog         mConfirmDialog;
    /**
     * Draft text returned by the compose screen; it is passed back into the next goToComment so
     * unsent text survives, and is cleared after a successful post unless the activity is
     * finishing.
     */
    private String                  mPreReplyContent;
    /**
     * Set on every click and long press; it is the reply parent, the report and delete target, and
     * the row redrawn when a reply is nested into it.
     */
    private CommentInfo             mCurrentClickComment;
    // 当前操作的item位置
    private int                     mCurrentClickPosition = -1;

    // 点击回复按钮:true
    private boolean                 mReplyHost;

    /**
     * Throws NullPointerException up front when the helper or its adapter is null, since every
     * handler below uses the adapter.
     */
    public UgcCommentListDelegate(Activity activity, CommentDelegateHelper delegateHelper) {
        Objects.requireNonNull(delegateHelper, "delegateHelper can not be null!");
        Objects.requireNonNull(delegateHelper.getCommentListAdapter(), "CommentDelegateHelper.getCommentListAdapter() can not be null!");

        mActivity = activity;
        mDelegateHelper = delegateHelper;
        mAdapter = mDelegateHelper.getCommentListAdapter();
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemChildLongClickListener(this);
        mAdapter.setOnItemLikeListener(this);
    }

    /**
     * The draft is stored for any RESULT_OK return, but a post is sent only when the compose
     * screen also sets the publish flag, so a closed-without-publishing draft is just kept for
     * next time.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CommentDelegateHelper.REQ_CODE_COMMENT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mPreReplyContent = data.getStringExtra("ex_key_input_content");
                    if (data.getBooleanExtra("ex_key_finish_with_publish", false)) {
                        submitComment();
                    }
                }
                break;
        }
    }

    /**
     * Marks the reply as aimed at the host, so goToComment shows no hint and submitComment uses
     * getParentCommentId as the parent.
     */
    public void callGoToComment() {
        mReplyHost = true;
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startLoginActivityForResult(mActivity, CommentDelegateHelper.REQ_CODE_LOGIN);
        } else {
            goToComment();
        }
    }

    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View view, int position, CommentInfo comment) {
        // A null comment returns before the click fields are overwritten, so earlier state is
        // kept.
        if (comment == null) {
            return;
        }
        mCurrentClickPosition = position;
        mCurrentClickComment = comment;

        switch (view.getId()) {
            case R.id.tvCommentContent:
            case R.id.llCommentInfo:
                // Tapping the comment body requires login, then opens a reply to that comment;
                // when the comment's user id equals the logged-in user's id, no reply is opened.
                if (!checkLogin()) {
                    return;
                }
                if (QaApplication.getUserManager().isLogin() && QaApplication.getUserManager().getUserId().equals(comment.getUser_id())) {

                } else {
                    clickToComment();
                }
                break;
            case R.id.ivAuthor:
            case R.id.tvAuthorName:
                UserProfileActivity.startActivity(mActivity, comment.getUser_id());
                break;
            case R.id.commentDiv:
                // 点击评论区域
                UgcCommentListActivity.startActivityByComment(mActivity, mDelegateHelper.getPostId(), comment.getComment_id());
                break;
            // The button's own toggle runs only after the login check, so a logged-out tap opens
            // login instead of changing the like state.
            case R.id.ivLike:
                if (!checkLogin()) {
                    return;
                }
                ((LikeButton)view).onClick(view);
                break;
        }
    }

    /**
     * The tag must be the row's CommentInfo, otherwise the event is ignored; the status sent is
     * read from likeButton.isLiked(), giving "1" when liked and "0" when not.
     */
    @Override
    public void onLikeChanged(LikeButton likeButton, Object tag, boolean isLiked) {
        CommentInfo commentInfo = tag instanceof CommentInfo ? (CommentInfo)tag : null;
        if (commentInfo != null) {
            sendCommentLike(commentInfo, likeButton.isLiked() ? "1" : "0");
        }
    }

    /**
     * The click fields are set even for a null comment. Only a long press on the comment body is
     * consumed; it shows "username:content" as the dialog tip, and the own-comment test chooses
     * the delete list over the report list.
     */
    @Override
    public boolean onItemChildLongClick(BaseRvAdapter adapter, View view, int position, CommentInfo comment) {
        mCurrentClickPosition = position;
        mCurrentClickComment = comment;
        if (comment != null) {
            switch (view.getId()) {
                case R.id.llCommentInfo:
                case R.id.tvCommentContent:
                    showBottomDialog(comment.getUsername() + ":" + comment.getContent(), QaApplication.getUserManager().isLogin() && QaApplication
                            .getUserManager().getUserId().equals(comment.getUser_id()));
                    return true;
            }
        }
        return false;
    }


    /**
     * Builds the dialog only once. The item handler dispatches on the item's text, so the labels
     * added here and in showBottomDialog must equal the case strings; it acts on
     * mCurrentClickComment at tap time.
     */
    private void initBottomDialog() {
        if (mBottomDialog == null) {
            mDialogBuilder = new BottomDialog.BottomDialogBuilder();
            mDefaultDialogItems = new ArrayList<>();
            mDefaultDialogItems.add(new BottomDialog.Item("举报", R.color.black_trans90, 14, true));
            mBottomDialog = mDialogBuilder.build(mActivity, mDefaultDialogItems, new OnItemClickListener<BottomDialog.Item>() {
                @Override
                public void onItemClick(int position, View view, BottomDialog.Item object) {
                    switch (object.text) {
                        case "举报":
                            reportComment(mCurrentClickComment);
                            break;
                        case "删除":
                            showDeleteCommentDialog();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Clearing mReplyHost makes goToComment show a reply hint with the clicked user's name and
     * makes submitComment use the clicked comment as parent.
     */
    private void clickToComment() {
        if (!checkLogin()) {
            return;
        }
        mReplyHost = false;
        goToComment();
    }

    /**
     * Requires login and a non-null comment; the bottom dialog is closed before the report screen
     * opens.
     */
    private void reportComment(CommentInfo comment) {
        if (!checkLogin()) {
            return;
        }
        if (comment != null) {
            hideBottomDialog();
            UgcCommentReportActivity.startActivityByComment(mActivity, comment.getComment_id());
        }
    }

    /**
     * The parent id comes from the host for outer replies, otherwise from the clicked comment, or
     * is an empty string when no comment has been clicked.
     */
    private void submitComment() {
        final String parentId;
        if (mReplyHost) {
            // 点击外部的回复按钮
            parentId = mDelegateHelper.getParentCommentId();
        } else {
            // 点击列表中的评论
            parentId = mCurrentClickComment != null ? mCurrentClickComment.getComment_id() : "";
        }
        final String postId = mDelegateHelper.getPostId();
        QyerRequest request = QyerReqFactory.newPost(HttpApi.POST_UGC_COMMENT_ADD, //
                                                     UgcCommonResult.class, //
                                                     UgcHttpUtil.addUgcComment(postId, mPreReplyContent, parentId));
        // The loading indicator is shown on subscribe and hidden on both the success and the error
        // path.
        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mDelegateHelper.showRequestLoading();
                    }
                })
                .subscribe(new Action1<UgcCommonResult>() {
                    @Override
                    public void call(UgcCommonResult result) {
                        mDelegateHelper.hideRequestLoading();
                        if (!mActivity.isFinishing()) {
                            mPreReplyContent = "";
                        }
                        CommentInfo detail = result.getDetail();
                        if (detail != null) {
                            // With no rows yet the page is reloaded instead of inserting, so the
                            // insert indexes below always have a list to go into.
                            boolean hasData = mAdapter.getRealItemCount() > 0;
                            if (hasData) {
                                // 可能要插入的位置
                                int addPos = -1;
                                // On a level-0 list, a reply whose reply_id matches the clicked
                                // comment is nested into that comment and only its row is redrawn;
                                // any other reply goes to index 0. Other lists insert at index 1,
                                // just below the first row.
                                if (mDelegateHelper.isLevel0()) {
                                    // 0层，判断是否是特例
                                    if (mCurrentClickComment != null && mCurrentClickComment.getComment_id().equals(detail.getReply_id())) {
                                        mCurrentClickComment.updateReplyList(detail);
                                        mAdapter.notifyItemChanged(mCurrentClickPosition);
                                    } else {
                                        addPos = 0;
                                    }
                                } else {
                                    addPos = 1;
                                }

                                if (addPos != -1) {
                                    // 插入
                                    mAdapter.getData().add(addPos, result.getDetail());
                                    mAdapter.notifyItemInserted(addPos);
                                    // Rebinds the new row and the one after it only when a
                                    // following row exists; e.g. with addPos 1 and four real rows
                                    // after inserting, 4 > 2, so rows 1 and 2 are rebound.
                                    if (mAdapter.getRealItemCount() > addPos + 1) {
                                        mAdapter.notifyItemRangeChanged(addPos, 2);
                                    }
                                }
                            } else {
                                // 刷新
                                mDelegateHelper.refreshPage();
                            }
                            // Picks a random message from the array shared with
                            // UgcOtherActionsDelegate; it is shown only when the response carries
                            // a detail.
                            ToastUtil.showToast(UgcOtherActionsDelegate.toastsTexts[RandomUtil.getRandom(UgcOtherActionsDelegate.toastsTexts.length)]);

                        }
                        // Opens the push guide after every successful response, whether or not a
                        // detail came back.
                        GuideOpenPushActivity.startActivity(mActivity, OpenPushType.FIRST_SUPPORT);
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Hides loading before the base handler runs for any failure.
                        mDelegateHelper.hideRequestLoading();
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError e) {
                        super.call(e);
                        // Cancellations are not shown to the user; all other errors show their
                        // message.
                        if (!e.isCancelCaused()) {
                            ToastUtil.showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * The hint is empty for host replies or when nothing was clicked; otherwise it is a reply
     * prefix ending with the clicked user's name and a colon.
     */
    private void goToComment() {
        final String hintContent;
        if (mReplyHost || mCurrentClickComment == null) {
            hintContent = "";
        } else {
            hintContent = "#回复" + mCurrentClickComment.getUsername() + ":";
        }
        UgcCommentActivity.startActivityForResult(mActivity, mPreReplyContent, hintContent, CommentDelegateHelper.REQ_CODE_COMMENT);
    }

    /**
     * Item lists are compared by reference, so replaceData runs only when switching between the
     * own and the others' list. While the dialog is already showing, its tip and show call are
     * skipped.
     */
    private void showBottomDialog(String dialogTip, boolean showDelete) {
        if (mBottomDialog == null) {
            initBottomDialog();
        }

        if (showDelete) {
            if (mSelfDialogItems == null) {
                mSelfDialogItems = new ArrayList<>();
                mSelfDialogItems.add(new BottomDialog.Item("删除", R.color.black_trans90, 14, true));
            }
            if (mDialogBuilder.getData() != mSelfDialogItems) {
                mDialogBuilder.replaceData(mSelfDialogItems);
            }
        } else {
            if (mDialogBuilder.getData() != mDefaultDialogItems) {
                mDialogBuilder.replaceData(mDefaultDialogItems);
            }
        }

        if (!mBottomDialog.isShowing()) {
            mBottomDialog.updateTipText(dialogTip);
            mBottomDialog.show();
        }
    }

    private void hideBottomDialog() {
        if (mBottomDialog != null && mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
        }
    }


    /**
     * Creates the confirm dialog once; its confirm handler reads mCurrentClickComment when
     * pressed. This is reached only from the bottom dialog's handler, so mBottomDialog is set when
     * it is dismissed here.
     */
    private void showDeleteCommentDialog() {
        if (mConfirmDialog == null) {
            mConfirmDialog = new QaConfirmDialog(mActivity);
            mConfirmDialog.setCancelText(R.string.cancel);
            mConfirmDialog.setConfirmText(R.string.confirm_ding);
            mConfirmDialog.setContentText("确定要删除这条评论吗");
            mConfirmDialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    dialog.dismiss();
                    if (mCurrentClickComment != null) {
                        deleteComment(mCurrentClickComment.getComment_id());
                    }
                }
            });
            mConfirmDialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    dialog.dismiss();
                }
            });
        }
        mBottomDialog.dismiss();
        mConfirmDialog.show();
    }

    /**
     * Sent as a GET with the comment id built by UgcHttpUtil; loading is shown on subscribe.
     */
    private void deleteComment(final String commentId) {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.POST_UGC_COMMENT_DELETE, UgcCommonResult.class, UgcHttpUtil.deleteUgcComment(commentId));
        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mDelegateHelper.showRequestLoading();
                    }
                })
                .subscribe(new Action1<UgcCommonResult>() {
                    @Override
                    public void call(UgcCommonResult ugcCommonResult) {
                        mDelegateHelper.hideRequestLoading();
                        // Removes the row only if the clicked comment is still the one this
                        // request deleted, locating it by indexOf in the adapter's data.
                        if (mCurrentClickComment != null && mCurrentClickComment.getComment_id().equals(commentId)) {
                            int idx = mAdapter.getData().indexOf(mCurrentClickComment);
                            mAdapter.remove(idx);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        mDelegateHelper.hideRequestLoading();
                        // Only HTTP errors reach the user as a toast; loading is hidden for every
                        // error.
                        if (joyError.isHttpError()) {
                            com.ixletro.utils.ToastUtil.showToast(joyError.getMessage());
                        }
                    }
                });
    }

    /**
     * Starts login for a result and returns false when logged out; callers stop on false.
     */
    private boolean checkLogin() {
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startLoginActivityForResult(mActivity, CommentDelegateHelper.REQ_CODE_LOGIN);
            return false;
        }
        return true;
    }

    /**
     * A vibration accompanies every status other than "0". The response body is ignored and errors
     * go to the base JoyErrorAction handling.
     */
    private void sendCommentLike(CommentInfo commentInfo, String status) {
        // 点赞时（status 不为 "0"）震动提示
        if (!TextUtils.equals("0", status)) {
            VibrateUtil.vibrate30();
        }
        String likeCid = commentInfo.getComment_id();
        final String likeStatus = status;
        QyerRequest request = QyerReqFactory.newGet(HttpApi.POST_UGC_COMMENT_LIKE, UgcCommonResult.class, UgcHttpUtil.addCommentLike(likeCid, likeStatus));
        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .subscribe(new Action1<UgcCommonResult>() {
                    @Override
                    public void call(UgcCommonResult result) {
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }
}
