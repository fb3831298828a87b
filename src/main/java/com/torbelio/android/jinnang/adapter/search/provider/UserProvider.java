/*
 * Binds a user row in search results: avatar, name, official badge, bio, and a follow button whose
 * label depends on the relationship to the logged-in user. A tap on the row or the avatar opens
 * the user's profile. A tap on the follow button goes to handleFollowAction, which sends a follow
 * or unfollow request. On success, invalidateFollowState flips the item's relationship and manual
 * flag and restyles the same button, so later binds show the new state.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.app.Activity;
import android.widget.TextView;

import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.bean.search.SearchUser;
import com.torbelio.android.jinnang.bean.user.FollowResult;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;

import rx.functions.Action1;

public class UserProvider extends BaseItemProvider<SearchUser.SearchUserItem, BaseViewHolder> {

    private Activity mActivity = null;

    public UserProvider(Activity activity) {
        mActivity = activity;
    }


    @Override
    public void convert(BaseViewHolder helper, SearchUser.SearchUserItem data, int position) {
        TextView tvFocus = helper.getView(R.id.tvFocus);
        // Logged-out users never see the follow button.
        if (QaApplication.getUserManager().isLogin()) {
            // For users already followed (following or both), and for the logged-in user's own
            // row, the button's visibility follows isManual. When shown, it uses the gray 已关注
            // style, and invalidateFollowState sets manual to true after a successful follow.
            if (data.isRelationFollow() || data.isRelationBoth() || TextUtil.isEquals(QaApplication.getUserManager().getUserId(), data.getUser_id())) {
                helper.setGone(R.id.tvFocus, data.isManual());
                if (data.isManual()) {
                    tvFocus.setText("已关注");
                    tvFocus.setTextColor(mActivity.getResources().getColor(R.color.black_trans60));
                    tvFocus.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
                }
            } else {
                // Anyone else gets a visible button: a fan sees a follow-back label and a stranger
                // sees a plain follow label, both with the same dark text and focus background.
                if (data.isRelationFans()) {
                    // 粉丝
                    tvFocus.setText("回粉");
                    tvFocus.setTextColor(mActivity.getResources().getColor(R.color.black_trans90));
                    tvFocus.setBackgroundResource(R.drawable.shape_ugc_focus_bg);
                    ViewUtil.showView(tvFocus);
                } else {
                    // 陌生人
                    tvFocus.setText("+关注");
                    tvFocus.setTextColor(mActivity.getResources().getColor(R.color.black_trans90));
                    tvFocus.setBackgroundResource(R.drawable.shape_ugc_focus_bg);
                    ViewUtil.showView(tvFocus);
                }
            }
        } else {
            helper.setGone(R.id.tvFocus, false);
        }
        if (data.isOffical()) {
            helper.setGone(R.id.ivOfficial, true);
        } else {
            helper.setGone(R.id.ivOfficial, false);
        }
        helper.setText(R.id.tvUserName, data.getUsername());

        TextView tvDes = helper.getView(R.id.tvDes);
        tvDes.setText(data.getBio());
        tvDes.setTextColor(tvDes.getResources().getColor(R.color.black_trans40));
        tvDes.setPadding(0, DensityUtil.dip2px(2), 0, 0);

        // The bio line is visible only when the bio is non-empty.
        helper.setGone(R.id.tvDes, TextUtil.isNotEmpty(data.getBio()));

        ((FrescoImageView) helper.getView(R.id.aivAvatar)).setImageURI(data.getAvatar());
        // Listeners are set again on every bind, so they capture this row's current item and
        // button.
        tvFocus.setOnClickListener(v -> {
            handleFollowAction(data.getUser_id(), data, tvFocus);
        });
        helper.itemView.setOnClickListener(v -> {
            UserProfileActivity.startActivity(mActivity, data.getUser_id());
        });
        helper.getView(R.id.flAvatar).setOnClickListener(v -> {
            UserProfileActivity.startActivity(mActivity, data.getUser_id());
        });
    }

    @Override
    public int layout() {
        return R.layout.item_user_follow_contacts_qyer;
    }

    @Override
    public int viewType() {
        return 22;
    }

    public void handleFollowAction(String uid, SearchUser.SearchUserItem recommendItem, TextView tvFocus) {
        // A logged-out user is sent to the login screen instead of a request being made.
        if (QaApplication.getUserManager().isLoginOut()) {
            LoginActivity.startActivity(mActivity);
            return;
        }
        // A relationship of following or both means the tap unfollows, and fans or none means it
        // follows.
        String followUrl = recommendItem.isRelationFollow() || recommendItem.isRelationBoth() ? UserHtpUtil.URL_USER_UNFOLLOW : UserHtpUtil.URL_USER_FOLLOW;
        // The tag combines the URL, the uid and the current relationship. A repeated tap while the
        // same request is still in flight is therefore ignored; e.g. unfollow URL + uid "42" +
        // "following" forms one tag.
        String tag = followUrl + uid + recommendItem.getRelationship();
        if (JoyHttp.getLauncher().isLaunched(tag)) {
            LogMgr.w("handleFollowAction", tag + "----> isLaunched");
            return;
        }
        // Both follow and unfollow are sent as GET requests carrying the uid and the current
        // user's token.
        QyerRequest task = QyerReqFactory.newGet(followUrl, FollowResult.class, UserHtpUtil.getFollowTaParams(uid, QaApplication.getUserManager().getUserToken()));
        task.setTag(tag);
        JoyHttp.getLauncher().launchRefreshOnly(task, task.getTag()).subscribe(new Action1<FollowResult>() {
            @Override
            public void call(FollowResult followResult) {
                // A result that arrives after the activity has started finishing is dropped, which
                // leaves the item and the button unchanged.
                if (!mActivity.isFinishing()) {
                    invalidateFollowState(recommendItem, tvFocus, followResult);
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable e) {
                super.call(e);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
                // Errors caused by cancelling the request show no toast; any other error shows its
                // message.
                if (!error.isCancelCaused()) {
                    ToastUtil.showToast(error.getMessage());
                }
            }
        });
    }


    /**
     * Works from the relationship held before the request. "following" becomes "none" with the +关注
     * label, and "both" becomes "fans" with 回粉. "fans" becomes "both" and "none" becomes
     * "following", and both of these show the gray 已关注 style with manual set to true.
     */
    private void invalidateFollowState(SearchUser.SearchUserItem recommendItem, TextView tvFocus, FollowResult followResult) {
        // 取消关注，设置为非关注状态(fans/none)
        if (!recommendItem.isRelationFans() && !recommendItem.isRelationNone()) {
            // The relationship is rewritten before the label is picked, so the label reflects the
            // new value.
            recommendItem.setRelationship(recommendItem.isRelationFollow() ? "none" : "fans");
            recommendItem.setManual(false);
            tvFocus.setText(recommendItem.isRelationFans() ? "回粉" : "+关注");
            tvFocus.setTextColor(mActivity.getResources().getColor(R.color.black_trans90));
            tvFocus.setBackgroundResource(R.drawable.shape_ugc_focus_bg);
        } else {
            // 关注，设置为关注状态 (both/following)
            recommendItem.setRelationship(recommendItem.isRelationFans() ? "both" : "following");
            recommendItem.setManual(true);
            tvFocus.setText("已关注");
            tvFocus.setTextColor(mActivity.getResources().getColor(R.color.black_trans60));
            tvFocus.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
        }
    }
}
