/*
 * Lists users with an avatar, name, optional official badge, a fans/biu count line and a follow
 * button whose label reflects the relationship with the signed-in user. convert picks the button
 * state and wires taps to open the profile or to call handleFollowAction. That method requires
 * login and sends a follow or unfollow request chosen from the current relationship. On success,
 * invalidateFollowState rewrites the Friend's relationship and manual flag and restyles the button
 * in place, without rebinding the row.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.bean.user.FollowResult;
import com.torbelio.android.jinnang.bean.user.Friend;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;

import rx.functions.Action1;

public class FriendsAdapter extends BaseRvAdapter<Friend, BaseViewHolder> {
    private Activity mActivity;
    /**
     * When true, every user not yet followed is offered "回粉" (follow back), and after an unfollow
     * the button returns to "回粉" instead of "+关注".
     */
    private boolean mIsUserSelf;

    public FriendsAdapter(Activity activity, boolean isUserSelf) {
        super(R.layout.item_user_follow_contacts_qyer);
        mActivity = activity;
        mIsUserSelf = isUserSelf;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Friend item) {
        TextView tvFollow = helper.getView(R.id.tvFocus);
        // Users who are already followed, mutual, or the signed-in user themselves get no follow
        // prompt. The button's visibility is tied to isManual, which invalidateFollowState sets
        // after a follow made in this list, so only those rows show the gray "已关注" state.
        if (item.isRelationFollow() || item.isRelationBoth() || TextUtil.isEquals(QaApplication
                .getUserManager().getUserId(), item.getUser_id())) {
            helper.setGone(R.id.tvFocus, item.isManual());
            if (item.isManual()) {
                //关注
                tvFollow.setText("已关注");
                tvFollow.setTextColor(mActivity.getResources().getColor(R.color.black_trans60));
                tvFollow.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
            }
        } else {
            // Otherwise the button is always shown: "回粉" for fans or when mIsUserSelf is set, and
            // "+关注" (follow) for everyone else.
            if (mIsUserSelf || item.isRelationFans()) {
                //粉丝可以回粉
                tvFollow.setText("回粉");
                tvFollow.setTextColor(mActivity.getResources().getColor(R.color.black_trans90));
                tvFollow.setBackgroundResource(R.drawable.shape_ugc_focus_bg);
                ViewUtil.showView(tvFollow);
            } else {
                //非粉丝可以显示关注
                tvFollow.setText("+关注");
                tvFollow.setTextColor(mActivity.getResources().getColor(R.color.black_trans90));
                tvFollow.setBackgroundResource(R.drawable.shape_ugc_focus_bg);
                ViewUtil.showView(tvFollow);
            }
        }
        //官方认证icon
        if (item.isOffical()) {
            helper.setGone(R.id.ivOfficial, true);
        } else {
            helper.setGone(R.id.ivOfficial, false);
        }
        helper.setText(R.id.tvUserName, item.getUsername());
        //粉丝、biu
        if ((!TextUtils.isEmpty(item.getFans()) && !"0".equals(item.getFans()) || (!TextUtils
                .isEmpty(item.getBiucounts()) && !"0".equals(item.getBiucounts())))) {
            //两个都有
            if (!"0".equals(item.getFans()) && TextUtil.isNotEmpty(item.getFans()) && !"0".equals
                    (item.getBiucounts()) && TextUtil
                    .isNotEmpty(item.getBiucounts())) {
                helper.setText(R.id.tvDes, mActivity.getString(R.string.fmt_fans_biu_count, item
                        .getFans(), item.getBiucounts()));
                helper.setGone(R.id.tvDes, true);
            } else {
                //显示有的
                if (!"0".equals(item.getFans()) && TextUtil.isNotEmpty(item.getFans())) {
                    helper.setText(R.id.tvDes, mActivity.getString(R.string.fmt_fans, item.getFans
                            ()));
                    helper.setGone(R.id.tvDes, true);
                } else {
                    helper.setText(R.id.tvDes, mActivity.getString(R.string.fmt_biu_count, item
                            .getBiucounts()));
                    helper.setGone(R.id.tvDes, true);
                }
            }
        } else {
            helper.setGone(R.id.tvDes, false);
        }
        ((FrescoImageView) helper.getView(R.id.aivAvatar)).setImageURI(item.getAvatar());

        //关注
        tvFollow.setOnClickListener(v -> handleFollowAction(item.getUser_id(), item, tvFollow));

        //点击跳转
        helper.itemView.setOnClickListener(v -> UserProfileActivity.startActivity((mActivity),
                item.getUser_id()));
        helper.getView(R.id.flAvatar).setOnClickListener(v -> UserProfileActivity
                .startActivity((mActivity), item.getUser_id()));

    }

    public void handleFollowAction(final String userId, final Friend recommendItem, final
    TextView tvFocus) {
        if (QaApplication.getUserManager().isLoginOut()) {
            LoginActivity.startActivity(mActivity);
            return;
        }

        // An item that is already followed or mutual is unfollowed; any other relationship is
        // followed.
        final String url = recommendItem.isRelationFollow() || recommendItem.isRelationBoth() ?
                UserHtpUtil.URL_USER_UNFOLLOW : UserHtpUtil.URL_USER_FOLLOW;
        // The tag joins url, user id and relationship, so repeated taps are dropped while an
        // identical request is still running. Once the relationship changes on success, the next
        // tap builds a different tag.
        String tag = url + userId + recommendItem.getRelationship();

        if (JoyHttp.getLauncher().isLaunched(tag)) {
            LogMgr.w("handleFollowAction", tag + "----> isLaunched");
            return;
        }

        QyerRequest request = QyerReqFactory.newGet(url, FollowResult.class, UserHtpUtil
                .getFollowTaParams(userId, QaApplication.getUserManager()
                        .getUserToken()));
        request.setTag(tag);
        JoyHttp.getLauncher().launchRefreshOnly(request, request.getTag()).subscribe(new
                Action1<FollowResult>() {
                    @Override
                    public void call(FollowResult followResult) {
                        // The result is ignored if the activity is finishing, so the views of a
                        // closing screen are not touched.
                        if (!mActivity.isFinishing()) {
                            invalidateFollowState(recommendItem, tvFocus, followResult);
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
                        // Cancelled requests stay silent. Other failures show the error message
                        // and leave the item and button unchanged.
                        if (!joyError.isCancelCaused()) {
                            ToastUtil.showToast(joyError.getMessage());
                        }
                    }
                });

    }

    private void invalidateFollowState(Friend item, TextView tvFocus, FollowResult followResult) {
        // The new state comes from the relationship held before the request: fans becomes both and
        // none becomes following. Manual is set so that convert keeps the button visible on later
        // binds.
        if (item.isRelationFans() || item.isRelationNone()) {
            //关注
            item.setRelationship(item.isRelationFans() ? "both"
                    : "following");
            item.setManual(true);
            tvFocus.setText("已关注");
            tvFocus.setTextColor(mActivity.getResources().getColor(R.color.black_trans60));
            tvFocus.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
        } else {
            // 取消关注
            item.setRelationship(item.isRelationFollow() ? "none"
                    : "fans");
            item.setManual(false);
            tvFocus.setText(mIsUserSelf ? "回粉" : "+关注");
            tvFocus.setTextColor(mActivity.getResources().getColor(R.color.black_trans90));
            tvFocus.setBackgroundResource(R.drawable.shape_ugc_focus_bg);

        }
    }


}
