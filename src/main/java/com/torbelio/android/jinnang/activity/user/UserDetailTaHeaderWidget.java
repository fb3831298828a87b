/*
 * Header for another user's profile. After onInitView, invalidate fills in the cover, a rounded
 * avatar, a gender icon, the name, follow/fan counts and the follow button state. Every click on
 * the follow button is passed on through the widget click callback.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.ImageUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;

public class UserDetailTaHeaderWidget extends ExViewWidget implements QaDimenConstant, View.OnClickListener{

    private AsyncImageView mAivCover;
    private AsyncImageView mAivAvatar;
    private TextView mTvName;
    private TextView mTvFollows;
    private TextView mTvFans;
    private TextView mTvFollowAction;
    private ImageView mIvGender;
	
	public UserDetailTaHeaderWidget(Activity activity, View contentView) {
		super(activity, contentView);
	}
	
	@Override
	protected void onInitView(View contentView, Object... args) {
		mAivAvatar = (AsyncImageView) contentView.findViewById(R.id.aivUserAvatar);
		// Each loaded avatar bitmap is cropped to a circle. A null bitmap passes through as null.
		mAivAvatar.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
            
            @Override
            public Bitmap onImageLocalBitmap(String path, Bitmap bitmap) {
                return bitmap == null ? null : ImageUtil.toRoundBitmap(bitmap);
            }
        });
		// Shows the default user image before any profile is set.
		mAivAvatar.setAsyncCacheScaleImageByLp("", R.drawable.ic_def_user_big);
		
		mAivCover = (AsyncImageView) contentView.findViewById(R.id.aivCover);
		mIvGender = (ImageView) contentView.findViewById(R.id.ivGender);
		mTvName = (TextView) contentView.findViewById(R.id.tvUserName);
		mTvFollows = (TextView) contentView.findViewById(R.id.tvFollow);
		mTvFans = (TextView) contentView.findViewById(R.id.tvFans);
		mTvFollowAction = (TextView) contentView.findViewById(R.id.tvFollowAction);
		mTvFollowAction.setOnClickListener(this);
	}
	
	/**
	 * Expects a non-null profile, since every line reads from it.
	 */
	public void invalidate(UserProfile userDetail){
	    mAivCover.setAsyncCacheScaleImageByLp(userDetail.getCover(), R.drawable.zbg_user_cover_def);
		mAivAvatar.setAsyncCacheScaleImage(userDetail.getAvatar(), DP_60_PX*DP_60_PX, R.drawable.ic_def_user_big);
		
		// A profile that is neither male nor female clears the gender icon.
		if(userDetail.isMan()){
			mIvGender.setImageResource(R.drawable.ic_gender_male);
		}else if(userDetail.isWomen()){
			mIvGender.setImageResource(R.drawable.ic_gender_female);
		}else{
			mIvGender.setImageDrawable(null);
		}
		
		mTvName.setText(userDetail.getUsername());
		mTvFollows.setText(QaTextSpanUtil.getUserDetailFriendInfo(QaTextUtil.getFriendCountText(getActivity(), userDetail.getFollow()), getActivity().getString(R.string.follow)));
		mTvFans.setText(QaTextSpanUtil.getUserDetailFriendInfo(QaTextUtil.getFriendCountText(getActivity(), userDetail.getFans()), getActivity().getString(R.string.fans)));
		
		invalidateFollowState(userDetail.getFollowStatus());
	}

	public void invalidateFollowState(int state){
	    // Status 2 shows followed and 4 shows mutual follow, both in green; any other value shows
	    // the unfollowed style.
	    if(state == 2){
            mTvFollowAction.setText(R.string.follow_already);
            mTvFollowAction.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(
                    R.drawable.ic_follow_ed), null, null);
            mTvFollowAction.setTextColor(getActivity().getResources().getColor(R.color.qa_green));
	    }else if(state == 4){
	        mTvFollowAction.setText(R.string.follow_eachother);
	        mTvFollowAction.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(
                    R.drawable.ic_follow_each_other), null, null);
	        mTvFollowAction.setTextColor(getActivity().getResources().getColor(R.color.qa_green));
	    }else{
            mTvFollowAction.setText(R.string.follow);
            mTvFollowAction.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(
                    R.drawable.ic_follow_un), null, null);
            mTvFollowAction.setTextColor(getActivity().getResources().getColor(R.color.black_trans54));
	    }
	}
	
	/**
	 * Changes only the label. The icon and colour set by invalidateFollowState stay as they are.
	 */
	public void setFollowActionText(int resId){
	    mTvFollowAction.setText(resId);
	}
	
	/**
	 * Returns 0 before the cover view has been laid out.
	 */
	public int getCoverHeight(){
	    return mAivCover.getHeight();
	}
	
	
    /**
     * No click is handled here. The receiver of the callback decides what a tap on the follow
     * button does.
     */
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        callbackWidgetViewClickListener(view);
    }
    
}
