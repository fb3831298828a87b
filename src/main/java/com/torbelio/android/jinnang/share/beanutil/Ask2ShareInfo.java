package com.torbelio.android.jinnang.share.beanutil;

import com.rentalor.util.NumberUtil;


import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ShareConst;

/**
 * 描述：问答详情分享
 */
public class Ask2ShareInfo implements Bean2ShareInfo {

	private String mTitle;
	private String mUrl;
	private String mId;

	public Ask2ShareInfo(String title, String url, String id) {
		mTitle = title;
		mUrl = url;
		mId = id;
	}

	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType type) {
		String channel = ShareConst.getChannelParams(type);
		ShareInfo share = ShareConst.toShareInfo(type, mTitle, mTitle, ShareConst.getShareGeneralUrl(mUrl, channel), null);
		share.setContentId(NumberUtil.parseInt(mId, 0));
		return share;
	}
}
