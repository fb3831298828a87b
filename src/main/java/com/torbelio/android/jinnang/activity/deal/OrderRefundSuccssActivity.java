/*
 * A confirmation screen shown after a refund request has been submitted. It shows a fixed layout
 * under the apply-to-refund title, and it has no data to load. Its action button opens the user's
 * deal list through UserDealActivity.startActivity.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.activity.QyerActivity;

/**
 * <p/>
 * <p/>
 * Deal订单功能
 * 申请退款成功
 *
 */
public class OrderRefundSuccssActivity extends QyerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_order_refund_success);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(getString(R.string.apply_to_refund));
    }

    @Override
    protected void initContentView() {
        // The tvAction view is the only click handler this screen sets up.
        findViewById(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDealActivity.startActivity(OrderRefundSuccssActivity.this);
            }
        });
    }

    /**
     * 退款提交成功 页面
     *
     * @param activity
     */
    public static void startActivity(Activity activity) {
        // No extras are attached, because this screen reads nothing from its intent.
        Intent intent = new Intent();
        intent.setClass(activity, OrderRefundSuccssActivity.class);
        activity.startActivity(intent);
    }
}
