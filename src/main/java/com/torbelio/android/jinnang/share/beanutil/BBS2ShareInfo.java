package com.torbelio.android.jinnang.share.beanutil;

import com.rentalor.util.NumberUtil;

import com.torbelio.android.jinnang.bean.share.TravelShareInfo;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ShareConst;

/**
 * 描述：社区帖子（游记）分享
 */
public class BBS2ShareInfo implements Bean2ShareInfo {

	private TravelShareInfo mShare;

	public BBS2ShareInfo(TravelShareInfo share) {
		mShare = share;
	}

	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType type) {
		String channel = ShareConst.getChannelParams(type);
		ShareInfo share = ShareConst.toShareInfo(type, mShare.getTitle(), mShare.getDescription(),
				ShareConst.getShareBbsUrlByUrl(mShare.getUrl(), channel), mShare.getPhotoUrl());
		share.setContentId(NumberUtil.parseInt(mShare.getContentId(), 0));
		return share;
	}
}
