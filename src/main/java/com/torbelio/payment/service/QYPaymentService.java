/*
 * Drives one payment through Alipay, WeChat Pay or UnionPay: pay() records the channel and order
 * number, fetches encoded pay parameters from the server, decodes them and launches the matching
 * SDK. Each SDK reports back by its own route: an Rx result for Alipay, onUnionPayResult for
 * UnionPay and hanldeWxPayCallBack for WeChat. Each success ends in a server-side payment check
 * before onSuccess fires, and every outcome reaches the client through the static CallBackHandler.
 * Later steps read the instance fields and the ParamsConfig values that pay() sets, so pay() must
 * run before either result method.
 */
package com.torbelio.payment.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torbelio.payment.ParamsConfig;
import com.torbelio.payment.TextUtil;
import com.torbelio.payment.bean.OrderPayInfo;
import com.torbelio.payment.bean.PayResult;
import com.torbelio.payment.callback.CallBackHandler;
import com.torbelio.payment.callback.QYPayCallBack;
import com.torbelio.payment.paysdk.AliPay;
import com.torbelio.payment.paysdk.Base64;
import com.torbelio.payment.paysdk.PayChannel;
import com.torbelio.payment.paysdk.UnionPay;
import com.torbelio.payment.paysdk.WXPay;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class QYPaymentService {

    /**
     * Copy of the caller's channel made in pay(); its channel name labels each callback for this
     * payment.
     */
    private PayChannel mPayChannel;

    /**
     * Order number sent with each server check after an SDK reports success; it holds the value
     * from the latest pay() call.
     */
    private String mOrderId;

    /**
     * Asks the UnionPay SDK which device pay options exist; the answer goes straight to the given
     * callback and touches no state here.
     */
    public void getAvailableAndroidPayMethod(Context context, UPQuerySEPayInfoCallback callback) {
        UPPayAssistEx.getSEPayInfo(context, callback);
    }

    public void pay(final Activity activity, String oauth_token, String track_user_id, String out_trade_no,
                    String bill_id, PayChannel payChannel, QYPayCallBack callBack) {

        mPayChannel = payChannel.cloneForPay();
        mOrderId = out_trade_no;

        // Stored in the singleton because decodePayParams strips a prefix of track_user_id's
        // length and checkOrderStatus sends both values.
        ParamsConfig.getInstance().track_user_id = track_user_id;
        ParamsConfig.getInstance().oauth_token = oauth_token;

        // Registered before subscribing, because the subscriber's onStart runs during subscribe()
        // and already forwards to CallBackHandler.
        CallBackHandler.setCallBack(callBack);
        NetworkService.getPayInfo(oauth_token, track_user_id, mPayChannel.getPayChannel(), bill_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getPayInfoObserver(activity));
    }

    private Subscriber<OrderPayInfo> getPayInfoObserver(final Activity activity) {
        return new Subscriber<OrderPayInfo>() {
            @Override
            public void onStart() {
                CallBackHandler.onStart(mPayChannel.getPayChannel());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                CallBackHandler.onError(mPayChannel.getPayChannel(), 2, "", "网络请求出错了,请重新操作!");
            }

            @Override
            public void onNext(OrderPayInfo payInfo) {

                // Only the exact string "0" blocks payment; any other value, null included, goes
                // on to decoding and the SDK call.
                if ("0".equals(payInfo.getIs_payable())) {
                    CallBackHandler.onError(mPayChannel.getPayChannel(), 2, "", payInfo.getMsg());
                    return;
                }

                CallBackHandler.onPrepareToPay(mPayChannel.getPayChannel());
                String payParam = decodePayParams(payInfo.getDes());
                // A channel name other than these three does nothing after onPrepareToPay, so no
                // further callback arrives.
                switch (mPayChannel.getPayChannel()) {
                    case "alipay":
                        handleAlipay(activity, payParam);
                        break;
                    case "weixinpay":
                        if (!WXPay.pay(activity, payParam)) {
                            CallBackHandler.onError("weixinpay", 4, "", "没有微信客户端，请选择其他方式支付或者安装微信客户端支付");
                        }
                        break;
                    case "unipay":
                        // An empty Android pay type uses the plain UnionPay flow; a non-empty one
                        // is passed on to the Android-pay variant.
                        if (TextUtil.isEmpty(mPayChannel.getAndroidPayType())) {
                            UnionPay.payWithUnion(activity, payParam);
                        } else {
                            UnionPay.payWithAndroid(activity, payParam, mPayChannel.getAndroidPayType());
                        }
                        break;
                }
            }
        };
    }

    private void handleAlipay(Activity activity, String payParam) {
        AliPay.pay(activity, payParam)
                .filter(new Func1<PayResult, Boolean>() {
                    @Override
                    public Boolean call(PayResult payResult) {
                        if (payResult == null) {
                            CallBackHandler.onError("alipay", 6, "", "支付出错,请重新操作");
                        }
                        return payResult != null;
                    }
                })
                .subscribe(new Action1<PayResult>() {
                               @Override
                               public void call(PayResult payResult) {
                                   String resultStatus = payResult.getResultStatus();
                                   // resultStatus 为“9000”则代表支付成功
                                   if ("9000".equals(resultStatus)) {
                                       checkOrderStatus(mOrderId);
                                   } else {
                                       if ("6001".equals(resultStatus)) {// 用户取消
                                           CallBackHandler.onCancel("alipay", "6001", "");
                                       } else {
                                           // Any status other than 9000 and 6001 is an error: only
                                           // 6002 gets a no-network message, and the rest pass an
                                           // empty message with the raw status as the second code.
                                           String msg = "6002".equals(resultStatus) ? "无网络连接，请检查你的网络设置"
                                                   : "";
                                           CallBackHandler.onError("alipay", 6, resultStatus, msg);
                                       }
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   CallBackHandler.onError("alipay", 6, "", "支付出错,请重新操作");
                               }
                           }
                );
    }

    public void onUnionPayResult(int requestCode, int resultCode, Intent data) {
        // Without extras there is nothing to read and no callback is sent; the same holds for an
        // empty pay_result or one that is not success, cancel or fail (compared
        // case-insensitively).
        if (data == null || data.getExtras() == null) return;

        String payResult = data.getExtras().getString("pay_result");
        Log.e("", String.valueOf(payResult));
        if (TextUtil.isNotEmpty(payResult)) {
            if ("success".equalsIgnoreCase(payResult)) {
                // 支付成功
                checkOrderStatus(mOrderId);
            } else if ("cancel".equalsIgnoreCase(payResult)) {
                CallBackHandler.onCancel("unipay", "", "取消支付");
            } else if ("fail".equalsIgnoreCase(payResult)) {
                // 支付失败
                CallBackHandler.onError("unipay", 6, "", "支付失败");
            }
        }
    }

    public void hanldeWxPayCallBack(BaseResp resp) {
        // Only codes 0, -1 and -2 are handled; any other WeChat code produces no callback.
        switch (resp.errCode) {
            case -2: {
                CallBackHandler.onCancel("weixinpay", "-2", "");
            }
            break;
            case -1:
                CallBackHandler.onError("weixinpay", 6, "-1", TextUtil.isEmpty(resp.errStr) ? "" : resp.errStr);
                break;
            case 0: {
                checkOrderStatus(mOrderId);
            }
            break;
        }
    }

    private void checkOrderStatus(String out_trade_no) {
        // Takes the token and user id from ParamsConfig, so it relies on pay() having set them;
        // any emitted value counts as success and any error as a failed check.
        NetworkService.checkOrderStatus(ParamsConfig.getInstance().oauth_token, ParamsConfig.getInstance().track_user_id, out_trade_no)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CallBackHandler.onError(mPayChannel.getPayChannel(), 8, "", "服务器校验出错");
                    }

                    @Override
                    public void onNext(Object o) {
                        CallBackHandler.onSuccess(mPayChannel.getPayChannel());
                    }
                });
    }

    // Outer Base64 wraps: track_user_id prefix + inner Base64 payload + client_secret suffix.
    private static String decodePayParams(String encodePayParams) {
        // Blank input yields an empty string. Example: with a 5-character track_user_id and an
        // 8-character client_secret, a 30-character outer decode loses its first 5 and last 8
        // characters, leaving 17 for the inner Base64 decode. The outer result must be at least as
        // long as both parts together, or substring throws.
        if (TextUtil.isEmptyTrim(encodePayParams)) return "";
        byte[] base64_decode_payParams = Base64.decode(encodePayParams);
        String orientation_payParams = new String(base64_decode_payParams);
        orientation_payParams = orientation_payParams.substring(ParamsConfig.getInstance().track_user_id.length());
        byte[] byte_payParams = Base64.decode(orientation_payParams.substring(0, orientation_payParams.length() - ParamsConfig.getInstance().client_secret.length()));
        if (byte_payParams == null) return null;
        return new String(byte_payParams);
    }
}
