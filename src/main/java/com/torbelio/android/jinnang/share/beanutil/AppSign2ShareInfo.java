package com.torbelio.android.jinnang.share.beanutil;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.share.BaseShare;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ShareConst;

/**
 * 描述：签到邀请分享，内容是邀请码（分享的是应用下载页）
 */
public class AppSign2ShareInfo implements Bean2ShareInfo {

	private BaseShare mShare;

	public AppSign2ShareInfo(BaseShare share) {
		mShare = share;
	}

	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType type) {
		String channel = ShareConst.getChannelParams(type);
		String url = TextUtil.isEmpty(mShare.getUrl()) ? ShareConst.getShareAPPUrl() + channel : ShareConst.getShareGeneralUrl(mShare.getUrl(), channel);
		String title = TextUtil.isEmpty(mShare.getTitle()) ? ResLoader.getStringById(R.string.app_name) : mShare.getTitle();
		return ShareConst.toShareInfo(type, title, ResLoader.getStringById(R.string.share_sign_invite_jncore, TextUtil.filterNull(mShare.getContent())),
				url, mShare.getPhotoUrl());
	}
}
