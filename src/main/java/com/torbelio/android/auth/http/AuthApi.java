/*
 * Builds, without sending, the HTTP request objects for an app's sign-in flows: password, SMS
 * code, third-party accounts, captchas, registration, account binding, password reset and logout.
 * Endpoint URLs are static strings, most joined to URL_BASE when the class initializes. Each
 * builder method takes the map from getDefaultParams, adds its own fields, and hands the map to a
 * factory that returns a typed request. The caller then queues that request. Credentials and
 * third-party tokens pass through ResUtil.encrypt before they are put in the map. A guid value,
 * usually supplied by the caller, is threaded through most calls, and the two-step verify builders
 * reuse the same URLs and field names.
 */
package com.torbelio.android.auth.http;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixletro.http.ReqFactory;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.http.volley.toolbox.ImageRequest;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.bean.AuthInit;
import com.torbelio.android.auth.bean.CaptchaType;
import com.torbelio.android.auth.bean.User;
import com.torbelio.android.auth.bean.VerifyBean;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.sso.weixin.UserInfo;
import com.torbelio.android.auth.sso.weixin.UserToken;
import com.torbelio.android.auth.util.ResUtil;

import java.util.Map;

import org.json.JSONObject;

public class AuthApi {
    /**
     * Chosen once, when the class initializes: plain http when LogMgr reports a debug build, https
     * otherwise.
     */
    public static String URL_BASE = LogMgr.isDebug() ? "http://open.tripapp.example" : "https://open.tripapp.example";
    /**
     * Format template with two %s slots, filled in order by String.format with a client value and
     * then a client secret.
     */
    public static  String qqLoginUrl = "https://login.tripapp.example/login.php?action=qq&ismobile=1&client=%s&client_secret=%s";

    /**
     * The three third-party templates take their %s values in the order listed, so the argument
     * order of the matching getters must follow them.
     */
    public static String WX_GET_USER_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";//微信获取token
    public static String WX_GET_USER_INFO = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";//微信获取用户信息
    public static String WB_GET_USER_INFO = "https://api.weibo.com/2/users/show.json?access_token=%s&uid=%s";//微博获取用户信息

    /**
     * Static initializers run in textual order, so each URL built here captures URL_BASE as it
     * stood at class initialization.
     */
    public static String URL_GET_INIT_LOGIN = URL_BASE + "/tripapp/passportnew/initguid";
    //登录注册init接口
    public static String URL_GET_INIT_REGISTER = URL_BASE + "/tripapp/passport/register_init";

    public static String URL_POST_LOGIN = URL_BASE + "/tripapp/passportnew/login";//账号密码登录，手机号动态码登录
    //第三方账号登录
    public static String URL_POST_LOGIN_THIRD = URL_BASE + "/tripapp/passportnew/callback";


    //验证码 -- 旧版业务
    public static String URL_POST_GET_CAPTCHA_OLD = URL_BASE + "/tripapp/passport/showcaptcha";

    //验证码
    public static String URL_POST_GET_CAPTCHA_TYPE = URL_BASE + "/tripapp/passportnew/captchatype";//获取验证码类型
    public static String URL_POST_GET_CAPTCHA = URL_BASE + "/tripapp/passportnew/showcaptcha";//获取易盾图文验证码
    public static String URL_POST_GET_CAPTCHA_YIDUN = URL_BASE + "/tripapp/passportnew/yidun";//验证图片验证码是否正确。

    //发送短信，邮箱验证，绑定等接口
    public static String URL_POST_GET_LOGINSMS = URL_BASE + "/tripapp/passport/loginsms";//发送动态码
    public static String URL_POST_GET_REGISTERSMS = URL_BASE + "/tripapp/passport/registersms";//注册时获取手机验证码


    public static String URL_POST_REGIST = URL_BASE + "/tripapp/passport/register";//注册接口
    public static String URL_POST_BIND = URL_BASE + "/tripapp/passport/bind";//绑定第三方账号
    public static String URL_POST_UNBIND = URL_BASE + "/tripapp/passport/unbind";//解绑第三方登录
    public static String URL_POST_BIND_PHONESMS = URL_BASE + "/tripapp/passport/bindphonesms";//绑定手机发送验证码
    public static String URL_POST_BIND_PHONE = URL_BASE + "/tripapp/passport/bindphone";//绑定手机
    public static String URL_POST_VERIFY_SEND = URL_BASE + "/tripapp/passport/send";//各种验证方式发送验证码
    public static String URL_POST_VERIFY_CHECK = URL_BASE + "/tripapp/passport/check";//校验验证码
    public static String URL_POST_VERIFY_COMMIT = URL_BASE + "/tripapp/passport/forget_commit";//修改密码
    public static String URL_POST_LOGOUT = URL_BASE + "/tripapp/passport/logout";//登出接口
    public static String URL_LOGIN_COOKIE = URL_BASE + "/user/setuserlogincookie";
    /**
     * Absolute URL that does not depend on URL_BASE.
     */
    public static String URL_FIND_PWD_MOBILE = "https://m.tripapp.example/passport/account/forget?source=app";

    /**
     * Reassigns only URL_BASE. Fields already joined to it keep the string they were built with,
     * and only strings built from URL_BASE after this call see the http base.
     */
    public static void disableHttps(){
        URL_BASE = "http://open.tripapp.example";
    }

    /**
     * Every builder below puts its fields into the map this returns, so keys added here can be
     * overwritten by a builder that uses the same key.
     */
    public static Map<String, String> getDefaultParams(){
        return QyerReqFactory.getDefaultParams();
    }
    
    /**
     * Query values are appended as given, without URL encoding. For example, token "abc" gives
     * URL_LOGIN_COOKIE + "?client_id=" + CLIENT_ID + "&client_secret=" + CLIENT_SECRET +
     * "&oauth_token=abc", with both client values read from the AuthInfoConfig singleton.
     */
    public static String getWebViewCookieUrl(String token) {
        AuthInfoConfig config = AuthInfoConfig.getInstance();
        return URL_LOGIN_COOKIE + "?client_id=" + config.CLIENT_ID + "&client_secret=" + config.CLIENT_SECRET + "&oauth_token=" + token;
    }

    /**
     * The only GET among the base-URL builders, and it sends just the default params. The AuthInit
     * it parses is the type also returned by verifyAccount.
     */
    public static QyerRequest<AuthInit> initlogin() {
        Map<String,String> params = getDefaultParams();
        return QyerReqFactory.newGet(URL_GET_INIT_LOGIN,AuthInit.class,params);
    }

    public static QyerRequest<AuthInit> initRegist(String type) {
        Map<String,String> params = getDefaultParams();
        params.put("type","mobile");
        return QyerReqFactory.newPost(URL_GET_INIT_REGISTER,AuthInit.class,params);
    }


    /**
     * @param account 用户名
     * @param pwd 密码
     * @param captcha 验证码
     * @return
     */
    public static QyerRequest<User> loginByAccount(String account, String pwd, String captcha,String guid) {
        // Account and password are encrypted before sending. A captcha is added only when TextUtil
        // reports it non-empty, so a first attempt can omit it.
        Map<String,String> params = getDefaultParams();
        params.put("account", ResUtil.encrypt(account));
        params.put("password", ResUtil.encrypt(pwd));
        if (TextUtil.isNotEmpty(captcha)){
            params.put("captcha", captcha);
        }
        params.put("type","account");
        params.put("guid",guid);
        params.put("scene","smslogin");
        return QyerReqFactory.newPost(URL_POST_LOGIN,User.class,params);
    }

    /**
     * The area code and number are joined with a hyphen before encryption; code "86" and number
     * "5550100" become "86-5550100". The pwd argument is sent as the captcha field, not as a
     * password.
     */
    public static QyerRequest<User> loginByPhoneCode(String code, String phoneNumber, String pwd, String sms_code,String guid) {
        Map<String,String> params = getDefaultParams();
        params.put("guid",guid);
        params.put("account", ResUtil.encrypt(code + "-" + phoneNumber));
        params.put("captcha", pwd);
        params.put("sms_code", sms_code);
        params.put("type", "sms");
        return QyerReqFactory.newPost(URL_POST_LOGIN,User.class,params);
    }

    /**
     * Posts to the third-party callback URL with the SNS type in clear, and the user id and token
     * encrypted as openid and access_token.
     */
    public static QyerRequest<User> loginBySSO(SNSBean bean,String guid) {
        Map<String, String> params = getDefaultParams();
        params.put("type", bean.getSnsType());
        params.put("openid", ResUtil.encrypt(bean.getSnsUserId()));
        params.put("access_token", ResUtil.encrypt(bean.getSnsTokean()));
        params.put("guid",guid);
        QyerRequest<User> qyerRequest;
        qyerRequest = QyerReqFactory.newPost(URL_POST_LOGIN_THIRD,User.class, params);
        // Runs after the factory has built the request, so it replaces whatever headers newPost
        // attached.
        qyerRequest.setHeaders(null);
        return qyerRequest;
    }

    public static QyerRequest<CaptchaType> getCaptchaType(){
        Map<String, String> params = getDefaultParams();
        return QyerReqFactory.newPost(URL_POST_GET_CAPTCHA_TYPE,CaptchaType.class,params);
    }

    /**
     * The caller supplies the URL, so this serves whichever captcha endpoint they choose. Unlike
     * the factory-built requests, the params and default headers are set on the ImageRequest by
     * hand.
     */
    public static ImageRequest getCaptchaImage(String guid,String scene,String url){
        Map<String, String> params = getDefaultParams();
        params.put("guid",guid);
        params.put("scene",scene);
        // The 0, 0 sizes and CENTER scale type are passed straight to ImageRequest. RGB_565 stores
        // two bytes per pixel and has no alpha channel.
        ImageRequest imageRequest = new ImageRequest(Request.Method.POST,url,false, 0, 0, ImageView.ScaleType.CENTER, Bitmap.Config.RGB_565);
        imageRequest.setParams(params);
        imageRequest.setHeaders(QyerReqFactory.getDefaultHeaders());
        return imageRequest;
    }


    /**
     * 验证码验证
     * @param geetest_challenge
     * @param geetest_validate 验证码
     * @return
     */
    public static QyerRequest<String> getCaptchaYidun(String geetest_challenge, String geetest_validate) {
        // geetest_challenge is sent under the key "mobile" and geetest_validate under "captcha",
        // and the response body is parsed as a plain String.
        Map<String, String> params = getDefaultParams();
        params.put("mobile", geetest_challenge);
        params.put("captcha", geetest_validate);
        return QyerReqFactory.newPost(URL_POST_GET_CAPTCHA_YIDUN,String.class,params);
    }

    /**
     * 请求发送验证码
     * @param mobile
     * @param captcha
     * @return
     */
    public static QyerRequest<Object> getSendCode(String mobile, String captcha,String guid) {
        // Object.class as the response type means the caller gets an untyped parsed body. The same
        // holds for every builder below declared with Object.
        Map<String, String> params = getDefaultParams();
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        params.put("guid",guid);
        return QyerReqFactory.newPost(URL_POST_GET_LOGINSMS, Object.class,params);
    };

    /**
     * The scene is derived from type: type "mobile" gives scene "mobile_register_sms".
     */
    public static QyerRequest<Object> getRegistSendCode(String mobile, String captcha, String type,String signature,String guid) {
        Map<String, String> params = getDefaultParams();
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        params.put("type",type);
        params.put("guid",guid);
        params.put("signature",signature);
        params.put("scene",type+"_register_sms");
        return QyerReqFactory.newPost(URL_POST_GET_REGISTERSMS, Object.class,params);
    };

    /**
     * Posts to the bind-phone SMS endpoint. The token identifies the account, and the scene is
     * fixed to "bindphone".
     */
    public static QyerRequest<Object> getBindPhoneCode(String mobile, String captcha, String token ,String guid) {
        Map<String, String> params = getDefaultParams();
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        params.put("guid",guid);
        params.put("token",token);
        params.put("scene","bindphone");
        return QyerReqFactory.newPost(URL_POST_BIND_PHONESMS, Object.class,params);
    }

    /**
     * 校验成功之后获取新密码的验证码
     * @param mobile
     * @param email
     * @param captcha
     * @return
     */
    public static Request<Object> getVerifyAccountSendCode(String mobile,String email, String captcha,String guid) {
        // Email and mobile are both always put, even when one is null or empty. This differs from
        // verifyAccount, which skips empty ones. content_type matches the value verifyAccount
        // sends.
        Map<String, String> params = getDefaultParams();
        params.put("guid",guid);
        params.put("email",email);
        params.put("mobile",mobile);
        params.put("captcha", captcha);
        params.put("content_type", "checkmobile_mail");
        return QyerReqFactory.newPost(URL_POST_VERIFY_SEND, Object.class,params);
    };


    /**
     * 注册方法
     * @param phoneNumber 手机号
     * @param sms_code 验证码
     * @param userName 用户名
     * @param pwd 密码
     * @param responseType 短信验证码返回 code ， 邮箱验证码返回 token
     * @param signature 修改密码校验的接口一样返回一个
     * @return
     */
    public static QyerRequest<User> registPhone(String phoneNumber,String sms_code,String userName,String pwd,String responseType,String signature,String guid){
        // Only the password is encrypted, and type is fixed to "mobile". The responseType and guid
        // arguments are accepted but never placed in the map.
        Map<String,String> params = getDefaultParams();
        params.put("mobile", phoneNumber);
        params.put("code", sms_code);
        params.put("username", userName);
        params.put("password",ResUtil.encrypt(pwd)) ;
        params.put("signature", signature);
        params.put("type", "mobile");
        return QyerReqFactory.newPost(URL_POST_REGIST, User.class,params);
    }

    /**
     *
     * @param oauthtoken 当前账号的登录 token
     * @param areid 0,1,2,3,
     * @param type weixin,weibo,qq,renren
     * @param accesstoken
     * @param openid
     * @return
     */
    public static Request<Object> bindThirdAuthAccount(String oauthtoken,String areid,String type,String accesstoken,String openid){
        // The areid argument is sent under the key "uid". The third-party token and id are
        // encrypted the same way as in loginBySSO.
        Map<String,String> params = getDefaultParams();
        params.put("oauth_token", oauthtoken);
        params.put("uid", areid);
        params.put("type", type);
        params.put("access_token", ResUtil.encrypt(accesstoken));
        params.put("openid", ResUtil.encrypt(openid));
        return QyerReqFactory.newPost(URL_POST_BIND, Object.class,params);
    }

    /**
     * 解绑第三方登录
     * @param oauthtoken 自己账号的登录token
     * @param areid 0,1,2,3
     * @param item weixin,weibo,qq,renren
     * @return
     */
    public static Request<Object> unBindThirdAuthAccount(String oauthtoken,String areid,String item){
        // Sends the platform name under "item" rather than "type", which is the key
        // bindThirdAuthAccount uses.
        Map<String,String> params = getDefaultParams();
        params.put("oauth_token", oauthtoken);
        params.put("uid", areid);
        params.put("item", item);
        return QyerReqFactory.newPost(URL_POST_UNBIND, Object.class,params);
    }

    /**
     * The argument order differs from the map keys: sms_code is sent as "code" and phonnumber as
     * "mobile".
     */
    public static Request<Object> bindPhoneAccount(String token,String sms_code, String phonnumber,String guid){
        Map<String,String> params = getDefaultParams();
        params.put("token",token);
        params.put("mobile",phonnumber);
        params.put("code",sms_code);
        params.put("guid",guid);
        return QyerReqFactory.newPost(URL_POST_BIND_PHONE, Object.class,params);
    }

    /**
     * 检验验证码是否正确
     * @param phoneNumber 手机号
     * @param email 邮箱
     * @param sms_code 验证码
     * @return
     */
    public static Request<AuthInit> verifyAccount(String phoneNumber, String email, String sms_code, String guid){
        // Mobile and email are each added only when non-empty, so a caller can verify by either
        // one. The code and guid are always sent.
        Map<String,String> params = getDefaultParams();
        if (TextUtil.isNotEmpty(phoneNumber)){
            params.put("mobile", phoneNumber);
        }
        if (TextUtil.isNotEmpty(email)){
            params.put("email", email);
        }
        params.put("code", sms_code);
        params.put("content_type", "checkmobile_mail");
        params.put("guid",guid);

        return QyerReqFactory.newPost(URL_POST_VERIFY_CHECK, AuthInit.class,params);
    }

    /**
     * 校验成功之后的密码修改
     * @param phoneNumber
     * @param email
     * @param token
     * @param new_pwd
     * @return
     */
    public static Request<Object> verifyAccountChangePassword(String phoneNumber, String email, String token, String new_pwd,String guid){
        Map<String,String> params = getDefaultParams();

        // Same optional mobile/email rule as verifyAccount. The token argument is presumably the
        // one verifyAccount's AuthInit supplies, and it authorizes the change.
        if (TextUtil.isNotEmpty(phoneNumber)){
            params.put("mobile", phoneNumber);
        }
        if (TextUtil.isNotEmpty(email)){
            params.put("email", email);
        }
        params.put("token", token);
        // Only the new password is encrypted; the scene string matches the content_type used in
        // the two earlier reset steps.
        params.put("new_password", ResUtil.encrypt(new_pwd));
        params.put("scene", "checkmobile_mail");
        params.put("guid",guid);

        return QyerReqFactory.newPost(URL_POST_VERIFY_COMMIT, Object.class,params);
    }

    /**
     * 退出登录
     * @return
     */
    public static Request<Object> logout(){
        Map<String,String> params = getDefaultParams();
        // Built through ReqFactory rather than QyerReqFactory, though the params still come from
        // getDefaultParams.
        return ReqFactory.newPost(URL_POST_LOGOUT, Object.class,params);
    }

    /**
     * @return Json 格式见{@link UserToken}
     */
    public static ObjectRequest<UserToken> getWeixinUserToken(String appId, String appSecret, String code) {
        // String.format fills appid, secret and code in that order and does no URL encoding. The
        // request goes straight to the Weixin API, not through URL_BASE.
        return ReqFactory.newGet(String.format(WX_GET_USER_TOKEN, appId, appSecret, code), UserToken.class);
    }

    /**
     * @return Json 格式见{@link UserInfo}
     */
    public static ObjectRequest<UserInfo> getWeixinUserInfo(String accessToken, String openId){
        // Fills access_token and then openid into the Weixin user-info template.
        return ReqFactory.newGet(String.format(WX_GET_USER_INFO, accessToken, openId), UserInfo.class);
    }

    /**
     * @return Json 格式见{@link com.torbelio.android.auth.sso.weibo.UserInfo}
     */
    public static ObjectRequest<com.torbelio.android.auth.sso.weibo.UserInfo> getWeiboUserInfo(String accessToken, String openId){
        // The openId argument fills the uid slot of the Weibo template. The result type is the
        // Weibo UserInfo class, which shares its simple name with the Weixin one imported above.
        return ReqFactory.newGet(String.format(WB_GET_USER_INFO, accessToken, openId), com.torbelio.android.auth.sso.weibo.UserInfo.class);
    }


    /**
     * These are final and declared after the methods, but are still initialized in textual order
     * during class initialization from URL_BASE's value at that time.
     */
    public static final String URL_POST_VERIFY_SMS_URL = URL_BASE + "/tripapp/passportnew/sms";//验证码登录（第二步）
    public static final String URL_POST_VERIFY_SMS_COMMIT = URL_BASE + "/tripapp/passportnew/smscommit";//验证码登录提交
    public static final String URL_POST_ALI_TOKEN_COMMIT = URL_BASE + "/tripapp/passportnew/alicommit";//阿里手机获取码验证提交
    public static final String URL_POST_VERIFY_ACCOUNT_URL = URL_BASE + "/tripapp/passportnew/pswd";//账号密码登录（第二步）

    /**
     * Absolute URLs on a different host.
     */
    public static final String JIYAN1 = "https://passport.tripapp.example/admin/test/gt_init";
    public static final String JIYAN2 = "https://passport.tripapp.example/admin/test/gt_check";

    /**
     * Step one of verification, where type selects the endpoint and fields.
     */
    public static QyerRequest<VerifyBean> accmoutVerify(String accmout, String captcha, String signature, SNSBean bean, int type) {
        Map<String, String> params = getDefaultParams();
        // If type is neither 1 nor 2-with-a-non-empty-signature, url stays "" and the request is
        // built with an empty URL.
        String url = "";
        if (type == 1) {
            url = URL_POST_VERIFY_SMS_URL;
            params.put("mobile", accmout);
        } else if (TextUtil.isNotEmpty(signature) && type == 2) {
            params.put("account", ResUtil.encrypt(accmout));
            params.put("password", ResUtil.encrypt(signature));
            url = URL_POST_VERIFY_ACCOUNT_URL;
        }

        // Third-party fields are added on top of the SMS or password fields when a bean is
        // present, so one call can verify and link an SNS account together.
        if (bean != null) {
            params.put("type", bean.getSnsType());
            params.put("access_token", ResUtil.encrypt(bean.getSnsTokean()));
            params.put("openid", ResUtil.encrypt(bean.getSnsUserId()));
        }
        // The captcha argument is sent under the key "guid".
        params.put("guid", captcha);
        return QyerReqFactory.newPost(url, VerifyBean.class, params);
    }

    // si_code:第一步返回进二步时候转发回来 code,必传
    // mode:第一步登录正常用0，第一步返回进二步时候转发回来 mode,必传

    /**
     * @param accout
     * @param geetest_challenge
     * @param signature         密碼
     * @param bean
     * @param type              1:短信登录 ，2 账号密码登录
     * @param mode              sms_and_geetest        短信+极验验证,pswd_and_geetest        密码+极验验证,geetest 单独极验验证
     * @param si_code
     * @return
     */
    public static QyerRequest<VerifyBean> accmoutVerifyStep2(String geetest_validate, String accout, String geetest_challenge, String signature, int type, SNSBean bean, int mode, String si_code, JSONObject geetestResult) {
        Map<String, String> params = getDefaultParams();
        String url = "";

        // The int mode is sent as its decimal string: mode 0 becomes "0".
        params.put("mode", mode + "");
        params.put("si_code", si_code);
        // A non-empty geetest_validate is sent as a "yidun" captcha. This runs alongside the
        // geetestResult fields below, so both kinds can appear in one request.
        if (TextUtil.isNotEmpty(geetest_validate)) {
            params.put("captcha", geetest_validate);
            params.put("captcha_type","yidun");
        }

        // JSONObject.getString throws when a key is missing. Keys read before the failure stay in
        // the map: if only geetest_seccode is absent, gt_challenge and gt_validate are still sent.
        if (geetestResult != null) {
            try {
                params.put("gt_challenge", geetestResult.getString("geetest_challenge"));
                params.put("gt_validate", geetestResult.getString("geetest_validate"));
                params.put("gt_seccode", geetestResult.getString("geetest_seccode"));
            } catch (Exception e) {

            }
        }


        // Same endpoint choice as accmoutVerify, plus a scene value. For type 1 the scene is
        // "sms_login"; for type 2 with a password it is "pswd_login". Otherwise url remains "".
        if (type == 1) {
            url = URL_POST_VERIFY_SMS_URL;
            params.put("mobile", accout);
            params.put("scene", "sms_login");
        } else if (TextUtil.isNotEmpty(signature) && type == 2) {
            LogMgr.d("mobile", accout);
            params.put("account", ResUtil.encrypt(accout));
            params.put("password", ResUtil.encrypt(signature));
            params.put("scene", "pswd_login");
            url = URL_POST_VERIFY_ACCOUNT_URL;
        }

        // The bean handling matches step one, so a third-party login continues with the same type,
        // token and openid.
        if (bean != null) {
            params.put("type", bean.getSnsType());
            params.put("access_token", ResUtil.encrypt(bean.getSnsTokean()));
            params.put("openid", ResUtil.encrypt(bean.getSnsUserId()));
        }
        // As in step one, the guid field comes from a differently named argument, here
        // geetest_challenge.
        params.put("guid", geetest_challenge);
        return QyerReqFactory.newPost(url, VerifyBean.class, params);
    }

    /**
     * Posts the phone number and SMS code to the commit endpoint without a guid or scene.
     */
    public static Request<User> smsCommit(String phoneNumber, String sms_code) {
        Map<String, String> params = getDefaultParams();
        params.put("mobile", phoneNumber);
        params.put("code", sms_code);
        return QyerReqFactory.newPost(URL_POST_VERIFY_SMS_COMMIT, User.class, params);
    }

    /**
     * 第三方登录 验证码验证
     * @param phoneNumber
     * @param sms_code
     * @param type
     * @param openid
     * @param token
     * @param oauthtoken 以有账号登录后才需要进行绑定，此参数会放入绑定接口中
     * @return
     */
    public static Request<User> smsCommitByThird(String phoneNumber, String sms_code, String type, String openid, String token,String oauthtoken) {
        Map<String, String> params = getDefaultParams();
        params.put("mobile", phoneNumber);
        params.put("code", sms_code);
        params.put("type", type);
        params.put("access_token", ResUtil.encrypt(token));
        params.put("openid", ResUtil.encrypt(openid));
        // The oauthtoken goes in as "uid" only when non-empty. Without it, the commit posts the
        // phone and third-party fields with no uid.
        if(TextUtil.isNotEmpty(oauthtoken))params.put("uid",oauthtoken);
        return QyerReqFactory.newPost(URL_POST_VERIFY_SMS_COMMIT, User.class, params);
    }

    public static Request<User> getAuthToken(String token) {
        Map<String, String> params = getDefaultParams();
        // The token is sent in clear as "submit_token" to the alicommit endpoint, which parses a
        // User like the other login commits.
        params.put("submit_token", token);
        return QyerReqFactory.newPost(URL_POST_ALI_TOKEN_COMMIT, User.class, params);
    }


}
