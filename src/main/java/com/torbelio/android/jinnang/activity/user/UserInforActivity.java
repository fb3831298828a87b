/*
 * Shows the logged-in user's profile. onCreate inflates the layout, binds llUserContent and adds a
 * header widget to it. Both the first load and a swipe refresh request the profile using the
 * current user id and token. A response is accepted only when it is for that same user; it then
 * fills the header and updates the stored avatar and cover.
 */
package com.torbelio.android.jinnang.activity.user;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVSwipeActivity;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

public class UserInforActivity extends QaHttpFrameVSwipeActivity<UserProfile> {


	@Bind(R.id.ll_userContent) LinearLayout llUserContent;
	private UserProfile profile;
	private UserInforHeaderWidget userHeader;

	@Override
	public HttpFrameParams getHttpParamsOnSwipeRefresh() {
		// A swipe refresh sends exactly the same request as the first load.
		return getHttpParamsOnFrameExecute();
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... args) {
		return new HttpFrameParams(
			 UserHtpUtil.getUserProfileWo(getCurrentUserId(), getCurrentUserToken()), UserProfile.class);
	}

	@Override
	protected boolean invalidateContent(UserProfile object) {

		// A profile whose user_id differs from the current id is rejected with false, and the
		// header and stored avatar are left untouched.
		boolean isSameUser = getCurrentUserId().equals(object.getUser_id());
		if(isSameUser)
		{
			profile = object;
			userHeader.initData(profile);
			QaApplication.getUserManager().updateUserAvatar(object.getAvatar());
			QaApplication.getUserManager().updateUserCover(object.getCover());
		}
		return isSameUser;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_infor);
		ButterKnife.bind(this);
		// The header is created after binding, because llUserContent is null until
		// ButterKnife.bind has run.
		userHeader = new UserInforHeaderWidget(this);
		llUserContent.addView(userHeader.getContentView());
	}

	@Override
	protected void initTitleView() {

	}

	@Override
	protected void initContentView() {

	}

	private boolean isCurrentUserLogin() {
		return QaApplication.getUserManager().isLogin();
	}

	private String getCurrentUserToken() {
		return QaApplication.getUserManager().getUserToken();
	}

	private String getCurrentUserId() {
		return QaApplication.getUserManager().getUserId();
	}

}
