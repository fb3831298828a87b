/*
 * Shows an order that is waiting for payment and carries the payment out. On creation the activity
 * loads the order by the id passed in the intent. If the order is unpaid it first fetches the
 * server time, so refreshView can work out the pay deadline and start a countdown. Tapping pay
 * hands off to the Alipay or WeChat helper. The Alipay result comes back through mHandler, which
 * posts it as a PayEvent, and onEventMainThread sends each PayEvent to a server status update, an
 * error, or a timeout. mDisTimer, mPayDialog and isShowExit are shared state: the timer and dialog
 * are torn down in finish and onDestroy, and isShowExit decides whether leaving asks for
 * confirmation.
 */
package com.torbelio.android.jinnang.activity.deal.order;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.view.NoCacheListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.deal.order.submit.dialog.PayInfoDialog;
import com.torbelio.android.jinnang.adapter.deal.OrderPriceAdapter;
import com.torbelio.android.jinnang.alipay.AlipayHelper;
import com.torbelio.payment.bean.PayResult;
import com.torbelio.android.jinnang.bean.deal.ServerTime;
import com.torbelio.android.jinnang.bean.deal.order.OrderInfoNew;
import com.torbelio.android.jinnang.bean.deal.order.SubmitOrderInfo;
import com.torbelio.android.jinnang.event.PayEvent;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.DealTimeUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.jinnang.wxapi.WxPayHelper;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The frame base class loads an OrderInfoNew with the params from getHttpParamsOnFrameExecute and
 * hands the result to invalidateContent; PayInfoDialog calls back into goToDealDetail and
 * refreshOrderInfo.
 */
public class OrderToPayActivity extends QaHttpFrameVActivity<OrderInfoNew> implements View.OnClickListener, PayInfoDialog.PayInfoAction {

    /**
     * Request tag passed to executeHttpTask for the server-time request made in loadServerTime.
     */
    private static int HTP_WHAT_GET_SERVER_TIME = 3;

    /**
     * Request tag for the call that reports a successful payment to the server.
     */
    private static int HT_WHAT_UPDATE_ORDER_STATUS = 4;

    private static int HT_WHAT_GET_ALIPAY_INFO = 5;

    /**
     * Request code that onActivityResult compares against before reading a payment result.
     */
    private static int REQUEST_CODE_TO_PAY = 1;

    /**
     * Result extra keys read in onActivityResult; a missing error type falls back to
     * PAY_ERROR_TYPE_OTHER.
     */
    public static String EXTRA_KEY_PAY_ERROR_TYPE = "pay_error_type";
    public static String EXTRA_KEY_PAY_ERROR_INFO = "pay_error_info";

    public static int PAY_ERROR_TYPE_OUT_OF_TIME = 1;

    public static int PAY_ERROR_TYPE_NO_STOCK = 2;

    /**
     * Only this type is checked: with a blank message it gets the generic pay_status_error text.
     */
    public static int PAY_ERROR_TYPE_OTHER = 3;

    /**
     * Price breakdown list; invalidateContent fills it from the order's price_list through
     * mPriceAdapter.
     */
    private NoCacheListView mLvPrice;

    private OrderPriceAdapter mPriceAdapter;

    private QaBoldTextView mTvPayNow;//支付按钮

    /**
     * 下单时间，支付时间
     */
    private QaTextView mTvSubmitTime, mTvPayTime;

    private QaTextView mTvOrderId;//订单号


    /**
     * 订单总价
     */
    private QaBoldTextView mTvMoney, mTvTruePrice;

    /**
     * 产品分类，最后一分钟名称
     */
    private QaTextView mtvProductType, mTvLastminuteName;

    private FrescoImageView mAivPic;

    /**
     * Countdown for the current unpaid order; refreshView cancels any previous one before starting
     * a new one, so only one timer ticks at a time.
     */
    private DisTimer mDisTimer;

    /**
     * Server clock value from loadServerTime; DealTimeUtil combines it with the order's countDown
     * to get the remaining milliseconds. It stays null until the server-time request succeeds.
     */
    private String mServerTime;

    /**
     * 返回时是否弹出退出支付确认框，待支付倒计时进行中为true
     */
    private boolean isShowExit = false;

    private LinearLayout mLlPayType;

    private RelativeLayout mRlAlipay, mRlWxpay;

    private ImageView mIvWeixinSelect, mIvAlipaySelect;

    /**
     * Order from the last successful load; most handlers below dereference it, so they depend on
     * that load having finished.
     */
    private OrderInfoNew mOrderInfo;

    /**
     * Order summary passed in the intent; initProductInfo reads it without a null check, so the
     * extra must be present.
     */
    private SubmitOrderInfo mSubmitOrder;

    /**
     * Created once on first use and then reused for every dialog type.
     */
    private PayInfoDialog mPayDialog;

    private QaConfirmDialog exitPayDialog;

    /**
     * Value of the "order_id" extra; it keys the order request.
     */
    private String mOrderId;

    /**
     * Receives the Alipay result that AlipayHelper sends to this handler; message what 1 carries a
     * Map of result fields. Created with no looper, it runs on the thread that built the activity.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    /**
                     * 当resultStatus为“9000”的时候，代表支付成功
                     */
                    if (LogMgr.isDebug()) {
                        LogMgr.i("alipay status==" + payResult.getResult() + " : " + payResult.getResultStatus());
                    }
                    PayEvent mEvent = new PayEvent();
                    mEvent.setPayType("alipay");
                    // Only "9000" sets status 1, which onEventMainThread turns into a server
                    // status update.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (LogMgr.isDebug()) {
                            LogMgr.i("=============支付成功==主动请求===============");
                        }
                        mEvent.setPayStatus(1);
                        mEvent.setMsg("支付成功");
                    } else {
                        // "6002" swaps the message for the no-network string with status 2 (error
                        // path), and "6001" gives status 5 with a cancel message. Any other code
                        // sets no status and sends the raw code as the message.
                        if ("6002".equals(resultStatus)) {

                            resultStatus = getString(R.string.toast_common_no_network);
                            mEvent.setPayStatus(2);

                        } else if ("6001".equals(resultStatus)) {
                            mEvent.setPayStatus(5);
                            resultStatus = "取消支付";
                        }
                        mEvent.setMsg(resultStatus);
                    }
                    // Posting instead of handling here lets onEventMainThread stay the only place
                    // that reacts to a PayEvent.
                    EventBus.getDefault().post(mEvent);
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_order_to_pay);
        // Starts the order load; the result arrives in invalidateContent.
        executeFrameRefresh();
        // Registration lets onEventMainThread receive PayEvents; onDestroy unregisters so the bus
        // holds no reference to a dead activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick writes to views of a destroyed activity.
        if (mDisTimer != null) {
            mDisTimer.cancel();
            mDisTimer = null;
        }
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // Both extras are written by startActivity below under the same keys.
        mOrderId = getIntent().getStringExtra("order_id");
        mSubmitOrder = (SubmitOrderInfo) getIntent().getSerializableExtra("submit_order");
    }


    @Override
    protected void initTitleView() {
        addTitleMiddleTextView(getString(R.string.biling));
        // 左侧返回按钮
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // While the pay countdown runs, the back arrow asks for confirmation instead of
                // closing.
                if (isShowExit) {
                    showExitPayDialog();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        initViews();
        initProductInfo();
    }


    private void initViews() {
        // Animation for revealing the extra order info; clicking tvMoreOrderInfo starts it, shows
        // llOrderInfo and hides the rl_pay block.
        final Animation _Animation = AnimationUtils.loadAnimation(this, R.anim.zslide_out_down);
        _Animation.setDuration(500);
        mTvOrderId = (QaTextView) findViewById(R.id.tvOrderId);
        mTvSubmitTime = (QaTextView) findViewById(R.id.tvSubmitOrderTime);
        mTvPayTime = (QaTextView) findViewById(R.id.tvPayTime);
        mTvMoney = (QaBoldTextView) findViewById(R.id.tv_money);
        mTvTruePrice = (QaBoldTextView) findViewById(R.id.tvNeedPay);
        mTvPayNow = (QaBoldTextView) findViewById(R.id.tvPayNow);
        mTvPayNow.setOnClickListener(this);
        mLlPayType = (LinearLayout) findViewById(R.id.llPayType);
        mRlAlipay = (RelativeLayout) findViewById(R.id.rlAlipay);
        mRlWxpay = (RelativeLayout) findViewById(R.id.rlWxPay);
        mRlAlipay.setOnClickListener(this);
        mRlWxpay.setOnClickListener(this);
        mIvAlipaySelect = (ImageView) findViewById(R.id.ivAlipaySelect);
        mIvWeixinSelect = (ImageView) findViewById(R.id.ivWxpaySelect);
        // Alipay is selected by default, and the two pay rows in onClick always toggle both icons,
        // so exactly one method stays selected.
        mIvAlipaySelect.setSelected(true);
        mIvWeixinSelect.setSelected(false);
        final LinearLayout llOrderInfo = (LinearLayout) findViewById(R.id.llOrderInfo);
        QaTextView tvMoreOrderInfo = (QaTextView) findViewById(R.id.tvMoreOrderInfo);
        llOrderInfo.setAnimation(_Animation);

        tvMoreOrderInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                _Animation.start();
                showView(llOrderInfo);
                goneView(findViewById(R.id.rl_pay));
            }
        });

        mLvPrice = (NoCacheListView) findViewById(R.id.lvPrice);
        mPriceAdapter = new OrderPriceAdapter();
        mLvPrice.setAdapter(mPriceAdapter);
    }


    /**
     * 支付结果的回调
     */
    public void onEventMainThread(PayEvent payEvent) {
        // Clears the spinner that doPay or updateServerOrderStatus showed before the result
        // arrived.
        hideLoading();
        switch (payEvent.getPayStatus()) {
            case 1: //支付成功
                // A success is first confirmed with the server; payOk runs only when that request
                // succeeds.
                updateServerOrderStatus(mOrderInfo.getId());
                break;
            case 2: //支付失败
                payError(payEvent.getMsg());
                break;
            case 3: //支付超时
                payOutTime();
                break;
            case 4:
                // Statuses 4 and 5 only open the pay info dialog, with types 2 and 3 respectively.
                showPayInfoDialog(2);
                break;
            case 5:
                showPayInfoDialog(3);
                break;
        }
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... argObjects) {
        return new HttpFrameParams(DealHtpUtil.getOrderInfoById(mOrderId), OrderInfoNew.class);
    }

    @Override
    protected boolean invalidateContent(OrderInfoNew orderInfo) {
        if (orderInfo != null) {
            mOrderInfo = orderInfo;
            // 这种情况下要考虑服务端时间问题，所以loadServerTime
            if (OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_NO.equals(mOrderInfo.getStatus())) {
                loadServerTime();
            } else {
                refreshView();
            }
            // The price list is replaced only when the new one is non-empty; an empty list keeps
            // the previous rows.
            if (CollectionUtil.size(orderInfo.getPrice_list()) > 0) {
                mPriceAdapter.setData(orderInfo.getPrice_list());
                mPriceAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }


    /**
     * 初始化产品信息
     */
    private void initProductInfo() {
        mtvProductType = (QaTextView) findViewById(R.id.tvProductType);
        mTvLastminuteName = (QaTextView) findViewById(R.id.tvLasminuteName);
        mtvProductType.setText(mSubmitOrder.getLastminute().getProductType());
        mTvLastminuteName.setText(mSubmitOrder.getLastminute().getTitle());
        QaTextView tvBuyNum = (QaTextView) findViewById(R.id.tvBuyNum);
        String depatureTime = mSubmitOrder.getLastminute().getDepartTime();
        QaTextView tvDepartureTime = (QaTextView) findViewById(R.id.tvDepartureTime);
        tvDepartureTime.setText((TextUtil.isEmpty(depatureTime) ? "-" : depatureTime));
        // For ordinary orders the count reads as "人数 x N", plus "  房间 x R" when the room count is
        // nonzero; with 2 people and 1 room that is "人数 x 2  房间 x 1".
        if (!mSubmitOrder.isWifiSingleDay()) {
            String buyNum = "人数 x " + mSubmitOrder.getNum();
            if (mSubmitOrder.getRoomNum() != 0) {
                buyNum += ("  房间 x " + mSubmitOrder.getRoomNum());
            }
            tvBuyNum.setText(buyNum);
        } else {
            StringBuffer sb = new StringBuffer();
            // Single-day wifi orders show a date range instead. Only dates containing 年 are used,
            // and the replacements turn Y年M月D日 into Y/M/D.
            if (TextUtil.isNotEmpty(mSubmitOrder.getDatetime_startdate()) && mSubmitOrder.getDatetime_startdate().contains("年")) {
                sb.append(mSubmitOrder.getDatetime_startdate());
                sb.append(" - ");
            }
            if (TextUtil.isNotEmpty(mSubmitOrder.getDatetime_enddate()) && mSubmitOrder.getDatetime_enddate().contains("年")) {
                sb.append(mSubmitOrder.getDatetime_enddate());
            }
            tvDepartureTime.setText(sb.toString().replaceAll("年", "/").replaceAll("月", "/").replaceAll("日", ""));
            tvBuyNum.setText("x " + mSubmitOrder.getNum());
        }
        mAivPic = (FrescoImageView) findViewById(R.id.aivDealImg);
    }

    /**
     * Treats the string as seconds since the epoch, multiplies by 1000 and formats it in the
     * device time zone. A null or non-numeric value makes parseLong throw, and the method returns
     * "".
     */
    private String changeTime(String submit_time) {
        String re_StrTime = "";
        Date date = new Date();
        try {
            date.setTime(Long.parseLong(submit_time) * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            re_StrTime = sdf.format(date);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }

        }
        return re_StrTime;
    }

    private void initPriceInfo() {

    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        if (mDisTimer != null) {
            mDisTimer.cancel();
            mDisTimer = null;
        }

        // 付款成功
        if (OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_OK.equals(mOrderInfo.getStatus())) {
            payOk();
            // 付款超时
        } else if (OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_OUT_TIME.equals(mOrderInfo.getStatus())) {
            payOutTime();
            // 未付款
        } else if (OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_NO.equals(mOrderInfo.getStatus())) {
            mTvPayNow.setText(getString(R.string.pay_now));
            // "0"表示付款倒计时时间为零
            if ("0".equals(mOrderInfo.getCountDown())) {
                mTvPayTime.setText("请您尽快支付");
                // 否则开后台计时器工作
            } else {
                // Remaining milliseconds until the deadline. A positive value starts a timer that
                // ticks every second and arms the exit confirmation; zero or less is treated as
                // timed out.
                long time_st = DealTimeUtil.getTimeToPayOrder(mOrderInfo.getCountDown(), mServerTime);
                if (time_st > 0) {
                    isShowExit = true;
                    mTvPayTime.setVisibility(View.VISIBLE);
                    mDisTimer = new DisTimer(time_st, 1000);
                    mDisTimer.start();
                    mTvPayNow.setText(getString(R.string.pay_now));
                } else {
                    payOutTime();
                }
            }
        }
        // These fields are set for every status; getGoods().get(0) expects at least one item in
        // the order.
        mTvSubmitTime.setText(changeTime(mOrderInfo.getSubmit_time()));
        mTvOrderId.setText("订单号： " + mOrderInfo.getOrder_id());
        mAivPic.setImageURI(mOrderInfo.getGoods().get(0).getLastminute_img());
        mTvMoney.setText(mOrderInfo.getTotal_price());
        mTvTruePrice.setText(getString(R.string.yuan_label) + mOrderInfo.getTotal_price());
        List<String> payment_methods = mOrderInfo.getAvailable_payment_method();
        // The WeChat row is shown only when the server lists "weixinpay"; the Alipay row is always
        // left visible.
        if (null != payment_methods && payment_methods.contains("weixinpay")) {
            showView(mRlWxpay);
        } else {
            goneView(mRlWxpay);
        }
    }

    /**
     * 获取服务器时间
     */
    private void loadServerTime() {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            executeHttpTask(HTP_WHAT_GET_SERVER_TIME, DealHtpUtil.getServerTime(), new QyerJsonListener<ServerTime>(ServerTime.class) {

                @Override
                public void onTaskPre() {
                    hideContent();
                    showLoading();
                }

                @Override
                public void onTaskResult(ServerTime result) {
                    hideLoading();
                    showContent();
                    mServerTime = result.getTime();
                    refreshView();
                }

                @Override
                public void onTaskFailed(int httpCode, String reason) {
                    hideLoading();
                    hideContentDisable();
                    hideContent();
                    showFailed(httpCode, reason);
                    if (!TextUtil.isEmptyTrim(reason)) {
                        showToast(reason);
                    }
                }
            });
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowExit) {
            showExitPayDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {

            case R.id.tvPayNow:
                doPay();
                break;

            case R.id.rlAlipay:
                mIvWeixinSelect.setSelected(false);
                mIvAlipaySelect.setSelected(true);
                break;

            case R.id.rlWxPay:
                mIvAlipaySelect.setSelected(false);
                mIvWeixinSelect.setSelected(true);
                break;

            default:
                break;
        }
    }

    /**
     * Shows loading before handing off. Alipay is called with the first bill's id and mHandler for
     * its result, and WeChat with the whole order. If neither icon is selected the loading is
     * cleared again.
     */
    private void doPay() {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            // 买单
            showLoading();
            if (mIvAlipaySelect.isSelected()) {
                AlipayHelper.doPay(this, mOrderInfo.getBills().get(0).getBill_id(), mHandler);
            } else if (mIvWeixinSelect.isSelected()) {
                WxPayHelper.pay(this, mOrderInfo);
            } else {
                hideLoading();
            }
        }
    }

    /**
     * 统一 更新服务器订单状态
     */
    private void updateServerOrderStatus(String orderId) {
        executeHttpTask(HT_WHAT_UPDATE_ORDER_STATUS, DealHtpUtil.getUpdateOrderStatus(orderId), new QyerJsonListener<Object>(Object.class) {

            @Override
            public void onTaskPre() {
                showLoading();
            }

            @Override
            public void onTaskResult(Object result) {
                hideLoading();
                // 付款成功
                payOk();
            }

            @Override
            public void onTaskFailed(int httpCode, String reason) {
                hideLoading();
                String errorMsg = TextUtil.isEmptyTrim(reason) ? (getResources().getString(R.string.pay_status_error)) : reason;
                payError(errorMsg);
            }
        });
    }

    private String getAliPayTime(String lastalipaydatetime, String mServerTime) {
        String time = "";
        long dif = DealTimeUtil.getTimeToPayBalance(lastalipaydatetime, mServerTime);
        if (dif > 0) {
            time = TimeUtil.getDetailTime(dif);
        } else {
            mOrderInfo.setStatus(6);
        }
        return time;
    }

    /**
     * 退出支付确认框
     */
    private void showExitPayDialog() {
        if (exitPayDialog == null) {
            exitPayDialog = QaDialogUtil.getConfirmDialog(this, R.string.order_pay_dialog_content, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    exitPayDialog.dismiss();
                }
            });

            exitPayDialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    exitPayDialog.dismiss();
                    OrderDetailActivity.startActivity(OrderToPayActivity.this, mOrderInfo.getId(), mOrderInfo.getOrder_detail_url());
                    finish();
                }
            });
            exitPayDialog.setConfirmText(R.string.order_pay_go_on_to_pay);
            exitPayDialog.setCancelText(R.string.pay_later);
        }
        exitPayDialog.show();
    }

    /**
     * 支付成功时，去支付成功页面
     */
    private void payOk() {
        mOrderInfo.setStatus(5);
        // 去支付成功页
        PaySuccessActivity.startActivity(this, mOrderInfo.getId());

        mTvPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                showToast("您已经完成支付");
            }
        });
        goToDealDetail();
    }

    /**
     * 支付超时
     */
    private void payOutTime() {
        mOrderInfo.setStatus(7);
        isShowExit = false;
        mTvPayNow.setText("已超时");
        mTvPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                showToast("您的订单已超时,请重新下单");
            }
        });
        mTvPayTime.setText("您的订单已超时,请重新下单");
        showPayInfoDialog(1);
    }

    /**
     * Toasts the message only when it is not null or blank, then opens dialog type 3.
     */
    private void payError(String msg) {
        if (msg != null && TextUtil.isNotEmpty(msg.trim())) {
            showToast(msg);
        }
        if (LogMgr.isDebug()) {
            LogMgr.e("payError", msg);
        }
        showPayInfoDialog(3);
    }

    /**
     * 已售罄
     */
    private void payNoStock() {
        isShowExit = false;
        if (mDisTimer != null) {
            mDisTimer.cancel();
        }
        mTvPayNow.setText("已售罄");
        mTvPayTime.setText("该产品已售罄，请您选择其他产品.");
        mTvPayNow.setBackgroundColor(getResources().getColor(R.color.ql_product_type_sale_out));
        mTvPayNow.setOnClickListener(null);
    }

    private ValueAnimator createDropAnimator(final View v, final int start, final int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (Integer) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * 倒计时任务
     */
    private class DisTimer extends CountDownTimer {

        public DisTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTvPayTime != null) {
                // DealTimeUtil formats the remaining milliseconds, and getPayCountDown colours
                // that part of the text.
                mTvPayTime.setText(getPayCountDown(DealTimeUtil.getDifference(millisUntilFinished, 1)));
            }
        }

        @Override
        public void onFinish() {
            if (mOrderInfo != null) {
                payOutTime();
            }
        }
    }

    /**
     * Colours the text from index 2 up to the first '内'. The fmt_need_to_pay_in_time string must
     * contain '内' after index 2, otherwise indexOf gives -1 and setSpan throws.
     */
    private SpannableString getPayCountDown(String countDown) {
        String content = getString(R.string.fmt_need_to_pay_in_time, countDown);
        int start = 2;
        int end = content.indexOf('内');
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ql_deal_price_red)), start, end,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    @Override
    public void finish() {
        super.finish();
        if (mDisTimer != null) {
            mDisTimer.cancel();
        }
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
    }


    /**
     * 支付结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TO_PAY) {
            if (resultCode == RESULT_OK) {
                finish();
            }
            if (resultCode == RESULT_CANCELED && data != null) {
                int payErrorType = data.getIntExtra(EXTRA_KEY_PAY_ERROR_TYPE, PAY_ERROR_TYPE_OTHER);
                String payErrorInfo = data.getStringExtra(EXTRA_KEY_PAY_ERROR_INFO);
                if (payErrorType == PAY_ERROR_TYPE_OTHER && TextUtil.isEmptyTrim(payErrorInfo)) {
                    payErrorInfo = getString(R.string.pay_status_error);
                }
                payError(payErrorInfo);
            }
        }

    }

    /**
     * 订单支付失败、订单支付超时、售罄弹出
     *
     * @param type
     */
    private void showPayInfoDialog(int type) {
        if (!isFinishing()) {
            if (mPayDialog == null) {
                mPayDialog = new PayInfoDialog(this, this);
                mPayDialog.setDialogType(type);
            }
            mPayDialog.show(type);
        }
    }

    /**
     * 结束当前页面
     */
    @Override
    public void goToDealDetail() {
        finish();
    }

    /**
     * 重新再次刷新当前页面
     */
    @Override
    public void refreshOrderInfo() {
        executeFrameRefresh();
    }

    /**
     * The extras use the same keys that initData reads. The result comes back to the caller's
     * onActivityResult under request code 1122.
     */
    public static void startActivity(Activity activity, SubmitOrderInfo info, String id) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderToPayActivity.class);
        intent.putExtra("order_id", id);
        intent.putExtra("submit_order", info);
        activity.startActivityForResult(intent, 1122);
    }
}
