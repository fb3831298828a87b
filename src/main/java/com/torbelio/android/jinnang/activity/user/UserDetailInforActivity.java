/*
 * Shows a user's profile page from a UserProfile passed in the launch intent.
 * startActivityByUserProfile stores the profile under the extra key data, initData reads it back,
 * and initContentView fills the name, bio, city and title line, avatar and verification badge. The
 * bio block and the badge row are hidden when their data is missing. The nested AuthorInfoAdapter
 * renders a list of verification entries with the same type-to-icon mapping as the badge row.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaFrameVActivity;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserDetailInforActivity extends QaFrameVActivity {

	@BindView(R.id.sdv_photo)
	FrescoImageView sdvPhoto;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_infor)
	TextView tvInfor;
	@BindView(R.id.tv_detail_infor)
	TextView tvDetailInfor;
	@BindView(R.id.ll_infor)
	LinearLayout llInfor;
	@BindView(R.id.ivIcon)
	ImageView mIvIcon;
	@BindView(R.id.authorinfo)
	QaTextView mQtvAuthor;
	@BindView(R.id.rlAuthor)
	RelativeLayout mRlAuthor;

	private UserProfile userProfile;

	/**
	 * UserProfile is read back with getParcelableExtra, so it must be a Parcelable; the key data
	 * must match in both places.
	 */
	public static void startActivityByUserProfile(Activity activity,
			UserProfile profile) {
		Intent intent = new Intent(activity,
				UserDetailInforActivity.class);
		intent.putExtra("data", profile);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_detail_infor);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		ButterKnife.bind(this);
		// Must run before initContentView, which dereferences userProfile without a null check.
		userProfile = getIntent().getParcelableExtra("data");
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack("个人中心");
	}

	@Override
	protected void onTipViewClick() {

	}

	@Override
	protected void initContentView() {
		tvName.setText(userProfile.getUsername());

		// An empty bio removes the whole bio block with GONE so it takes no space; otherwise the
		// block is shown and filled.
		if (TextUtil.isEmpty(userProfile.getBio())) {
			goneView(llInfor);
		} else {
			showView(llInfor);
			tvDetailInfor.setText(userProfile.getBio());
		}
		// Built by concatenation, so a city of Paris and title of Editor gives 常居 Paris | Editor,
		// and a null part appears as the text null.
		tvInfor
				.setText("常居 " + userProfile.getCity() + " | "
						+ userProfile.getTitle());

		sdvPhoto.setImageURI(userProfile.getAvatar());

		//用户认证信息
		UserProfile.AuthorInfo authorInfo = userProfile.getAuthor_info();
		// No verification data removes the badge row entirely.
		if (authorInfo == null) {
			ViewUtil.goneView(mRlAuthor);
		} else {
			ViewUtil.showView(mRlAuthor);
			// The type string is matched by equality on the constant, so a null type falls through
			// every branch; an unknown type leaves the icon from the layout while the text is
			// still set.
			if ("member".equals(authorInfo.getType())) {
				mIvIcon.setImageResource(R.drawable.ic_auth_personal_red);
			} else if ("company".equals(authorInfo.getType())) {
				mIvIcon.setImageResource(R.drawable.ic_auth_enterprise_blue);
			} else if ("qyer".equals(authorInfo.getType())) {
				mIvIcon.setImageResource(R.drawable.ic_auth_official_green);
			}
			mQtvAuthor.setText(authorInfo.getText());
		}

	}


	/**
	 * Each row holder keeps its own views in its own fields, which shadow the activity's mIvIcon.
	 */
	public class AuthorInfoAdapter extends ExAdapter<UserProfile.AuthorInfo> {

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new AuthorViewHolder();
		}

		private class AuthorViewHolder extends ExViewHolderBase {
			private ImageView mIvIcon;
			private QaTextView mAuthorInfo;

			@Override
			public void initConvertView(View convertView) {
				// Views are looked up once per inflated row and reused on each rebind.
				mIvIcon = ((ImageView) convertView
						.findViewById(R.id.ivIcon));
				mAuthorInfo = ((QaTextView) convertView
						.findViewById(R.id.authorinfo));
			}

			@Override
			public void invalidateConvertView() {
				UserProfile.AuthorInfo item = getItem(mPosition);
				// A null item leaves the row's views untouched.
				if (item != null) {
					if ("member".equals(item.getType())) {
						mIvIcon.setImageResource(R.drawable.ic_auth_personal_red);
					} else if ("company".equals(item.getType())) {
						mIvIcon.setImageResource(R.drawable.ic_auth_enterprise_blue);
					} else if ("qyer".equals(item.getType())) {
						mIvIcon.setImageResource(R.drawable.ic_auth_official_green);
					}
					mAuthorInfo.setText(item.getText());
				}
			}

			@Override
			public int getConvertViewRid() {
				// Row layout must contain ivIcon and authorinfo for initConvertView to find them.
				return R.layout.item_author_info;
			}
		}

	}
}
