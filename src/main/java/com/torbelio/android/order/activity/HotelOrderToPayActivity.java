/*
 * Hotel version of the order payment page. It switches the base class into hotel mode, replaces
 * the layout, titles the page with the hotel name and room, and formats the payment countdown with
 * a larger bold time. It reloads order info on every resume after the first, so coming back to the
 * page refreshes it. `startActivity` also records the caller's class name on the payment result
 * callback.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.utils.DealTimeUtil;
import com.torbelio.order.R;
import com.torbelio.order.R2;

/**
 * 酒店订单支付页
 */
public class HotelOrderToPayActivity extends OrderToPayActivity {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Stays false through the first `onResume`, so the reload only happens when the page is
     * resumed again.
     */
    private boolean isCanLaunchOnResumeRequest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before `super.onCreate` so that the base creation code already sees hotel mode.
        setHotel(true);
        super.onCreate(savedInstanceState);
        isCanLaunchOnResumeRequest = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isCanLaunchOnResumeRequest) {
            requestForOrderInfo();
        }
        isCanLaunchOnResumeRequest = true;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Ignores the requested layout id and always uses the hotel layout.
        super.setContentView(R.layout.qyorder_act_order_to_pay_hotel);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle(R.string.qyorder_pay_order);
        // Zero elevation removes the toolbar shadow.
        getToolbar().setElevation(0);
    }

    @Override
    protected void setContentByOrderInfo(OrderInfoNew orderInfo) {
        super.setContentByOrderInfo(orderInfo);

        // The title changes only when both the hotel order info and the hotel info are present;
        // otherwise it keeps its earlier text.
        if (orderInfo.getHotel_order_info() != null && orderInfo.getHotel_info() != null) {
            tvTitle.setText(orderInfo.getHotel_info().getName() + " " + orderInfo.getHotel_order_info().getRoom());
        }

        // `INVISIBLE` keeps the title's space in the layout when its text is empty.
        tvTitle.setVisibility(TextUtil.isEmpty(tvTitle.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showContent() {
        showView(getContentView());

    }

    @Override
    protected SpannableString getPayCountDown(long payLastTime) {
        String time = DealTimeUtil.getStepDiscountEndTime(payLastTime);
        String hotelPayLastTime = getString(R.string.qyorder_fmt_surplus_pay_time, time);
        SpannableString spannableString = new SpannableString(hotelPayLastTime);
        int length = hotelPayLastTime.length();
        // Styles everything after the first six characters of the formatted text at 15 dip size.
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), 6, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 6, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 跳转到酒店订单支付页
     *
     * @param activity
     * @param orderId
     */
    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, HotelOrderToPayActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
        // Runs after launching, recording the calling activity's simple class name on the payment
        // result callback.
        OrderService.getPayResultCallback().setCallerActivity(activity.getClass().getSimpleName());
    }

}
