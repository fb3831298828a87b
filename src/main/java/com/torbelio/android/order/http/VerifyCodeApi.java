/*
 * Prepares the query parameters and a signed authorization header for the phone pre-registration
 * and order verification-code calls. Each parameter method has a paired SHA1Code method that
 * rebuilds the same map from OrderReqFactory.getDefaultParams plus the given fields. That method
 * embeds the map's query string in a {"GET":...,"POST":[]} text, signs it with HmacUtils.SHA1
 * keyed by the client_secret default parameter, and returns the result as the QYER-Authorization
 * header. The paired methods must get the same arguments, above all the same time, for the header
 * to describe the parameters actually sent.
 */
package com.torbelio.android.order.http;

import com.ixletro.http.utils.ParamsUtil;
import com.ixletro.utils.arithmetic.HmacUtils;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeApi {
    public static String URL_USER_MOBILE_PRE_REGISTER = OrderApi.URL_BASE + "/qyer/user/pre_register";
    public static String URL_USER_MOBILE_SEND_ACTIVE_CODE = OrderApi.URL_BASE + "/qyer/user/send_active_code";

///////////////////////////////////////////////////////////////////////////
// 发送验证码
///////////////////////////////////////////////////////////////////////////

    public static Map<String, String> getPreRegist(long time) {
        Map<String, String> pms = OrderReqFactory.getDefaultParams();
        // time is appended as decimal text; the same value must be passed to getPreRegistSHA1Code.
        pms.put("time", time + "");
        return pms;
    }

    public static Map<String, String> getPreRegistSHA1Code(long time) {
        Map<String, String> params = OrderReqFactory.getDefaultParams();
        params.put("time", time + "");
        String encoderString = "{\"GET\":\"" + ParamsUtil.createUrl(params) + "\",\"POST\":[]}";
        // The key is read from a separate default-parameter map, so the signature depends on
        // client_secret without taking it from the map being signed.
        String key = OrderReqFactory.getDefaultParams().get("client_secret");
        String code = HmacUtils.SHA1(encoderString, key);
        Map<String, String> header = new HashMap<>();
        header.put("QYER-Authorization", code);
        return header;
    }

    public static Map<String, String> getVerifyOrderPut(String mobile, String country_code, String captcha, long time) {
        // The operation name order_put is fixed here and in getVerifyOrderPutSHA1Code, which keeps
        // both maps identical.
        return getVerifyActiveCode(mobile, country_code, captcha, time, "order_put");
    }

    private static Map<String, String> getVerifyActiveCode(String mobile, String country_code, String captcha, long time, String OperationMethod) {
        Map<String, String> pms = OrderReqFactory.getDefaultParams();
        pms.put("time", time + "");
        pms.put("captcha", captcha);
        pms.put("country_code", country_code);
        pms.put("mobile", mobile);
        pms.put("operation", OperationMethod);
        return pms;
    }

    public static Map<String, String> getVerifyOrderPutSHA1Code(String mobile, String country_code, String captcha, long time) {
        return getVerifySHA1Code(mobile, country_code, captcha, time, "order_put");
    }

    private static Map<String, String> getVerifySHA1Code(String mobile, String country_code, String captcha, long time, String OperationMethod) {
        Map<String, String> params = OrderReqFactory.getDefaultParams();
        params.put("time", time + "");
        params.put("captcha", captcha);
        params.put("country_code", country_code);
        params.put("mobile", mobile);
        params.put("operation", OperationMethod);

        // The signed text covers only the GET parameters; its POST part is always an empty list.
        String encoderString = "{\"GET\":\"" + ParamsUtil.createUrl(params) + "\",\"POST\":[]}";
        String key = OrderReqFactory.getDefaultParams().get("client_secret");
        String code = HmacUtils.SHA1(encoderString, key);

        Map<String, String> header = new HashMap<>();
        header.put("QYER-Authorization", code);
        return header;
    }

    private static Map<String, String> getBaseHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("User-Agent", "LastMinuteNew/");
        return header;
    }
}
