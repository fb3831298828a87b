/*
 * Builds order-sharing data from the first goods entry of an OrderInfoNew. One message is
 * formatted from that entry's HTML-cleaned unit price, its title and its detail URL. Each share
 * type then appends its channel suffix to that message and, for link channels, to the detail URL.
 */
package com.torbelio.android.jinnang.share.beanutil;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareConst;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.order.bean.OrderInfoNew;

public class Order2ShareInfo implements Bean2ShareInfo {

	private OrderInfoNew mOrderInfo;

	public Order2ShareInfo(OrderInfoNew mOrderInfo) {
		this.mOrderInfo = mOrderInfo;
	}

	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType shareType) {
		ShareInfo shareInfo = new ShareInfo();
		// Index 0 means the order needs at least one goods entry; an empty list makes get throw
		// before any ShareInfo is returned.
		String price = QaTextUtil.replaceHtmlPrice(mOrderInfo.getGoods().get(0).getUnit_price());
		String packageName = mOrderInfo.getGoods().get(0).getLastminute_title();
		String urlDetail = mOrderInfo.getGoods().get(0).getDetail_url();
		String shareContent = ResLoader.getStringById(R.string.share_order_detail, price, packageName, urlDetail);

		urlDetail = mOrderInfo.getGoods().get(0).getDetail_url();
		switch (shareType) {
		// MORE, and any other type without a case, skips the switch and gets the message with no
		// suffix and no URL.
		case WEIBO:
			shareContent += "_weibo_android";
			shareInfo.setImageUri("resource://2131231794");
			break;
		case WEIXIN_TIMELINE:
		case WEIXIN_SESSION:
			shareContent += "_weixin_android";
			shareInfo.setUrl(urlDetail + "_weixin_android");
			shareInfo.setImageUri("resource://2131231794");
			break;
		case QQ:
		case QQ_ZONE:
			shareContent += "_qq_android";
			shareInfo.setUrl(urlDetail + "_qq_android");
			break;
		case EMAIL:
			shareContent += "_mail_android";
			// EMAIL adds a second line holding the app link taken from ShareConst.
			shareContent += "\n旅行APP：" + ShareConst.getShareAPPUrl();
			break;
		case COPY:
			shareInfo.setUrl(urlDetail + "_copy_android");
			break;
		}

		shareInfo.setContent(shareContent);
		return shareInfo;
	}

}
