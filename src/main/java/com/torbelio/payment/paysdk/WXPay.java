/*
 * Turns the server's JSON pay parameters into a WeChat PayReq and sends it through the WeChat Open
 * SDK. A true result only means the request was handed to WeChat; whether the payment succeeded is
 * reported later, outside this method.
 */
package com.torbelio.payment.paysdk;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPay {

    /**
     * Hands the order (the JSON pay parameters of the server) to WeChat; WeChat's answer comes to
     * the app's WeChat pay screen.
     *
     * @return false when WeChat is not installed or the parameters can't be read
     */
    public static boolean pay(Activity activity, String payParam) {
        PayReq req = new PayReq();
        try {
            // Every key is required: a missing key throws JSONException, and the method returns
            // false before the WeChat API is even created.
            JSONObject json = new JSONObject(payParam);
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
        } catch (JSONException | NullPointerException e) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        // The app id taken from the parameters is registered before sending, so the request goes
        // out under that same id.
        api.registerApp(req.appId);
        return api.sendReq(req);
    }
}
