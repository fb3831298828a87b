/*
 * Confirms that a refund application was submitted. It shows a fixed layout under the refund
 * title, and both the back control and the tvAction button just close the screen.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.order.R;

/**
 * 退款申请提交成功
 */

public class OrderRefundSuccssActivity extends BaseUiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qyorder_act_deal_order_refund_success);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        setTitle(getString(R.string.qyorder_apply_to_refund));
        addTitleBackView();
    }

    @Override
    protected void initContentView() {
        findViewById(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Started with no extras, so nothing about the refund is passed in.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderRefundSuccssActivity.class);
        activity.startActivity(intent);
    }
}
