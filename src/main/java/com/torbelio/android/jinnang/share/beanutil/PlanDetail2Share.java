/*
 * Shares a trip detail page from a URL and a title. The constructor strips the token part from the
 * URL once. getShareInfo then either wraps that URL with ShareConst.getShareMyPlanUrlByUrl plus a
 * channel suffix (for WEIBO and the WEIXIN types) or uses it directly (for EMAIL, COPY, QQ and
 * MORE).
 */
package com.torbelio.android.jinnang.share.beanutil;

import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ShareConst;

/**
 * 描述：行程详情分享
 */
public class PlanDetail2Share implements Bean2ShareInfo {

    private String mUrl;
    private String mTitle;

    public PlanDetail2Share(String url, String title) {
        this.mTitle = title;
        // Token stripping runs once here, so every share type sees the cleaned URL.
        this.mUrl = getOriginalUrl(url);
    }

    @Override
    public ShareInfo getShareInfo(QaShareDialog.ShareType shareType) {
        ShareInfo shareInfo = new ShareInfo();
        switch (shareType) {
            case WEIBO:
                String url = ShareConst.getShareMyPlanUrlByUrl(mUrl, "_weibo_android");
                shareInfo.setTitle(mTitle);
                shareInfo.setContent(mTitle + "\n" + url);
                shareInfo.setImageUri("resource://2131230821");
                break;
            case WEIXIN_TIMELINE:
                shareInfo.setContent(mTitle);
                shareInfo.setUrl(ShareConst.getShareMyPlanUrlByUrl(mUrl, "_weixin_android"));
                shareInfo.setImageUri("resource://2131230821");
                break;
            case WEIXIN_SESSION:
                shareInfo.setTitle(mTitle);
                shareInfo.setUrl(ShareConst.getShareMyPlanUrlByUrl(mUrl, "_weixin_android"));
                shareInfo.setContent(mTitle);
                shareInfo.setImageUri("resource://2131230821");
                break;
            // These four types share one branch, with the raw cleaned URL and a title-newline-URL
            // body.
            case EMAIL:
            case COPY:
            case QQ:
            case MORE:
                shareInfo.setTitle(mTitle);
                shareInfo.setUrl(mUrl);
                shareInfo.setContent(mTitle + "\n" + mUrl);
                break;
            // QQ_ZONE has no case and lands here, returning an empty ShareInfo.
            default:
                break;
        }
        return shareInfo;
    }

    /**
     * 获取分享原始链接
     */
    private String getOriginalUrl(String mUrl) {
        // Cuts at the first "&oauth_token" and drops everything after it, e.g.
        // "a?id=5&oauth_token=x&b=1" becomes "a?id=5". A null URL throws here.
        if (mUrl.contains("&oauth_token")) {
            return mUrl.substring(0, mUrl.indexOf("&oauth_token"));
        }
        return mUrl;
    }
}
