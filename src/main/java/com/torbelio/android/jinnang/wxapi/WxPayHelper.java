/*
 * Runs a WeChat payment for an order and reports progress by posting PayEvent objects with payType
 * "wxpay" on the default EventBus. pay first checks that WeChat is installed and supports the API,
 * then requests pay info for the order's first bill. A payable result posts PAY_START_PLAT and
 * goes to wxPay, which turns the decoded des field into a PayReq and sends it through the WeChat
 * SDK. A non-payable result or a failed request posts PAY_ERROR.
 */
package com.torbelio.android.jinnang.wxapi;

import android.app.Activity;
import android.net.Uri;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.payment.paysdk.Base64;
import com.torbelio.android.jinnang.bean.deal.order.OrderInfoNew;
import com.torbelio.android.jinnang.bean.deal.order.OrderPayInfo;
import com.torbelio.android.jinnang.event.PayEvent;
import com.torbelio.android.jinnang.httptask.PayHtpUtil;
import com.torbelio.android.lib.QyerErrorAction;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class WxPayHelper {

    public static void pay(final Activity activity, OrderInfoNew orderInfo){
        if(!checkWxInstalled(activity)){
            ToastUtil.showToast(R.string.toast_wxpay_no_weixin);
            // The event carries no status, so payStatus stays 0 and matches no PAY_* constant.
            postEmptyEvent();
        }else{
            // Only the first bill's id is sent; an order whose bill list is empty throws
            // IndexOutOfBoundsException here.
            QyerRequest<OrderPayInfo> request = QyerReqFactory.newGet(PayHtpUtil.URL_DISCOUNT_GET_PAY_INFO,
                    OrderPayInfo.class, PayHtpUtil.getPayInfoByWxPayParams(orderInfo.getBills().get(0).getBill_id()),
                    PayHtpUtil.getBaseHeader());
            JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<OrderPayInfo>() {
                @Override
                public void call(OrderPayInfo result) {
                    // Any value other than "0" counts as payable. The start event is posted before
                    // decoding, so a decode failure in wxPay follows it with a PAY_ERROR.
                    if(result.getIs_payable().equals("0")){
                        postErrorPayEvent(result.getMsg());
                    }else{
                        postStartPayEvent();
                        wxPay(activity, result);
                    }
                }
            }, new QyerErrorAction() {
                @Override
                public void call(Throwable t) {
                    super.call(t);
                }

                @Override
                public void call(JoyError error) {
                    super.call(error);
                    // Cancelled requests post nothing, so listeners get no outcome for them.
                    if(!error.isCancelCaused()) {
                        String message = ErrorHelper.getErrorType(activity, error);
                        postErrorPayEvent(message);
                    }
                }
            });
        }
    }

    private static void wxPay(Activity activity, OrderPayInfo result){
        String desInfo = decodePayParams(result.getDes());
        // An empty or blank des returns "" rather than null, so it passes this check and every
        // PayReq field below reads null.
        if(desInfo == null){
            postErrorPayEvent("支付信息有误");
        }else {
            LogMgr.e("WxPayHelper", desInfo);
            // The quotes are removed and "?" is prefixed so that Uri parses the text as a query
            // string. For example, appid="a"&sign="b" becomes ?appid=a&sign=b, and
            // getQueryParameter("appid") then returns a.
            Uri desInfoUrl = Uri.parse("?" + desInfo.replaceAll("\"",""));

            PayReq req = new PayReq();
            req.appId = desInfoUrl.getQueryParameter("appid");
            req.partnerId = desInfoUrl.getQueryParameter("partnerid");
            req.prepayId = desInfoUrl.getQueryParameter("prepayid");
            req.nonceStr = desInfoUrl.getQueryParameter("noncestr");
            req.timeStamp = desInfoUrl.getQueryParameter("timestamp");
            req.packageValue = desInfoUrl.getQueryParameter("package");
            req.sign = desInfoUrl.getQueryParameter("sign");

            // Uses the appId decoded from the server data, not the fixed id that checkWxInstalled
            // uses.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, req.appId);
            wxapi.sendReq(req);
        }
    }

    private static boolean checkWxInstalled(Activity activity) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER");
        return wxapi.isWXAppInstalled() && wxapi.isWXAppSupportAPI();
    }

    private static String decodePayParams(String qyerDes) {
        String desInfo;
        if (TextUtil.isEmptyTrim(qyerDes)) {
            desInfo = "";
        } else {
            // strip the uid prefix and the 20-char suffix before decoding the payload
            desInfo = new String(Base64.decode(qyerDes))
                    .substring(QaApplication.getUserManager().getUser().getUid().length());
            // For example, a 5-character uid and a 60-character outer decode leave 55 characters,
            // and the first 35 of these are decoded again. A remainder shorter than 20 characters
            // makes substring throw.
            byte[] bytes2 = Base64.decode(desInfo.substring(0, desInfo.length()
                    - "xxxxxxxxxx" .length() - "xxxxxxxxxx" .length()));
            // A null inner decode becomes a null return, which wxPay reports as a PAY_ERROR.
            desInfo = bytes2  == null ? null : new String(bytes2);
        }
        return desInfo;
    }

    private static void postErrorPayEvent(String msg){
        PayEvent event = new PayEvent();
        event.setPayType("wxpay");
        event.setPayStatus(PayEvent.PAY_ERROR);
        event.setMsg(msg);
        EventBus.getDefault().post(event);
    }

    private static void postStartPayEvent() {
        PayEvent event = new PayEvent();
        event.setPayType("wxpay");
        event.setPayStatus(PayEvent.PAY_START_PLAT);
        EventBus.getDefault().post(event);
    }

    private static void postEmptyEvent(){
        PayEvent event = new PayEvent();
        event.setPayType("wxpay");
        EventBus.getDefault().post(event);
    }
}
