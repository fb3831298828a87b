/*
 * Shares a partner post given only its title and URL. Both are passed through TextUtil.filterNull
 * at construction, and every link is the stored URL wrapped by ShareConst.getSharePartnerUrl.
 * WEIBO puts the title and link into one text template with a bundled image. The WEIXIN and QQ
 * types send the title, a fixed partner text and the link as separate fields, while EMAIL and MORE
 * send only the fixed text.
 */
package com.torbelio.android.jinnang.share.beanutil;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareConst;

public class Partner2ShareInfo implements Bean2ShareInfo {
    private String mTitle;
    private String mUrl;

    public Partner2ShareInfo(String title, String url) {
        this.mTitle = TextUtil.filterNull(title);
        this.mUrl = TextUtil.filterNull(url);
    }

    @Override
    public ShareInfo getShareInfo(QaShareDialog.ShareType shareType) {
        ShareInfo shareInfo = new ShareInfo();
        switch (shareType) {
            case WEIBO:
                shareInfo.setContent(ResLoader.getStringById(R.string.share_weibo_content_partner, mTitle, ShareConst.getSharePartnerUrl(mUrl)));
                shareInfo.setImageUri("resource://2131230821");
                break;
            // WEIXIN_TIMELINE differs from WEIXIN_SESSION by using the title as content and by
            // setting no title.
            case WEIXIN_TIMELINE:
                shareInfo.setContent(mTitle);
                shareInfo.setUrl(ShareConst.getSharePartnerUrl(mUrl));
                break;
            case WEIXIN_SESSION:
                shareInfo.setTitle(mTitle);
                shareInfo.setContent(ResLoader.getStringById(R.string.share_partner));
                shareInfo.setUrl(ShareConst.getSharePartnerUrl(mUrl));
                break;
            // QQ and QQ_ZONE fill identical fields.
            case QQ:
                shareInfo.setTitle(mTitle);
                shareInfo.setContent(ResLoader.getStringById(R.string.share_partner));
                shareInfo.setUrl(ShareConst.getSharePartnerUrl(mUrl));
                break;
            case QQ_ZONE:
                shareInfo.setTitle(mTitle);
                shareInfo.setContent(ResLoader.getStringById(R.string.share_partner));
                shareInfo.setUrl(ShareConst.getSharePartnerUrl(mUrl));
                break;
            case EMAIL:
                shareInfo.setContent(ResLoader.getStringById(R.string.share_partner));
                break;
            // COPY sets only the link; the content stays unset.
            case COPY:
                shareInfo.setUrl(ShareConst.getSharePartnerUrl(mUrl));
                break;
            case MORE:
                shareInfo.setContent(ResLoader.getStringById(R.string.share_partner));
                break;
            // Any type without a case returns the empty ShareInfo.
            default:
                break;
        }
        return shareInfo;
    }
}
