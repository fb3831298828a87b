/*
 * Builds and launches the two HTTP GET calls of the payment flow: one fetches the encoded payment
 * parameters for a bill as an OrderPayInfo, the other asks the server to confirm an order after a
 * payment SDK reports success. Each package-level method hands its arguments to a private builder,
 * which fills a query map from them and a header map from the shared ParamsConfig singleton. The
 * built request then goes to the JoyHttp launcher, whose Observable is returned for the caller to
 * subscribe to.
 */
package com.torbelio.payment.service;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.torbelio.payment.ParamsConfig;
import com.torbelio.payment.bean.OrderPayInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class NetworkService {

    private static final String URL_BASE = "https://api.tripshop.example";

    private static final String URL_GET_PAY_INFO = URL_BASE + "/lastminute/order/pay_info";

    private static final String URL_ORDER_PAYMENT_CHECK = URL_BASE + "/lastminute/order/payment_check";

    /**
     * The pay_method value is sent under the query key method, and the Observable emits the
     * response parsed as OrderPayInfo.
     */
    static Observable<OrderPayInfo> getPayInfo(String oauth_token, String track_user_id, String pay_method, String bill_id) {
        ObjectRequest<OrderPayInfo> payInfoReqeust = getPayInfoRequest(oauth_token, track_user_id, pay_method, bill_id);
        return JoyHttp.getLauncher().launchRefreshOnly(payInfoReqeust);
    }

    /**
     * The response body is parsed as a plain Object, so callers can only tell success from failure
     * and cannot read fields from it.
     */
    static Observable<Object> checkOrderStatus(String oauth_token, String track_user_id, String out_trade_no) {
        ObjectRequest<Object> payInfoReqeust = getCheckOrderRequest(oauth_token, track_user_id, out_trade_no);
        return JoyHttp.getLauncher().launchRefreshOnly(payInfoReqeust);
    }

    private static ObjectRequest<Object> getCheckOrderRequest(String oauth_token, String track_user_id, String out_trade_no) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("oauth_token", oauth_token);
        mapParams.put("track_user_id", track_user_id);
        mapParams.put("out_trade_no", out_trade_no);

        Map<String, String> mapHeaderParams = new HashMap<>();
       // Headers are copied into a new map for each request, so the request never holds
       // ParamsConfig's own map; when no headers are configured, an empty map is still passed.
       if (ParamsConfig.getInstance().request_header != null && ParamsConfig.getInstance().request_header.size() > 0) {
            mapHeaderParams.putAll(ParamsConfig.getInstance().request_header);
        }

        return QyerReqFactory.newGet(URL_ORDER_PAYMENT_CHECK, Object.class, mapParams, mapHeaderParams);
    }

    private static ObjectRequest<OrderPayInfo> getPayInfoRequest(String oauth_token, String track_user_id, String pay_method, String bill_id) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("oauth_token", oauth_token);
        mapParams.put("track_user_id", track_user_id);
        mapParams.put("method", pay_method);
        mapParams.put("bill_id", bill_id);

        Map<String, String> mapHeaderParams = new HashMap<>();
        if (ParamsConfig.getInstance().request_header != null && ParamsConfig.getInstance().request_header.size() > 0) {
            mapHeaderParams.putAll(ParamsConfig.getInstance().request_header);
        }

        return QyerReqFactory.newGet(URL_GET_PAY_INFO, OrderPayInfo.class, mapParams, mapHeaderParams);
    }
}
