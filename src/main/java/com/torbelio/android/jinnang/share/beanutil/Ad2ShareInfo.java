package com.torbelio.android.jinnang.share.beanutil;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;

/**
 * 描述：广告链接（qyer://share/show）的分享，封面、标题、描述和链接都取自链接参数
 */
public class Ad2ShareInfo implements Bean2ShareInfo {

	private String mCover;
	private String mTitle;
	private String mDesc;
	private String mUrl;

	public Ad2ShareInfo(String cover, String title, String desc, String url) {
		mCover = cover;
		mTitle = title;
		mDesc = desc;
		mUrl = url;
	}

	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType type) {
		ShareInfo share = new ShareInfo();
		share.setTitle(mTitle);
		share.setContent(TextUtil.isEmpty(mDesc) ? mTitle : mDesc);
		share.setUrl(mUrl);
		share.setImageUri(mCover);
		switch (type) {
			case WEIBO:
			case EMAIL:
			case MORE:
				share.setContent(share.getContent() + " " + TextUtil.filterNull(mUrl));
				break;
			case WEIXIN_TIMELINE:
				share.setContent(mTitle);
				break;
			default:
				break;
		}
		return share;
	}
}
