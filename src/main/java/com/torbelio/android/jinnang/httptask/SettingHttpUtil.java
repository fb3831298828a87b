/*
 * Builds request parameters for settings calls: feedback, phone binding and account security, push
 * switches, contact info, version checks and registration. Most methods add keys to a base set
 * from the parent class and return it. Two methods instead return signing headers. Each one
 * rebuilds the parameter set of its counterpart, getPreRegist or getVerifyRegist, flattens it with
 * ParamsUtil.createUrl, wraps it in a small JSON string and signs that with HmacUtils.SHA1.
 * Because of this, each pair must keep adding the same keys and values, including the same time.
 */
package com.torbelio.android.jinnang.httptask;

import com.rentalor.http.params.HttpTaskParams;
import com.ixletro.http.utils.ParamsUtil;
import com.ixletro.utils.arithmetic.HmacUtils;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.QaApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置页相关接口
 */
public class SettingHttpUtil extends BaseHtpUtil {

    /**
     * 意见反馈接口
     */
    public static HttpTaskParams getFeedback(String content) {
        // modified is the current time in milliseconds, taken when the params are built. device_id
        // comes from DeviceCons.
        HttpTaskParams params = getBasePostParams(URL_FEEDBACK);
        params.addParam("content", content);
        params.addParam("modified", String.valueOf(System.currentTimeMillis()));
        params.addParam("device_id", DeviceCons.DEVICE_IMEI);
        return params;
    }

    /**
     * 获取绑定的验证码
     */
    public static HttpTaskParams getBindPhoneCode(String token, String code, String mobile) {
        // A GET to the bind-code URL; code here is the country code, sent as country_code.
        HttpTaskParams params = getBaseGetParams(URL_GET_BIND_PHONE_CODE);
        params.addParam("oauth_token", token);
        params.addParam("country_code", code);
        params.addParam("mobile", mobile);
        return params;
    }

    public static HttpTaskParams getAccountSecurityUpdate(String token, String password, String countyCode, String mobile, String code) {
        HttpTaskParams params = getBaseGetParams(URL_GET_ACCOUN_SECURITY);
        params.addParam("oauth_token", token);
        params.addParam("country_code", countyCode);
        params.addParam("mobile", mobile);
        params.addParam("code", code);
        params.addParam("password", password);
        return params;
    }

    /**
     * Unlike the bind-code request, this one carries no token and is posted.
     */
    public static HttpTaskParams getVerificationCode(String countyCode, String mobile) {
        HttpTaskParams params = getBasePostParams(URL_GET_VERIFICATION_CODE);
        params.addParam("country_code", countyCode);
        params.addParam("mobile", mobile);

        return params;
    }

    public static Map<String, String> getPushStatus(String token) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", token);
        return params;
    }

    public static Map<String, String> getPostPushStatus(String token, String type, String status) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", token);
        params.put("type", type);
        params.put("status", status);
        return params;
    }

    /**
     * Adds the same three keys as getPostPushStatus.
     */
    public static Map<String, String> getPostPush(String token, String type, String status) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", token);
        params.put("type", type);
        params.put("status", status);
        return params;
    }

    /**
     * 各国的节日信息
     */
    public static Map<String, String> getHolidayInfo() {
        return getBaseParams();
    }

    /**
     * 干货
     */
    public static HttpTaskParams getHomeDeal(int width, int height) {
        // photo_size is formatted as width, "x", height: 750 and 1334 give "750x1334".
        HttpTaskParams params = getBaseGetParams(URL_HOME_DEAL);
        params.addParam("photo_size", width + "x" + height);
        return params;
    }


    /**
     * 检查更新app版本
     * @param version versionName
     * @param build versionCode
     */
    public static HttpTaskParams getCheckAppVersion(String version, String build) {
        HttpTaskParams params = getBaseGetParams(URL_HOME_CHECK_VERSION);
        params.addParam("version", version);
        params.addParam("build", build);
        return params;
    }

    public static Map<String, String> getPreRegist(long time) {
        Map<String, String> params = getBaseParams();
        params.put("time", time + "");
        return params;
    }

    /**
     * Returns only the signature header, in a new HashMap. getVerifyRegistSHA1Code, by contrast,
     * starts from getBaseHeader.
     */
    public static Map<String, String> getPreRegistSHA1Code(long time) {
        Map<String, String> params = getBaseParams();
        params.put("time", time + "");
        // The base params and time are flattened into one query string, in whatever format
        // ParamsUtil produces; the signature covers exactly this string.
        String body = ParamsUtil.createUrl(params);
        // The query string sits under GET, with an empty POST array. If createUrl returned
        // "time=5", the signed text would be {"GET":"time=5","POST":[]}. Values are not escaped
        // for JSON.
        String httpBody = "{\"GET\":\"" + body + "\",\"POST\":[]}";
        String sign = HmacUtils.SHA1(httpBody, "YOUR_API_SECRET");
        Map<String, String> map = new HashMap<>();
        map.put("QYER-Authorization", sign);
        return map;
    }

    public static Map<String, String> getVerifyRegist(String mobile, String countryCode, String captcha, long time) {
        Map<String, String> params = getBaseParams();
        params.put("time", time + "");
        params.put("captcha", captcha);
        params.put("country_code", countryCode);
        params.put("mobile", mobile);
        return params;
    }

    /**
     * Same signing steps as getPreRegistSHA1Code, over the captcha, country_code, mobile and time
     * keys that getVerifyRegist sends.
     */
    public static Map<String, String> getVerifyRegistSHA1Code(String mobile, String countryCode, String captcha, long time) {
        Map<String, String> params = getBaseParams();
        params.put("time", time + "");
        params.put("captcha", captcha);
        params.put("country_code", countryCode);
        params.put("mobile", mobile);
        String body = ParamsUtil.createUrl(params);
        String httpBody = "{\"GET\":\"" + body + "\",\"POST\":[]}";
        String sign = HmacUtils.SHA1(httpBody, "YOUR_API_SECRET");
        // Starting from getBaseHeader keeps the base headers alongside the signature, instead of
        // returning the signature alone.
        Map<String, String> map = getBaseHeader();
        map.put("QYER-Authorization", sign);
        return map;
    }


    public static Map<String, String> getUserContactInfo(){
        Map<String,String> map = getBaseParams();
        map.put("oauth_token",QaApplication.getUserManager().getUserToken());
        return map;
    }

    /**
     * Argument names differ from the keys sent: phoneNum goes out as phone, mail as email, wechat
     * as weixin_id and nationCode as nationcode.
     */
    public static Map<String, String> postUserContactInfo(String name,String phoneNum,String mail,String wechat,String nationCode){
        Map<String,String> map = getBaseParams();
        map.put("oauth_token",QaApplication.getUserManager().getUserToken());
        map.put("name",name);
        map.put("phone",phoneNum);
        map.put("email",mail);
        map.put("weixin_id",wechat);
        map.put("nationcode",nationCode);
        return map;
    }

    /**
     * 注册时校验手机验证码
     */
    public static HttpTaskParams getVerificationCodeCheck(String mobile, String code) {
        HttpTaskParams params = getBasePostParams(URL_USER_MOBILE_REGISTER_CHECK);
        params.addParam("mobile", mobile);
        params.addParam("code", code);
        return params;
    }

    /**
     * Map counterpart of getVerificationCodeCheck, with the same mobile and code keys.
     */
    public static Map<String, String> getVerificationCodeCheckParams(String mobile, String code) {
        Map<String, String> params = getBaseParams();
        params.put("mobile", mobile);
        params.put("code", code);
        return params;
    }

    /**
     * Map counterpart of getAccountSecurityUpdate, with the same five keys.
     */
    public static Map<String, String> getAccountSecurityUpdateParams(String token, String password, String country_code, String mobile, String code) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", token);
        params.put("country_code", country_code);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        return params;
    }

    // 意见反馈
    public static Map<String, String> getFeedbackParams(String content) {
        Map<String, String> params = getBaseParams();
        params.put("content", content);
        params.put("modified", String.valueOf(System.currentTimeMillis()));
        params.put("device_id", DeviceCons.DEVICE_IMEI);
        return params;
    }

    /**
     * This getter and getSetContactSet both send only the token.
     */
    public static Map<String, String> getGetContactSet(String token) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", token);
        return params;
    }

    public static Map<String, String> getSetContactSet(String token) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", token);
        return params;
    }
}
