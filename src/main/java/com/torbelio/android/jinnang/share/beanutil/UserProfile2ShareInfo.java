/*
 * Builds a ShareInfo for a user profile page, keyed by share channel. Text comes from string
 * resources filled with the username, countries and cities values. Links come from
 * ShareConst.getShareUserProfileById on the user id with a channel suffix. Weibo and email attach
 * a track-map image built by UserHtpUtil from the map and countries, the WeChat cases attach the
 * avatar, and the other channels set no image here.
 */
package com.torbelio.android.jinnang.share.beanutil;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareConst;

public class UserProfile2ShareInfo implements Bean2ShareInfo {

	private UserProfile	mUserProfile;

	public UserProfile2ShareInfo(UserProfile userProfile) {
		this.mUserProfile = userProfile;
	}

	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType type) {
		ShareInfo share = new ShareInfo();
		switch (type) {
			case WEIBO:
				share.setContent(ResLoader.getStringById(R.string.share_weibo_user, mUserProfile.getUsername(),
						mUserProfile.getCountries(), mUserProfile.getCities(), ShareConst.getShareUserProfileById(mUserProfile.getUser_id(), "_weibo_android")));
				share.setImageUri(UserHtpUtil.wrapUserTrackMapUrl(mUserProfile.getMap(), mUserProfile.getCountries()));
				break;

			case EMAIL:
				// Email alone sets a title (the username plus "的主页") and uses the "_im" suffix
				// rather than an Android-tagged one.
				share.setTitle(mUserProfile.getUsername() + "的主页");
				share.setContent(ResLoader.getStringById(R.string.share_default_user, mUserProfile.getUsername(), mUserProfile.getCountries(),
						mUserProfile.getCities(), ShareConst.getShareUserProfileById(mUserProfile.getUser_id(), "_im")));
				share.setImageUri(UserHtpUtil.wrapUserTrackMapUrl(mUserProfile.getMap(), mUserProfile.getCountries()));
				break;
			// Timeline puts the profile line in content; session below uses a different resource
			// as its title and the bio as its body.
			case WEIXIN_TIMELINE:
				share.setContent(ResLoader.getStringById(R.string.share_wx_timline_user, mUserProfile.getUsername(), mUserProfile.getCountries(),
						mUserProfile.getCities()));
				share.setUrl(ShareConst.getShareUserProfileById(mUserProfile.getUser_id(), "_weixin_android"));
				share.setImageUri(mUserProfile.getAvatar());
				break;
			case WEIXIN_SESSION:
				share.setTitle(ResLoader.getStringById(R.string.share_wx_session_user, mUserProfile.getUsername(), mUserProfile.getCountries(),
						mUserProfile.getCities()));
				share.setContent(mUserProfile.getBio());
				share.setUrl(ShareConst.getShareUserProfileById(mUserProfile.getUser_id(), "_weixin_android"));
				share.setImageUri(mUserProfile.getAvatar());
				break;

			case COPY:
				share.setUrl(ShareConst.getShareUserProfileById(mUserProfile.getUser_id(), "_copy_android"));
				break;

			// QQ channels reuse the timeline text with the "_qq_android" link, but set no title or
			// image.
			case QQ:
			case QQ_ZONE:
				share.setContent(ResLoader.getStringById(R.string.share_wx_timline_user, mUserProfile.getUsername(), mUserProfile.getCountries(),
						mUserProfile.getCities()));
				share.setUrl(ShareConst.getShareUserProfileById(mUserProfile.getUser_id(), "_qq_android"));
				break;
			// MORE embeds the link inside the text instead of setting a URL, using the same
			// template as email.
			case MORE:
				share.setContent(ResLoader.getStringById(R.string.share_default_user, mUserProfile.getUsername(), mUserProfile.getCountries(),
						mUserProfile.getCities(), ShareConst.getShareUserProfileById(mUserProfile.getUser_id(), "_message_android")));
				break;
		}
		return share;
	}
}
