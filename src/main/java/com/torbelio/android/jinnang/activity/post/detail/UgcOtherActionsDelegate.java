/*
 * Handles the share sheet and the other item actions in the UGC detail list, apart from like and
 * collect: sharing, editing, deleting, reporting, following, tag and POI jumps, commenting, the RT
 * info dialog and hotel jumps. Most handle methods first store the tapped UgcDetail and its
 * adapter position in mCurrentUgcDetail and mCurrentActionPosition. Later callbacks read those two
 * fields: share item clicks, onActivityResult, and the comment and delete responses. A handle
 * method must therefore run before its callback. The JoyShare sheet is built once in the
 * constructor, and handleShareAction edits its item list in place for each item. A successful
 * delete sets hasDeletedItem, which survives instance-state saving, and onFinishResult posts a
 * refresh event when it is set.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.share.ShareUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.RandomUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.activity.common.DateSelectActivity;
import com.torbelio.android.hotel.activity.list.HotelFromManager;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapBiuPoiActivity;
import com.torbelio.android.jinnang.activity.editmedia.base.BiuRouterUtil;
import com.torbelio.android.jinnang.activity.hotel.detail.HotelSelectionActivity;
import com.torbelio.android.jinnang.activity.post.PostNoteActivity;
import com.torbelio.android.jinnang.activity.post.comment.UgcCommentActivity;
import com.torbelio.android.jinnang.activity.post.comment.UgcCommentReportActivity;
import com.torbelio.android.jinnang.activity.post.tag.TagDetailActivity;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailDelegateHelper;
import com.torbelio.android.jinnang.adapter.post.detail.converter.DetailCommentConverter;
import com.torbelio.android.jinnang.bean.post.CommentInfo;
import com.torbelio.android.jinnang.bean.post.TagInfo;
import com.torbelio.android.jinnang.bean.post.TagShowInfo;
import com.torbelio.android.jinnang.bean.post.UgcCommonResult;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.UgcExtraInfo;
import com.torbelio.android.jinnang.bean.post.UgcHotelInfo;
import com.torbelio.android.jinnang.bean.post.UgcImageInfo;
import com.torbelio.android.jinnang.bean.post.VoiceInfo;
import com.torbelio.android.jinnang.bean.user.FollowResult;
import com.torbelio.android.jinnang.event.BiuDeleteRfhEvent;
import com.torbelio.android.jinnang.event.PostNoteEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.share.beanutil.UgcDetail2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.BiuLongPicView;
import com.torbelio.android.jinnang.share.dialog.BiuPicShareDialog;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.ShareConst;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.SimpleLruHashMap;
import com.torbelio.android.jinnang.utils.UgcLikeUtils;
import com.torbelio.android.jinnang.view.video.UgcManagerHandler;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.jinnang.window.dialog.post.PostSuccessShareDialog;
import com.torbelio.android.jinnang.window.dialog.post.ResponsibleTravelDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * <pre>
 *     desc   : UGC详情除（赞、收藏外）的分享、跳转、其他互动等
 * </pre>
 */
public class UgcOtherActionsDelegate {

    // 设置 - 随机显示评论成功的文案
    public static String[] toastsTexts = new String[]{
            "回复成功~",
            "安排上了\uD83D\uDC4C",
    };

    /**
     * Host activity, used to launch screens and create dialogs; its isFinishing() guards most UI
     * updates made from callbacks.
     */
    private Activity mActivity;
    /**
     * Parent delegate, used here only for checkLogin() and findItemViewByPosition().
     */
    private UgcDetailActionsDelegate mParentDelegate;

    /**
     * Gives access to the list adapter and the loading indicator; every use is null-checked.
     */
    private UgcDetailDelegateHelper mDelegateHelper;

    /**
     * Share sheet, created once in initJoyShare and shown again for each item by
     * handleShareAction.
     */
    private JoyShare                mJoyShare;
    /**
     * The optional sheet items below are created lazily once and then reused, so the
     * contains/remove calls in handleShareAction match the entry already in the list.
     */
    private ShareItem               mEditItem;
    private ShareItem               mDeleteItem;
    private ShareItem               mNotInterestItem;
    private ShareItem               mReportItem;
    private ShareItem               mCopyUrlItem;
    private ShareItem               mSharePicItem;
    /**
     * List returned by initShareItems and given to mJoyShare.setData; handleShareAction adds and
     * removes entries, then notifies the sheet's adapter.
     */
    private List<ShareItem>         mActionItems;

    /**
     * Created on first use in showRTDialog and reused afterwards.
     */
    private ResponsibleTravelDialog mRtDialog;// RT信息 弹窗

    /**
     * Maps a follow-request key to a fixed tag object so duplicate launches can be detected; holds
     * at most 5 keys.
     */
    private SimpleLruHashMap<String, Object> mTagMap;

    /**
     * Kept so onDestroy can unsubscribe an in-flight comment request.
     */
    private Subscription    mCommentSubscription;
    private UgcDetail       mCurrentUgcDetail;//当前点击item的数据
    /**
     * Adapter position of the current item, used for notifyItemChanged, adapter removal and
     * findItemViewByPosition.
     */
    private int             mCurrentActionPosition;
    /**
     * Built lazily by showDeleteConfirmDialog and reused for later deletes.
     */
    private QaConfirmDialog mDeleteConfirmDialog;

    /**
     * Bundle key under which onSaveInstance stores hasDeletedItem.
     */
    private static final String KEY_HAS_DELETED_ITEM = "hasDeletedItem";

    //是否删除了item
    private boolean hasDeletedItem = false;

    /**
     * Builds the share sheet right away, so activity must already be usable when the delegate is
     * constructed.
     */
    UgcOtherActionsDelegate(Activity activity, UgcDetailActionsDelegate parentDelegate, UgcDetailDelegateHelper delegateHelper) {
        this.mActivity = activity;
        this.mParentDelegate = parentDelegate;
        this.mDelegateHelper = delegateHelper;

        initJoyShare();
    }

    /**
     * Only RESULT_OK results are handled. The 10087 branch matches the request code passed by
     * handlePublishCommentAction. The other branch reads a date list from the result.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10087) {
                if (data != null) {
                    String preComment = data.getStringExtra("ex_key_input_content");
                    boolean publishComment = data.getBooleanExtra("ex_key_finish_with_publish", false);
                    // When the editor finished by publishing, the text is posted as a comment.
                    // Otherwise the draft is kept as the item's hint only if it is non-empty and
                    // its trimmed form differs from the current hint. Example: with hint "abc", a
                    // returned "abc " trims to "abc" and changes nothing, while "abcd" is stored
                    // untrimmed and its row is redrawn.
                    if (publishComment) {
                        submitComment(mCurrentUgcDetail.getId(), preComment);
                    } else if (TextUtil.isNotEmpty(preComment) && !preComment.trim().equals(mCurrentUgcDetail.getPreCommentHint())) {
                        // 更新ui
                        mCurrentUgcDetail.setPreCommentHint(preComment);
                        if (null != mDelegateHelper && null != mDelegateHelper.getUgcListAdapter()) {
                            mDelegateHelper.getUgcListAdapter().notifyItemChanged(mCurrentActionPosition);
                        }
                    }
                }
            } else if (requestCode == 112) {
                // The Serializable under "data01" is stored unchecked as the item's search dates;
                // a null value or no current item leaves everything unchanged.
                Serializable dates = data.getSerializableExtra("data01");
                if (dates != null && mCurrentUgcDetail != null) {
                    mCurrentUgcDetail.setSearchDates((List) dates);

                    if (null != mDelegateHelper && null != mDelegateHelper.getUgcListAdapter()) {
                        mDelegateHelper.getUgcListAdapter().notifyItemChanged(mCurrentActionPosition);
                    }
                }
            }
        }

    }

    /**
     * Unsubscribing stops the pending comment callback from touching views after the activity
     * ends. Dismissing the dialog avoids leaving its window attached to a destroyed activity.
     */
    public void onDestroy() {
        if (mCommentSubscription != null && !mCommentSubscription.isUnsubscribed()) {
            mCommentSubscription.unsubscribe();
        }

        dismissDeleteConfirmDialog();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    private void dismissDeleteConfirmDialog() {
        if (mDeleteConfirmDialog != null && mDeleteConfirmDialog.isShowing()) {
            mDeleteConfirmDialog.dismiss();
        }
    }

    /**
     * The dialog is created once, and only if the activity is not finishing. Confirming runs
     * postDeleteUgc, which deletes whatever mCurrentUgcDetail holds at that moment.
     */
    private void showDeleteConfirmDialog() {
        if (mDeleteConfirmDialog == null && !mActivity.isFinishing()) {
            mDeleteConfirmDialog = new QaConfirmDialog(mActivity);
            mDeleteConfirmDialog.setContentText("确认删除吗？");
            mDeleteConfirmDialog.setConfirmText("删除");
            mDeleteConfirmDialog.setCancelText("取消");
            mDeleteConfirmDialog.setOnCancelViewClickListener((dialog, view) -> dialog.dismiss());
            mDeleteConfirmDialog.setOnConfirmViewClickListener((dialog, view) -> {
                dialog.dismiss();
                // 请求删除
                postDeleteUgc();
            });
        }
        // If the activity was finishing on the first call, the dialog stays null and nothing is
        // shown.
        if (mDeleteConfirmDialog != null && !mDeleteConfirmDialog.isShowing()) {
            mDeleteConfirmDialog.show();
        }
    }

    /**
     * Wires the single click listener for every sheet item. Items are told apart by their name
     * string resource, and the matching action runs against mCurrentUgcDetail.
     */
    private void initJoyShare() {
        mJoyShare = new JoyShare(mActivity);
        mJoyShare.setData(initShareItems());

        mJoyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {
            @Override
            public void onItemClick(int position, View v, ShareItem item) {
                // Edit goes to one of several editors depending on the kind of post. Posts marked
                // together go to BiuRouterUtil with all of their media and tags.
                if (item.mNameResId == R.string.edit) {
                    //跳转编辑
                    ///道友一起去/视频/图集分发到不同列表页
                    if (mCurrentUgcDetail.isTogether()) {
                        BiuRouterUtil.startForOnlineEdit(mActivity, mCurrentUgcDetail.getId(), mCurrentUgcDetail.getContent(), mCurrentUgcDetail.getTogether_info(), mCurrentUgcDetail.getImg_info(), mCurrentUgcDetail.getVideo_info(), mCurrentUgcDetail.getTag_info());
                    } else {
                        // Types "1" and "2" share the image editor path, type "3" opens the video
                        // editor, and any other type opens nothing.
                        switch (mCurrentUgcDetail.getType()) {
                            case "1":
                            case "2":
                                // Only the first voice entry is passed on, and only when it is
                                // non-null; otherwise the editors receive null.
                                VoiceInfo voiceInfo = null;
                                if (CollectionUtil.isNotEmpty(mCurrentUgcDetail.getVoice_info()) && mCurrentUgcDetail.getVoice_info().get(0) != null) {
                                    voiceInfo = mCurrentUgcDetail.getVoice_info().get(0);
                                }
                                // For a panorama, the cover fields are copied into a new
                                // UgcImageInfo and the first image is treated as the panorama. If
                                // there is no usable first image, no editor opens.
                                if (mCurrentUgcDetail.isFullView()) {//全景
                                    UgcImageInfo coverImageInfo = new UgcImageInfo();
                                    coverImageInfo.setUrl(mCurrentUgcDetail.getCover());
                                    coverImageInfo.setWidth(mCurrentUgcDetail.getCover_width());
                                    coverImageInfo.setHeight(mCurrentUgcDetail.getCover_height());
                                    coverImageInfo.setSize(mCurrentUgcDetail.getCover_size());
                                    if (CollectionUtil.isNotEmpty(mCurrentUgcDetail.getImg_info()) && mCurrentUgcDetail.getImg_info().get(0) != null) {
                                        UgcImageInfo panoramaImageInfo = mCurrentUgcDetail.getImg_info().get(0);
                                        PostNoteActivity.startActivityForPanoramaOnlineForEdit(mActivity, mCurrentUgcDetail.getId(), mCurrentUgcDetail.getContent(), mCurrentUgcDetail.getTag_info(), panoramaImageInfo, coverImageInfo, voiceInfo);
                                    }
                                } else {//普通图文
                                    PostNoteActivity.startActivityOnlineForEdit(mActivity, mCurrentUgcDetail.getId(), mCurrentUgcDetail.getContent(), mCurrentUgcDetail.getTag_info(), mCurrentUgcDetail.getImg_info(), 1f, voiceInfo);
                                }
                                break;
                            case "3":
                                PostNoteActivity.startActivityOnlineVideoForEdit(mActivity, mCurrentUgcDetail.getId(), mCurrentUgcDetail.getContent(), mCurrentUgcDetail.getTag_info(), mCurrentUgcDetail.getVideo_info());
                                break;
                        }
                    }
                } else if (item.mNameResId == R.string.report) {
                    // Report, not-interested and delete all need a login. When the check fails
                    // they return here, so onShareItemClick is skipped and the sheet is not
                    // dismissed.
                    if (!mParentDelegate.checkLogin()) {
                        return;
                    }
                    //举报
                    UgcCommentReportActivity.startActivityByPost(mActivity, mCurrentUgcDetail.getId());
                } else if (item.mNameResId == R.string.route_not_interesting) {
                    if (!mParentDelegate.checkLogin()) {
                        return;
                    }
                    //不感兴趣
                    QyerAgent.onQyEvent("contentClickUnLike", new QyerAgent.QyEvent("postid", mCurrentUgcDetail.getId()));
                    // Records the event, then sends the dislike for the current post id.
                    UgcLikeUtils.executeDisLikePost(mCurrentUgcDetail.getId());
                } else if (item.mNameResId == R.string.delete) {
                    if (!mParentDelegate.checkLogin()) {
                        return;
                    }
                    //删除
                    showDeleteConfirmDialog();
                } else if (item.mNameResId == R.string.route_share_pic) {
                    // Picture sharing uses the current item for both the share info and the
                    // picture content.
                    BiuPicShareDialog dialog = new BiuPicShareDialog(mActivity, new UgcDetail2ShareInfo(mCurrentUgcDetail), mCurrentUgcDetail);
                    dialog.show();
                } else if (item.mNameResId == R.string.qq_zone) {
                    // The QQ Zone item appended in initShareItems is shared straight away through
                    // QaShareDialog.
                    QaShareDialog.share(mActivity, QaShareDialog.ShareType.QQ_ZONE, new UgcDetail2ShareInfo(mCurrentUgcDetail));
                } else if (item.mNameResId == R.string.share_to_copy) {
                    //复制链接
                    ShareUtil.copyUrl(mActivity, ShareConst.getShareBiuPostUrl(mCurrentUgcDetail.getShareUrlByAction(), "_copy_android"));
                }

                // Reached by every click that did not return early. It dismisses the sheet, logs
                // the channel and shares when the item has a default target.
                onShareItemClick(position, v, item);
            }
        });
    }

    /**
     * Lazy single instance, so repeated remove/contains calls see the same object.
     */
    private ShareItem getNotInterestItem() {
        if (mNotInterestItem == null) {
            mNotInterestItem = new ShareItem(R.drawable.ic_post_more_no_interesting, R.string.route_not_interesting);
        }
        return mNotInterestItem;
    }

    /**
     * Besides lazy creation, this resets the icon to the festival variant whenever the current
     * item has festival tags. It must therefore be called after mCurrentUgcDetail is set, which is
     * why handleShareAction calls it even when the item is already listed.
     */
    private ShareItem getAndNotifySharePicItem() {
        if (mSharePicItem == null) {
            if (BiuLongPicView.containFestivalTags(mCurrentUgcDetail)) {
                mSharePicItem = new ShareItem(R.drawable.ic_post_more_share_pic_festival, R.string.route_share_pic);
            } else {
                mSharePicItem = new ShareItem(R.drawable.ic_post_more_share_pic, R.string.route_share_pic);
            }
        } else {
            if (BiuLongPicView.containFestivalTags(mCurrentUgcDetail)) {
                mSharePicItem.mIconResId = R.drawable.ic_post_more_share_pic_festival;
            } else {
                mSharePicItem.mIconResId = R.drawable.ic_post_more_share_pic;
            }
        }
        return mSharePicItem;
    }

    /**
     * Lazy single instance of the copy-link item.
     */
    private ShareItem getCopyItem() {
        if (mCopyUrlItem == null) {
            mCopyUrlItem = new ShareItem(R.drawable.ic_post_more_copy_link, R.string.share_to_copy);
        }
        return mCopyUrlItem;
    }

    /**
     * Lazy single instance of the report item.
     */
    private ShareItem getReportItem() {
        if (mReportItem == null) {
            mReportItem = new ShareItem(R.drawable.ic_post_more_report, R.string.report);
        }
        return mReportItem;
    }


    /**
     * Lazy single instance of the edit item.
     */
    private ShareItem getEditItem() {
        if (mEditItem == null) {
            mEditItem = new ShareItem(R.drawable.ic_post_more_edit, R.string.edit);
        }
        return mEditItem;
    }

    /**
     * Lazy single instance of the delete item.
     */
    private ShareItem getDeleteItem() {
        if (mDeleteItem == null) {
            mDeleteItem = new ShareItem(R.drawable.ic_post_more_delete, R.string.delete);
        }
        return mDeleteItem;
    }

    /**
     * Runs once. It takes the sheet's default items, passes them through resizeCollecion with 4,
     * and appends QQ Zone. Items added later by handleShareAction always go after these, so the
     * leading positions stay fixed.
     */
    private List<ShareItem> initShareItems() {
        if (mActionItems == null) {
            mActionItems = mJoyShare.getDefaultItems();
            com.rentalor.util.CollectionUtil.resizeCollecion(mActionItems, 4);
            mActionItems.add(new ShareItem(R.drawable.ic_share_qq_zone, R.string.qq_zone));
        }

        return mActionItems;
    }

    /**
     * The position maps to a channel name for logging: 0 to 3 are named channels and anything
     * beyond is "other". Sharing happens only when item.mDefault is non-null, and then the method
     * returns true. Example: tapping position 1 logs "Friends", shares, logs success and calls
     * uploadShareStatus.
     */
    private boolean onShareItemClick(int position, View view, ShareItem item) {
        mJoyShare.dismiss();
        String channel = "";
        switch (position) {
            case 0:
                // 微信
                channel = "Wechat";
                break;
            case 1:
                //朋友圈
                channel = "Friends";
                break;
            case 2:
                //QQ
                channel = "QQ";
                break;
            case 3:
                //微博
                channel = "SINA";
                break;
            default:
                channel = "other";
                break;
        }
        QyerAgent.onQyEvent("contentShareType",
                new QyerAgent.QyEvent("postid", mCurrentUgcDetail.getId()),
                new QyerAgent.QyEvent("type", channel));
        ShareItem.DEFAULT wechatFriends = item.mDefault;
        if (wechatFriends != null) {
            UgcDetail2ShareInfo shareInfo = new UgcDetail2ShareInfo(mCurrentUgcDetail);

            QaShareDialog.share(mActivity, wechatFriends, shareInfo);
            UmengAgent.onEvent(QaApplication.getContext(), "contentShareSucceed");
            QyerAgent.onQyEvent("contentShareSucceed");
            if ("Friends".equals(channel)) {
                uploadShareStatus();
            }

            return true;
        }

        return false;
    }

    /**
     * 分享完，上传分享成功状态
     */
    private void uploadShareStatus() {
        // Sends a GET with share type "1" and the current post id. The response is ignored, and
        // errors get only JoyErrorAction's default handling.
        QyerRequest request = QyerReqFactory.newGet(HttpApi.GET_UPLOAD_POST_SHARE, Object.class, UgcHttpUtil.getUploadUgcShare("1", mCurrentUgcDetail.getId()));
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {

            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * Returns the same Object for the same key while it stays in the 5-entry LRU map. A key that
     * has been evicted gets a new object on its next lookup.
     */
    private Object getRequestTag(String request) {
        if (mTagMap == null) {
            mTagMap = new SimpleLruHashMap<>(5);
        }
        if (mTagMap.get(request) == null) {
            mTagMap.put(request, new Object());
        }
        return mTagMap.get(request);
    }

    /**
     * 处理关注事件<br>
     *
     * @param tagUserId
     * @param isFollow
     * @param ugcDetail
     */
    void handleFollowAction(String tagUserId, final boolean isFollow, final UgcDetail ugcDetail, final int position, final TextView tvFocus) {
        // Duplicate taps are dropped: the key joins the url, the user id, the flag and the
        // position. For example, user "123", following, row 5 gives url+"123true5". While a
        // request with that key's tag is still running, the new call only logs a warning and
        // returns.
        final String url = isFollow ? UserHtpUtil.URL_USER_FOLLOW : UserHtpUtil.URL_USER_UNFOLLOW;

        String request = url + tagUserId + isFollow + position;
        if (JoyHttp.getLauncher().isLaunched(getRequestTag(request))) {
            LogMgr.w("handleFollowAction", request + "----> isLaunched");
            return;
        }

        // The current user's token is read when the request is built.
        QyerRequest reqFollow = QyerReqFactory.newGet(url, FollowResult.class, UserHtpUtil.getFollowTaParams(tagUserId, QaApplication.getUserManager().getUserToken()));
        reqFollow.setTag(getRequestTag(request));
        // On success the state is written directly into the item and the button, with no adapter
        // refresh, and only while the activity is not finishing. Following sets "1" and the grey
        // "已关注" style; unfollowing sets "0" and "+关注".
        JoyHttp.getLauncher().launchRefreshOnly(reqFollow, reqFollow.getTag()).subscribe(new Action1<FollowResult>() {
            @Override
            public void call(FollowResult result) {
                //关注成功
                if (!mActivity.isFinishing()) {
                    if (isFollow) {
                        ugcDetail.setIsFollow("1");
                        tvFocus.setText("已关注");
                        tvFocus.setTextColor(QaApplication.getContext().getResources().getColor(R.color.black_trans60));
                        tvFocus.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
                    } else {
                        ugcDetail.setIsFollow("0");
                        tvFocus.setText("+关注");
                        tvFocus.setTextColor(QaApplication.getContext().getResources().getColor(R.color.black_trans90));
                        tvFocus.setBackgroundResource(R.drawable.shape_ugc_focus_bg);
                    }
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                // Errors caused by cancellation get no toast; other errors show the server
                // message.
                if (!joyError.isCancelCaused()) {
                    ToastUtil.showToast(joyError.getMessage());
                }
            }
        });

    }

    /**
     * 分享事件<br>
     *
     * @param ugcDetail
     * @param position
     */
    void handleShareAction(UgcDetail ugcDetail, int position) {
        // Rebuilds the sheet items for this item before showing it. Items are only appended when
        // missing, so their order builds up across calls. Example: after showing your own post the
        // tail is pic, copy, edit, delete. A later post from someone else drops edit and delete
        // and appends not-interested and report.
        mCurrentUgcDetail = ugcDetail;
        mCurrentActionPosition = position;

        if (mJoyShare != null) {
            // A post counts as the user's own only when someone is logged in and the post's uid
            // equals the user id.
            if (QaApplication.getUserManager().isLogin() && mCurrentUgcDetail.getUid().equals(QaApplication.getUserManager().getUserId())) {//我的动态

                mActionItems.remove(getNotInterestItem()); // 不感兴趣游记删除
                mActionItems.remove(getReportItem()); //清除

                if (!mActionItems.contains(getAndNotifySharePicItem())) {
                    mActionItems.add(getAndNotifySharePicItem());
                } else {
                    getAndNotifySharePicItem();
                }

                if (!mActionItems.contains(getCopyItem())) {
                    mActionItems.add(getCopyItem());
                }

                if (!mActionItems.contains(getEditItem())) {
                    mActionItems.add(getEditItem());
                }
                // Edit is first ensured, then removed again for posts that are not editable or are
                // grouped, so edit never shows for those.
                if (!mCurrentUgcDetail.isEditable()
                        || mCurrentUgcDetail.getIsGroup()) {//不可编辑支持网页版编辑!可编辑，不是系列游记
                    mActionItems.remove(getEditItem());
                }

                if (!mActionItems.contains(getDeleteItem())) {
                    mActionItems.add(getDeleteItem());
                }
            } else {
                // For someone else's post, edit and delete are removed, and picture, copy,
                // not-interested and report are ensured.
                mActionItems.remove(getDeleteItem());
                mActionItems.remove(getEditItem());

                if (!mActionItems.contains(getAndNotifySharePicItem())) {
                    mActionItems.add(getAndNotifySharePicItem());
                } else {
                    getAndNotifySharePicItem();
                }

                if (!mActionItems.contains(getCopyItem())) {
                    mActionItems.add(getCopyItem());
                }

                if (!mActionItems.contains(getNotInterestItem())) {
                    mActionItems.add(getNotInterestItem());
                }

                if (!mActionItems.contains(getReportItem())) {
                    mActionItems.add(getReportItem());
                }
            }
            // Applied after both branches, so ad-hidden posts never show not-interested or report,
            // whoever owns them.
            if (mCurrentUgcDetail.isAdHidden()) {  //广告隐藏--不感兴趣 & 举报
                mActionItems.remove(getNotInterestItem()); // 不感兴趣游记删除
                mActionItems.remove(getReportItem()); //清除
            }

            // The list was changed in place, so the adapter is refreshed before showing.
            mJoyShare.getAdapter().notifyDataSetChanged();
            mJoyShare.show();
        }
    }

    /**
     * 发帖分享
     *
     * @param ugcDetail
     * @param asShare   不再显示分享弹框
     */
    void showPostSuccessShare(UgcDetail ugcDetail, boolean asShare) {
        // The dialog appears only when asShare is false.
        if (!asShare) {
            PostSuccessShareDialog dialog = new PostSuccessShareDialog(mActivity, new UgcDetail2ShareInfo(ugcDetail));
            dialog.show();
        }
    }

    /**
     * 点击标签事件<br>
     *
     * @param ugcDetail
     * @param position
     */
    void handleShowTagAction(UgcDetail ugcDetail, int position) {
        // Uses the item's currently shown tag; when there is none, nothing happens. A POI tag with
        // one POI opens that POI's detail, one with several opens the map, and any other POI case
        // does nothing.
        mCurrentUgcDetail = ugcDetail;
        mCurrentActionPosition = position;

        TagShowInfo showInfo = mCurrentUgcDetail.currentShowTag();
        if (showInfo != null) {
            UmengAgent.onEvent(mActivity, "contentClickTopicTag", showInfo.getType());

            //POI标签：单个直接跳转详情；多个则跳转地图
            if (showInfo.isPoi()) {
                List<TagInfo> poiList = showInfo.getPoiTagList();
                if (showInfo.isSinglePoi()) {
                    PoiDetailActivity.startActivity(mActivity, poiList.get(0).getPoi_id());
                } else if (showInfo.isMultiPoi()) {
                    MapBiuPoiActivity.startActivity(mActivity, showInfo.getMapPoiList());
                }
            } else {
                QyerAgent.onQyEvent("clickHashTag",
                        new QyerAgent.QyEvent("tagid", showInfo.getId()),
                        new QyerAgent.QyEvent("type", "detail"),
                        new QyerAgent.QyEvent("tagname", showInfo.getText()));

                // For normal tags, the matching TagInfo decides the target: a link jump opens its
                // s_jlink URL, otherwise the tag detail page for the shown tag id opens.
                TagInfo tag_info = mCurrentUgcDetail.getTagInfoById(showInfo.getId());
                if (UgcDetail.isShowTagLinkJump(tag_info)) {
                    // 跳转到链接
                    ActivityUrlUtil2.startActivityByHttpUrl(mActivity, tag_info.getS_jlink());
                } else {
                    // 跳转到标签详情页
                    TagDetailActivity.startActivity(mActivity, showInfo.getId());
                }
            }
        }
    }

    /**
     * 评论事件<br>
     *
     * @param ugcDetail
     * @param position
     */
    void handlePublishCommentAction(UgcDetail ugcDetail, int position) {
        // Opens the comment editor prefilled with the saved draft. Its result returns under 10087
        // and is handled in onActivityResult.
        mCurrentUgcDetail = ugcDetail;
        mCurrentActionPosition = position;

        UgcCommentActivity.startActivityForResult(mActivity, mCurrentUgcDetail.getPreCommentHint(), "", 10087);
    }

    /**
     * Only the first extra-info entry is shown, and nothing happens when the list is empty.
     */
    void handleRtClick(UgcDetail ugcDetail, int position) {
        mCurrentUgcDetail = ugcDetail;
        mCurrentActionPosition = position;

        if (CollectionUtil.isNotEmpty(ugcDetail.getEx_finfo())) {
            UgcExtraInfo rtInfo = ugcDetail.getEx_finfo().get(0);

            showRTDialog(rtInfo);
        }
    }

    /**
     * If the dialog is already showing or the activity is finishing, the call is ignored and the
     * new info is not applied.
     */
    private void showRTDialog(UgcExtraInfo ugcExtraInfo) {
        if (mRtDialog == null) {
            mRtDialog = new ResponsibleTravelDialog(mActivity);
        }

        if (!mActivity.isFinishing() && !mRtDialog.isShowing()) {
            mRtDialog.setRtInfo(ugcExtraInfo);
            mRtDialog.show();
        }
    }


    /**
     * 发布评论<br>
     *
     * @param postId
     * @param comment
     */
    private void submitComment(String postId, String comment) {
        // Posts the comment to postId with an empty third argument; the result is handled against
        // the current item and position.
        QyerRequest request = QyerReqFactory.newPost(HttpApi.POST_UGC_COMMENT_ADD, UgcCommonResult.class, UgcHttpUtil.addUgcComment(postId, comment, ""));

        mCommentSubscription = JoyHttp.getLauncher().launchRefreshOnly(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mDelegateHelper != null) {
                            mDelegateHelper.showRequestLoading();
                        }
                    }
                }).subscribe(new Action1<UgcCommonResult>() {
                    @Override
                    public void call(UgcCommonResult commionResult) {
                        // If the activity is finishing, the response is dropped entirely,
                        // including hiding the loader. Otherwise a toast text is picked by index
                        // from toastsTexts, the draft hint is cleared, and the new comment is
                        // merged into the item.
                        if (!mActivity.isFinishing()) {
                            if (mDelegateHelper != null) {
                                mDelegateHelper.hideRequestLoading();
                            }

                            ToastUtil.showToast(toastsTexts[RandomUtil.getRandom(toastsTexts.length)]);
                            mCurrentUgcDetail.setPreCommentHint("");
                            updateCommentState(mCurrentUgcDetail, commionResult.getDetail(), mCurrentActionPosition);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        if (mDelegateHelper != null) {
                            mDelegateHelper.hideRequestLoading();
                        }

                        ToastUtil.showToast("回复失败");
                    }
                });

    }

    /**
     * 更新评论信息<br>
     *
     * @param item
     * @param newComment
     */
    private void updateCommentState(UgcDetail item, CommentInfo newComment, int position) {
        // Both arguments must be non-null. The comment is put at the head of the list, and a new
        // list is created when there was none. A numeric count goes up by one and is shown as "1k"
        // from 1000: "41" becomes "42", "999" becomes "1k". A non-numeric count is left as is.
        if (item != null && newComment != null) {
            List<CommentInfo> comments = null;
            if (item.getComment_list() == null) {
                comments = new ArrayList<>();
            } else {
                comments = item.getComment_list();
            }
            comments.add(0, newComment);

            item.setComment_list(comments);

            if (TextUtil.isNumeric(item.getComments())) {
                int comment = Integer.parseInt(item.getComments()) + 1;
                item.setComments(comment >= 1000 ? "1k" : String.valueOf(comment));
            }

            //更新评论字段
            View itemView = mParentDelegate.findItemViewByPosition(position);
            if (itemView != null) {
                ConstraintLayout commentDiv = itemView.findViewById(R.id.commentDiv);
                TextView tvComment1 = itemView.findViewById(R.id.tvComment1);
                TextView tvComment2 = itemView.findViewById(R.id.tvComment2);
                TextView tvCommentsTotalCount = itemView.findViewById(R.id.tvCommentsTotalCount);
                TextView tvCommentCount = itemView.findViewById(R.id.tvCommentCount);
                DetailCommentConverter.setComment(item, tvCommentCount, commentDiv, tvComment1, tvComment2, tvCommentsTotalCount);
            }
        }
    }

    /**
     * Posts BiuDeleteRfhEvent only when a delete succeeded during this screen's life (restored
     * state included) and the activity is not already finishing.
     */
    void onFinishResult() {
        if (mActivity.isFinishing()) {
            return;
        }
        if (hasDeletedItem) {
            //删除item
            EventBus.getDefault().post(new BiuDeleteRfhEvent());
        }
    }

    /**
     * Keeps the deleted flag across recreation; setSaveInstanceState reads it back.
     */
    public void onSaveInstance(Bundle outState) {
        outState.putBoolean(KEY_HAS_DELETED_ITEM, hasDeletedItem);
    }

    /**
     * Expects a non-null bundle and defaults to false when the key is missing.
     */
    public void setSaveInstanceState(Bundle savedInstanceState) {
        hasDeletedItem = savedInstanceState.getBoolean(KEY_HAS_DELETED_ITEM, false);
    }

    /**
     * The item is captured before the request, so the delete event carries the post that was
     * deleted. The adapter removal and UgcManagerHandler use mCurrentActionPosition as read when
     * the response arrives.
     */
    private void postDeleteUgc() {
        QyerRequest request = QyerReqFactory.newPost(HttpApi.POST_UGC_DELETE, UgcCommonResult.class, UgcHttpUtil.getDeleteUgcDetail(mCurrentUgcDetail.getId()));

        final UgcDetail willDelete = mCurrentUgcDetail;
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<UgcCommonResult>() {
            @Override
            public void call(UgcCommonResult ugcCommonResult) {
                if (null != mDelegateHelper && null != mDelegateHelper.getUgcListAdapter()) {
                    mDelegateHelper.getUgcListAdapter().remove(mCurrentActionPosition);
                }
                UgcManagerHandler.onItemDelete(mCurrentActionPosition);
                ToastUtil.showToast(ugcCommonResult.getMsg());

                if (mActivity != null && !mActivity.isFinishing()) {
                    // The delete event is posted only when the launching intent asks for it and
                    // the activity is still active.
                    if (UgcIntentHelper.isSendEventWhenDelete(mActivity.getIntent())) {//是否发送删除Event
                        PostNoteEvent postNoteEvent = new PostNoteEvent();
                        postNoteEvent.setStatus(4);
                        postNoteEvent.setPostItem(willDelete);
                        EventBus.getDefault().post(postNoteEvent);
                    }
                }
                // Set on every successful response, even when the activity is finishing, so
                // onFinishResult and saved state report it.
                hasDeletedItem = true;
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                ToastUtil.showToast(joyError.getMessage());
            }
        });

    }

    /**
     * Stores the item and position so the date branch of onActivityResult has an item to write to.
     * The current dates prefill the picker.
     */
    void handleToSelectDateAction(UgcDetail ugcDetail, int position) {
        mCurrentUgcDetail = ugcDetail;
        mCurrentActionPosition = position;
        DateSelectActivity.startActivity4Result(mActivity, ugcDetail.getSearchDates());
    }

    /**
     * Logs the click to both analytics agents, then opens the hotel filter for the city in
     * selection_info, using this item's own search dates.
     */
    void handleToHotelAction(UgcDetail ugcDetail, int position) {
        UmengAgent.onEvent(mActivity, "contentHotelSearchClick");
        QyerAgent.onQyEvent("contentHotelSearchClick");


        mCurrentUgcDetail = ugcDetail;
        mCurrentActionPosition = position;

        String cityId = ugcDetail.getSelection_info().getCity_id();
        String cityName = ugcDetail.getSelection_info().getCity_name();

        HotelJumpUtils.goHotelFilterFromUgcSearch(mActivity, cityId, cityName, ugcDetail.getSearchDates());
    }

    /**
     * UGC卡片跳转到酒店精选列表页
     *
     * @param ugcDetail
     * @param position
     */
    void handleToHotelSelection(UgcDetail ugcDetail, int position) {
        // Returns when hotelinfo is null, but takes the city from selection_info rather than from
        // hotelinfo.
        if (ugcDetail.getHotelinfo() == null) {
            return;
        }

        String cityId = ugcDetail.getSelection_info().getCity_id();
        String postId = ugcDetail.getId();
        HotelSelectionActivity.startActivityByCity(mActivity, cityId, postId, HotelFromManager.from_UgcDetailListActivity_Search);
    }

    /**
     * UGC卡片跳转到酒店搜索列表页
     *
     * @param ugcDetail
     * @param position
     */
    void handleToHotelSearch(UgcDetail ugcDetail, int position) {
        // Uses the first hotel entry's city, but the check-in dates come from the globally saved
        // hotel check-in info, not from the item's search dates.
        if (com.rentalor.util.CollectionUtil.isEmpty(ugcDetail.getHotelinfo())) {
            return;
        }
        UgcHotelInfo hotelInfo = ugcDetail.getHotelinfo().get(0);
        HotelListFilterActivity.HotelListIntentHelper helper = new HotelListFilterActivity.HotelListIntentHelper(
                hotelInfo.getCity_id(),
                hotelInfo.getCity_name(),
                LatestVisitHotelUtil.getHotelCheckinInfo().getSelectDates(),
                "qyerandroid-biu-hotelcard",//来源统计
                HotelFromManager.from_UgcDetailListActivity_Search);
        // The hotel-specific city id is set separately from the city id given to the helper's
        // constructor.
        helper.setHotelCityId(hotelInfo.getHotel_city_id());
        HotelListFilterActivity.startActivity(mActivity, helper);
    }

    /**
     * UGC卡片推荐酒店跳转到酒店详情页
     *
     * @param ugcDetail
     * @param position
     */
    void handleToHotelDetail(UgcDetail ugcDetail, int position) {
        // Opens the first hotel's URL only when that entry and its URL are both present;
        // ActivityUrlUtil2 chooses the target.
        if (com.rentalor.util.CollectionUtil.isEmpty(ugcDetail.getHotelinfo())) {
            return;
        }
        UgcHotelInfo hotelInfo = ugcDetail.getHotelinfo().get(0);
        if (hotelInfo != null && !TextUtil.isEmpty(hotelInfo.getUrl())) {
            // 区分跳转至app、webview
            ActivityUrlUtil2.startActivityByHttpUrl(mActivity, hotelInfo.getUrl());
        }
    }
}
