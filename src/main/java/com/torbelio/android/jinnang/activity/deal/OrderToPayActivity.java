/*
 * Shows one order that is waiting for payment and runs its payment flow. Each resume requests the
 * order by its id, and invalidateContent stores the result. For an unpaid order, it first fetches
 * the server time, then calls refreshView. Otherwise it renders right away. refreshView picks a
 * status branch, fills the detail fields and may start a one-second DisTimer countdown toward the
 * payment deadline. The pay button's current label decides what a click does, and onActivityResult
 * turns the payment screen's result into an error dialog and status. The shared isShowExit flag
 * decides whether going back asks for confirmation first.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.NoCacheListView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.adapter.deal.OrderInfoTravelerAdapter;
import com.torbelio.android.jinnang.bean.deal.OrderInfo;
import com.torbelio.android.jinnang.bean.deal.ServerTime;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.DealCommonUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

/**
 * 去付款
 */
public class OrderToPayActivity extends QaHttpFrameVActivity<OrderInfo> implements View.OnClickListener {

	/**
	 * Task id given to executeHttpTask for the server-time request.
	 */
	private static int HTP_WHAT_GET_SERVER_TIME = 3;

	/**
	 * Request code for the payment screen, matched again in onActivityResult.
	 */
	private static int REQUEST_CODE_TO_PAY = 1;

	/**
	 * The running deadline countdown, or null. refreshView cancels and clears it before it may
	 * start a new one, so the refresh on each resume never leaves two timers writing to
	 * mTvPayTime.
	 */
	private DisTimer mDisTimer;

	/**
	 * Result-intent keys that onActivityResult reads from the payment screen.
	 */
	public static String EXTRA_KEY_PAY_ERROR_TYPE = "pay_error_type";

	public static String EXTRA_KEY_PAY_ERROR_INFO = "pay_error_info";

	/** 支付超时 */
	public static int PAY_ERROR_TYPE_OUT_OF_TIME = 1;

	/** 库存不足 */
	public static int PAY_ERROR_TYPE_NO_STOCK = 2;

	/** 其他支付错误 */
	public static int PAY_ERROR_TYPE_OTHER = 3;

	private ImageView mIvOrderStatus;
	private TextView mTvOrderStatus, mTvPayTime;

	private TextView mTvLastminuteName, mTvOderId, mtvProductType;

	private TextView mTvDepartureTime, mTvUnitPrice, mTvRoomPriceToatalLable, mTvRoomPriceTotal, mTvBuyCnt,
			mTvTotalPrice, mTvCouponPrice, mTvTruePrice;

	private TextView mTvSupplierName, mTvSupplierPhone;
	private LinearLayout mLlSupplierPhone, mLlQyerComplaint;

	private TextView mTvContactName, mTvContactPhone, mTvContactEmail;
	private TextView mTvWeixinLable, mTvWeixinNum;
	private TextView mTvMsgLable, mTvMsgContent;

	private NoCacheListView mLvTravelers;

	/**
	 * Read from the "order_id" extra in initData and used only to build the order request.
	 */
	private String mOrderId;

	private OrderInfo mOrderInfo;

	private TextView mTvPayNow;

	/**
	 * Server time from loadServerTime, passed with the order's payment deadline to
	 * DealCommonUtil.getTimeToPayOrder. It is only loaded on the unpaid path, which is the only
	 * path that reads it.
	 */
	private String mServerTime;

	/**
	 * When true, both the title back view and the back key show the exit dialog instead of
	 * closing. payOk, payOutTime and payNoStock clear it, and starting a countdown sets it again.
	 */
	private boolean isShowExit = true;

	/**
	 * Built lazily on first use and reused afterwards.
	 */
	private QaConfirmDialog exitPayDialog;

	private QaConfirmDialog mErrorDialog;

	private TextView mTvQyerComplainPhone;

	private TextView mTvRemindInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_deal_order_to_pay);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches the order on every resume, so coming back from the payment screen shows the
		// latest status.
		executeFrameRefresh();
	}

	@Override
	protected void initData() {
		mOrderId = getIntent().getStringExtra("order_id");
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextView(getString(R.string.order_to_pay));
		addTitleLeftBackView(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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
		mIvOrderStatus = (ImageView) findViewById(R.id.ivOrderStatus);
		mTvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
		mTvPayTime = (TextView) findViewById(R.id.tvPayTime);

		mTvLastminuteName = (TextView) findViewById(R.id.tvLasminuteName);
		mTvOderId = (TextView) findViewById(R.id.tvOrderId);
		mtvProductType = (TextView) findViewById(R.id.tvProductType);

		mTvDepartureTime = (TextView) findViewById(R.id.tvDepartureTime);
		mTvUnitPrice = (TextView) findViewById(R.id.tvUnitPrice);
		mTvRoomPriceToatalLable = (TextView) findViewById(R.id.tvRoomPriceTotalLabel);
		mTvRoomPriceTotal = (TextView) findViewById(R.id.tvRoomPriceTotal);
		mTvBuyCnt = (TextView) findViewById(R.id.tvBuyCnt);
		mTvTotalPrice = (TextView) findViewById(R.id.tvTotalPrice);
		mTvCouponPrice = (TextView) findViewById(R.id.tvCouponPrice);
		mTvTruePrice = (TextView) findViewById(R.id.tvTruePrice);

		mTvSupplierName = (TextView) findViewById(R.id.tvShopName);
		mTvSupplierPhone = (TextView) findViewById(R.id.tvSupplierPhone);
		mLlSupplierPhone = (LinearLayout) findViewById(R.id.llSupplierPhone);
		mLlQyerComplaint = (LinearLayout) findViewById(R.id.llQyerComplaint);

		mLvTravelers = (NoCacheListView) findViewById(R.id.lvTravelerInfos);

		mTvContactName = (TextView) findViewById(R.id.tvContactName);
		mTvContactPhone = (TextView) findViewById(R.id.tvContactPhone);
		mTvContactEmail = (TextView) findViewById(R.id.tvContactEmail);

		mTvWeixinLable = (TextView) findViewById(R.id.tvWeixinLabel);
		mTvWeixinNum = (TextView) findViewById(R.id.tvWeixinNum);
		mTvMsgLable = (TextView) findViewById(R.id.tvMsgLabel);
		mTvMsgContent = (TextView) findViewById(R.id.tvMsgContent);
		mTvRemindInfo = (TextView) findViewById(R.id.tvRemindInfo);
		mTvPayNow = (TextView) findViewById(R.id.tvPayNow);

		mLlSupplierPhone.setOnClickListener(this);
		mLlQyerComplaint.setOnClickListener(this);
		mTvPayNow.setOnClickListener(this);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// The order request depends only on mOrderId, so a launch without the extra requests with
		// a null id.
		return new HttpFrameParams(DealHtpUtil.getOrderInfoById(mOrderId), OrderInfo.class);
	}

	@Override
	protected boolean invalidateContent(OrderInfo result) {
		// Only a null result is invalid. An unpaid order counts as valid even though its view is
		// filled later, after the server time arrives.
		boolean isValid = false;
		if (result != null) {
			mOrderInfo = result;
			// Unpaid orders need the server time to compute the countdown, so rendering waits for
			// loadServerTime's success callback. Every other payment state renders immediately.
			if (OrderInfo.OrderPaymemtTagEnum.ORDER_PAYMENT_PAY_NO.equals(mOrderInfo.getPayment())) {
				loadServerTime();
			} else {
				refreshView();
			}
			isValid = true;
		}
		return isValid;
	}

	private void refreshView() {

		if (mDisTimer != null) {
			mDisTimer.cancel();
			mDisTimer = null;
		}
		// The payment state picks the status area. The stock check is reached only when the
		// payment matches none of the three tags.
		if (OrderInfo.OrderPaymemtTagEnum.ORDER_PAYMENT_PAY_OK.equals(mOrderInfo.getPayment())) {
			payOk();
		} else if (OrderInfo.OrderPaymemtTagEnum.ORDER_PAYMENT_PAY_OUTTIME.equals(mOrderInfo.getPayment())) {
			payOutTime(mOrderInfo);
		} else if (OrderInfo.OrderPaymemtTagEnum.ORDER_PAYMENT_PAY_NO.equals(mOrderInfo.getPayment())) {
			mTvOrderStatus.setText(getString(R.string.order_has_confirmed));
			mTvPayNow.setText(getString(R.string.pay_now));
			// A deadline of "0" hides the countdown line, and no timer is started.
			if ("0".equals(mOrderInfo.getLastalipaydatetime())) {
				mTvPayTime.setVisibility(View.GONE);
			} else {
				// Remaining milliseconds are computed against the server's time, not the device
				// clock. Zero or less means the deadline has already passed.
				long timeToPay = DealCommonUtil.getTimeToPayOrder(mOrderInfo.getLastalipaydatetime(),
						mServerTime);
				if (timeToPay > 0) {
					isShowExit = true;
					mTvPayTime.setVisibility(View.VISIBLE);
					// Ticks every 1000 ms. onTick redraws the remaining time, and onFinish
					// switches to the timed-out state.
					mDisTimer = new DisTimer(timeToPay, 1000);
					mDisTimer.start();
					mTvPayNow.setText(getString(R.string.pay_now));
				} else {
					payOutTime(mOrderInfo);
				}

			}

		} else if (mOrderInfo.getStock() <= 0) {
			payNoStock();
		}

		mTvLastminuteName.setText(mOrderInfo.getLastminute_title());
		mTvOderId.setText(mOrderInfo.getId());

		mtvProductType.setText(mOrderInfo.getProducts_title());

		// A blank departure date is shown as "-".
		mTvDepartureTime.setText(TextUtil.isEmptyTrim(mOrderInfo.getProducts_departure_date()) ? "-" : mOrderInfo
				.getProducts_departure_date());
		mTvUnitPrice.setText("￥" + mOrderInfo.getUnit_price());
		mTvBuyCnt.setText(mOrderInfo.getNum());
		mTvTotalPrice.setText("￥" + mOrderInfo.getSub_total_price());
		mTvCouponPrice.setText("￥" + mOrderInfo.getCoupon_discount());
		mTvTruePrice.setText("￥" + mOrderInfo.getTotal_price());
		// The room total row is hidden when its value is blank or exactly "0". Any other text,
		// such as "0.00", is shown.
		if (TextUtil.isEmptyTrim(mOrderInfo.getRoom_price_total()) || "0".equals(mOrderInfo.getRoom_price_total())) {
			mTvRoomPriceToatalLable.setVisibility(View.GONE);
			mTvRoomPriceTotal.setVisibility(View.GONE);
		} else {
			mTvRoomPriceToatalLable.setVisibility(View.VISIBLE);
			mTvRoomPriceTotal.setVisibility(View.VISIBLE);
			mTvRoomPriceTotal.setText("￥" + mOrderInfo.getRoom_price_total());
		}
		mTvSupplierName.setText(mOrderInfo.getSupplier_title());

		// Prefers the display phone from the deal's tel data and falls back to the supplier phone
		// when it is blank.
		String showPhone = mOrderInfo.getLastminute().getTel().getShow();
		mTvSupplierPhone.setText(TextUtil.isEmptyTrim(showPhone) ? mOrderInfo.getSupplier_phone() : showPhone);

		// A new adapter is attached on every refresh, and the label and list are hidden together
		// when there are no travelers.
		if (mOrderInfo.getTravelers().size() > 0) {
			findViewById(R.id.tvTravelersLabel).setVisibility(View.VISIBLE);
			mLvTravelers.setVisibility(View.VISIBLE);
			OrderInfoTravelerAdapter travelerAdapter = new OrderInfoTravelerAdapter();
			mLvTravelers.setAdapter(travelerAdapter);
			travelerAdapter.setData(mOrderInfo.getTravelers());
		} else {
			findViewById(R.id.tvTravelersLabel).setVisibility(View.GONE);
			mLvTravelers.setVisibility(View.GONE);
		}

		mTvContactName.setText(mOrderInfo.getBuyerinfo_name());
		mTvContactPhone.setText(mOrderInfo.getBuyerinfo_phone());
		mTvContactEmail.setText(mOrderInfo.getBuyerinfo_email());

		if (TextUtil.isEmptyTrim(mOrderInfo.getBuyerinfo_weixin_id())) {
			ViewUtil.goneView(mTvWeixinLable);
			ViewUtil.goneView(mTvWeixinNum);
		} else {
			ViewUtil.showView(mTvWeixinLable);
			ViewUtil.showView(mTvWeixinNum);
			mTvWeixinNum.setText(mOrderInfo.getBuyerinfo_weixin_id());
		}

		if (TextUtil.isEmptyTrim(mOrderInfo.getBuyer_msg())) {
			ViewUtil.goneView(mTvMsgLable);
			ViewUtil.goneView(mTvMsgContent);
		} else {
			ViewUtil.showView(mTvMsgLable);
			ViewUtil.showView(mTvMsgContent);
			mTvMsgContent.setText(mOrderInfo.getBuyer_msg());
		}
	}

	/**
	 * 获取服务器时间
	 */
	private void loadServerTime() {
		// Without a network, only a toast appears. Since refreshView runs only from the success
		// callback, an unpaid order is not rendered in that case.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
		} else {
			executeHttpTask(HTP_WHAT_GET_SERVER_TIME, DealHtpUtil.getServerTime(), new QyerJsonListener<ServerTime>(
					ServerTime.class) {

				@Override
				public void onTaskPre() {
					// Hides the content while loading so it doesn't show before the countdown
					// state is set.
					hideContent();
					showLoading();
				}

				@Override
				public void onTaskResult(ServerTime result) {
					hideLoading();
					showContent();
					// Stored before refreshView, which reads it to compute the time left to pay.
					mServerTime = result.getTime();
					refreshView();
				}

				@Override
				public void onTaskFailed(int failedCode, String msg) {
					// Switches to the frame's failed state and also toasts the server message when
					// it is not blank.
					hideLoading();
					hideContentDisable();
					hideContent();
					showFailed(failedCode, msg);
					if (!TextUtil.isEmptyTrim(msg)) {
						showToast(msg);
					}
				}
			});
		}
	}

	private void payOk() {
		// A paid order can be left without confirmation. The pay button is hidden, so no click
		// action applies.
		isShowExit = false;
		mIvOrderStatus.setImageResource(R.drawable.ic_order_finish);
		mTvOrderStatus.setText(R.string.pay_ok);
		mTvPayTime.setVisibility(View.VISIBLE);
		mTvPayTime.setText(R.string.fmt_order_pay_success_call);
		mTvPayNow.setVisibility(View.GONE);
	}

	private void payOutTime(OrderInfo orderInfo) {
		isShowExit = false;
		mIvOrderStatus.setImageResource(R.drawable.ic_pay_failed);
		mTvOrderStatus.setText(getString(R.string.order_has_out_of_date));
		mTvPayTime.setVisibility(View.VISIBLE);
		// With stock left, it offers a rebuy. Otherwise it marks the deal sold out and offers a
		// reminder. These labels later choose the onClick action.
		if (orderInfo != null && orderInfo.getStock() > 0) {
			mTvPayTime.setText(getString(R.string.please_reorder));
			mTvPayNow.setText(getString(R.string.rebuy));
		} else {
			mTvPayTime.setText(getString(R.string.order_status_saleout));
			mTvPayNow.setText(getString(R.string.notice_me_has_similar_deal));
		}
	}

	private void payNoStock() {
		// Same button label as the sold-out case, so a click opens the reminder screen.
		isShowExit = false;
		mIvOrderStatus.setImageResource(R.drawable.ic_pay_failed);
		mTvOrderStatus.setText(getString(R.string.order_closed));
		mTvPayTime.setVisibility(View.VISIBLE);
		mTvPayTime.setText(R.string.order_status_no_stock);
		mTvPayNow.setText(getString(R.string.notice_me_has_similar_deal));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean isConsume = false;
		// While isShowExit is true, back opens the exit dialog and the method returns false. Other
		// keys, or back after the order is settled, go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && isShowExit) {
			showExitPayDialog();
			isConsume = false;
		} else {
			isConsume = super.onKeyDown(keyCode, event);
		}
		return isConsume;
	}

	private void showExitPayDialog() {

		// The confirm action dismisses the dialog and finishes the activity. The cancel text is
		// set again before every show.
		if (exitPayDialog == null) {
			exitPayDialog = QaDialogUtil.getConfirmDialog(this, R.string.order_pay_dialog_content,
					new QaBaseDialog.OnViewClickListener() {

						@Override
						public void onViewClick(QaBaseDialog dialog, View v) {
							exitPayDialog.dismiss();
							finish();
						}
					});
		}
		exitPayDialog.setCancelText(R.string.order_pay_go_on_to_pay);
		exitPayDialog.show();
	}

	/**
	 * Inner class, so each tick writes straight to the activity's views and reads mOrderInfo.
	 */
	private class DisTimer extends CountDownTimer {

		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to {@link #start()}
		 *            until the countdown is done and {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive {@link #onTick(long)} callbacks.
		 */
		public DisTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (mTvPayTime != null) {
				// DealCommonUtil.getDifference formats the remaining milliseconds, and
				// getPayCountDown colors that part of the sentence.
				SpannableString spanStr = getPayCountDown(DealCommonUtil.getDifference(millisUntilFinished, 1));
				mTvPayTime.setText(spanStr);
			}
		}

		@Override
		public void onFinish() {

			// When the deadline is reached on screen, it shows the timed-out state with rebuy or
			// reminder depending on stock.
			if (mOrderInfo != null) {
				payOutTime(mOrderInfo);
			}
		}

	}

	private void startPayTypeActivity() {
		// The endTime extra is taken as seconds and compared with the current time in
		// milliseconds. For example, "100" gives 100000 minus now, which is negative, so the
		// payment screen is not opened. Text that doesn't parse becomes 0 and behaves the same
		// way.
		if (getIntent().hasExtra("endTime")) {
			String endTime = TextUtil.filterNull(getIntent().getStringExtra("endTime"));
			long time = NumberUtil.parseLong(endTime, 0) * 1000 - System.currentTimeMillis();
			if (time > 0) {
				PayTypeActivity.startActivityForResult(this, PayTypeActivity.FROM_TYPE_ORDER_TO_PAY,
						REQUEST_CODE_TO_PAY, mOrderInfo.getId());
			}
		} else {
			PayTypeActivity.startActivityForResult(this, PayTypeActivity.FROM_TYPE_ORDER_TO_PAY, REQUEST_CODE_TO_PAY,
					mOrderInfo.getId());
		}

	}

	@Override
	public void onClick(View v) {
		String callPhone = null;
		switch (v.getId()) {
			case R.id.llSupplierPhone:
				callPhone = mOrderInfo.getLastminute().getTel().getCall();
				callPhone = TextUtil.isEmptyTrim(callPhone) ? mOrderInfo.getSupplier_phone() : callPhone;
				QaTextUtil.takeCall(this, callPhone);
				break;
			case R.id.llQyerComplaint:
				QaTextUtil.takeCall(this, getString(R.string.qyer_complaint_phone_num));
				break;
			case R.id.tvPayNow:
				// The action follows the button's current label, so the labels set by the status
				// methods must match these string resources exactly. Any other label does nothing.
				String payText = mTvPayNow.getText().toString().trim();
				if (getString(R.string.pay_now).equals(payText)) {
					startPayTypeActivity();
				} else if (getString(R.string.rebuy).equals(payText)) {
					// Rebuy opens the deal detail for the order's deal id and closes this screen.
					DealDetailActivity.startActivity(this, mOrderInfo.getLastminute().getId());
					finish();
				} else if (getString(R.string.notice_me_has_similar_deal).equals(payText)) {
					DealRemindAddActivity.startActivity(this);
				}
				break;
			default:
				break;
		}
	}

	private SpannableString getPayCountDown(String str) {
		// The red span runs from index 2 up to the first '内' in the formatted text. The format
		// resource must keep that character after index 2 for the range to be valid.
		String tmp = getString(R.string.fmt_need_to_pay_in_time, str);
		int start = 2;
		int end = tmp.indexOf('内');
		SpannableString spannableString = new SpannableString(tmp);
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ql_deal_price_red)), start,
				end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	@Override
	public void finish() {
		// Cancels the countdown so no tick updates views after the screen closes.
		super.finish();
		if (mDisTimer != null)
			mDisTimer.cancel();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful payment closes this screen, and the refreshed order is not shown.
		if (requestCode == REQUEST_CODE_TO_PAY) {
			if (resultCode == Activity.RESULT_OK) {
				finish();
			}

			// A cancel with data defaults to the generic error type. A generic error with a blank
			// message gets the standard pay-failure text, so it always shows a dialog.
			if (resultCode == Activity.RESULT_CANCELED && data != null) {
				int payErrorType = data.getIntExtra(EXTRA_KEY_PAY_ERROR_TYPE, PAY_ERROR_TYPE_OTHER);
				String payErrorInfo = data.getStringExtra(EXTRA_KEY_PAY_ERROR_INFO);
				if (payErrorType == PAY_ERROR_TYPE_OTHER && TextUtil.isEmptyTrim(payErrorInfo)) {
					payErrorInfo = getString(R.string.pay_status_error);
				}
				payErrorFromAlipay(payErrorType, payErrorInfo);
			}
		}
	}

	/**
	 * Shows the message dialog first, then rewrites the status area for the error type. isShowExit
	 * is changed only on the no-stock path.
	 */
	private void payErrorFromAlipay(int payErrorType, String payErrorInfo) {
		showParyErrorDialog(payErrorInfo);

		if (payErrorType == PAY_ERROR_TYPE_NO_STOCK) {
			payNoStock();
		} else if (payErrorType == PAY_ERROR_TYPE_OUT_OF_TIME) {
			// Out of time here always offers a rebuy, unlike payOutTime, which checks the stock.
			mIvOrderStatus.setImageResource(R.drawable.ic_pay_failed);
			mTvOrderStatus.setText(getString(R.string.order_closed));
			mTvPayTime.setVisibility(View.VISIBLE);
			mTvPayTime.setText(getString(R.string.please_reorder));
			mTvPayNow.setText(getString(R.string.rebuy));
		} else {
			mIvOrderStatus.setImageResource(R.drawable.ic_pay_failed);
			mTvOrderStatus.setText(getString(R.string.order_pay_failed));
			mTvPayTime.setVisibility(View.VISIBLE);
			mTvPayTime.setText(payErrorInfo);
			mTvPayNow.setText(getString(R.string.rebuy));
		}
	}

	private void showParyErrorDialog(String payErrorInfo) {
		// A blank message shows no dialog. The dialog is created once, and its text is updated
		// even while it is already showing.
		if (!TextUtil.isEmptyTrim(payErrorInfo)) {
			if (mErrorDialog == null) {
				mErrorDialog = new QaConfirmDialog(this);
				mErrorDialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {
					@Override
					public void onViewClick(QaBaseDialog dialog, View v) {
						dialog.dismiss();
					}
				});
			}
			mErrorDialog.setContentText(payErrorInfo);
			if (!mErrorDialog.isShowing()) {
				mErrorDialog.show();
			}
		}
	}

	/**
	 * Without an endTime extra, the pay button always opens the payment screen.
	 */
	public static void startActivity(Activity activity, String orderId) {
		Intent intent = new Intent();
		intent.setClass(activity, OrderToPayActivity.class);
		intent.putExtra("order_id", orderId);
		activity.startActivity(intent);
	}

	/**
	 * endTime, in seconds, gates startPayTypeActivity so payment can't start after it passes.
	 */
	public static void startActivity(Activity activity, String orderId, String endTime) {
		Intent intent = new Intent();
		intent.setClass(activity, OrderToPayActivity.class);
		intent.putExtra("order_id", orderId);
		intent.putExtra("endTime", endTime);
		activity.startActivity(intent);
	}

}
