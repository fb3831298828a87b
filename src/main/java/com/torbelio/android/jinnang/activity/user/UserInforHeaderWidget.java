/*
 * Builds and fills the header of the user profile screen. onCreateView inflates the header layout,
 * binds its fields, and sets up the avatar as an async image with a default drawable and a
 * listener that makes it round. initData returns early when no user is logged in. When the profile
 * belongs to the logged-in user, it pushes the avatar and cover to the user manager before setting
 * the username text. A click on the avatar is only passed to NBSEventTrace.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ImageUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.rentalor.view.asyncimage.AsyncImageView.AsyncImageListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

/**
 * 个人信息头部内容
 */
public class UserInforHeaderWidget extends ExLayoutWidget implements QaDimenConstant, OnClickListener {

	@Bind(R.id.aiv_photo) AsyncImageView aivPhoto;
	@Bind(R.id.tv_username) TextView tvUsername;
	@Bind(R.id.tv_user_level) TextView tvUserLevel;
	@Bind(R.id.tv_footprint) TextView tvFootprint;
	@Bind(R.id.tv_article) TextView tvArticle;
	@Bind(R.id.tv_guide) TextView tvGuide;
	@Bind(R.id.tv_discount) TextView tvDiscount;
	@Bind(R.id.ll_userself_content) LinearLayout llUserselfContent;
	@Bind(R.id.tv_moreFootPrint) TextView tvMoreFootPrint;

	public UserInforHeaderWidget(Activity context) {
		super(context);
	}

	@Override
	protected View onCreateView(Activity context, Object... objects) {
		View view = View.inflate(context, R.layout.view_user_base_infor, null);
		ButterKnife.bind(this, view);
		// The avatar starts with no URI, so the default big user drawable is shown; the scale size
		// is DP_60_PX squared.
		aivPhoto.setAsyncCacheScaleImage(null, DP_60_PX * DP_60_PX, R.drawable.ic_def_user_big);
		aivPhoto.setOnClickListener(this);

		aivPhoto.setAsyncImageListener(new AsyncImageListener() {
				@Override
				public Bitmap onImageLocalBitmap(String uri, Bitmap bitmap) {
					// A missing bitmap passes through as null; any loaded bitmap is cropped to a
					// round shape before display.
					return bitmap == null ? null : ImageUtil.toRoundBitmap(bitmap);
				}
			});

		return view;
	}

	public void initData(UserProfile profile) {
		User user = QaApplication.getUserManager().getUser();
		// With no logged-in user nothing is updated, not even the username text.
		if (user == null) {
			return;
		}

		// The stored avatar and cover are updated only when the profile's user_id equals the
		// logged-in user's uid.
		if (profile.getUser_id().equals(user.getUid())) {
			updateUserInfor(profile);
		}
		tvUsername.setText(profile.getUsername());
		tvUsername.setText(profile.getUsername());
	}

	/**
	 * Blanks the username, level and both footprint text views.
	 */
	private void showEmptyContent() {

		tvUsername.setText("");
		tvUserLevel.setText("");
		tvFootprint.setText("");
		tvMoreFootPrint.setText("");

	}

	private void updateUserInfor(UserProfile profile) {
		QaApplication.getUserManager().updateUserAvatar(profile.getAvatar());
		QaApplication.getUserManager().updateUserCover(profile.getCover());
	}


	@Override
	public void onClick(View v) {
		// The click only reports the event to NBSEventTrace; no screen is opened.
		NBSEventTrace.onClickEvent(v);
	}
}
