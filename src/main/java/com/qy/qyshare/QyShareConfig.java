/*
 * Holds the share settings as public static fields that the share code reads directly; each group
 * is filled by its static setter. WbShareActivity.onCreate reads the Weibo key, redirect URL and
 * scope, and ShareQQUtil uses QYER_ICON_URL as its fallback image. The setters must run before any
 * share starts, or those readers see null (or 0 for the thumb size).
 */
package com.qy.qyshare;

public class QyShareConfig {

    /**
     * 分享图标地址，qq分享没有配图时使用
     */
    public static String QYER_ICON_URL;




    /**
     * 设置分享图标的地址
     */
    public static void setQyerIconUrl(String qyerIconUrl) {
        // Read by ShareQQUtil whenever a ShareInfo has an empty imageUri.
        QYER_ICON_URL = qyerIconUrl;
    }

    /**
     * qq分享 app id
     */
    public static String SNS_QQ_APP_ID;

    /**
     * 设置qq的appid
     */
    public static void setSnsQqAppId(String snsQqAppId) {
        SNS_QQ_APP_ID = snsQqAppId;
    }




    /**
     * 微信app id 和缩略图大小
     */
    public static String SNS_WX_APP_ID;
    /**
     * The setter's parameter name gives this in kilobytes; it stays 0 until setSnsWxApp runs.
     */
    public static int SNS_WX_THUMB_SIZE;

    /**
     * 设置微信的appid和缩略图大小
     */
    public static void setSnsWxApp(String snsWxAppId, int snsWxThumbSizeKb) {
        SNS_WX_APP_ID = snsWxAppId;
        SNS_WX_THUMB_SIZE = snsWxThumbSizeKb;
    }

    /**
     * 微博key, 回调地址, 权限
     */
    public static String SNS_SINAWEIBO_KEY;
    public static String SNS_SINAWEIBO_REDIRECT_URL;
    public static String SNS_SINAWEIBO_SCOPE;

    /**
     * 设置微博分享的appkey，回调地址和scope
     */
    public static void setSnsSinaweiboKey(String snsWbKey, String snsWbRedirectUrl, String snsWbScope) {
        // All three values are passed to the Weibo AuthInfo in WbShareActivity.onCreate, so set
        // them before calling WbShareActivity.share.
        SNS_SINAWEIBO_KEY = snsWbKey;
        SNS_SINAWEIBO_REDIRECT_URL = snsWbRedirectUrl;
        SNS_SINAWEIBO_SCOPE = snsWbScope;
    }




}
