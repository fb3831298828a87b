/*
 * Lists recommended users. Each row shows a follow button, an official badge, the name, the bio,
 * the avatar and up to three of the user's posts as square thumbnails. Tapping the user area or
 * the avatar opens the profile, and tapping a thumbnail logs a clickFeed event before opening that
 * post. Tapping the follow button calls handleFollowAction. It skips the request when the user is
 * logged out, already followed, or a request with the same tag is still running. On success it
 * sets the item's follow flag and restyles the button in place. When tagId is non-empty, the click
 * events also carry tagId and tagName.
 */
package com.torbelio.android.jinnang.adapter.user.follow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.user.FollowResult;
import com.torbelio.android.jinnang.bean.user.follow.FollowRecommend;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.QyerAgent;

import java.util.List;

import rx.functions.Action1;

/**
 * 用户recommend列表及达人作品
 */
public class FollowRecommendRvAdapter extends BaseRvAdapter<FollowRecommend, BaseViewHolder> {


    /**
     * Used for colours, starting screens and the isFinishing check in the follow callback.
     */
    private Activity mActivity;
    /**
     * One LayoutParams object is shared by every thumbnail slot in every row.
     */
    private LinearLayout.LayoutParams paramSquare;
    /**
     * Stay empty with the one-argument constructor, which makes refreshView log clicks without tag
     * fields.
     */
    private String tagId = "", tagName = "";

    public FollowRecommendRvAdapter(Activity activity) {
        super(R.layout.item_user_follow_recommend);
        mActivity = activity;
        // Splits the screen width minus 24dp into three squares. If 24dp is 72px on a 1080px
        // screen, each side is (1080-72)/3 = 336px. The integer division drops any remainder.
        int width = (DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(24)) / 3;
        paramSquare = new LinearLayout.LayoutParams(width, width);
    }

    /**
     * Same setup as the constructor above, plus the tag id and name used in click events.
     */
    public FollowRecommendRvAdapter(Activity activity, String tagId, String tagName) {
        super(R.layout.item_user_follow_recommend);
        mActivity = activity;
        int width = (DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(24)) / 3;
        paramSquare = new LinearLayout.LayoutParams(width, width);
        this.tagId = tagId;
        this.tagName = tagName;
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowRecommend item) {
        TextView tvFocus = holder.getView(R.id.tvFocus);

        // A followed user's button loses the listener a recycled row may hold; the follow path
        // also returns early for an already-followed item.
        if (item.IsFollow()) {
            tvFocus.setText("已关注");
            tvFocus.setTextColor(mActivity.getResources().getColor(R.color.black_trans60));
            tvFocus.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
            tvFocus.setOnClickListener(null);
        } else {
            tvFocus.setText("+关注");
            tvFocus.setTextColor(mActivity.getResources().getColor(R.color.black_trans90));
            tvFocus.setBackgroundResource(R.drawable.shape_ugc_focus_bg);
            tvFocus.setOnClickListener(v -> {
                // Uses the adapter position at the moment of the click, not at bind time. It is -1
                // if the row has no position by then.
                handleFollowAction(holder.getAdapterPosition(), item, tvFocus);
            });
        }

        if (item.isOffical()) {
            // Here the second argument of setGone means "visible", so only official users show the
            // badge.
            holder.setGone(R.id.ivOfficial, true);
        } else {
            holder.setGone(R.id.ivOfficial, false);
        }
        holder.setText(R.id.tvUserName, item.getUsername());

        // A null or empty bio hides the description line.
        if (TextUtils.isEmpty(item.getBio())) {
            holder.setGone(R.id.tvDes, false);
        } else {
            holder.setGone(R.id.tvDes, true);
            holder.setText(R.id.tvDes, item.getBio());
        }

        FrescoImageView aivAvatar = holder.getView(R.id.aivAvatar);
        aivAvatar.setImageURI(item.getAvatar());
        // The user info area and the avatar frame both open the same profile.
        holder.getView(R.id.rlUserInfo).setOnClickListener(clickView -> {
            UserProfileActivity.startActivity(mActivity, item.getUid());
        });
        holder.getView(R.id.flAvatar).setOnClickListener(clickView -> {
            UserProfileActivity.startActivity(mActivity, item.getUid());
        });
        List<PostItem> bius = item.getBius();

        // A null or empty post list hides the whole thumbnail strip.
        if (CollectionUtil.isNotEmpty(bius)) {
            holder.setGone(R.id.llBius, true);
            // With more than two posts only the first three are shown. For example, five posts
            // fill slots 1 to 3 with items 0 to 2. With two posts slot 3 is hidden, and with one
            // post slots 2 and 3 are hidden.
            if (CollectionUtil.size(bius) > 2) {
                holder.setVisible(R.id.rlImageView3, true);
                holder.setVisible(R.id.rlImageView2, true);

                final PostItem posRight = bius.get(2);
                refreshView(holder, 2, item.getUid(), R.id.rlImageView3, R.id.fivPic3,
                        R.id.ivType3, R.id.ivType3_3d, R.id.tvLikes3, posRight);

                PostItem posCenter = bius.get(1);
                refreshView(holder, 1, item.getUid(), R.id.rlImageView2, R.id.fivPic2,
                        R.id.ivType2, R.id.ivType2_3d, R.id.tvLikes2, posCenter);

                PostItem posLeft = bius.get(0);
                refreshView(holder, 0, item.getUid(), R.id.rlImageView1, R.id.fivPic1,
                        R.id.ivType1, R.id.ivType1_3d, R.id.tvLikes1, posLeft);
            } else if (CollectionUtil.size(bius) > 1) {
                holder.setVisible(R.id.rlImageView3, false);
                holder.setVisible(R.id.rlImageView2, true);

                PostItem posCenter = bius.get(1);
                refreshView(holder, 1, item.getUid(), R.id.rlImageView2, R.id.fivPic2,
                        R.id.ivType2, R.id.ivType2_3d, R.id.tvLikes2, posCenter);

                PostItem posLeft = bius.get(0);
                refreshView(holder, 0, item.getUid(), R.id.rlImageView1, R.id.fivPic1,
                        R.id.ivType1, R.id.ivType1_3d, R.id.tvLikes1, posLeft);
            } else {
                holder.setVisible(R.id.rlImageView3, false);
                holder.setVisible(R.id.rlImageView2, false);

                PostItem posLeft = bius.get(0);
                // Slot 1 is filled in every branch of a non-empty list.
                refreshView(holder, 0, item.getUid(), R.id.rlImageView1, R.id.fivPic1,
                        R.id.ivType1, R.id.ivType1_3d, R.id.tvLikes1, posLeft);
            }
        } else {
            holder.setGone(R.id.llBius, false);
        }
    }

    /**
     * Fills one thumbnail slot. Position is the post's index in the user's list and is passed on
     * to the post screen. The square size is applied before the null check, so even a null post
     * keeps the slot square.
     */
    private void refreshView(BaseViewHolder holder, final int position, final String uid, int rlImageViewId, int fivPicId, int ivTypeId, int iv3DTypeId, int tvLikesId, final PostItem pos) {
        RelativeLayout rlImageView = holder.getView(rlImageViewId);
        rlImageView.setLayoutParams(paramSquare);
        if (pos == null) {
            return;
        }
        FrescoImageView aivPic = holder.getView(fivPicId);
        aivPic.setImageURI(pos.getCover());
        // Both type icons are always hidden.
        holder.setGone(ivTypeId, false);
        holder.setGone(iv3DTypeId, false);

        TextView tvLikes = holder.getView(tvLikesId);
        tvLikes.setText(QaTextSpanUtil.getDingFontNum(mActivity, pos.getLikes(), 10));

        // The listener captures pos and the tag fields, so the logged event and the opened post
        // match this binding.
        rlImageView.setOnClickListener(clickView -> {
            // Without a tag the event records the post id, the is_together value and the uid. With
            // a tag it adds the tag id and name.
            if (TextUtils.isEmpty(tagId)) {
                QyerAgent.onQyEvent("clickFeed", new QyerAgent.QyEvent("postid", pos.getId())
                        , new QyerAgent.QyEvent("is_together", pos.getIs_together())
                        , new QyerAgent.QyEvent("uid", pos.getUid()));

            } else {
                QyerAgent.onQyEvent("clickFeed", new QyerAgent.QyEvent("tagid", tagId)
                        , new QyerAgent.QyEvent("tagname", tagName)
                        , new QyerAgent.QyEvent("is_together", pos.getIs_together())
                        , new QyerAgent.QyEvent("postid", pos.getId())
                        , new QyerAgent.QyEvent("uid", pos.getUid()));
            }
            // Opens the user's post feed with the post id, the owner uid and the post's index in
            // the list.
            mActivity.startActivity(UgcIntentHelper.getUserCenterBiuIntent(mActivity, pos.getId(), uid, position));
        });

    }

    /**
     * Follows a recommended user. The checks run in order: login, already followed, then the same
     * request still in flight. Only after all three does it log followRecommend and send the
     * request.
     */
    public void handleFollowAction(int position, FollowRecommend recommendItem, TextView tvFocus) {
        // A logged-out user is sent to the login screen and no request is made.
        if (QaApplication.getUserManager().isLoginOut()) {
            LoginActivity.startActivity(mActivity);
            return;
        }
        if (recommendItem.IsFollow()) {
            return;
        }
        // Past the check above, IsFollow() is false here, so url is the follow URL and the tag is
        // that URL plus the uid plus "false".
        String url = recommendItem.IsFollow() ? UserHtpUtil.URL_USER_UNFOLLOW : UserHtpUtil.URL_USER_FOLLOW;
        final String tag = url + recommendItem.getUid() + recommendItem.IsFollow();

        // A second tap while the same request is still running is logged and dropped.
        if (JoyHttp.getLauncher().isLaunched(tag)) {
            LogMgr.w("handleFollowAction", tag + "----> isLaunched");
            return;
        }

        // position comes from the click listener and is -1 if the row had no adapter position.
        QyerAgent.onQyEvent("followRecommend", new QyerAgent.QyEvent("pos", position),
                new QyerAgent.QyEvent("uid", recommendItem.getUid()));
        // A GET with the target uid and the current user's token. The request carries the same tag
        // used for the in-flight check.
        QyerRequest request = QyerReqFactory.newGet(url, FollowResult.class,
                UserHtpUtil.getFollowTaParams(recommendItem.getUid(), QaApplication.getUserManager().getUserToken()));
        request.setTag(tag);
        JoyHttp.getLauncher().launchRefreshOnly(request, tag).subscribe(new Action1<FollowResult>() {
            @Override
            public void call(FollowResult followResult) {
                // No view changes once the activity is finishing.
                if (mActivity.isFinishing()) {
                    return;
                }
                // The response body is not read. Any success flips the item's flag and gives the
                // button the same style convert uses, so a later rebind shows the same state. The
                // button keeps its listener until the next bind, but the IsFollow() check then
                // stops further requests.
                if (!recommendItem.IsFollow()) {
                    tvFocus.setText("已关注");
                    recommendItem.setIsFollow("1");
                    tvFocus.setTextColor(mActivity.getResources().getColor(R.color.black_trans60));
                    tvFocus.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
                } else {
                    tvFocus.setText("+关注");
                    recommendItem.setIsFollow("0");
                    tvFocus.setTextColor(mActivity.getResources().getColor(R.color.black_trans90));
                    tvFocus.setBackgroundResource(R.drawable.shape_ugc_focus_bg);
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(JoyError ex) {
                super.call(ex);
                // Cancelled requests show no toast. Other errors show their message after the base
                // error handling.
                if (!ex.isCancelCaused()) {
                    ToastUtil.showToast(ex.getMessage());
                }
            }
        });
    }
}
