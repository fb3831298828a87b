/*
 * Runs an Alipay payment in two stages. doPay fetches pay info for a bill id and posts a PayEvent
 * on the default EventBus. It posts status 2 with a message when the bill is not payable or the
 * request fails, and status 4 just before paying. pay then decodes the returned descriptor,
 * RSA-signs it, appends the sign and sign_type parameters, and calls the SDK's blocking payV2 on a
 * new thread. The SDK's result map reaches the caller's Handler as a Message whose what is
 * RQF_PAY, so the Handler must belong to a thread with a Looper.
 */
package com.torbelio.android.jinnang.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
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
import com.torbelio.android.jinnang.bean.deal.order.OrderPayInfo;
import com.torbelio.android.jinnang.event.PayEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PayHtpUtil;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.payment.paysdk.Base64;

import java.net.URLEncoder;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class AlipayHelper {
    // 商户PID
    private static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";

    // 商户私钥，pkcs8格式
    private static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    public static final String TAG = "AlipayHelper";

    /**
     * The what code on the Message that carries the payV2 result map to the caller's Handler.
     */
    public static final int RQF_PAY = 1;

    public static void doPay(final Activity context, String billId, final Handler handler) {
        final QyerRequest<OrderPayInfo> qyerRequest = QyerReqFactory.newGet(HttpApi.URL_DISCOUNT_GET_PAY_INFO, OrderPayInfo.class,
                PayHtpUtil.getPayInfoByAlipay(billId), PayHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(qyerRequest).subscribe(new Action1<OrderPayInfo>() {
            @Override
            public void call(final OrderPayInfo entity) {
                PayEvent event = new PayEvent();
                event.setPayType("alipay");
                // Only the exact string "0" means not payable; any other value, including null,
                // goes on to payment.
                if ("0".equals(entity.getIs_payable())) {
                    event.setPayStatus(2);
                    event.setMsg(entity.getMsg());
                    EventBus.getDefault().post(event);
                } else {
                    // Status 4 is posted before the SDK is even started, so subscribers see it
                    // whether or not the payment later succeeds.
                    event.setPayStatus(4);
                    EventBus.getDefault().post(event);
                    String qyerDes = entity.getDes();
                    pay(context, qyerDes, handler);
                }
            }
        }, new QyerErrorAction() {

            @Override
            public void call(JoyError joyError) {
                // The base error handling runs first, and then failure is reported as status 2
                // like the not-payable case. Only this path sets payErrorCode.
                super.call(joyError);
                PayEvent event = new PayEvent();
                event.setPayType("alipay");
                event.setPayStatus(2);
                event.setPayErrorCode(joyError.getStatusCode() + "");
                event.setMsg(ErrorHelper.getErrorType(context, joyError));
                EventBus.getDefault().post(event);
            }
        });
    }

    public static void pay(final Activity context, String qyerDes, final Handler handler) {
        try {
            // decodePayParams has already appended partner, so the partner parameter is part of
            // the signed content.
            String info = decodePayParams(qyerDes);
            String sign = Rsa.sign(info, RSA_PRIVATE);
            sign = URLEncoder.encode(sign, "UTF-8");
            // For example, a="1"&partner="P" with signature S becomes
            // a="1"&partner="P"&sign="S"&sign_type="RSA"; the signature and sign_type are added
            // after signing.
            info += "&sign=\"" + sign + "\"&" + getSignType();
            // The full signed order string is logged only when debug logging is on.
            if (LogMgr.isDebug()) {
                LogMgr.i(TAG, "info = " + info);
            }

            final String orderInfo = info;

            // payV2 blocks until the payment flow ends, so it runs on its own thread and the
            // result goes back through the Handler.
            Thread payThread = new Thread() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(context);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = RQF_PAY;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            payThread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtil.showToast(R.string.remote_call_failed);
        }
    }

    private static String decodePayParams(String qyerDes) {
        String decodeParams;
        // An empty or blank descriptor gives an empty string with no partner added, and pay still
        // signs and submits it.
        if (TextUtil.isEmptyTrim(qyerDes)) {
            decodeParams = "";
        } else {
            //base64 解码
            byte[] bytes = Base64.decode(qyerDes);
            // new String(bytes) uses the platform default charset.
            String decodeData = new String(bytes);
            //base64 解码---- 去除前缀
            final String key = decodeData.substring(QaApplication.getUserManager().getUserId().length());
            // The code drops a trailing run as long as the literal, which is 20 characters, and
            // decodes the remainder as Base64 again. A key shorter than 20 characters throws, and
            // pay's catch handles it.
            bytes = Base64.decode(key.substring(0, key.length() - "9fcaae8aefc4f9ac4915".length()));
            decodeParams = new String(bytes);
            //加partner
            decodeParams += "&partner=\"" + PARTNER + "\"";
        }

        return decodeParams;
    }

    public static String getSignType() {
        // Added last, outside the signed content, in the quoted key="value" form the order string
        // uses.
        return "sign_type=\"RSA\"";
    }

}
