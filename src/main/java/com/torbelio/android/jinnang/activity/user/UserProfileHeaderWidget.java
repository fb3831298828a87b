/*
 * Fills the header of a user profile from a UserProfile: counters for likes, fans and follows,
 * gender, city, age and bio, a row of level icons and an authentication badge. invaldateContent
 * stores the profile in mUserProfile, which the click handler reads, so it must run before any
 * counter is tapped. Each optional piece is shown or hidden on its own. After that, the enclosing
 * autoVInfoLevel group is shown only if the level row or the badge row ended up visible, so that
 * check must stay after both. Tapping a counter opens the likes, follow or fan screen, and the
 * follow and fan lists differ for the viewer's own profile and another user's.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.tickerview.TickerView;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.user.follow.FollowFriendsActivity;
import com.torbelio.android.jinnang.activity.user.message.UserMessageCommentsLikesActivity;
import com.torbelio.android.jinnang.bean.user.QFLevelBean;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.IconListAutoChangeUtil;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

public class UserProfileHeaderWidget extends ExViewWidget implements UmengEvent {

    @BindView(R.id.iv_authentication_type)
    ImageView ivAuthenticationType;
    @BindView(R.id.tv_authentication_title)
    TextView  tvAuthenticationTitle;
    @BindView(R.id.ll_level)
    LinearLayout llLevelInfo;

    @BindView(R.id.tv_address)
    TextView                      tvAddress;
    @BindView(R.id.tv_gender)
     TextView         tvGender;
    @BindView(R.id.tv_age)
    TextView         tvAge;
    @BindView(R.id.tv_description)
    TextView                   tvDescription;

    @BindView(R.id.autoVInfoLevel)
    AutoChangeLineViewGroup autoVInfoLevel;
    @BindView(R.id.autoVUserQFLevelDiv)
    AutoChangeLineViewGroup autoVUserQFLevelDiv;

    @BindView(R.id.tickerFans)
     TickerView tickerFans;
    @BindView(R.id.tickerFollow)
     TickerView  tickerFollow;
    @BindView(R.id.tickerZanNum)
    TickerView tickerZanNum;

    @BindView(R.id.llQFLevelDiv)
    LinearLayout llQFLevelDiv;

    private UserProfile mUserProfile;

    public UserProfileHeaderWidget(Activity activity, View attachView) {
        super(activity, attachView);
    }

    @Override
    protected void onInitView(View contentView, Object... params) {
        ButterKnife.bind(this, contentView);

        // All three counters share the condensed typeface from QaFontsUtil.
        tickerFollow.setTypeface(QaFontsUtil.getInstance(getActivity()).getDinCondensedTypeface());
        tickerFans.setTypeface(QaFontsUtil.getInstance(getActivity()).getDinCondensedTypeface());
        tickerZanNum.setTypeface(QaFontsUtil.getInstance(getActivity()).getDinCondensedTypeface());
    }

    public void invaldateContent(UserProfile response) {
        // A null response leaves both the views and mUserProfile as they were.
        if (response == null) {
            return;
        }
        mUserProfile = response;
        tickerZanNum.setText(mUserProfile.getStaticdata());
        tickerFans.setText(mUserProfile.getFans());
        tickerFollow.setText(mUserProfile.getFollow());

        // Both views are shown first and hidden below only when their data is empty, so a widget
        // filled a second time does not keep an earlier GONE state.
        tvAddress.setVisibility(View.VISIBLE);
        tvAge.setVisibility(View.VISIBLE);

        // Only gender codes "1" and "2" show the chip: "1" gets blue text on a blue rounded shape,
        // "2" pink on pink, any other value hides it. getGender must not return null here.
        if (!mUserProfile.getGender().equals("1") && !mUserProfile.getGender().equals("2")) {
            tvGender.setVisibility(View.GONE);
        } else {
            tvGender.setVisibility(View.VISIBLE);

            if (mUserProfile.getGender().equals("1")) {
                tvGender.setTextColor(tvGender.getResources().getColor(R.color.blue_ff537cbf));
                tvGender.setBackgroundResource(R.drawable.shape_bg_corner_blue);
            } else if (mUserProfile.getGender().equals("2")) {
                tvGender.setTextColor(tvGender.getResources().getColor(R.color.pink_FD88A7));
                tvGender.setBackgroundResource(R.drawable.shape_bg_corner_pink);
            }

            tvGender.setText(mUserProfile.getGenderStr());

            Drawable drawable = getActivity().getDrawable(mUserProfile.getGenderIcon());
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
            // minimum width and height before it is placed left of the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvGender.setCompoundDrawables(drawable, null, null, null);
        }

        if (TextUtil.isNotEmpty(mUserProfile.getCity())) {
            tvAddress.setText(mUserProfile.getCity());
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        if (TextUtil.isNotEmpty(mUserProfile.getBirthday())) {
            String ageStr = "";
            // Age shows when it is at most 100 and the profile is another user's, or the viewer's
            // own with privacy "0". Example: own profile, age 28, privacy "1", constellation Leo
            // gives just "Leo"; another user, age 28, Leo gives "28岁的Leo". With age hidden and no
            // constellation the text is empty but the view stays visible.
            if (mUserProfile.getAge() <= 100 && (!mUserProfile.getUser_id().equals(QaApplication.getUserManager().getUserId()) || "0".equals(mUserProfile
                    .getPrivacy()))) {
                ageStr = mUserProfile.getAge() + "岁";
                if (TextUtil.isNotEmpty(mUserProfile.getConstellation())) {
                    ageStr += "的" + mUserProfile.getConstellation();
                }
            } else if (TextUtil.isNotEmpty(mUserProfile.getConstellation())) {
                ageStr = mUserProfile.getConstellation();
            }
            tvAge.setText(ageStr);
            tvAge.setVisibility(View.VISIBLE);
        } else {
            tvAge.setVisibility(View.GONE);
        }

        if (TextUtil.isNotEmpty(mUserProfile.getBio())) {
            ViewUtil.showView(tvDescription);
            // Line breaks in the bio are joined with " | ", so "a\nb" shows as "a | b".
            String description = mUserProfile.getBio().replace("\n", " | ");
            tvDescription.setText(description);
        } else {
            ViewUtil.goneView(tvDescription);
        }
        if (mUserProfile.getFz_info() != null && CollectionUtil.isNotEmpty(mUserProfile.getFz_info().getLevel_icon_info())) {
            ViewUtil.showView(llQFLevelDiv);
            // Draws the level icons into autoVUserQFLevelDiv; tapping one opens that icon's
            // level_url through ActivityUrlUtil2.
            IconListAutoChangeUtil.invalidateAutoViewList(getActivity(), autoVUserQFLevelDiv,
                    mUserProfile.getFz_info().getLevel_icon_info(), -2, new IconListAutoChangeUtil.AutoViewEntityClickListener<QFLevelBean>() {
                        @Override
                        public void callbackEntryOnClick(ViewGroup parent, View view, QFLevelBean entryEntity) {
                            ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), entryEntity.getLevel_url());
                        }
                    });
        } else {
            ViewUtil.goneView(llQFLevelDiv);
        }
        UserProfile.AuthorInfo authorInfo = mUserProfile.getAuthor_info();
        if (authorInfo != null && TextUtil.isNotEmpty(authorInfo.getType())) {
            ViewUtil.showView(llLevelInfo);
            // Three known type values each pick a badge icon; any other non-empty type keeps the
            // image the view already had.
            if("member".equals(authorInfo.getType())){
                ivAuthenticationType.setImageResource(R.drawable.ic_auth_personal_red);
            }else if("company".equals(authorInfo.getType())){
                ivAuthenticationType.setImageResource(R.drawable.ic_auth_enterprise_blue);
            }else if ("qyer".equals(authorInfo.getType())){
                ivAuthenticationType.setImageResource(R.drawable.ic_official_certification);
            }
            tvAuthenticationTitle.setText(authorInfo.getText());
        } else {
            ViewUtil.goneView(llLevelInfo);
        }
        // Hides the title on its own when there is no text, even when the badge row is shown for a
        // known type.
        if(authorInfo == null || TextUtil.isEmpty(authorInfo.getText())){
            ViewUtil.goneView(tvAuthenticationTitle);
        }
        //组item是否显示
        if (ViewUtil.isVisible(llQFLevelDiv) || ViewUtil.isVisible(llLevelInfo)) {
            ViewUtil.showView(autoVInfoLevel);
        } else {
            ViewUtil.goneView(autoVInfoLevel);
        }

        try {
            Integer.parseInt(mUserProfile.getCountries());
            Integer.parseInt(mUserProfile.getCities());
        } catch (NumberFormatException e) {
        }
    }

    @OnClick({R.id.llZan, R.id.llFollow, R.id.llFans})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.llZan://点赞
                // The likes counter responds only on the viewer's own profile; on another user's
                // it does nothing.
                if (mUserProfile.getUser_id().equals(QaApplication.getUserManager().getUserId())) {
                    UserMessageCommentsLikesActivity.startActivityForResult(getActivity(), 1, 1);
                }
                break;
            case R.id.llFollow: // 关注
                UmengAgent.onEvent(getActivity(), "ProfileFollows");
                QyerAgent.onQyEvent("ProfileFollows");
                // An empty or zero follow count opens the screen for finding friends to follow
                // instead of an empty list, for any profile.
                if (TextUtil.isEmpty(mUserProfile.getFollow()) || TextUtil.isZero(mUserProfile.getFollow())) {
                    // 无关注好友，跳转到添加关注
                    FollowFriendsActivity.startActivity(getActivity());
                } else {
                    if (mUserProfile.getUser_id().equals(QaApplication.getUserManager().getUserId())) {
                        // 自己
                        UserFriendsActivity.startActivityByUserSelf(getActivity(), mUserProfile.getUser_id(), false, mUserProfile
                                .getFollow());
                    } else {
                        // 他人
                        UserFriendsActivity.startActivityByUserTa(getActivity(), mUserProfile.getUser_id(), false, mUserProfile.getFollow());
                    }
                }
                break;
            case R.id.llFans:// 粉丝
                UmengAgent.onEvent(getActivity(), "ProfileFans");
                QyerAgent.onQyEvent("ProfileFans");
                // Uses the same own-or-other split as the follow case; the fan list passes true
                // where the follow list passes false.
                if (mUserProfile.getUser_id().equals(QaApplication.getUserManager().getUserId())) {
                    // 自己
                    UserFriendsActivity.startActivityByUserSelf(getActivity(), mUserProfile.getUser_id(), true, mUserProfile.getFollow());
                } else {
                    // 他人
                    UserFriendsActivity.startActivityByUserTa(getActivity(), mUserProfile.getUser_id(), true, mUserProfile.getFollow());
                }
                break;
        }
    }

}
