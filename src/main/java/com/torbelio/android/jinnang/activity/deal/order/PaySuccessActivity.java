/*
 * Shows the result of a payment. On create it reports an event with the order id, with null
 * filtered, starts the order fetch and posts a list refresh. invalidateContent accepts only the
 * two pay-success statuses, keeps the order and replaces the frame's content with a new
 * PaySuccessWidget. The widget's flag says whether the status is the one that also asks for info
 * to be filled. Back from the title or from the system opens the order detail once an order is
 * held, then finishes.
 */
package com.torbelio.android.jinnang.activity.deal.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.event.OrderListRefreshEvent;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.order.bean.OrderInfoNew;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends QaHttpFrameVActivity<OrderInfoNew> {

    /**
     * Stays null until a pay-success response arrives; both back paths check it before opening the
     * order detail.
     */
    private OrderInfoNew           mOrderInfo;
    private FrameLayout mFlContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content frame is built in code and filled later by invalidateContent.
        mFlContent = new FrameLayout(QaApplication.getContext());
        mFlContent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mFlContent);
        onUmengEvent("order_confirm", TextUtil.filterNull(getIntent().getStringExtra("orderId")));
        launchRefreshOnly();
        // Posted on every create, whatever the fetch returns.
        EventBus.getDefault().post(new OrderListRefreshEvent());
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextView(R.string.order_pay_success);
        addTitleLeftBackView(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same logic as onBackPressed: without a loaded order the screen only finishes.
                if(mOrderInfo!=null){
                    OrderDetailActivity.startActivity(PaySuccessActivity.this,mOrderInfo.getId(),mOrderInfo.getOrder_detail_url());
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {

    }

    @Override
    public void onBackPressed() {
        if(mOrderInfo!=null){
            OrderDetailActivity.startActivity(PaySuccessActivity.this,mOrderInfo.getId(),mOrderInfo.getOrder_detail_url());
        }
        finish();
    }

    public static void startActivity(final Activity act, String orderId) {
        Intent i = new Intent(act, PaySuccessActivity.class);
        i.putExtra("orderId", orderId);
        act.startActivity(i);
    }

    @Override
    protected Request<OrderInfoNew> getRequest() {
        // The order id is read from the intent again here, not from a field.
        return QyerReqFactory.newPost(HttpApi.URL_DISCOUNT_GET_ORDER_INFO_BYID_OLD, OrderInfoNew.class,
                DealHtpUtil.getOrderInfoByIdPaySuccess(getIntent().getStringExtra("orderId"), true));
    }

    @Override
    protected boolean invalidateContent(OrderInfoNew entry) {
        if (entry != null) {
            // Null and any other status return false and leave the frame unchanged.
            if ((entry.getStatus() == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_AND_FILL_INFO
                    || entry.getStatus() == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS)) {
                mOrderInfo = entry;
                PaySuccessWidget widget = new PaySuccessWidget(this, mOrderInfo.getStatus() ==
                        OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_AND_FILL_INFO);
                // Cleared first so a repeated load replaces the widget rather than stacking a
                // second one.
                if(mFlContent.getChildCount()>0){
                    mFlContent.removeAllViews();
                }
                mFlContent.addView(widget.getContentView());
                // The widget's view is attached before it is filled with the order.
                widget.invalidateContent(mOrderInfo);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
