/*
 * Shows the hotel order's status text, a payment countdown and up to three action buttons chosen
 * by the order status. invalidateContent stores the order and then calls setCutDownText and
 * setBottomTvActions, both of which read the stored mOrderInfo; that is why it has to be assigned
 * first. The countdown runs on an Android CountDownTimer that rewrites tvCountDown every second.
 * The call-service action casts the host activity to HotelOrderDetailActivity.
 */
package com.torbelio.android.jinnang.activity.hotel.order;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.widget.ExViewWidget;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.OrderUtil;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.OrderInfoNew.OrderStatusEnum;
import com.torbelio.android.order.utils.DealTimeUtil;
import com.torbelio.android.order.utils.ServerTimeUtil;

public class HotelOrderStatusWidget extends ExViewWidget {

    public HotelOrderStatusWidget(Activity activity, View root) {
        super(activity, root);
    }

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
    /**
     * Set by invalidateContent before the helper methods run, because both helpers read it instead
     * of taking the order as a parameter.
     */
    private OrderInfoNew mOrderInfo;
    private DisTimer mDisTimer;

    @Override
    protected void onInitView(View layout, Object... viewParams) {
        ButterKnife.bind(this, layout);
    }

    public void invalidateContent(OrderInfoNew orderInfo) {
        // With a null order only the action bar is hidden; the status texts and the countdown keep
        // whatever they showed before.
        if(orderInfo == null) {
            ViewUtil.goneView(llActionDiv);
            return;
        }
        this.mOrderInfo = orderInfo;
        tvStatus.setText(orderInfo.getStatus_txt());
        tvStatusSub.setText(orderInfo.getStatus_sub_txt());

        setCutDownText(orderInfo.getStatus());
        setBottomTvActions(orderInfo.getStatus());
    }

    private void setCutDownText(OrderStatusEnum status) {
        if (status == OrderStatusEnum.ORDER_STATUS_PAY_NO) {
            ViewUtil.showView(tvCountDown);
            // A countdown value of "0" shows a fixed prompt and starts no timer.
            if ("0".equals(mOrderInfo.getCountDown())) {
                tvCountDown.setText("请您尽快支付");
            } else {
                // diff is the remaining pay time in milliseconds, worked out from the order's
                // countdown value and the server clock, not the device clock.
                long diff = DealTimeUtil.getTimeToPayOrder(mOrderInfo.getCountDown(),
                    ServerTimeUtil.getInstance().getCurrentTime() + "");
                if (diff > 0) {
                    // Ticks every 1000 ms, so a diff of 90000 gives about 90 text updates before
                    // onFinish.
                    mDisTimer = new DisTimer(diff, 1000);
                    mDisTimer.start();
                } else {
                    // When the time has already run out, the text is set to "00:00" at once
                    // instead of starting a timer.
                    payOutTime();
                }
            }
        } else {
            ViewUtil.hideView(tvCountDown);
        }
    }

    private void payOutTime() {
        // The null check matters because the timer can outlive the binding: unbinding sets
        // tvCountDown to null while ticks may still arrive.
        if (tvCountDown != null) {
            tvCountDown.setText("00:00");
        }
    }

    private class DisTimer extends CountDownTimer {

        public DisTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            payOutTime();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvCountDown != null) {
                // millisUntilFinished is formatted for display by
                // DealTimeUtil.getStepDiscountEndTime.
                tvCountDown.setText(DealTimeUtil.getStepDiscountEndTime(millisUntilFinished));
            }
        }
    }

    private void setBottomTvActions(OrderStatusEnum status) {
        // All three buttons are hidden first, so buttons left over from an earlier status don't
        // stay visible; each case then shows only the buttons it needs.
        ViewUtil.showView(llActionDiv);
        ViewUtil.goneView(mTvBottomAction1);
        ViewUtil.goneView(mTvBottomAction2);
        ViewUtil.goneView(mTvBottomAction3);
        switch (status) {
            // Only the statuses listed here get buttons. Most cases pass a null click action; only
            // the call-service buttons get a handler.
            case ORDER_STATUS_PAY_SUCCESS:
                // 支付成功
                OrderUtil.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction1,
                        "致电客服", getActionToCallService());
                OrderUtil.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction2,
                        "再次预订", null);
                break;
            case ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START:
                // 支付成功已确认未出行
                if (mOrderInfo.getHotel_order_info().isShowCancelBtn()) {
                    OrderUtil.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction1,
                            "取消订单", null);
                }
                OrderUtil.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction2,
                        "再次预订", null);
                OrderUtil.showTextWithPurpleGradientBackground(getActivity(), mOrderInfo, mTvBottomAction3,
                        "入住凭证", null);
                break;
            case ORDER_STATUS_PAY_SUCCESS_AND_CONFIRMED_STARTED:
                // 已出行
                OrderUtil.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction1,
                        "再次预订", null);
                break;
            case ORDER_STATUS_PAY_NO:
                OrderUtil.showTextWithPurpleGradientBackground(getActivity(), mOrderInfo, mTvBottomAction1,
                        "去支付", null);
                break;
            case ORDER_STATUS_REFUNDING:
                OrderUtil.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction1,
                        "致电客服", getActionToCallService());
                OrderUtil.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction2,
                        "再次预订", null);
                break;
            case ORDER_STATUS_REFUND_SUCCESS:
            // A finished refund and a supplier-approved refund fall through to the same pair of
            // buttons.
            case ORDER_STATUS_SUPPLIER_AGREE_REFUND:
                OrderUtil.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction1,
                        "退款详情", null);
                OrderUtil.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction2,
                        "再次预订", null);
                break;
            case ORDER_STATUS_OUT_TIME_MORE_THAN_7_DAYS:
                OrderUtil.showTextWithPurpleBackground(getActivity(), mOrderInfo, mTvBottomAction1,
                        "再次预订", null);
                break;
            default:
                // For any other status the whole action bar is hidden, even though it was shown at
                // the top of this method.
                ViewUtil.goneView(llActionDiv);
                break;
        }
    }

    private View.OnClickListener getActionToCallService() {
        // The cast requires the widget to be hosted by HotelOrderDetailActivity; any other host
        // would throw a ClassCastException when the button is clicked.
        return v -> ((HotelOrderDetailActivity)getActivity()).showCallServiceOrderDialog();
    }
}
