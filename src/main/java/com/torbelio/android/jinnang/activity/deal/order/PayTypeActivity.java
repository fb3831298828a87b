/*
 * Lets the user pay an order through the ALI_PAY, WEIXIN_PAY or UNION_PAY channel via QYPay. On
 * start it fetches the order to decide which payment rows to show. A row click stores the chosen
 * type and refetches the order. Only an unpaid order goes on to fetch server time, check the
 * payment deadline and call doPay. QYPay reports back with QYPayEvent on the EventBus, and
 * handlePayEvent turns each event into a loading change, the PayInfoDialog or the success screen.
 */
package com.torbelio.android.jinnang.activity.deal.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.order.submit.dialog.PayInfoDialog;
import com.torbelio.android.jinnang.bean.deal.ServerTime;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.DealCommonUtil;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.util.QyerLoadingUtils;
import com.torbelio.android.order.activity.OrderToPayActivity;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.payment.QYPay;
import com.torbelio.payment.event.QYPayEvent;
import com.torbelio.payment.paysdk.PayChannel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action0;
import rx.functions.Action1;

@Deprecated
public class PayTypeActivity extends QyerActivity implements View.OnClickListener, PayInfoDialog.PayInfoAction {

    private TextView tvUnionPayMsg;

    private View mContentView;
    private PayInfoDialog mPayDialog;
    /**
     * Latest order returned by the server; both fetch methods set it, and the payment and dialog
     * code read it after a fetch has succeeded.
     */
    private OrderInfoNew mOrderInfo;

    /**
     * Channel chosen in onClick as 1, 2 or 3, mapped to a PayChannel in doPay; at 0 doPay only
     * hides loading.
     */
    private int mPayType = 0;
    /**
     * Order id taken from the order_info extra in initData; used for every order fetch and for the
     * success screen.
     */
    private String mOrderId = "";
    private String mServerTime = "";
    /**
     * Frame that wraps the content view; it also posts the delayed start of the success screen.
     */
    private FrameLayout mFlFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_pay_type);
        // Registered here and unregistered in onDestroy, so pay events arrive only while the
        // activity exists.
        EventBus.getDefault().register(this);
        // Fetches the order with mOrderId, which initData fills from the intent extra.
        requestForOrderInfo(mOrderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to QYPay so it can handle results of screens it started.
        QYPay.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayEvent(QYPayEvent payEvent) {
        // A null event only clears the loading view.
        if (payEvent == null) {
            hideLoading();
            return;
        }
        // 状态码由QYPay定义
        switch (payEvent.getStatus()) {
            // Status 1 only shows loading; every other handled status hides it first.
            case 1:
                showLoading();
                break;
            case 2:
                hideLoading();
                if (TextUtil.isNotEmpty(payEvent.getMsg())) {
                    showToast(payEvent.getMsg());
                }
                break;
            case 3:
                hideLoading();
                // Status 3 opens the dialog as type 2; error and cancel use type 3, and the
                // out-time path uses type 1.
                showPayInfoDialog(2);
                break;
            case 4:
                hideLoading();
                // Status 4 only closes the info dialog, and only when it is showing.
                if (mPayDialog != null && mPayDialog.isShowing()) {
                    mPayDialog.dismiss();
                }
                break;
            case 5:
                hideLoading();
                paySuccess(payEvent);
                break;
            case 6:
            // Statuses 6 and 8 both take the error path.
            case 8:
                hideLoading();
                payError(payEvent);
                break;
            case 7:
                hideLoading();
                payCancel(payEvent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        OrderInfoNew orderInfo = (OrderInfoNew) getIntent().getSerializableExtra("order_info");
        // With no order there is nothing to pay, so the screen closes after a toast.
        if (orderInfo == null) {
            showToast("加载出错,请重新尝试!");
            finish();
        } else {
            mOrderId = orderInfo.getId();
        }
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.rlAlipay).setOnClickListener(this);
        findViewById(R.id.rlWxPay).setOnClickListener(this);
        findViewById(R.id.rlUnionPay).setOnClickListener(this);
        tvUnionPayMsg = (TextView) findViewById(R.id.tvUnionPayMsg);
    }


    @Override
    public void setContentView(int layoutResID) {
        // Every layout set here is wrapped by inflateFrameView, so mContentView and mFlFrame exist
        // once onCreate has called setContentView.
        super.setContentView(inflateFrameView(getLayoutInflater().inflate(layoutResID, null)));
    }

    protected View inflateFrameView(View v) {
        mFlFrame = new FrameLayout(this);
        mContentView = v;
        mFlFrame.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // ARGB 0x80000000 is black at alpha 0x80, about half opaque; this backdrop stays visible
        // while showLoading hides the content view.
        mFlFrame.setBackgroundColor(0x80000000);
        return mFlFrame;
    }

    protected void showLoading() {
        // The content view is hidden, not covered, while loading; hideLoading undoes both steps in
        // reverse.
        ViewUtil.hideView(mContentView);
        QyerLoadingUtils.showLoadingView(this);
    }

    protected void hideLoading() {
        QyerLoadingUtils.removeLoadingView(this);
        ViewUtil.showView(mContentView);
    }

    private void prepareToPay(int type) {
        // The choice is stored before the refetch because doPay reads it only after the order and
        // server time calls succeed.
        mPayType = type;
        refreshOrderInfoById(mOrderId);
    }

    /**
     * 获取订单信息
     */
    private void requestForOrderInfo(String sn) {
        // With no network the method returns before showLoading runs, so no loading view is left
        // to clear.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(getString(R.string.toast_common_no_network));
            return;
        }

        QyerRequest<OrderInfoNew> request = QyerReqFactory.newPost(DealHtpUtil.URL_DISCOUNT_GET_ORDER_INFO_BYID, OrderInfoNew
                .class, DealHtpUtil.getOrderInfoByIdParams(sn), DealHtpUtil.getBaseHeader());

        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showLoading();
            }
        }).subscribe(new Action1<OrderInfoNew>() {
            @Override
            public void call(OrderInfoNew info) {
                hideLoading();
                mOrderInfo = info;
                // The WEIXIN_PAY and UNION_PAY rows show only when the server lists their channel;
                // a null list hides both.
                List<String> availablePaymentMethod = mOrderInfo.getAvailable_payment_method();
                if (availablePaymentMethod != null) {
                    if (availablePaymentMethod.contains(PayChannel.WEIXIN_PAY.getPayChannel())) {
                        showView(findViewById(R.id.rlWxPay));
                    } else {
                        goneView(findViewById(R.id.rlWxPay));
                    }
                } else {
                    goneView(findViewById(R.id.rlWxPay));
                }
                if (availablePaymentMethod != null) {
                    if (availablePaymentMethod.contains(PayChannel.UNION_PAY.getPayChannel())) {
                        showView(findViewById(R.id.rlUnionPay));
                        // The UnionPay row gets a message only when the map holds a non-empty
                        // entry for that channel, and then it is shown in the red price colour.
                        if (CollectionUtil.isNotEmpty(mOrderInfo.getAvailable_payment_method_msg()) && com.ixletro.utils.TextUtil.isNotEmpty(mOrderInfo
                                .getAvailable_payment_method_msg().get(PayChannel.UNION_PAY.getPayChannel()))) {
                            tvUnionPayMsg.setText(mOrderInfo.getAvailable_payment_method_msg().get(PayChannel.UNION_PAY.getPayChannel
                                    ()));
                            tvUnionPayMsg.setTextColor(getResources().getColor(R.color.ql_deal_price_red));
                        }
                    } else {
                        goneView(findViewById(R.id.rlUnionPay));
                    }
                } else {
                    goneView(findViewById(R.id.rlUnionPay));
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // Any failure clears loading; the JoyError overload below adds a toast unless the
                // request was cancelled.
                hideLoading();
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                // Cancelled requests get no toast; other errors show ErrorHelper's text, with
                // order_info_sync_failed as the fallback.
                if (!joyError.isCancelCaused()) {
                    String error = ErrorHelper.getErrorType(PayTypeActivity.this, joyError, getString(R.string.order_info_sync_failed));
                    showToast(error);
                }
            }
        });
    }

    /**
     * 刷新订单
     */
    private void refreshOrderInfoById(String sn) {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(getString(R.string.toast_common_no_network));
            return;
        }

        // Same request as requestForOrderInfo, but here the order status decides what to do next.
        QyerRequest<OrderInfoNew> request = QyerReqFactory.newPost(DealHtpUtil.URL_DISCOUNT_GET_ORDER_INFO_BYID, OrderInfoNew
                .class, DealHtpUtil.getOrderInfoByIdParams(sn), DealHtpUtil.getBaseHeader());

        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showLoading();
            }
        }).subscribe(new Action1<OrderInfoNew>() {
            @Override
            public void call(OrderInfoNew info) {
                mOrderInfo = info;
                // Only the pay-no status continues to payment, and loading stays shown for the
                // next request. Any other status hides the loading view.
                if (mOrderInfo.getStatus().equals(OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_OK)) {
                    hideLoading();
                    // paySuccess does not read its event, so null is passed for an order that is
                    // already paid.
                    paySuccess(null);
                } else if (mOrderInfo.getStatus().equals(OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_OUT_TIME)) {
                    hideLoading();
                    payOutTime();
                } else if (mOrderInfo.getStatus().equals(OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_NO)) {
                    // Loading stays shown into loadServerTime, which shows it again when its
                    // request subscribes.
                    loadServerTime();
                } else {
                    hideLoading();
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                hideLoading();
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                if (!joyError.isCancelCaused()) {
                    String error = ErrorHelper.getErrorType(PayTypeActivity.this, joyError, getString(R.string.order_info_sync_failed));
                    showToast(error);
                }
            }
        });
    }

    private void paySuccess(QYPayEvent payEvent) {
        showToast(R.string.fmt_order_pay_success_call);
        // The success screen starts 500 ms later from the frame's handler, while setResult and
        // finish run at once.
        mFlFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                PaySuccessActivity.startActivity(PayTypeActivity.this, mOrderId);
            }
        }, 500);
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void payCancel(QYPayEvent payEvent) {
        // Cancel and error act alike: a toast with the event's message if it has one, then the
        // dialog as type 3.
        if (payEvent != null && com.ixletro.utils.TextUtil.isNotEmpty(payEvent.getMsg())) {
            showToast(payEvent.getMsg());
        }
        showPayInfoDialog(3);
    }

    private void payError(QYPayEvent payEvent) {
        if (payEvent != null && com.ixletro.utils.TextUtil.isNotEmpty(payEvent.getMsg())) {
            showToast(payEvent.getMsg());
        }
        showPayInfoDialog(3);
    }

    private void payOutTime() {
        // Sets status 7 on the local order before the dialog opens as type 1.
        mOrderInfo.setStatus(7);
        showPayInfoDialog(1);
    }


    /**
     * 获取服务器时间
     */
    private void loadServerTime() {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(getString(R.string.toast_common_no_network));
            return;
        }

        QyerRequest<ServerTime> request = QyerReqFactory.newPost(DealHtpUtil.URL_USERDEAL_ORDER_GET_SERVER_TIME, ServerTime.class,
                DealHtpUtil.getServerTimeParams(), DealHtpUtil.getBaseHeader());

        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showLoading();
            }
        }).subscribe(new Action1<ServerTime>() {
            @Override
            public void call(ServerTime time) {
                mServerTime = time.getTime();
                // Computed before the status check because getAliPayTime sets the out-time status
                // when no time is left; an expired deadline reaches the branch below this way.
                String itBPayTime = getAliPayTime(mOrderInfo.getCountDown(), mServerTime);
                if (mOrderInfo.getStatus().equals(OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_OUT_TIME)) {
                    hideLoading();
                    payOutTime();
                } else {
                    // When time remains, getDetailTime's text is stored on the order before doPay
                    // starts.
                    mOrderInfo.setItBPayTime(itBPayTime);
                    doPay();
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                hideLoading();
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                if (!joyError.isCancelCaused()) {
                    String error = ErrorHelper.getErrorType(PayTypeActivity.this, joyError, getString(R.string.order_info_sync_failed));
                    showToast(error);
                }
            }
        });
    }

    private void doPay() {
        // Loading stays until QYPay posts an event; only the default case clears it here.
        showLoading();
        switch (mPayType) {
            case 1://支付宝
                // Each channel pays the order's first bill with the current user's token and id;
                // the cases differ only in the PayChannel passed.
                QYPay.payWithPayID(this, QaApplication.getUserManager().getUserToken(), QaApplication.getUserManager().getUserId(),
                        mOrderInfo.getId(), mOrderInfo.getBills().get(0).getBill_id(), PayChannel.ALI_PAY, null);
                break;
            case 2://微信
                QYPay.payWithPayID(this, QaApplication.getUserManager().getUserToken(), QaApplication.getUserManager().getUserId(),
                        mOrderInfo.getId(), mOrderInfo.getBills().get(0).getBill_id(), PayChannel.WEIXIN_PAY, null);
                break;
            case 3://银联
                QYPay.payWithPayID(this, QaApplication.getUserManager().getUserToken(), QaApplication.getUserManager().getUserId(),
                        mOrderInfo.getId(), mOrderInfo.getBills().get(0).getBill_id(), PayChannel.UNION_PAY, null);
                break;
            default:
                hideLoading();
                break;
        }
    }


    private String getAliPayTime(String itBPayTime, String serverTime) {
        // time is what remains before the deadline, from the order's countdown and the server
        // time; at zero or below the order is marked out of time and "" is returned.
        long time = DealCommonUtil.getTimeToPayBalance(itBPayTime, serverTime);
        String countDown = "";
        if (time > 0) {
            countDown = TimeUtil.getDetailTime(time);
        } else {
            mOrderInfo.setStatus(OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_OUT_TIME.getCode());
        }
        return countDown;
    }


    private void showPayInfoDialog(int dialogType) {
        // No dialog is shown once the activity is closing.
        if (isFinishing()) {
            return;
        }
        // The dialog is built once; its type is set at creation and passed again on every show, so
        // later calls can switch the type.
        if (mPayDialog == null) {
            mPayDialog = new PayInfoDialog(this, this);
            mPayDialog.setDialogType(dialogType);
        }
        mPayDialog.show(dialogType);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one in paySuccess, plays the slide-down exit animation.
        overridePendingTransition(R.anim.zslide_stay, R.anim.anim_slide_out_down);
    }


    public static void startActivity(Activity activity, OrderInfoNew orderInfo) {
        // Does not open this activity; it opens OrderToPayActivity with the order's order_id.
        OrderToPayActivity.startActivity(activity, orderInfo.getOrder_id());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAlipay:
                // The values 1, 2 and 3 become mPayType and pick the channel in doPay.
                prepareToPay(1);
                break;
            case R.id.rlWxPay:
                prepareToPay(2);
                break;
            case R.id.rlUnionPay:
                prepareToPay(3);
                break;
            case R.id.ivClose:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshOrderInfo() {
    }

    @Override
    public void goToDealDetail() {
        // Opens the detail page of the order's first goods item by its lid, then closes this
        // screen.
        DealDetailActivity.startActivity(this, mOrderInfo.getGoods().get(0).getLid());
        finish();
    }
}
