/*
 * Turns a user post (UgcDetail) into a ShareInfo for each share channel. Every call first sets the
 * image to the sub-cover, or to the cover when the sub-cover is empty. Text is built from
 * getShareTitle (the title cut to 12 characters) and getFirstTagName (the first tag's name, or
 * null). When a tag exists, a tag-based string resource is used; otherwise a "【Biu】"-prefixed
 * fallback is used. Links come from ShareConst.getShareBiuPostUrl over the post's share URL with a
 * channel suffix.
 */
package com.torbelio.android.jinnang.share.beanutil;

import android.text.TextUtils;

import com.rentalor.util.TextUtil;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareConst;

public class UgcDetail2ShareInfo implements Bean2ShareInfo {

	private UgcDetail mUgcDetail;

	public UgcDetail2ShareInfo(UgcDetail ugcDetail) {
		mUgcDetail = ugcDetail;
	}

	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType type) {
		ShareInfo share = new ShareInfo();
		// Set before the switch so every channel, including COPY and MORE, carries this image
		// unless a case overrides it.
		share.setImageUri(TextUtils.isEmpty(mUgcDetail.getSub_cover()) ? mUgcDetail.getCover() : mUgcDetail.getSub_cover());
		switch (type) {
			case WEIBO:
				// Weibo wraps the tag as "#tag#" ahead of the title, link and author name; without
				// a tag, a second template omits it.
				if (TextUtil.isNotEmpty(getFirstTagName())) {
					share.setContent(ResLoader.getStringById(R.string.share_weibo_content_ugc_detail, "#" + getFirstTagName() + "#",
							getShareTitle(), ShareConst.getShareBiuPostUrl(mUgcDetail.getShareUrlByAction(), "_weibo_android"), mUgcDetail.getUsername()));
				} else {
					share.setContent(ResLoader.getStringById(R.string.share_weibo_content_ugc_detail_2, getShareTitle(),
							ShareConst.getShareBiuPostUrl(mUgcDetail.getShareUrlByAction(), "_weibo_android"), mUgcDetail.getUsername()));
				}
				break;

			case WEIXIN_SESSION://微信好友
				// When this preference is on, the session share also carries mini-program data,
				// with the post id substituted for "{id}" in the page path: id "42" gives
				// "/pages/post/post?id=42".
				if(QaApplication.getCommonPrefs().isShareMiniProgram()) {
					share.setMiniProgramId("YOUR_MINI_PROGRAM_ID");
					share.setMiniProgramPath("/pages/post/post?id={id}".replace("{id}", mUgcDetail.getId()));
				}
				share.setTitle(ResLoader.getStringById(R.string.share_wx_session_title_ugc_detail, getShareTitle()));
				if (TextUtil.isNotEmpty(getFirstTagName())) {
					share.setContent(ResLoader.getStringById(R.string.share_wx_session_content_ugc_detail, getFirstTagName()));
				} else {
					share.setContent("【Biu】" + ResLoader.getStringById(R.string.share_ugc_detail_user, mUgcDetail.getUsername()));
				}
				share.setUrl(ShareConst.getShareBiuPostUrl(mUgcDetail.getShareUrlByAction(), "_weixin_android"));
				// Replaces the image chosen before the switch with the main cover, for this
				// channel only.
				share.setImageUri(mUgcDetail.getCover());
				break;
			case WEIXIN_TIMELINE://微信朋友圈
				if (TextUtil.isNotEmpty(getFirstTagName())) {
					share.setContent(ResLoader.getStringById(R.string.share_wx_moments_content_ugc_detail, getFirstTagName(), getShareTitle()));
				} else {
					share.setContent("【Biu】" + getShareTitle());
				}

				share.setUrl(ShareConst.getShareBiuPostUrl(mUgcDetail.getShareUrlByAction(), "_weixin_android"));
				break;
			case QQ:
			// QQ and QQ_ZONE reuse the session's title and body logic, both with the
			// "_qzone_android" suffix.
			case QQ_ZONE:
				share.setTitle(ResLoader.getStringById(R.string.share_wx_session_title_ugc_detail, getShareTitle()));
				if (TextUtil.isNotEmpty(getFirstTagName())) {
					share.setContent(ResLoader.getStringById(R.string.share_wx_session_content_ugc_detail, getFirstTagName()));
				} else {
					share.setContent("【Biu】" + ResLoader.getStringById(R.string.share_ugc_detail_user, mUgcDetail.getUsername()));
				}
				share.setUrl(ShareConst.getShareBiuPostUrl(mUgcDetail.getShareUrlByAction(), "_qzone_android"));
				break;
			case COPY:
				share.setTitle(ResLoader.getStringById(R.string.share_wx_session_title_ugc_detail, getShareTitle()));
				share.setUrl(ShareConst.getShareBiuPostUrl(mUgcDetail.getShareUrlByAction(), "_copy_android"));
				break;
			// MORE repeats the timeline text but sets no URL.
			case MORE:
				if (TextUtil.isNotEmpty(getFirstTagName())) {
					share.setContent(ResLoader.getStringById(R.string.share_wx_moments_content_ugc_detail, getFirstTagName(), getShareTitle()));
				} else {
					share.setContent("【Biu】" + getShareTitle());
				}
				break;
		}
		return share;
	}

	/**
	 * 分享标题，截取12字
	 */
	private String getShareTitle() {
		String title = mUgcDetail.getTitle();
		// Keeps at most the first 12 characters: a 20-character title returns characters 0 to 11,
		// and a shorter one is returned whole. The title must be non-null because length() is
		// called on it directly.
		if (title.length() > 12) {
			title = title.substring(0, 12);
		}
		return title;
	}

	/**
	 * 第一个标签
	 */
	private String getFirstTagName() {
		// Returns null when CollectionUtil reports the tag list empty; callers test the result
		// with TextUtil.isNotEmpty and call this method again each time they use the name.
		if (CollectionUtil.isNotEmpty(mUgcDetail.getTag_info())) {
			return mUgcDetail.getTag_info().get(0).getName();
		}
		return null;
	}
}
