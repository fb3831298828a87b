/*
 * Builds HttpTaskParams request descriptions for the Weibo token, user-info and status-posting
 * endpoints and for the WeChat token and user-info endpoints, without sending them. Weibo requests
 * take their arguments as named parameters on the bare URLs from SnsHttpParams. The WeChat
 * requests instead embed every argument in the URL through the String.format templates.
 */
package com.torbelio.android.lib.authorize.http;

import com.rentalor.http.params.HttpTaskParams;

public class SnsHttpTaskFactory implements SnsHttpParams {

    /**
     * 获取新浪授权token
     * <p/>
     * client_id 申请应用时分配的AppKey grant_type 请求的类型，填写authorization_code
     * <p/>
     * grant_type为authorization_code时 必选 redirect_uri 授权回调地址，站外应用需与设置的回调地址一致，站内应用需填写canvas page的地址。
     * 必选 code 调用authorize获得的code值。 必选 client_secret 申请应用时分配的AppSecret。
     * 请妥善保管。必选
     */
    public static HttpTaskParams getSinaAccessToken(String app_key, String app_sec, String redirect_uri, String code) {
        // POST carrying the five fields of the token exchange. The grant type is fixed, so only an
        // authorization code obtained earlier fits here.
        HttpTaskParams ht = HttpTaskParams.newPost(URL_SINA_ACCESS_TOKEN);
        ht.addParam("client_id", app_key);
        ht.addParam("client_secret", app_sec);
        ht.addParam("grant_type", "authorization_code");
        ht.addParam("redirect_uri", redirect_uri);
        ht.addParam("code", code);

        return ht;
    }

    /**
     * 发送新浪文字微博
     */
    public static HttpTaskParams updateWeibo(String access_token, String status) {
        HttpTaskParams ht = HttpTaskParams.newPost(URL_SINA_UPDATE_WEIBO);
        ht.addParam(REQ_PARAM_SINA_ACCESS_TOKEN, access_token);
        ht.addParam(REQ_PARAM_SINA_STATUS, status);
        return ht;
    }

    /**
     * 发送新浪图文微博
     */
    public static HttpTaskParams updateWeibo(String access_token, String status, byte[] pic) {
        HttpTaskParams ht;
        // Only a null picture falls back to the plain-text POST. An empty but non-null array still
        // takes the upload path.
        if (pic == null) {
            ht = updateWeibo(access_token, status);// 如果图片为空则发送纯文本信息
        } else {
            // Switches to the upload endpoint and request kind, sending the same token and status
            // fields plus the picture bytes under the pic key.
            ht = HttpTaskParams.newUpload(URL_SINA_UPLOAD_WEIBO);
            ht.addParam(REQ_PARAM_SINA_ACCESS_TOKEN, access_token);
            ht.addParam(REQ_PARAM_SINA_STATUS, status);
            ht.addByteParam(REQ_PARAM_SINA_PIC, pic);
        }
        return ht;
    }

    /**
     * 获取新浪用户信息
     */
    public static HttpTaskParams getSinaUserInfo(String access_token, String uid) {
        HttpTaskParams ht = HttpTaskParams.newGet(URL_SINA_USER_INFO);
        ht.addParam(REQ_PARAM_SINA_ACCESS_TOKEN, access_token);
        ht.addParam(REQ_PARAM_SINA_UID, uid);

        return ht;
    }

    /**
     * 获取微信用户token
     * <p/>
     * appid 是 公众号的唯一标识 secret 是 公众号的appsecret code 是 填写第一步获取的code参数 grant_type
     * 是 填authorization_code
     */
    public static HttpTaskParams getWeixinUserToken(String app_id, String app_screet, String code) {
        // All arguments are placed in the URL template in order appid, secret, code; no parameters
        // are added afterwards.
        return HttpTaskParams.newGet(String.format(WX_GET_USER_TOKEN, app_id, app_screet, code));
    }

    /**
     * 获取微信用户信息
     */
    public static HttpTaskParams getWeixinUserInfo(String access_token, String user_openid) {
        return HttpTaskParams.newGet(String.format(WX_GET_USER_INFO, access_token, user_openid));
    }

}
