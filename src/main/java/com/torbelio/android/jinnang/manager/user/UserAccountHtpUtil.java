/*
 * Builds POST parameter sets for account requests: login by user name or mobile, registration by
 * email or mobile code, logout, third-party sign-in and WeChat bind or unbind. Each method starts
 * from the base POST parameters for its endpoint and then adds form fields. Login, registration
 * and third-party sign-in also send an account_s value that MD5Util computes from an identity and
 * secret pair.
 */
package com.torbelio.android.jinnang.manager.user;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.MD5Util;
import com.rentalor.util.TextUtil;
import com.torbelio.android.lib.authorize.SNSBean;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;

public class UserAccountHtpUtil extends BaseHtpUtil {

    /**
     * 采用用户名登录参数
     * 
     * @param userName
     * @param pwd
     */
    public static HttpTaskParams getLoginByUserName(final String userName, final String pwd) {
        // Account type "1" marks user-name login for getLogin.
        return getLogin("1", userName, pwd);
    }

    /**
     * 采用手机号登录参数
     * 
     * @param mobile
     * @param pwd
     */
    public static HttpTaskParams getLoginByUserMobile(final String mobile, final String pwd) {
        // Account type "2" marks mobile login; the mobile number is sent in the username field.
        return getLogin("2", mobile, pwd);
    }

    /**
     * @param accountType 1:使用用户名登录 2:使用手机号登录
     * @param userName
     * @param pwd
     */
    private static HttpTaskParams getLogin(final String accountType, final String userName,
            final String pwd) {
        HttpTaskParams ht = getBasePostParams(URL_LOGIN);
        ht.addParam("username", userName);
        ht.addParam("password", pwd);
        // account_s is computed from the same name and password sent above, so any change to those
        // fields must pass the same values here.
        ht.addParam("account_s", MD5Util.getAccountS(userName, pwd));
        ht.addParam("grant_type", "password");
        ht.addParam("account_type", accountType);
        return ht;
    }

    /**
     * 采用邮箱注册参数
     * 
     * @param email
     * @param userName
     * @param pwd
     */
    public static HttpTaskParams getRegisterByUserEmail(final String email, final String userName,
            final String pwd) {
        // Email registration sends empty mobile and code values rather than leaving them out,
        // because getRegister adds every field without checks.
        return getRegister("1", "", "", email, userName, pwd);
    }

    /**
     * 采用手机号注册参数
     * 
     * @param mobile
     * @param code 验证码
     * @param userName
     * @param pwd
     */
    public static HttpTaskParams getRegisterByUserMobile(final String mobile, final String code,
            final String userName, final String pwd) {
        // Mobile registration sends an empty email for the same reason.
        return getRegister("2", mobile, code, "", userName, pwd);
    }

    /**
     * @param accountType 1:使用邮箱注册 2:使用手机号和验证码注册
     * @param mobile
     * @param code 验证码
     * @param email
     * @param userName
     * @param pwd
     */
    public static HttpTaskParams getRegister(final String accountType, final String mobile,
            final String code, final String email, final String userName, final String pwd) {
        // Only "1" selects URL_REGISTER; "2" and any other value, including null, select the
        // mobile registration endpoint.
        HttpTaskParams htp = getBasePostParams("1".equals(accountType) ? URL_REGISTER : URL_USER_MOBILE_REGISTER_OAUTH);
        htp.addParam("mobile", mobile);
        htp.addParam("code", code);
        htp.addParam("email", email);
        htp.addParam("username", userName);
        htp.addParam("password", pwd);
        htp.addParam("account_s", MD5Util.getAccountS(userName, pwd));
        htp.addParam("grant_type", "password");
        htp.addParam("account_type", accountType);
        return htp;
    }

    /**
     * 退出登录参数
     * 
     * @param token
     * @param userId
     */
    public static HttpTaskParams getLoginOut(final String token, final String userId) {
        HttpTaskParams htp = getBasePostParams(URL_LOGOUT);
        htp.addParam("oauth_token", token);
        htp.addParam("user_id", userId);
        return htp;
    }

    /**
     * 第三方账号登录参数
     * 
     * @param snsBean 第三方账号信息
     */
    public static HttpTaskParams getOauth(SNSBean snsBean) {
        HttpTaskParams ht = getBasePostParams(URL_LOGIN_OAUTH);
        ht.addParam("type", snsBean.getSnsType());
        ht.addParam("access_token", snsBean.getSnsTokean());
        ht.addParam("sns_user_id", snsBean.getSnsUserId());
        ht.addParam("sns_username", snsBean.getSnsName());
        // Here account_s comes from the SNS name and SNS user id, not from a user name and
        // password.
        ht.addParam("account_s", MD5Util.getAccountS(snsBean.getSnsName(), snsBean.getSnsUserId()));

        return ht;
    }

    /**
     * 绑定或解绑微信
     * 
     * @param token oauth_token
     * @param data 微信授权数据，为空时不传
     * @param bind
     */
    public static HttpTaskParams bindWeChat(String token, String data, String bind) {
        HttpTaskParams ht = getBasePostParams(URL_POST_USER_BIND_WEIXIN);
        ht.addParam("oauth_token", token);
        // weixin_data is left out entirely when data is empty, while bind is always sent.
        if (!TextUtil.isEmpty(data)) {
            ht.addParam("weixin_data", data);
        }
        ht.addParam("bind", bind);
        return ht;
    }

}
