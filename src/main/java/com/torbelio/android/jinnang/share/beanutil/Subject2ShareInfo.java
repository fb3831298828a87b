/*
 * Maps a generic BaseShare bean (title, description, content, photo, URL) onto a ShareInfo for
 * each channel. Each call builds a fresh ShareInfo from the bean kept by the constructor. Links go
 * through ShareConst.getShareGeneralUrl with a channel suffix, except MORE, which appends the bean
 * URL as is. Unlike the POI mapping, QQ and QQ_ZONE get distinct suffixes.
 */
package com.torbelio.android.jinnang.share.beanutil;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.share.BaseShare;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ShareConst;

public class Subject2ShareInfo implements Bean2ShareInfo {

	BaseShare	specialBean;

	public Subject2ShareInfo(BaseShare bean) {
		this.specialBean = bean;
	}

	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType type) {
		ShareInfo share = new ShareInfo();
		switch (type) {
			case WEIBO:
				// Weibo text prefers the description and falls back to the title when the
				// description is empty, then appends a space and the suffixed link.
				String description = TextUtil.isEmpty(specialBean.getDescription()) ? specialBean.getTitle() : specialBean.getDescription();
				share.setContent(description + " " + ShareConst.getShareGeneralUrl(specialBean.getUrl(), "_weibo_android"));

				share.setImageUri(specialBean.getPhotoUrl());
				// Uses the same fixed fallback image as the other Weibo shares when the bean has
				// no photo.
				if (TextUtil.isEmpty(share.getImageUri())) {
					share.setImageUri("resource://2131230821");
				}
				break;
			case EMAIL:
				share.setContent(specialBean.getTitle() + " " + ShareConst.getShareGeneralUrl(specialBean.getUrl(), "_mail_android"));
				break;
			case WEIXIN_SESSION:
				share.setTitle(specialBean.getTitle());
				share.setContent(specialBean.getContent());
				share.setUrl(ShareConst.getShareGeneralUrl(specialBean.getUrl(), "_weixin_android"));
				share.setImageUri(specialBean.getPhotoUrl());
				break;
			// Timeline uses the title for both title and content, whereas session uses the bean
			// content as the body.
			case WEIXIN_TIMELINE:
				share.setTitle(specialBean.getTitle());
				share.setContent(specialBean.getTitle());
				share.setUrl(ShareConst.getShareGeneralUrl(specialBean.getUrl(), "_weixin_android"));
				share.setImageUri(specialBean.getPhotoUrl());
				break;

			case QQ:
				share.setTitle(specialBean.getTitle());
				share.setContent(specialBean.getContent());
				share.setUrl(ShareConst.getShareGeneralUrl(specialBean.getUrl(), "_qq_android"));
				share.setImageUri(specialBean.getPhotoUrl());
				break;
			case QQ_ZONE:
				share.setTitle(specialBean.getTitle());
				share.setContent(specialBean.getContent());
				share.setUrl(ShareConst.getShareGeneralUrl(specialBean.getUrl(), "_qzone_android"));
				share.setImageUri(specialBean.getPhotoUrl());
				break;
			case COPY:
				share.setUrl(ShareConst.getShareGeneralUrl(specialBean.getUrl(), "_copy_android"));
				break;
			// MORE uses the raw URL without ShareConst, so it carries no channel suffix.
			case MORE:
				share.setContent(specialBean.getTitle() + " " + specialBean.getUrl());
				break;
		}
		return share;
	}
}
