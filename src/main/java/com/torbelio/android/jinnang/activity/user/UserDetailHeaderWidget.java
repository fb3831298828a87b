/*
 * Header for the user's own profile page. When invalidate gets a profile it shows the logged-in
 * layout with cover, avatar, check-in button, name and follow/fan counts; a null profile shows the
 * logged-out layout instead. The guide and plan entries open their screens whether or not a
 * profile is set. Any other click opens login when there is no profile, and otherwise goes to the
 * widget click callback.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.guide.GuideJnListForUserActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.main.Checkin;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.lib.util.UmengAgent;

public class UserDetailHeaderWidget extends ExViewWidget implements UmengEvent, QaDimenConstant, View.OnClickListener {

    /**
     * Last cover URL passed to the image view. invalidateCover uses it to skip reloading the same
     * image.
     */
    String coverUrl;
    private SimpleDraweeView mAivAvatar;
    private TextView mTvName;
    private View checkin;
    private UserProfile userDetail;
    private View loginView;
    private View unloginView;
    private TextView mTvFollows;
    private TextView mTvFans;
    private View mLikeArticle;
    private View mLocalGuide;
    private View mPlan;
    private SimpleDraweeView mAivCover;

    public UserDetailHeaderWidget(Activity activity, View contentView) {
        super(activity, contentView);

    }

    @Override
    protected void onInitView(View contentView, Object... args) {

        mAivAvatar = (SimpleDraweeView) contentView.findViewById(R.id.sdv_photo);
        mAivAvatar.setOnClickListener(this);
        checkin = contentView.findViewById(R.id.ivCheckin);
        checkin.setOnClickListener(this);
        loginView = contentView.findViewById(R.id.user_login_in_layout);
        unloginView = contentView.findViewById(R.id.user_unlogin_layout);
        unloginView.setOnClickListener(this);
        mTvName = (TextView) contentView.findViewById(R.id.tv_username);
        mTvFollows = (TextView) contentView.findViewById(R.id.tvFollow);
        mTvFans = (TextView) contentView.findViewById(R.id.tvFans);
        mAivCover = (SimpleDraweeView) contentView.findViewById(R.id.aivCover);
        mLikeArticle = contentView.findViewById(R.id.tvLikeArticle);
        mLikeArticle.setOnClickListener(this);
        mLocalGuide = contentView.findViewById(R.id.tvGuide);
        mLocalGuide.setOnClickListener(this);
        mPlan = contentView.findViewById(R.id.tvUserPlan);
        mPlan.setOnClickListener(this);
    }

    /**
     * A null profile means logged out. The profile is kept so onClick can decide between login and
     * the widget callback.
     */
    public void invalidate(final UserProfile userDetail) {
        this.userDetail = userDetail;
        if(userDetail != null){
            ViewUtil.showView(loginView);
            ViewUtil.hideView(unloginView);
        invalidateCover(userDetail.getCover());
        invalidateAavatar(userDetail.getAvatar());
        invalidateCheckIn(userDetail.getCheckin());
        mTvName.setText(userDetail.getUsername());
        // Follow and fan counts are formatted into text and combined with their label into one
        // styled string.
        mTvFollows.setText(QaTextSpanUtil.getUserDetailInfo(QaTextUtil.getFriendCountText(getActivity(), userDetail.getFollow()), getActivity().getString(R.string.follow)));
        mTvFans.setText(QaTextSpanUtil.getUserDetailInfo(QaTextUtil.getFriendCountText(getActivity(), userDetail.getFans()), getActivity().getString(R.string.fans)));
        }else{
            ViewUtil.showView(unloginView);
            ViewUtil.hideView(loginView);
            // Replaces any cover left from a logged-in profile.
            invalidateCover("");
        }
    }

    public int getCoverHeight() {
        return mAivCover.getHeight();
    }

    /**
     * The check-in button shows only when check-in data exists and its status is true. In the null
     * and false cases it is set to gone rather than hidden.
     */
    public void invalidateCheckIn(Checkin mcheckin) {
        if (mcheckin == null) {
            ViewUtil.goneView(checkin);
        } else if (mcheckin.getStatus()) {
            // The check-in URL is stored as the view tag so whoever receives the forwarded click
            // can read it.
            checkin.setTag(mcheckin.getUrl());
            ViewUtil.showView(checkin);
        } else {
            ViewUtil.goneView(checkin);
        }
    }

    public void invalidateAavatar(String avatar) {
        mAivAvatar.setImageURI(Uri.parse(avatar));
    }

    public void invalidateCover(String cover) {
        // Reloads when either value is null or the two differ. Calling twice with the same
        // non-null URL loads the image only once.
        if (coverUrl == null || cover == null || !coverUrl.equals(cover)) {
            coverUrl = cover;
            mAivCover.setImageURI(Uri.parse(coverUrl));
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (view.getId() == R.id.tvGuide) {
            GuideJnListForUserActivity.startActivity(getActivity());
            onUmengEvent("Myguide");
        } else if (view.getId() == R.id.tvUserPlan) {
            // The plan screen opens with an empty argument whether or not a profile is set.
            if (userDetail == null) {
                UserPlanActivity.startActivity(getActivity(), "");
            } else {
                UserPlanActivity.startActivity(getActivity(), "");
            }

            onUmengEvent("Myplan");
        }  else {
            // Avatar, check-in, liked-article and logged-out taps need a profile, so without one
            // they lead to login.
            if (userDetail == null) {
                LoginActivity.startActivity(getActivity());
            } else {
                switch (view.getId()) {
                    case R.id.tvUserPlan:
                        callbackWidgetViewClickListener(view);
                        break;
                    default:
                        callbackWidgetViewClickListener(view);
                        break;
                }
            }
        }
    }

    protected void onUmengEvent(String key) {
        UmengAgent.onEvent(getActivity(), key);
    }

}
