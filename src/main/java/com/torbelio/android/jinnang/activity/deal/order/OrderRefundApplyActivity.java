/*
 * Lets the user apply for a refund on one order. The order id comes from the intent in initData,
 * and the framework's refresh path calls getRequest to fetch refund info, then passes the response
 * to invalidateContent to fill the supplier and hotline rows. Only an authorised response adds the
 * confirm button and shows the remark area. A reason picker overlay writes the chosen reason into
 * a TextView. On submit, postRefundRequest reads that TextView and the remark, validates both and
 * posts them. On success it opens the success screen, posts close and refresh events, and
 * finishes.
 */
package com.torbelio.android.jinnang.activity.deal.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.bean.deal.OrderRefund;
import com.torbelio.android.jinnang.bean.deal.OrderRefundApply;
import com.torbelio.android.jinnang.event.CloseActivityEvent;
import com.torbelio.android.jinnang.event.OrderListRefreshEvent;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.lib.QyerErrorAction;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action0;
import rx.functions.Action1;

public class OrderRefundApplyActivity extends QaHttpFrameVActivity<OrderRefund> {

	/**
	 * Upper bound on remark length, enforced on submit; the text watcher uses the same limit for
	 * its warning colour.
	 */
	private static final int MAX_REMARK_COUNT = 200;

	/**
	 * Read from the "order_id" extra in initData; the refund-info fetch and the refund post both
	 * send it, so it has to be set before either runs.
	 */
	private String mOrderId;

	/**
	 * The picker widget's content view, laid over the whole screen; onKeyDown checks its
	 * visibility to decide whether a key closes the picker or goes to the default handling.
	 */
	private View mReasonView;
	private TextView mTvSupplierName;
	private TextView mTvCustomServicePhone;
	private TextView mTvComplainPhone;
	private TextView mTvWorkTime;
	private EditText mEtRefundReason;
	private ImageView mIvMoreWords;
	private TextView mTvMoreWords;
	/**
	 * Also serves as state: the picker writes the chosen reason here and postRefundRequest reads
	 * it back, so while it still shows the prompt text no reason counts as chosen.
	 */
	private TextView mTvUserSelectedReason;
	private RelativeLayout mRlPopRefundRrason;
	private RelativeLayout mRlCustomService;
	private RelativeLayout mRlComplainPhone;
	/**
	 * Shown only when the refund info is authorised, so the remark can be typed only then.
	 */
	private LinearLayout mLlRefundRemark;

	private OrderRefundReasonWidget mWidget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_deal_order_refund);
		// Starts the fetch built by getRequest; its response arrives in invalidateContent.
		launchRefreshOnly();
	}

	@Override
	protected Request<OrderRefund> getRequest() {
		return QyerReqFactory.newPost(HttpApi.URL_DISCOUNT_GET_ORDER_REFUND_INFO_BYID, OrderRefund.class,
				DealHtpUtil.getOrderRefundInfo(mOrderId));
	}

	@Override
	protected boolean invalidateContent(final OrderRefund orderRefundInfo) {
		// A null response leaves every view untouched and reports false; only a non-null one is
		// drawn and reports true.
		if (orderRefundInfo != null) {
			invalidateViews(orderRefundInfo);
		}
		return orderRefundInfo != null;
	}

	private void invalidateViews(final OrderRefund orderRefundInfo) {
		mTvSupplierName.setText(orderRefundInfo.getSupplier_name());
		mTvCustomServicePhone.setText(orderRefundInfo.getGuest_hotline());
		mTvComplainPhone.setText(orderRefundInfo.getComplaints_hotline());
		mTvWorkTime.setText(orderRefundInfo.getWork_hours());
		// 根据isauth判断
		if (orderRefundInfo.isAuth()) {
			// This title button is the only caller of postRefundRequest, so an unauthorised order
			// gets no submit action at all.
			addTitleRightImageView(R.drawable.selector_ic_contact_confirm, new OnClickListener() {

				@Override
				public void onClick(View v) {
					postRefundRequest();
				}
			});
			mLlRefundRemark.setVisibility(View.VISIBLE);
		} else {
			mLlRefundRemark.setVisibility(View.GONE);
		}
	}

	// post退款申请
	private void postRefundRequest() {
		// The network check runs before any field checks, so offline users see only the network
		// toast.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
			return;
		}

		String refundReason = mTvUserSelectedReason.getText().toString();
		// If the picker was never used, the TextView still holds the prompt string, the comparison
		// is true, and submission stops with a toast.
		if (getString(R.string.order_please_select_refund_reason).equals(refundReason)) {
			showToast(R.string.toast_please_select_refund_reason);
			return;
		}

		String refundRemark = mEtRefundReason.getText().toString();
		// Whitespace-only remarks count as empty; a 200-character remark passes, while 201
		// characters is refused, matching the red warning in the text watcher.
		if (TextUtil.isEmptyTrim(refundRemark)) {
			showToast(R.string.toast_no_remark);
			return;
		} else if (refundRemark.length() > MAX_REMARK_COUNT) {
			showToast(R.string.toast_remark_size_bigger);
			return;
		}

		// The reason is sent as the displayed text, together with the base header.
		QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_DISCOUNT_POST_ORDER_REFUND_BYID, OrderRefundApply.class,
				DealHtpUtil.postApplayRefund(mOrderId, refundReason, refundRemark), DealHtpUtil.getBaseHeader());

		// doOnSubscribe swaps the content, empty and error tips for the loading view before the
		// request runs.
		JoyHttp.getLauncher().launchRefreshOnly(request) //
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						hideContent();
						hideEmptyTip();
						hideErrorTip();
						showLoading();
					}
				}).subscribe(new Action1<OrderRefundApply>() {
					@Override
					public void call(OrderRefundApply o) {
						hideLoading();
						showContent();
						// 退款成功
						OrderRefundSuccssActivity.startActivity(OrderRefundApplyActivity.this);
						// 退款成功，关闭详情，刷新列表,然后关闭退款页
						EventBus.getDefault().post(new CloseActivityEvent(CloseActivityEvent.PageType.ORDER_DETAIL));
						EventBus.getDefault().post(new OrderListRefreshEvent());
						OrderRefundApplyActivity.this.finish();
					}
				}, new QyerErrorAction() {

					@Override
					public void call(Throwable throwable) {
						// 将加载层初始状态
						hideLoading();
						// Content is shown again so the user can edit and resubmit after a
						// failure.
						showContent();
						super.call(throwable);
					}

					@Override
					public void call(JoyError error) {
						super.call(error);
						// After the default handling of a JoyError, the error is also passed to
						// onHttpFailed.
						onHttpFailed(error);
					}
				});
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.apply_to_refund);
	}

	@Override
	protected void initContentView() {
		getFrameView().setBackgroundColor(getResources().getColor(R.color.ql_bg_app_main));
		mTvSupplierName = (TextView) findViewById(R.id.tvSupplierName);
		mTvCustomServicePhone = (TextView) findViewById(R.id.tvCustoSevicePhone);
		mTvComplainPhone = (TextView) findViewById(R.id.tvComplainPhone);
		mTvWorkTime = (TextView) findViewById(R.id.tvWorkTimes);
		//
		mRlPopRefundRrason = (RelativeLayout) findViewById(R.id.rlSelectRefundReason);
		mRlCustomService = (RelativeLayout) findViewById(R.id.rlCustomServicePhoe);
		mRlComplainPhone = (RelativeLayout) findViewById(R.id.rlComplainPhone);
		//
		mLlRefundRemark = (LinearLayout) findViewById(R.id.llRefundRemark);
		mEtRefundReason = (EditText) findViewById(R.id.etRefundExplanation);
		mIvMoreWords = (ImageView) findViewById(R.id.ivMoreWords);
		mTvMoreWords = (TextView) findViewById(R.id.tvMoreWords);
		//
		mTvUserSelectedReason = (TextView) findViewById(R.id.tvUserSelectedReason);
		// The widget gets the reason TextView so a tapped list item updates it directly.
		mWidget = new OrderRefundReasonWidget(OrderRefundApplyActivity.this, mTvUserSelectedReason);
		mReasonView = mWidget.getContentView();
		// Attached full size to the ex-decor view, above the activity content, then hidden until
		// the reason row is tapped.
		getExDecorView().addView(mReasonView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		hideView(mReasonView);
		// 点击拨号
		mRlCustomService.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hyphens are stripped from the customer service number before dialling; the
				// complaint number below is passed as shown.
				QaTextUtil.takeCall(OrderRefundApplyActivity.this, mTvCustomServicePhone.getText().toString().replace("-", ""));
			}
		});
		// 点击拨号
		mRlComplainPhone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				QaTextUtil.takeCall(OrderRefundApplyActivity.this, mTvComplainPhone.getText().toString());
			}
		});
		// 选择退款原因
		mRlPopRefundRrason.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// peekDecorView can return null, and the window token may be absent; the keyboard
				// is hidden only when both exist, so it does not cover the picker.
				View view = getWindow().peekDecorView();
				if (view != null && view.getWindowToken() != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				showView(mReasonView);
			}
		});
		// 退款原因监听当前字数
		mEtRefundReason.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 超出字数则文字变色图片展示
				if (s.length() > MAX_REMARK_COUNT) {
					mEtRefundReason.setTextColor(getResources().getColor(R.color.ql_deal_price_red));
					mIvMoreWords.setVisibility(View.VISIBLE);
					mTvMoreWords.setVisibility(View.VISIBLE);
				} else {
					mEtRefundReason.setTextColor(getResources().getColor(R.color.ql_text_black_66));
					mIvMoreWords.setVisibility(View.INVISIBLE);
					mTvMoreWords.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void initData() {
		// The key matches the one startActivity writes.
		mOrderId = getIntent().getStringExtra("order_id");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断弹出层是否显示，显示则消失，非则正常退出页面
		if (mReasonView.getVisibility() == View.VISIBLE) {
			hideView(mReasonView);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Entry point; the order id is passed on through the "order_id" extra.
	 */
	public static void startActivity(Activity act, String orderId) {
		Intent i = new Intent();
		i.setClass(act, OrderRefundApplyActivity.class);
		i.putExtra("order_id", orderId);
		act.startActivity(i);
	}

}
