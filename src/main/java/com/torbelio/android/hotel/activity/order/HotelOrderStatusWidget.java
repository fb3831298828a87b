/*
 * Renders an order's status header: status texts, a payment countdown, up to three action buttons
 * chosen by order status, and an optional notice line. invalidateContent stores the order in
 * mOrderInfo and then runs the countdown, button and notice steps, which read that field. Any
 * earlier countdown is cancelled first, so at most one timer runs. The countdown writes into
 * tvCountDown every second until it expires or finish() is called.
 */
package com.torbelio.android.hotel.activity.order;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.widget.ExViewWidget;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.utils.HotelStatusUtils;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.hotel.NoticeInfo;
import com.torbelio.android.order.utils.DealTimeUtil;
import com.torbelio.android.order.utils.ServerTimeUtil;

public class HotelOrderStatusWidget extends ExViewWidget {

    @BindView(R.id.llActionDiv)
    LinearLayout llActionDiv;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.tvStatusSub)
    TextView tvStatusSub;
    @BindView(R.id.tvOrderAction1)
    TextView mTvBottomAction1;
    @BindView(R.id.tvOrderAction2)
    TextView mTvBottomAction2;
    @BindView(R.id.tvOrderAction3)
    TextView mTvBottomAction3;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    /**
     * Set by each non-null invalidateContent call; setCutDownText and setBottomTvActions read it,
     * so it must be assigned before they run.
     */
    private OrderInfoNew mOrderInfo;

    /**
     * Non-null only while a countdown started by setCutDownText is running or until finish()
     * clears it.
     */
    private DisTimer mDisTimer;

    public HotelOrderStatusWidget(Activity activity, View convertView) {
        super(activity, convertView);
    }

    @Override
    protected void onInitView(View rootView, Object... extras) {
        ButterKnife.bind(this, rootView);
    }


    public void invalidateContent(OrderInfoNew orderInfo) {
        // A null order hides only the action row and returns; the status texts, countdown and
        // notice keep whatever they showed before.
        if (orderInfo == null) {
            ViewUtil.goneView(llActionDiv);
            return;
        }
        mOrderInfo = orderInfo;
        tvStatus.setText(orderInfo.getStatus_txt());
        tvStatusSub.setText(orderInfo.getStatus_sub_txt());
        setCutDownText(orderInfo.getStatus());
        setBottomTvActions(orderInfo.getStatus());
        setNoticeInfo(orderInfo.getNotice_info());
    }

    private void setCutDownText(OrderInfoNew.OrderStatusEnum status) {
        // Cancels any countdown left from an earlier call, so refreshing the widget doesn't leave
        // two timers writing to tvCountDown.
        finish();
        if (status == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_NO) {
            ViewUtil.showView(tvCountDown);
            // The string "0" from the order shows a fixed prompt in place of a running timer.
            if ("0".equals(mOrderInfo.getCountDown())) {
                tvCountDown.setText("请您尽快支付");
            } else {
                // Remaining time is computed from the order's countdown value and the server's
                // current time, passed as a string.
                long time = DealTimeUtil.getTimeToPayOrder(mOrderInfo.getCountDown(), ServerTimeUtil.getInstance().getCurrentTime() + "");
                // A positive time starts a one-second timer; for example, 90000 ms gives about
                // ninety onTick updates and then onFinish. Zero or negative time shows "00:00" at
                // once.
                if (time > 0) {
                    mDisTimer = new DisTimer(time, 1000);
                    mDisTimer.start();
                } else {
                    payOutTime();
                }
            }
        } else {
            // hideView rather than goneView is used here; unpaid orders show the countdown.
            ViewUtil.hideView(tvCountDown);
        }
    }

    /**
     * Cancelling stops further onTick and onFinish callbacks. Nulling the field makes later calls
     * do nothing.
     */
    public void finish() {
        if (mDisTimer != null) {
            mDisTimer.cancel();
            mDisTimer = null;
        }
    }

    /**
     * CountDownTimer that formats the remaining milliseconds into tvCountDown on each tick and
     * shows "00:00" when it finishes.
     */
    private class DisTimer extends CountDownTimer {

        public DisTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The binding's unbind sets tvCountDown to null while a timer may still be running, so
            // the tick checks for null before writing.
            if (null != tvCountDown) {
                tvCountDown.setText(DealTimeUtil.getStepDiscountEndTime(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            payOutTime();
        }

    }


    /**
     * Shared by the expired-on-entry case and the timer's onFinish; it also checks tvCountDown for
     * null after unbind.
     */
    private void payOutTime() {
        if (tvCountDown != null) {
            tvCountDown.setText("00:00");
        }
    }

    /**
     * 设置底部按钮动作
     */
    private void setBottomTvActions(OrderInfoNew.OrderStatusEnum orderStatus) {
        // Shows the row and hides all three buttons first, so buttons set up for an earlier status
        // don't remain when the widget is refreshed with a new one.
        ViewUtil.showView(llActionDiv);
        ViewUtil.goneView(mTvBottomAction1);
        ViewUtil.goneView(mTvBottomAction2);
        ViewUtil.goneView(mTvBottomAction3);
        switch (orderStatus) {
            // 待支付
            case ORDER_STATUS_PAY_NO:
                HotelStatusUtils.showTextWithPurpleGradientBackground(getActivity(), mOrderInfo, mTvBottomAction1, "去支付", null);
                break;
            // 退款中
            case ORDER_STATUS_REFUNDING:
                HotelStatusUtils.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction1, "致电客服", getActionToCallService());
                HotelStatusUtils.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction2, "再次预订", null);
                break;
            // 已退款
            case ORDER_STATUS_SUPPLIER_AGREE_REFUND:
            case ORDER_STATUS_REFUND_SUCCESS:
                HotelStatusUtils.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction1, "退款详情", null);
                HotelStatusUtils.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction2, "再次预订", null);
                break;
            case ORDER_STATUS_OUT_TIME_MORE_THAN_7_DAYS:
                HotelStatusUtils.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction1, "再次预订", null);
                break;
            // 预订成功
            case ORDER_STATUS_PAY_SUCCESS:
                HotelStatusUtils.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction1, "致电客服", getActionToCallService());
                HotelStatusUtils.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction2, "再次预订", null);
                break;
            // 待入住
            case ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START:
                // The cancel button appears only when the hotel order allows it. If it is skipped,
                // mTvBottomAction1 stays hidden while buttons 2 and 3 still show.
                if (mOrderInfo.getHotel_order_info().isShowCancelBtn()) {
                    HotelStatusUtils.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction1, "取消订单", null);
                }
                HotelStatusUtils.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction2, "再次预订", null);
                HotelStatusUtils.showTextWithPurpleGradientBackground(getActivity(), mOrderInfo, mTvBottomAction3, "入住凭证", null);
                break;
            // 入住中
            case ORDER_STATUS_PAY_SUCCESS_AND_CONFIRMED_STARTED:
                HotelStatusUtils.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction1, "再次预订", null);
                break;
            // Statuses not listed above get no action row at all.
            default:
                ViewUtil.goneView(llActionDiv);
                break;
        }
    }

    private View.OnClickListener getActionToCallService() {
        return (v) -> {
            // Casts the host activity, so this listener throws ClassCastException unless the
            // widget lives in HotelOrderDetailActivity.
            HotelOrderDetailActivity hotelOrderDetailActivity = (HotelOrderDetailActivity) getActivity();
            hotelOrderDetailActivity.showCallServiceOrderDialog();
        };

    }

    private void setNoticeInfo(NoticeInfo info) {
        // The notice shows only when info is present, its show flag is set, and its title is
        // non-empty; otherwise the view is gone.
        if (info != null && info.isShow_notice() && TextUtil.isNotEmpty(info.getTitle())) {
            ViewUtil.showView(tvNotice);
            tvNotice.setText(info.getTitle());
            // With no URL, the notice gets only the leading alert icon. Its click listener is
            // cleared, since an earlier call may have set one.
            if (TextUtil.isEmpty(info.getUrl())) {
                tvNotice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.qyorder_ic_alert_trick_tip, 0, 0, 0);
                tvNotice.setOnClickListener(null);
            } else {
                // With a URL, a trailing arrow is added and a tap opens info.getUrl() through the
                // hotel router.
                tvNotice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.qyorder_ic_alert_trick_tip, 0, R.drawable.qyorder_ic_arrow_right_yellow, 0);
                tvNotice.setOnClickListener(v -> {
                   QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), info.getUrl());
                });
            }
        } else {
            ViewUtil.goneView(tvNotice);
        }
    }
}
