/*
 * Request type that the order module's factory builds. Two static constructors fix the HTTP
 * method, and every instance gets the JoyHttp timeout and retry count. Before normal parsing, each
 * raw JSON reply is checked for tracking settings, which are stored in the OrderModuleRaUtil
 * singleton.
 */
package com.torbelio.android.order.http;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.qyer.QyerResponse;
import com.ixletro.http.volley.DefaultRetryPolicy;
import com.ixletro.http.volley.Request;
import com.torbelio.android.order.utils.OrderModuleRaUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1.getUrl是有由OrderReqFactory提供的数据，没有再加数据，只需在Url后加参数，拼成最终的url
 */
public class OrderRequest<T> extends QyerRequest<T> {


    ///////////////////////////////////////////////////////////////////////////
    // Method
    ///////////////////////////////////////////////////////////////////////////
    public static <T> QyerRequest<T> newGet(final String url, final Class clazz) {
        return new OrderRequest<>(Request.Method.GET, url, clazz);
    }

    public static <T> QyerRequest<T> newPost(final String url, final Class clazz) {
        return new OrderRequest<>(Request.Method.POST, url, clazz);
    }

    ///////////////////////////////////////////////////////////////////////////
    // OrderRequest
    ///////////////////////////////////////////////////////////////////////////
    protected OrderRequest(Request.Method method, String url, Class clazz) {
        super(method, url, clazz);
        // Set in the constructor so every request made through newGet or newPost shares the same
        // timeout and retry settings.
        setRetryPolicy(new DefaultRetryPolicy(JoyHttp.getTimeoutMs(), JoyHttp.getRetryCount()));
    }

    @Override
    protected QyerResponse<T> onResponse(String data) throws JSONException, IllegalAccessException, InstantiationException {
        // Any failure while peeking, such as a non-JSON body, is printed and ignored, so
        // super.onResponse still parses the data.
        try {
            JSONObject obj = new JSONObject(data);
            if(obj.has("trace_switch")){
                // Boolean.parseBoolean yields true only for "true" in any letter case; any other
                // text turns tracking off.
                OrderModuleRaUtil.getInstance().setSwitcher(Boolean.parseBoolean(obj.getString("trace_switch")));
            }
            if(obj.has("ra_referer")){
                OrderModuleRaUtil.getInstance().setRa_n_referer(obj.getString("ra_referer"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onResponse(data);
    }
}
