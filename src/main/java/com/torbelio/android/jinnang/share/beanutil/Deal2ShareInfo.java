package com.torbelio.android.jinnang.share.beanutil;

import com.rentalor.util.NumberUtil;

import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ShareConst;

/**
 * 描述：折扣详情分享
 */
public class Deal2ShareInfo implements Bean2ShareInfo {

	private DealDetail mDealDetail;

	public Deal2ShareInfo(DealDetail dealDetail) {
		mDealDetail = dealDetail;
	}

	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType type) {
		String channel = ShareConst.getChannelParams(type);
		DealDetail.HeadInfoBean head = mDealDetail.getHead_info();
		ShareInfo share = ShareConst.toShareInfo(type, head.getTitle(), head.getPrice(),
				ShareConst.getShareDealUrlByUrl(head.getApp_url(), channel), head.getPic());
		share.setContentId(NumberUtil.parseInt(head.getId(), 0));
		return share;
	}
}
