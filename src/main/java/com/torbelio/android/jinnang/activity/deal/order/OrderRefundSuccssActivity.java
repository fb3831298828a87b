/*
 * Confirms that a refund request went through; its action button only finishes this screen,
 * returning to whatever lies beneath.
 */
package com.torbelio.android.jinnang.activity.deal.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.activity.QyerActivity;

/**
 * 退款成功的activity
 *
 */
public class OrderRefundSuccssActivity extends QyerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_deal_order_refund_success);
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(getString(R.string.apply_to_refund));
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initContentView() {
		findViewById(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderRefundSuccssActivity.this.finish();
			}
		});
	}

	/**
	 * Needs only a calling activity; no extras are passed.
	 */
	public static void startActivity(Activity act){
		Intent i = new Intent();
		i.setClass(act,OrderRefundSuccssActivity.class);
		act.startActivity(i);
	}

}
