/*
 * Maps a user's own trip (PlanShareInfo) to per-channel ShareInfo. WEIBO builds its link from the
 * plan's full URL: it swaps one host prefix for another, then passes the result to
 * ShareConst.getShareMyPlanUrlByUrl. Every other channel builds its link from the content id
 * through getShareMyPlanUrlById with a channel suffix. Only WEIBO sets an image, and it falls back
 * to a bundled resource when the photo URL is empty.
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
 * 我的行程分享参数转换类
 */
public class MyPlan2ShareInfo implements Bean2ShareInfo {

	/**
	 * Read on every getShareInfo call. The WEIBO case calls replace directly on getUrl(), so that
	 * URL must be non-null when sharing to WEIBO.
	 */
	PlanShareInfo myJourneyBean;

	public MyPlan2ShareInfo(PlanShareInfo myJourneyBean) {
		this.myJourneyBean = myJourneyBean;
	}


	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType shareType) {
		ShareInfo shareInfo = new ShareInfo();
		switch (shareType) {
		case WEIBO:
			// The replace rewrites only the exact prefix given as its first argument; a URL on any
			// other host passes through unchanged before the suffix is added.
			shareInfo.setContent(ResLoader.getStringById(R.string.share_weibo_my_journey, myJourneyBean.getTitle(),
					ShareConst.getShareMyPlanUrlByUrl(myJourneyBean.getUrl().replace("https://m.tripguide.example/plan/tripapp", "https://plan.tripguide.example/trip"), "_weibo_android")));
			shareInfo.setImageUri(myJourneyBean.getPhotoUrl());
			if (TextUtil.isEmpty(shareInfo.getImageUri())) {
				shareInfo.setImageUri("resource://2131230821");
			}
			break;
		case EMAIL:
			shareInfo.setContent(ResLoader.getStringById(R.string.share_email_my_journey, myJourneyBean.getTitle(),
					ShareConst.getShareMyPlanUrlById(myJourneyBean.getContentId(), "_mail_android")));
			break;
		case WEIXIN_TIMELINE:
			// The two WEIXIN types use different text templates but build the same
			// "_weixin_android" link.
			shareInfo.setContent(ResLoader.getStringById(R.string.share_wx_timeline_my_journey, myJourneyBean.getTitle()));
			shareInfo.setUrl(ShareConst.getShareMyPlanUrlById(myJourneyBean.getContentId(), "_weixin_android"));
			break;
		case WEIXIN_SESSION:
			shareInfo.setContent(ResLoader.getStringById(R.string.share_wx_session_my_journey, myJourneyBean.getTitle()));
			shareInfo.setUrl(ShareConst.getShareMyPlanUrlById(myJourneyBean.getContentId(), "_weixin_android"));
			break;
		case COPY:
			shareInfo.setUrl(ShareConst.getShareMyPlanUrlById(myJourneyBean.getContentId(), "_copy_android"));
			break;
		case QQ:
		case QQ_ZONE:
			shareInfo.setContent(ResLoader.getStringById(R.string.share_qq_my_journey, myJourneyBean.getTitle()));
			shareInfo.setUrl(ShareConst.getShareMyPlanUrlById(myJourneyBean.getContentId(), "_qq_android"));
			break;
		case MORE:
			shareInfo.setContent(ResLoader.getStringById(R.string.share_my_journey, myJourneyBean.getTitle(),
					ShareConst.getShareMyPlanUrlById(myJourneyBean.getContentId(), "_message_android")));
			break;
		default:
		}
		return shareInfo;
	}

}
