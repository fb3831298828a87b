/*
 * Shows one order's detail page in an embedded web view, with a footer of pay, rebuy and refund
 * buttons. The OrderInfo arrives in the intent and supplies the page url, the order id used by
 * every button, and the status that decides which buttons show. The refund button's label also
 * decides what its click does. Results from the pay and refund-apply screens reload the page and
 * move the buttons to a new status, without fetching the order again.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.jinnang.bean.deal.OrderInfo;
import com.torbelio.android.jinnang.share.beanutil.Order2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.widget.QaWebViewBrowserWidget;

/**
 * 订单详情
 */
public class OrderDetailActivity extends QaWebFrameActivity {
	/**
	 * Request codes matched in onActivityResult; only the pay and refund-apply codes have handling
	 * there.
	 */
	private static int REQ_CODE_PAY = 1;
	private static int REQ_CODE_REBUY = 2;
	private static int REQ_CODE_APPLAY_REFUND = 3;
	private static int REQ_CODE_REFUND_INFO = 4;

	private TextView mTvPayNow;
	private TextView mTvRebuy;
	private TextView mTvRefund;

	private OrderInfo mOrderInfo;
	private LinearLayout mllFooterDiv;
	private LinearLayout mLlWebDiv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_deal_order_detail);
		// mOrderInfo must already be set by initData here, or this line fails.
		loadUrl(mOrderInfo.getOrderDetailUrl());
	}

	@Override
	protected void initData() {
		// The key matches the one written by startActivity.
		mOrderInfo = (OrderInfo) getIntent().getSerializableExtra("order_info");
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.order_detail);
		addTitleRightImageView(R.drawable.ic_share_white, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showShareDialog();
			}
		});
	}

	@Override
	protected void initContentView() {
		QaWebViewBrowserWidget webWidget = new QaWebViewBrowserWidget(this);
		setWebWidget(webWidget);
		mLlWebDiv = (LinearLayout) findViewById(R.id.llWebDiv);
		// -1 is MATCH_PARENT, so the web view fills the container in both directions.
		mLlWebDiv.addView(webWidget.getContentView(), new LinearLayout.LayoutParams(-1, -1));

		mllFooterDiv = (LinearLayout) findViewById(R.id.llBottomBar);
		View footer = getLayoutInflater().inflate(R.layout.view_deal_order_detail_footer, null);
		initFooter(footer);
		mllFooterDiv.addView(footer);
	}

	@Override
	public boolean onWebViewShouldOverrideUrlLoading(String url) {
		// Every link is handed to ActivityUrlUtil, and returning true stops the web view from
		// loading it itself.
		ActivityUrlUtil.startActivityByHttpUrl(this, url);
		return true;
	}

	private void initFooter(View footer) {
		mTvPayNow = (TextView) footer.findViewById(R.id.tvPayNow);
		mTvRebuy = (TextView) footer.findViewById(R.id.tvRebuy);
		mTvRefund = (TextView) footer.findViewById(R.id.tvRefund);

		mTvPayNow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PayTypeActivity.startActivityForResult(OrderDetailActivity.this, PayTypeActivity.FROM_TYPE_ORDER_DETAIL, REQ_CODE_PAY,
						mOrderInfo.getId());
			}
		});
		mTvRebuy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Needs getLastminute to be non-null, because its id picks the deal to open again.
				DealDetailActivity.startActivity(OrderDetailActivity.this, mOrderInfo.getLastminute().getId());
			}
		});

		mTvRefund.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The action depends on the button's current label, which setViews sets:
				// apply_to_refund opens the refund request, and refund_info opens the remark
				// page.
				if (mTvRefund.getText().toString().equals(getString(R.string.apply_to_refund))) {
					OrderRefundApplyActivity.startActivityForResult(OrderDetailActivity.this, REQ_CODE_APPLAY_REFUND, mOrderInfo.getId());
				} else if (mTvRefund.getText().toString().equals(getString(R.string.refund_info))) {
					OrderRefundRemarkActivity.startActivity(OrderDetailActivity.this, mOrderInfo.getId());
				}
			}
		});
		// Buttons start from the status carried in the intent.
		setViews(mOrderInfo.getOrderStatus());
	}

	private void showShareDialog() {
		QaShareDialog.showShareDialog(this, new Order2ShareInfo(mOrderInfo));
	}

	/**
	 * Only status 7 shows pay; statuses 5, 2, 3, 4 and 8 show the refund button and rebuy, with 5
	 * labelled apply_to_refund and the others refund_info; 1, 6 and any unknown status show rebuy
	 * alone.
	 */
	private void setViews(int status) {

		switch (status) {
			case 6:
			case 1:
				mTvPayNow.setVisibility(View.GONE);
				mTvRefund.setVisibility(View.GONE);
				mTvRebuy.setVisibility(View.VISIBLE);
				break;
			case 5:
				mTvPayNow.setVisibility(View.GONE);
				mTvRefund.setText(R.string.apply_to_refund);
				mTvRefund.setVisibility(View.VISIBLE);
				mTvRebuy.setVisibility(View.VISIBLE);
				break;
			case 2:
				mTvPayNow.setVisibility(View.GONE);
				mTvRefund.setText(R.string.refund_info);
				mTvRefund.setVisibility(View.VISIBLE);
				mTvRebuy.setVisibility(View.VISIBLE);
				break;
			case 3:
			case 4:
			case 8:
				mTvPayNow.setVisibility(View.GONE);
				mTvRebuy.setVisibility(View.VISIBLE);
				mTvRefund.setText(R.string.refund_info);
				mTvRefund.setVisibility(View.VISIBLE);
				break;
			case 7:
				mTvPayNow.setVisibility(View.VISIBLE);
				mTvRefund.setVisibility(View.GONE);
				mTvRebuy.setVisibility(View.GONE);
				break;
			default:
				mTvPayNow.setVisibility(View.GONE);
				mTvRefund.setVisibility(View.GONE);
				mTvRebuy.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_CODE_PAY) {
			if (resultCode == RESULT_OK) {
				reloadUrl();
				// A successful payment reloads the page and switches to the status-5 buttons, so
				// refund now offers to apply.
				setViews(5);
			} else {
				// On failure the result intent may be absent, and a blank message is not shown.
				String info = data != null ? data.getStringExtra(OrderToPayActivity.EXTRA_KEY_PAY_ERROR_INFO) : null;
				if (!TextUtil.isEmptyTrim(info)) {
					showToast(info);
				}
			}
		} else if (requestCode == REQ_CODE_APPLAY_REFUND) {
			if (resultCode == RESULT_OK) {
				reloadUrl();
				// After a refund request the label becomes refund_info, so the next tap opens the
				// remark page instead.
				setViews(2);
			}
		}
	}

	/**
	 * OrderInfo is passed as a Serializable extra under "order_info", the key initData reads.
	 */
	public static void startActivity(Activity activity, OrderInfo orderInfo) {
		Intent it = new Intent();
		it.setClass(activity, OrderDetailActivity.class);
		it.putExtra("order_info", orderInfo);
		activity.startActivity(it);
	}

}
