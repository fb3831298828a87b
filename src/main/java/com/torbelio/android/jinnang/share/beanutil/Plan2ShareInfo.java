/*
 * Maps a recommended trip (PlanShareInfo) to per-channel ShareInfo, using the ShareConst plan-link
 * builders rather than the my-plan ones. WEIBO builds its link from the full plan URL after a
 * host-prefix swap, while the other types build theirs from the content id plus a channel suffix.
 * Images are set only for WEIBO and QQ_ZONE, and each falls back to a bundled resource when the
 * photo URL is empty.
 */
package com.torbelio.android.jinnang.share.beanutil;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.share.PlanShareInfo;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareConst;

/**
 * 推荐行程分享参数转换类
 */
public class Plan2ShareInfo implements Bean2ShareInfo {

	/**
	 * Read on each getShareInfo call. WEIBO calls replace on its getUrl(), so that URL must be
	 * non-null when sharing to WEIBO.
	 */
	PlanShareInfo journeyBean;

	public Plan2ShareInfo(PlanShareInfo journeyBean) {
		this.journeyBean = journeyBean;
	}


	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType shareType) {
		ShareInfo shareInfo = new ShareInfo();
		switch (shareType) {
		case WEIBO:
			shareInfo.setContent(ResLoader.getStringById(R.string.share_weibo_journey, journeyBean.getTitle(),
					ShareConst.getSharePlanUrlByUrl(journeyBean.getUrl().replace("https://m.tripguide.example/plan/tripapp", "https://plan.tripguide.example/trip"), "_weibo_android")));
			shareInfo.setImageUri(journeyBean.getPhotoUrl());
			if (TextUtil.isEmpty(shareInfo.getImageUri())) {
				shareInfo.setImageUri("resource://2131230821");
			}
			break;
		case EMAIL:
			shareInfo.setContent(ResLoader.getStringById(R.string.share_email_journey, journeyBean.getTitle(),
					ShareConst.getSharePlanUrlById(journeyBean.getContentId(), "_mail_android")));
			break;
		case WEIXIN_TIMELINE:
			// The two WEIXIN types differ only in their text template; both links carry
			// "_weixin_android".
			shareInfo.setContent(ResLoader.getStringById(R.string.share_wx_timeline_journey, journeyBean.getTitle()));
			shareInfo.setUrl(ShareConst.getSharePlanUrlById(journeyBean.getContentId(), "_weixin_android"));
			break;
		case WEIXIN_SESSION:
			shareInfo.setContent(ResLoader.getStringById(R.string.share_wx_session_journey, journeyBean.getTitle()));
			shareInfo.setUrl(ShareConst.getSharePlanUrlById(journeyBean.getContentId(), "_weixin_android"));
			break;
		case COPY:
			shareInfo.setUrl(ShareConst.getSharePlanUrlById(journeyBean.getContentId(), "_copy_android"));
			break;
		// QQ and QQ_ZONE give the same text and the same "_qq_android" link; only QQ_ZONE adds a
		// cover image.
		case QQ:
			shareInfo.setContent(ResLoader.getStringById(R.string.share_qq_journey, journeyBean.getTitle()));
			shareInfo.setUrl(ShareConst.getSharePlanUrlById(journeyBean.getContentId(), "_qq_android"));
			break;
		case QQ_ZONE:
			shareInfo.setContent(ResLoader.getStringById(R.string.share_qq_journey, journeyBean.getTitle()));
			shareInfo.setUrl(ShareConst.getSharePlanUrlById(journeyBean.getContentId(), "_qq_android"));
			shareInfo.setImageUri(journeyBean.getPhotoUrl());
			if (TextUtil.isEmpty(shareInfo.getImageUri())) {
				shareInfo.setImageUri("resource://2131230821");
			}
			break;
		case MORE:
			shareInfo.setContent(ResLoader.getStringById(R.string.share_journey, journeyBean.getTitle(),
					ShareConst.getSharePlanUrlById(journeyBean.getContentId(), "_message_android")));
			break;
		// Any type without a case returns the empty ShareInfo.
		default:
		}
		return shareInfo;
	}

}
