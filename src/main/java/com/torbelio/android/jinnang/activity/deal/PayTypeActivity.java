/*
 * Drives paying for one order: tapping the Alipay row re-fetches the order, and a still-unpaid
 * order then gets the server time, a remaining pay window and a hand-off to AlipayHelper. The SDK
 * reports back through mHandler, and a success code triggers a server status update. Each step
 * runs through executeHttpTask and shares mOrderInfo, which the first request sets and later steps
 * read, so the order fetch must finish before the time request. The screen always ends either with
 * RESULT_OK after payOk or with RESULT_CANCELED carrying an error type and message from payError.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.alipay.AlipayHelper;
import com.torbelio.android.jinnang.alipay.Result;
import com.torbelio.android.jinnang.bean.deal.OrderInfo;
import com.torbelio.android.jinnang.bean.deal.ServerTime;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.DealCommonUtil;
import com.torbelio.android.jinnang.utils.QaViewUtil;
import com.torbelio.android.jinnang.view.QaLoadingView;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.util.UmengAgent;

public class PayTypeActivity extends QaHttpFrameVActivity<OrderInfo> implements View.OnClickListener, UmengEvent {
    /**
     * 订单id
     */
    private static final String EXTRA_KEY_ORDER_ID          = "order_id";

    /**
     * Request identifiers passed to executeHttpTask to tell the three requests of this screen
     * apart.
     */
    private static int          HT_WHAT_GET_ORDER_BY_ID     = 1;
    private static int          HT_WHAT_LOAD_SERVER_TIME    = 2;

    private static int          HT_WHAT_UPDATE_ORDER_STATUS = 3;

    private View                mContentView;
    private FrameLayout         mFlFrame;
    private QaLoadingView       mLoadingView;

    /**
     * Set by the order fetch and read by the time request, the payment hand-off, the success
     * screen and the analytics event, so those paths assume a fetch has already completed.
     */
    private OrderInfo           mOrderInfo;
    private String              mOrderId                    = "";
    private String              mServerTime                 = "";
    /**
     * Read with a default of FROM_TYPE_ORDER_TO_PAY, because the plain startActivity launcher
     * never puts this extra.
     */
    public static String        EXTRA_KEY_FROM_TYPE         = "from_type";

    public static int           FROM_TYPE_ORDER_TO_PAY      = 1;
    public static int           FROM_TYPE_ORDER_DETAIL      = 2;
    private int                 mFromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_pay_type);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every layout set here is wrapped by inflateFrameView, so the content and the loading
        // spinner share one frame.
        super.setContentView(inflateFrameView(getLayoutInflater().inflate(layoutResID, null)));
    }

    @Override
    protected View inflateFrameView(View view) {
        // Stacks the content and a centred loading view in one FrameLayout over a translucent dark
        // backdrop, and keeps both views so showLoading and hideLoading can toggle them.
        mFlFrame = new FrameLayout(this);
        mContentView = view;
        mFlFrame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mFlFrame.setBackgroundColor(0x80000000);

        mLoadingView = QaViewUtil.getLoadingViewBig(this);
        // Starts hidden so only the content is visible until a request begins.
        mLoadingView.hide();
        mFlFrame.addView(mLoadingView, new FrameLayout.LayoutParams(DP_80_PX, DP_80_PX, Gravity.CENTER));

        return mFlFrame;
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // No frame-level request is built; this screen issues its requests through executeHttpTask
        // when the user taps pay.
        return null;
    }

    @Override
    protected void showLoading() {
        // Content and spinner are swapped rather than overlaid, so the user cannot tap pay again
        // while a request is running.
        ViewUtil.hideView(mContentView);
        mLoadingView.show(100);
    }

    @Override
    protected void hideLoading() {
        mLoadingView.hide();
        ViewUtil.showView(mContentView);
    }

    @Override
    protected boolean invalidateContent(OrderInfo result) {
        return false;
    }

    @Override
    protected void initData() {
        mOrderId = getIntent().getStringExtra(EXTRA_KEY_ORDER_ID);
        // If the extra is absent, the value falls back to FROM_TYPE_ORDER_TO_PAY.
        mFromType = getIntent().getIntExtra(EXTRA_KEY_FROM_TYPE, FROM_TYPE_ORDER_TO_PAY);

    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.rlAlipay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon and the Alipay row are wired to this listener, in initContentView.
        switch (v.getId()) {
            case R.id.rlAlipay:
                prepareToPay();
                break;
            case R.id.ivClose:
                finish();
                break;
        }
    }

    private void prepareToPay() {
        // The order is fetched again at tap time, so the decision uses the server's current
        // payment state rather than whatever the caller last saw.
        refreshOrderInfoById(mOrderId);
    }

    private void refreshOrderInfoById(String id) {
        // When offline, only a toast is shown, and the spinner never appears.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(getString(R.string.toast_common_no_network));
        } else {
            executeHttpTask(HT_WHAT_GET_ORDER_BY_ID, DealHtpUtil.getOrderInfoById(id), new QyerJsonListener<OrderInfo>(OrderInfo.class) {
                @Override
                public void onTaskPre() {
                    showLoading();
                }

                @Override
                public void onTaskFailed(int failedCode, String strFailedMsg) {
                    hideLoading();
                    // A failure without a server message falls back to the generic sync-failed
                    // string.
                    if (TextUtil.isEmpty(strFailedMsg)) {
                        strFailedMsg = getString(R.string.order_info_sync_failed);
                    }
                    showToast(strFailedMsg);
                }

                @Override
                public void onTaskResult(OrderInfo result) {
                    mOrderInfo = result;
                    // Branches on the fresh payment state: paid goes straight to the success
                    // screen, timed out returns an out-of-time error, and unpaid continues to the
                    // server time request. Any other state only hides the spinner and leaves the
                    // user on this screen.
                    if (mOrderInfo.getPayment().equals(OrderInfo.OrderPaymemtTagEnum.ORDER_PAYMENT_PAY_OK)) {
                        hideLoading();
                        payOk();
                    } else if (mOrderInfo.getPayment().equals(OrderInfo.OrderPaymemtTagEnum.ORDER_PAYMENT_PAY_OUTTIME)) {
                        hideLoading();
                        payOutTime();
                    } else if (mOrderInfo.getPayment().equals(OrderInfo.OrderPaymemtTagEnum.ORDER_PAYMENT_PAY_NO)) {
                        // The spinner is left showing here because the time request and payment
                        // continue the same visible operation.
                        loadServerTime(); //服务器时间
                    } else {
                        hideLoading();
                    }
                }

            });
        }
    }

    private void loadServerTime() {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(getString(R.string.toast_common_no_network));
        } else {
            executeHttpTask(HT_WHAT_LOAD_SERVER_TIME, DealHtpUtil.getServerTime(), new QyerJsonListener<ServerTime>(ServerTime.class) {
                @Override
                public void onTaskPre() {
                    showLoading();
                }

                @Override
                public void onTaskFailed(int failedCode, String strFailedMsg) {
                    hideLoading();
                    if (TextUtil.isEmpty(strFailedMsg)) {
                        strFailedMsg = getString(R.string.order_info_sync_failed);
                    }
                    showToast(strFailedMsg);
                }

                @Override
                public void onTaskResult(ServerTime result) {
                    mServerTime = result.getTime();
                    // The remaining pay window is measured against the server's clock, not the
                    // device's.
                    String itBPayTime = getAliPayTime(mOrderInfo.getLastalipaydatetime(), mServerTime);

                    //已超过支付时间
                    if (mOrderInfo.getPayment().equals(OrderInfo.OrderPaymemtTagEnum.ORDER_PAYMENT_PAY_OUTTIME)) {
                        hideLoading();
                        payOutTime();
                    } else {
                        // The formatted remaining time is attached to the order before it is
                        // handed to the payment helper.
                        mOrderInfo.setItBPayTime(itBPayTime);
                        doPay();
                    }
                }

            });
        }
    }

    private void updateServerOrderStatus(String orderId){
        // Runs only after the SDK reports success, and has no network check of its own. A failure
        // here is reported as PAY_ERROR_TYPE_OTHER even though the SDK payment went through.
        executeHttpTask(HT_WHAT_UPDATE_ORDER_STATUS, DealHtpUtil.getUpdateOrderStatus(orderId), new HttpTaskStringListener<String>() {
            @Override
            public void onTaskPre() {
                showLoading();
            }

            @Override
            public void onTaskAbort() {

            }

            @Override
            public String onTaskResponse(String strJsonResponse) throws Exception {
                // The raw response body is passed straight to onTaskSuccess; its content is not
                // inspected.
                return strJsonResponse;
            }

            @Override
            public void onTaskSuccess(String s) {
                hideLoading();
                payOk();
            }

            @Override
            public void onTaskFailed(int failedCode) {
                hideLoading();
                payError(OrderToPayActivity.PAY_ERROR_TYPE_OTHER, getResources().getString(R.string.pay_status_error));
            }

            @Override
            public boolean onTaskSaveCache(String result) {
                // Returning false keeps this status update out of the cache.
                return false;
            }
        });
    }
    /**
     * Works out the remaining pay time from the order's last pay datetime and the server time. A
     * positive balance is formatted with TimeUtil.getDetailTime; a zero or negative balance
     * returns an empty string and sets the order's payment to -1 as a side effect.
     */
    private String getAliPayTime(String aliDateTime, String serverDateTime) {
        long time = DealCommonUtil.getTimeToPayBalance(aliDateTime, serverDateTime);

        String itBPayTime = "";
        //支付时间大于0
        if (time > 0) {
            itBPayTime = TimeUtil.getDetailTime(time);
        } else {
            mOrderInfo.setPayment(-1);
        }
        return itBPayTime;
    }

    private void doPay() {
        //调用第三方支付
        payByAli();
    }


    private void payByAli() {

        // mHandler receives the SDK result asynchronously; see handleMessage.
        AlipayHelper.PayInfoClient(PayTypeActivity.this, mOrderInfo, mHandler);
    }

    private void payOk() {
        // The success screen is started before finishing, and RESULT_OK lets a caller using
        // startActivityForResult refresh its order state.
        PaySuccessActivity.startActivity(this, mOrderInfo);
        showToast(R.string.fmt_order_pay_success_call);
        setResult(RESULT_OK);
        finish();
    }

    private void payOutTime() {
        showToast(getString(R.string.order_payment_status_timeout));
        payError(OrderToPayActivity.PAY_ERROR_TYPE_OUT_OF_TIME, "");
    }

    private void payError(int pay_error_type, String extraInfo) {

        // Logging and the toast of the raw detail both happen only in debug builds.
        if (LogMgr.isDebug()) {
            LogMgr.i("payError", extraInfo);
        }

        if (LogMgr.isDebug()) {
            showToast(extraInfo);
        }

        // Reuses the launching intent, so its original extras go back to the caller together with
        // the error type and message.
        Intent intent = getIntent();
        intent.putExtra(OrderToPayActivity.EXTRA_KEY_PAY_ERROR_TYPE, pay_error_type);
        //第三方支付失败信息
        intent.putExtra(OrderToPayActivity.EXTRA_KEY_PAY_ERROR_INFO, extraInfo);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Launches without a from-type and without expecting a result.
     */
    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent();
        intent.setClass(activity, PayTypeActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    /**
     * @param fromType 数据来源
     */
    public static void startActivityForResult(Activity activity, int fromType, int requestCode, String orderId) {
        Intent intent = new Intent();
        intent.setClass(activity, PayTypeActivity.class);
        intent.putExtra(EXTRA_KEY_FROM_TYPE, fromType);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Created with the no-argument Handler constructor during activity construction, so it runs on
     * the UI thread and may update views and finish the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Result result = new Result((String) msg.obj);
                    String resultStatus = result.getResultStatus();
                    LogMgr.i("alipay status==" + result.getResult() + " : " + result.getResultStatus());
                    // Records the order title, order id and SDK status code as one analytics
                    // label, joined with dashes.
                    UmengAgent.onEvent(PayTypeActivity.this, "statusCode", mOrderInfo.getLastminute_title() + "-" + mOrderId + "-"
                            + resultStatus);
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogMgr.i("=============支付成功==主动请求===============");
                        // Success is confirmed with the server before the success screen is shown,
                        // through updateServerOrderStatus and then payOk.
                        updateServerOrderStatus(mOrderInfo.getId());
                    } else {
                        // Any non-success status is returned to the caller as
                        // PAY_ERROR_TYPE_OTHER, with the status code as the extra info.
                        payError(OrderToPayActivity.PAY_ERROR_TYPE_OTHER, resultStatus);
                    }
                    break;
                }
            }
        }
    };


}
