/*
 * Turns a MicroGuideDetail into the ShareInfo that a share dialog needs for one
 * QaShareDialog.ShareType. The bean is kept at construction and read again on each getShareInfo
 * call, so later changes to it show up in later results. Every link is built by
 * ShareConst.getShareTopicUrlById from the guide id plus a per-channel suffix such as
 * "_weibo_android". Text-only channels put that link inside a formatted resource string, while
 * link-card channels set it as the URL.
 */
package com.torbelio.android.jinnang.share.beanutil;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MicroGuideDetail;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareConst;

public class MicroGuide2ShareInfo implements Bean2ShareInfo{

	MicroGuideDetail responseBean;
	
	public	MicroGuide2ShareInfo(MicroGuideDetail mg){
		responseBean  = mg ;
	}
	
	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType shareType) {
		ShareInfo shareInfo = new ShareInfo();
		// Share types without a case return the fresh ShareInfo untouched, and each case leaves
		// unset any field it does not assign.
		switch (shareType) {
		case WEIBO:
			shareInfo.setContent(ResLoader.getStringById(R.string.share_weibo_topic, responseBean.getTitle(),
					ShareConst.getShareTopicUrlById(responseBean.getId(), "_weibo_android")));
			shareInfo.setImageUri(responseBean.getPhoto());
			// Only WEIBO falls back to a bundled image resource when the guide has no photo; the
			// WEIXIN and QQ cases pass the photo through as it is.
			if (TextUtil.isEmpty(shareInfo.getImageUri())) {
				shareInfo.setImageUri("resource://2131230821");
			}
			break;
		case EMAIL:
			shareInfo.setContent(ResLoader.getStringById(R.string.share_email_topic, responseBean.getTitle(),
					ShareConst.getShareTopicUrlById(responseBean.getId(), "_mail_android")));
			break;
		case WEIXIN_TIMELINE:
			shareInfo.setContent(responseBean.getTitle());
			shareInfo.setUrl(ShareConst.getShareTopicUrlById(responseBean.getId(), "_weixin_android"));
			shareInfo.setImageUri(responseBean.getPhoto());
			break;
		case WEIXIN_SESSION:
			shareInfo.setTitle(responseBean.getTitle());
			shareInfo.setContent(ResLoader.getStringById(R.string.share_wx_content_mguide));
			shareInfo.setUrl(ShareConst.getShareTopicUrlById(responseBean.getId(), "_weixin_android"));
			shareInfo.setImageUri(responseBean.getPhoto());
			break;
		case COPY:
			shareInfo.setUrl(ShareConst.getShareTopicUrlById(responseBean.getId(), "_copy_android"));
			break;
		case QQ:
		case QQ_ZONE:
			// QQ and QQ_ZONE share one branch, so both get the title inside the QQ template and
			// the guide description as body text.
			shareInfo.setTitle(ResLoader.getStringById(R.string.share_qq_topic, responseBean.getTitle()));
			shareInfo.setContent(responseBean.getDescription());
			shareInfo.setUrl(ShareConst.getShareTopicUrlById(responseBean.getId(), "_qq_android"));
			shareInfo.setImageUri(responseBean.getPhoto());
			break;
		case MORE:
			shareInfo.setContent(ResLoader.getStringById(R.string.share_topic, responseBean.getTitle(),
					ShareConst.getShareTopicUrlById(responseBean.getId(), "_message_android")));
			break;
		default:
		}
		return shareInfo;
	}

}
