/*
 * Payment screen for one unpaid order. The order is fetched by id through getRequest and arrives
 * in invalidateContent, which either ends the flow as paid or fills in the amount and a countdown.
 * The chosen channel is kept in mPayChannel, and doPay hands the order's first bill to QYPay.
 * mPayCallBack sets mPaying so that onResume or onSuccess fetches the order again and
 * invalidateContent decides the result. Leaving while the order is unpaid goes through the pay
 * result callback's payCancel.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.bean.OrderInfoBill;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.dialog.PayInfoDialog;
import com.torbelio.android.order.event.OrderListRefreshEvent;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.android.order.utils.DealTimeUtil;
import com.torbelio.order.R;
import com.torbelio.payment.QYPay;
import com.torbelio.payment.callback.QYPayCallBack;
import com.torbelio.payment.event.QYPayEvent;
import com.torbelio.payment.paysdk.PayChannel;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单支付页: shows what an unpaid order costs and how long it may still be paid, lets the user pick
 * a way to pay and pays its bill through the payment library. Whether the order is paid is always
 * read back from the server: only a paid status leaves this screen as paid.
 */
public class OrderToPayActivity extends BaseHttpUiActivity<OrderInfoNew> implements PayInfoDialog.PayInfoAction {

    // Bound by OrderToPayActivity_ViewBinding.
    TextView mTvMoney;
    TextView mTvPayTime;
    TextView mTvPayNow;
    RelativeLayout mRlWxpay;
    RelativeLayout mRlUnionPay;
    RelativeLayout mRlAndroidPay;
    ImageView mIvAliPaySelect;
    ImageView mIvWxPaySelect;
    ImageView mIvUnionPaySelect;
    ImageView mIvAndroidPaySelect;
    RelativeLayout mRlContent;
    RelativeLayout mRlFrame;
    ImageView mIvError;
    FrameLayout mFlError;
    TextView mTvAliPayMsg;
    TextView mTvWxPayMsg;
    TextView mTvUnionPayMsg;

    private String mOrderId;
    private OrderInfoNew mOrderInfo;
    private boolean mIsHotel;
    /**
     * Default channel; onCreate also checks its icon through selectAlipay.
     */
    private PayChannel mPayChannel = PayChannel.ALI_PAY;
    /** The phone's own UnionPay type (from the SE query); empty while it has none. */
    private String mAndroidPayType = "";
    private PayInfoDialog mPayInfoDialog;
    private CountDownTimer mPayTimer;
    /** True from the hand-over to the payment side until the order has been read back. */
    private boolean mPaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mOrderId = TextUtil.filterNull(getIntent().getStringExtra("orderId"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qyorder_act_order_to_pay);
        // The views must be bound before goneView and selectAlipay touch them.
        ButterKnife.bind(this);
        // Stays hidden until onSEPayInfoResult reports a non-empty type.
        goneView(mRlAndroidPay);
        selectAlipay();
        requestForOrderInfo();
    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.qyorder_pay_order);
        addTitleBackView();
    }

    protected void setHotel(boolean hotel) {
        mIsHotel = hotel;
    }

    protected void requestForOrderInfo() {
        launchRefreshOnly();
    }

    @Override
    protected Request<OrderInfoNew> getRequest() {
        return OrderApi.getOrderDetail(mOrderId);
    }

    @Override
    protected boolean invalidateContent(OrderInfoNew orderInfo) {
        if (orderInfo == null) {
            // A null result leaves mOrderInfo and mPaying as they were.
            return false;
        }
        mOrderInfo = orderInfo;
        // The flag is cleared on every result, so the not-finished dialog appears once per payment
        // attempt and not on each later refresh.
        boolean wasPaying = mPaying;
        mPaying = false;
        // A paid order skips the content and goes straight to onOrderPaid.
        if (orderInfo.isPaySuccess()) {
            onOrderPaid();
            return true;
        }
        setContentByOrderInfo(orderInfo);
        if (wasPaying) {
            // Back from the payment side but the server has no payment: the order is still unpaid.
            showPayInfoDialog(PayInfoDialog.TYPE_PAY_NOT_FINISH);
        }
        return true;
    }

    /**
     * Fills the amount and the pay countdown; an order whose time is up can no longer be paid.
     */
    protected void setContentByOrderInfo(OrderInfoNew orderInfo) {
        mTvMoney.setText(orderInfo.getTotal_price());
        // The remaining time arrives as a string of seconds: "900" gives 900000 ms and a 15-minute
        // countdown that ticks each second. A blank, unparsable or non-positive value takes the
        // expired branch.
        long payLastTime = parseSeconds(orderInfo.getItBPayTime()) * 1000L;
        // Every refresh replaces the timer, so two timers never write the same label.
        cancelPayTimer();
        if (payLastTime <= 0) {
            mTvPayTime.setText("");
            mTvPayNow.setEnabled(false);
            showPayInfoDialog(PayInfoDialog.TYPE_PAY_OUT_TIME);
            return;
        }
        mTvPayNow.setEnabled(true);
        mTvPayTime.setText(getPayCountDown(payLastTime));
        mPayTimer = new CountDownTimer(payLastTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvPayTime.setText(getPayCountDown(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Same end state as the expired branch above: the pay button is disabled and the
                // out-of-time dialog shows.
                mTvPayTime.setText("");
                mTvPayNow.setEnabled(false);
                showPayInfoDialog(PayInfoDialog.TYPE_PAY_OUT_TIME);
            }
        }.start();
    }

    private static long parseSeconds(String seconds) {
        try {
            return Long.parseLong(seconds.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    protected SpannableString getPayCountDown(long payLastTime) {
        return new SpannableString(getString(R.string.qyorder_fmt_surplus_pay_time, DealTimeUtil.getStepDiscountEndTime(payLastTime)));
    }

    public void doPay() {
        if (mOrderInfo == null || isFinishing()) {
            return;
        }
        // Only the first bill is paid; an order with no bills cannot be paid from here.
        OrderInfoBill bill = CollectionUtil.isEmpty(mOrderInfo.getBills()) ? null : mOrderInfo.getBills().get(0);
        if (bill == null) {
            ToastUtil.showToast(this, R.string.qyorder_error_choose_other_pay_type);
            return;
        }
        // The channel passed is whatever selectChannel last stored, by default the one set in
        // onCreate.
        QYPay.payWithPayID(this, OrderService.getUserLoginHelper().getAccessToken(), OrderService.getUserLoginHelper().getUserId(),
                mOrderInfo.getId(), bill.getBill_id(), mPayChannel, mPayCallBack);
    }

    private final QYPayCallBack mPayCallBack = new QYPayCallBack() {
        @Override
        public void onStart(String payChannel) {
            // Reports the start to the pay result callback with an empty code and message.
            OrderService.getPayResultCallback().payStart(OrderToPayActivity.this, mOrderInfo, mIsHotel,
                    new QYPayEvent(QYPayEvent.STATUS_START, payChannel, "", ""));
        }

        @Override
        public void onPrepareToPay(String payChannel) {
            // From here on, coming back to this screen re-reads the order in onResume.
            mPaying = true;
        }

        @Override
        public void onSuccess(String payChannel) {
            // The payment side confirmed it with the server; read the order back to show it paid.
            mPaying = true;
            // The result comes back through invalidateContent, where isPaySuccess decides; this
            // callback alone never marks the order paid.
            requestForOrderInfo();
        }

        @Override
        public void onCancel(String payChannel, String code, String msg) {
            // A cancel shows the dialog without asking the server again.
            mPaying = false;
            showPayInfoDialog(PayInfoDialog.TYPE_PAY_NOT_FINISH);
        }

        @Override
        public void onError(String payChannel, int errorType, String code, String msg) {
            mPaying = false;
            // Falls back to a generic message when the payment side gives none.
            ToastUtil.showToast(OrderToPayActivity.this, TextUtil.isEmpty(msg) ? getString(R.string.qyorder_error_choose_other_pay_type) : msg);
        }
    };

    private void onOrderPaid() {
        cancelPayTimer();
        // Lets order lists refresh through EventBus.
        EventBus.getDefault().post(new OrderListRefreshEvent());
        QYPayEvent event = new QYPayEvent(QYPayEvent.STATUS_SUCCESS, mPayChannel.getPayChannel(), "", "");
        // Only non-hotel orders open OrderPaySuccessActivity; paySuccess is reported for both
        // kinds.
        if (!mIsHotel) {
            OrderPaySuccessActivity.startActivity(this, mOrderInfo.getId());
        }
        OrderService.getPayResultCallback().paySuccess(this, mOrderInfo.getId(), mIsHotel, event);
    }

    private void showPayInfoDialog(int type) {
        if (isFinishing()) {
            return;
        }
        // One dialog instance is reused for every type.
        if (mPayInfoDialog == null) {
            mPayInfoDialog = new PayInfoDialog(this, this);
        }
        mPayInfoDialog.show(type);
    }

    public void selectAlipay() {
        selectChannel(PayChannel.ALI_PAY, mIvAliPaySelect);
    }

    public void selectWxpay() {
        selectChannel(PayChannel.WEIXIN_PAY, mIvWxPaySelect);
    }

    public void selectUnionPay() {
        selectChannel(PayChannel.UNION_PAY, mIvUnionPaySelect);
    }

    public void selectAndroidPay() {
        // Uses the UNION_PAY channel code with the phone's own type; its row is shown only while
        // that type is non-empty.
        selectChannel(new PayChannel(PayChannel.UNION_PAY.getPayChannel(), mAndroidPayType), mIvAndroidPaySelect);
    }

    private void selectChannel(PayChannel channel, ImageView selected) {
        mPayChannel = channel;
        ImageView[] all = {mIvAliPaySelect, mIvWxPaySelect, mIvUnionPaySelect, mIvAndroidPaySelect};
        // Compares by reference, so only the passed icon gets the checked image; all four icons
        // must be bound.
        for (ImageView iv : all) {
            iv.setImageResource(iv == selected ? R.drawable.qyorder_ic_be_checked_green : R.drawable.qyorder_ic_not_checked_gray_circle);
        }
    }

    /** The phone can pay with its own UnionPay type (seType); offer it. */
    public void onSEPayInfoResult(String seType) {
        mAndroidPayType = TextUtil.filterNull(seType);
        // An empty type leaves the row as it was.
        if (TextUtil.isNotEmpty(mAndroidPayType)) {
            showView(mRlAndroidPay);
        }
    }

    public void onSEPayInfoError() {
        mAndroidPayType = "";
        goneView(mRlAndroidPay);
    }

    public void onIvCloseClick(View v) {
        goneView(mFlError);
    }

    @Override
    public void goToDealDetail() {
        // This way out of the pay info dialog ends like a back press on an unpaid order.
        OrderService.getPayResultCallback().payCancel(this, mOrderId, mIsHotel);
    }

    @Override
    public void refreshOrderInfo() {
        requestForOrderInfo();
    }

    @Override
    public void onBackPressed() {
        // An unpaid order is handed to payCancel instead of closing. Before the order loads, or
        // once it is paid, back works as usual.
        if (mOrderInfo != null && !mOrderInfo.isPaySuccess()) {
            OrderService.getPayResultCallback().payCancel(this, mOrderId, mIsHotel);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UnionPay answers the paying activity.
        QYPay.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPaying) {
            // Back from the payment side: read the order back from the server.
            requestForOrderInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks, which would otherwise keep writing to this screen's views after it is
        // destroyed.
        cancelPayTimer();
        super.onDestroy();
    }

    private void cancelPayTimer() {
        if (mPayTimer != null) {
            mPayTimer.cancel();
            mPayTimer = null;
        }
    }

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderToPayActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
        // Records the calling screen's simple class name with the pay result callback.
        OrderService.getPayResultCallback().setCallerActivity(activity.getClass().getSimpleName());
    }
}
