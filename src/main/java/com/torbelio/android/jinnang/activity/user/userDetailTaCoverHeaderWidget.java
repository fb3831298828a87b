package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * Cover head of another user's page: cover, avatar, gender, name, follows and fans, and the follow
 * button (im_focus), whose click goes to the widget view click listener. Follow states: 2 followed,
 * 4 followed each other, anything else not followed.
 */
public class userDetailTaCoverHeaderWidget extends ExLayoutWidget {

    private FrescoImageView mFivCover;
    private FrescoImageView mFivAvatar;
    private ImageView mIvGender;
    private TextView mTvName;
    private TextView mTvFollow;
    private TextView mTvFans;
    private ImageView mIvFocus;

    public userDetailTaCoverHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objs) {
        View view = ViewUtil.inflateLayout(R.layout.view_user_detail_ta_cover_header);
        mFivCover = (FrescoImageView) view.findViewById(R.id.fivCover);
        mFivAvatar = (FrescoImageView) view.findViewById(R.id.fivUserAvatar);
        mIvGender = (ImageView) view.findViewById(R.id.ivGender);
        mTvName = (TextView) view.findViewById(R.id.tvUserName);
        mTvFollow = (TextView) view.findViewById(R.id.tvFollow);
        mTvFans = (TextView) view.findViewById(R.id.tvFans);
        mIvFocus = (ImageView) view.findViewById(R.id.im_focus);
        mIvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackWidgetViewClickListener(v);
            }
        });
        return view;
    }

    public void invalidate(UserProfile userDetail) {
        mFivCover.setImageURI(userDetail.getCover());
        mFivAvatar.setImageURI(userDetail.getAvatar());
        if (userDetail.isMan()) {
            mIvGender.setImageResource(R.drawable.ic_gender_male);
        } else if (userDetail.isWomen()) {
            mIvGender.setImageResource(R.drawable.ic_gender_female);
        } else {
            mIvGender.setImageDrawable(null);
        }
        mTvName.setText(userDetail.getUsername());
        mTvFollow.setText(QaTextSpanUtil.getUserDetailFriendInfo(QaTextUtil.getFriendCountText(getActivity(), userDetail.getFollow()),
                getActivity().getString(R.string.follow)));
        mTvFans.setText(QaTextSpanUtil.getUserDetailFriendInfo(QaTextUtil.getFriendCountText(getActivity(), userDetail.getFans()),
                getActivity().getString(R.string.fans)));
        setFollowState(userDetail.getFollowStatus());
    }

    public void setFollowState(int state) {
        if (state == 2) {
            mIvFocus.setImageResource(R.drawable.ic_follow_ed);
        } else if (state == 4) {
            mIvFocus.setImageResource(R.drawable.ic_follow_each_other);
        } else {
            mIvFocus.setImageResource(R.drawable.ic_follow_un);
        }
    }
}
