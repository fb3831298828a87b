/*
 * Shows the result screen after an order is paid. onCreate builds a full-screen FrameLayout as the
 * whole content, reports an "order_confirm" event, starts the inherited load and posts an
 * OrderListRefreshEvent. The load fetches the order detail for the "orderId" extra through
 * getRequest. invalidateContent accepts the result only for the two pay-success statuses and
 * places an OrderPaySuccessWidget into the frame. Both the title back button and the system back
 * open OrderDetailActivity when an order was accepted, then close this screen.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.order.activity.widgets.pay.OrderPaySuccessWidget;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.event.OrderListRefreshEvent;
import com.torbelio.android.order.event.OrderUmengAgent;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.order.R;

import org.greenrobot.eventbus.EventBus;

public class OrderPaySuccessActivity extends BaseHttpUiActivity<OrderInfoNew> {

    /**
     * Set only by invalidateContent for an accepted order; while it is null, leaving the screen
     * skips the detail page.
     */
    private OrderInfoNew mOrderInfo;
    private FrameLayout mFlContent;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFlContent = new FrameLayout(this);
        mFlContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                .MATCH_PARENT));
        setContentView(mFlContent);
        OrderUmengAgent.postUmentEvent(this, "order_confirm", TextUtil.filterNull(getIntent().getStringExtra("orderId")));
        launchRefreshOnly();
        // Posted on every creation, before the load result arrives and whatever that result is.
        EventBus.getDefault().post(new OrderListRefreshEvent());
    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.qyorder_pay_success);
        addTitleBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("OrderDetailActivity");
                if (mOrderInfo != null) {
                    OrderDetailActivity.startActivity(OrderPaySuccessActivity.this, mOrderInfo.getId(), mOrderInfo
                            .getOrder_detail_url());
                }
                finish();
            }
        });
    }

    @Override
    protected void initContentView() {

    }

    @Override
    public void onBackPressed() {
        ToastUtil.showToast("OrderDetailActivity");
        if (mOrderInfo != null) {
            OrderDetailActivity.startActivity(this, mOrderInfo.getId(), mOrderInfo.getOrder_detail_url());
        }
        finish();
    }

    @Override
    protected Request<OrderInfoNew> getRequest() {
        return OrderApi.getOrderDetail(getIntent().getStringExtra("orderId"), true);
    }


    @Override
    protected boolean invalidateContent(OrderInfoNew orderInfo) {
        if (orderInfo != null && (orderInfo.getStatus() == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_AND_FILL_INFO || orderInfo
                .getStatus() == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS)) {
            mOrderInfo = orderInfo;
            // PAY_SUCCESS_AND_FILL_INFO gives true and plain PAY_SUCCESS gives false; the widget
            // gets this flag when it is built.
            boolean isFillInfo = orderInfo.getStatus() == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_AND_FILL_INFO;
            OrderPaySuccessWidget orderPaySuccessWidget = new OrderPaySuccessWidget(this, isFillInfo);
            // A repeated load replaces the earlier widget instead of stacking a second one in the
            // frame.
            if(mFlContent.getChildCount() > 0){
                mFlContent.removeAllViews();
            }
            mFlContent.addView(orderPaySuccessWidget.getContentView());
            // The widget's view is attached to the frame before the order data is pushed into it.
            orderPaySuccessWidget.invalidateContent(mOrderInfo);
            return true;
        }
        // Null data or any other status is rejected, and mOrderInfo keeps whatever value it had
        // before.
        return false;
    }

    /**
     * The id goes under "orderId", the same key that onCreate and getRequest read.
     */
    public static void startActivity(Activity context, String orderId) {
        Intent intent = new Intent(context, OrderPaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
