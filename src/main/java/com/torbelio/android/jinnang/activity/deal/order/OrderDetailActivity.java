/*
 * Shows one travel order as a web page inside the X5 web activity, with a footer bar of action
 * buttons chosen by the order's status. On creation and on each new intent it reads an order id,
 * an encoded detail URL and an optional cached order from the intent, then posts a refresh
 * request. The response replaces the cached order, loads its decoded detail URL into the web view
 * and rebuilds the footer. Deletion goes from a confirm dialog to a delete request, then posts a
 * list-refresh event and finishes. One cancelable progress dialog covers both requests, and an
 * insurance banner shown after each page load pushes the web content down until the next page
 * starts.
 */
package com.torbelio.android.jinnang.activity.deal.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.share.ShareItem;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.webview.view.NavigationBar;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebX5Activity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.event.CloseActivityEvent;
import com.torbelio.android.jinnang.event.CloseActivityEvent.PageType;
import com.torbelio.android.jinnang.event.OrderListRefreshEvent;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.share.beanutil.Order2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.OrderUtil;
import com.torbelio.android.jinnang.utils.QaDialogBaseUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog.OnViewClickListener;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.order.activity.OrderToPayActivity;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.OrderInfoNew.OrderStatusEnum;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/** 订单详情 */
public class OrderDetailActivity extends QaWebX5Activity implements HttpApi {

	/**
	 * Footer buttons, bound in initNavigationBar; the first three are hidden by clearActionStatus
	 * and shown per status by setBottomTvActions, while the cut-price button is shown or gone only
	 * through setCutPriceAction.
	 */
	private TextView					mTvBottomAction1;
	private TextView					mTvBottomAction2;
	private TextView					mTvBottomAction3;
	private TextView					mTvBottomActionCutPrice;
	/**
	 * After initData, mOrderDetailUrl holds the URL-decoded form, or "" if decoding failed; a
	 * successful refresh replaces both values with the server's.
	 */
	private String						mOrderId, mOrderDetailUrl;//进入订单详情的入口参数
	/**
	 * Null when started through the three-argument startActivity, so refreshOrderInfo then has no
	 * cached order to fall back on while offline.
	 */
	private OrderInfoNew				mOrderInfo;
	/**
	 * Built on first use and reused for every later delete prompt.
	 */
	private QaConfirmDialog				mDelOrderDialog;
	/**
	 * Tags given to launchRefreshOnly; the loading dialog's cancel listener aborts both tags
	 * together.
	 */
	private final static int			HTTPTASK_WHAT_REFRESH_ORDER		= 1;
	private final static int			HTTPTASK_WHAT_DELETE_ORDER		= 2;
	/**
	 * One progress dialog shared by refresh and delete; the message argument of showLoadingDialog
	 * is used only when this dialog is first created.
	 */
	private QaTextProgressDialog		mLoadingDialog;
	/**
	 * Created lazily; VISIBLE means the content's top margin currently carries the extra 29dp,
	 * INVISIBLE means it does not.
	 */
	private TextView					mTvInsurance;
	/**
	 * Set by onNewIntent and consumed by the next onPageFinished, so back navigation cannot reach
	 * pages of the previously shown order.
	 */
	private boolean						mNeedClearHistory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before any request starts and unregistered in onDestroy, so
		// CloseActivityEvent can finish this page while it exists.
		EventBus.getDefault().register(this);
		refreshOrderInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/** 重新进入时需要额外绑定数据 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent inside initData would still return the first intent and its
		// old extras.
		setIntent(intent);
		initData();
		// setBottomTvActions only shows buttons and never hides one, so buttons from the previous
		// order's status must be cleared first.
		clearActionStatus();
		refreshOrderInfo();
		mNeedClearHistory = true;
	}

	@Override
	protected void initData() {
		super.initData();
		mOrderId = getIntent().getStringExtra("order_id");
		mOrderDetailUrl = getIntent().getStringExtra("order_detail_url");
		mOrderInfo = (OrderInfoNew) getIntent().getSerializableExtra("order_info");
		try {
			// A null or blank URL returns early and skips the log line below.
			if (TextUtil.isEmptyTrim(mOrderDetailUrl)) {
				return;
			}
			// Percent escapes are resolved and '+' becomes a space, e.g. "a%2Fb+c" decodes to "a/b
			// c".
			mOrderDetailUrl = URLDecoder.decode(mOrderDetailUrl, "UTF-8");
		} catch (Exception e) {
			mOrderDetailUrl = "";
			if (LogMgr.isDebug()) {
				e.printStackTrace();
			}
		}
		LogMgr.i("order_url", mOrderDetailUrl);
	}

	@Override
	public boolean onShareItemClick(int which, View view, ShareItem shareItem) {
		// The order-specific share runs only when the base class did not handle the item and the
		// item has a default channel; only then is true returned.
		if (!super.onShareItemClick(which, view, shareItem) && shareItem.mDefault != null) {
			QaShareDialog.share(this, shareItem.mDefault, new Order2ShareInfo(mOrderInfo));
			return true;
		}
		return false;
	}

	/** web页底部按钮 */
	@Override
	public NavigationBar initNavigationBar() {
		NavigationBar navigationBar = (NavigationBar) inflateLayout(R.layout.view_deal_order_detail_footer);
		mTvBottomAction1 = (TextView) navigationBar.findViewById(R.id.tvOrderAction1);
		mTvBottomAction2 = (TextView) navigationBar.findViewById(R.id.tvOrderAction2);
		mTvBottomAction3 = (TextView) navigationBar.findViewById(R.id.tvOrderAction3);
		mTvBottomActionCutPrice = (TextView) navigationBar.findViewById(R.id.tvOrderActionCutPrice);
		// Kept hidden until an order status is known; setBottomTvActions shows it.
		hideView(navigationBar);
		return navigationBar;
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		super.onPageStarted(webView, url, bitmap);
		// Hiding at page start restores the content margin before each load, pairing with
		// showInsuranceView in onPageFinished.
		hideInsurenceView();
	}

	@Override
	public void onPageFinished(String url) {
		super.onPageFinished(url);
		showInsuranceView();

		//加载完成后清空webview历史纪录
		if (mNeedClearHistory) {
			mNeedClearHistory = false;
			if (getPresenter().getWebView() instanceof WebView) {
				((WebView) getPresenter().getWebView()).clearHistory();
			}
		}
	}

	/** 砍价按钮 */
	private void setCutPriceAction(final OrderInfoNew orderInfo) {
		// All four conditions must hold for the button to appear; otherwise it is set gone, which
		// also hides a button left over from an earlier order.
		if (orderInfo != null && orderInfo.isShowHack() && TextUtil.isNotEmpty(orderInfo.getHack_btn_txt())
				&& TextUtil.isNotEmpty(orderInfo.getHack_url())) {
			mTvBottomActionCutPrice.setText(orderInfo.getHack_btn_txt());
			ViewUtil.showView(mTvBottomActionCutPrice);
			mTvBottomActionCutPrice.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Checked again at click time against the same captured order object.
					if (orderInfo.isShowHack() && TextUtil.isNotEmpty(orderInfo.getHack_url())) {
						ActivityUrlUtil2.startActivityByHttpUrl(OrderDetailActivity.this, orderInfo.getHack_url());
					}
				}
			});
		} else {
			ViewUtil.goneView(mTvBottomActionCutPrice);
		}
	}

	/**
	 * Reads mOrderInfo for refund, confirmation, insurance and review flags, so it must match the
	 * status passed in. Where slot 1 stays hidden, mTvBottomAction2 gets a 10dp right margin
	 * instead.
	 */
	private void setBottomTvActions(OrderStatusEnum orderStatusEnum) {
		showView(getNavigationBar());
		setCutPriceAction(mOrderInfo);
		switch (orderStatusEnum) {
		case ORDER_STATUS_PAY_NO:
			// Only the unpaid state attaches a pay listener; the other OrderUtil calls without a
			// listener are left to that helper's own click handling.
			OrderUtil.showTextWithRedBackgroud(this, mOrderInfo, mTvBottomAction1, "立即支付", getPayOrderAction());
			break;
		case ORDER_STATUS_OUT_TIME_LESS_THAN_7_DAYS:
			OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "重新购买");
			OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction2, "删除订单",
					getDeleteOrderAction());
			break;
		case ORDER_STATUS_OUT_TIME_MORE_THAN_7_DAYS:
			OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "重新购买");
			OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction2, "删除订单",
					getDeleteOrderAction());
			break;
		case ORDER_STATUS_PAY_SUCCESS_AND_FILL_INFO:
			OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "立即补充");
			if (mOrderInfo.isRefundable()) {
				OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction2, "申请退款",
						getActionToAskRefund());
			}
			break;
		case ORDER_STATUS_PAY_SUCCESS:
			// A paid order that cannot be refunded hides the whole bar, the cut-price button
			// included.
			if (mOrderInfo.isRefundable()) {
				OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction1, "申请退款",
						getActionToAskRefund());
			} else {
				ViewUtil.goneView(getNavigationBar());
			}
			break;
		case ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START:
			OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction2, "申请退款",
					getActionToAskRefund());
			// A confirmation letter takes precedence over an insurance PDF; slot 1 shows at most
			// one of them.
			if (TextUtil.isNotEmpty(mOrderInfo.getConfirmation())) {
				OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "查看确认函");
			} else if (TextUtil.isNotEmpty(mOrderInfo.getInsurance_pdf_url())) {
				OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "查看保单");
			} else {
				((LinearLayout.LayoutParams) mTvBottomAction2.getLayoutParams()).rightMargin = DensityUtil
						.dip2px(10);
			}
			break;
		case ORDER_STATUS_PAY_SUCCESS_AND_CONFIRMED_STARTED:
			if (TextUtil.isNotEmpty(mOrderInfo.getInsurance_pdf_url())) {
				OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction2, "查看保单");
			}
			if (mOrderInfo.isCan_review()) {
				OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "去评价");
			} else {
				((LinearLayout.LayoutParams) mTvBottomAction2.getLayoutParams()).rightMargin = DensityUtil
						.dip2px(10);
			}
			break;
		case ORDER_STATUS_REFUNDING:
			OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction2, "退款详情");
			if (TextUtil.isNotEmpty(mOrderInfo.getConfirmation())) {
				OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "查看确认函");
			} else {
				((LinearLayout.LayoutParams) mTvBottomAction2.getLayoutParams()).rightMargin = DensityUtil
						.dip2px(10);
			}
			break;
		case ORDER_STATUS_SUPPLIER_AGREE_REFUND:
			OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction2, "退款详情");
			if (TextUtil.isNotEmpty(mOrderInfo.getConfirmation())) {
				OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "查看确认函");
			} else {
				((LinearLayout.LayoutParams) mTvBottomAction2.getLayoutParams()).rightMargin = DensityUtil
						.dip2px(10);
			}
			break;
		case ORDER_STATUS_CONFIRMED_REFUND_AND_FILL_INFO:
			// The only status that fills all three slots: refund details, an optional
			// confirmation, then fill in info.
			OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction3, "退款详情");
			if (TextUtil.isNotEmpty(mOrderInfo.getConfirmation())) {
				OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction2, "查看确认函");
			}
			OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "立即补充");
			break;
		case ORDER_STATUS_REFUND_SUCCESS:
			OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction2, "退款详情");
			if (TextUtil.isNotEmpty(mOrderInfo.getConfirmation())) {
				OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "查看确认函");
			} else {
				((LinearLayout.LayoutParams) mTvBottomAction2.getLayoutParams()).rightMargin = DensityUtil
						.dip2px(10);
			}
			break;
		case ORDER_STATUS_SUPPLIER_RUFUSE_REFUND:
			OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction2, "退款详情");
			if (TextUtil.isNotEmpty(mOrderInfo.getConfirmation())) {
				OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "查看确认函");
			} else {
				((LinearLayout.LayoutParams) mTvBottomAction2.getLayoutParams()).rightMargin = DensityUtil
						.dip2px(10);
			}
			break;
		default:
			// Unlisted statuses hide the whole footer.
			ViewUtil.goneView(getNavigationBar());
		}
	}

	private void clearActionStatus() {
		ViewUtil.goneView(mTvBottomAction1);
		ViewUtil.goneView(mTvBottomAction2);
		ViewUtil.goneView(mTvBottomAction3);
	}

	private OnClickListener getPayOrderAction() {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Paying uses getOrder_id, whereas refund and delete use getId; each listener
				// reads mOrderInfo when clicked, so a later refresh changes its target.
				OrderToPayActivity.startActivity(OrderDetailActivity.this, mOrderInfo.getOrder_id());
			}
		};
	}

	private OnClickListener getDeleteOrderAction() {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDelOrderDialog();
			}
		};
	}

	private OnClickListener getActionToAskRefund() {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				OrderRefundApplyActivity.startActivity(OrderDetailActivity.this, mOrderInfo.getId());
			}
		};
	}

	protected void showDelOrderDialog() {
		if (mDelOrderDialog == null) {
			// The confirm listener dismisses the dialog before starting the delete request.
			mDelOrderDialog = QaDialogBaseUtil.getConfirmDialog(this, R.string.is_confirm_del_the_order,
					new OnViewClickListener() {

						@Override
						public void onViewClick(QaBaseDialog dialog, View view) {
							mDelOrderDialog.dismiss();
							executeDeleteOrder();
						}
					});
		}
		if (mDelOrderDialog != null && !mDelOrderDialog.isShowing()) {
			mDelOrderDialog.show();
		}
	}

	private void refreshOrderInfo() {
		// Offline with a cached order, the footer is built from the cache and no request is sent;
		// offline without one, the request still goes out and its error is shown.
		if (DeviceUtil.isNetworkDisable(this) && mOrderInfo != null) {
			setBottomTvActions(mOrderInfo.getStatus());
			return;
		}
		showLoadingDialog(R.string.refreshing);
		QyerRequest request = QyerReqFactory.newPost(URL_DISCOUNT_GET_ORDER_INFO_BYID, OrderInfoNew.class,
				DealHtpUtil.getOrderInfoByIdParams(mOrderId));
		JoyHttp.getLauncher().launchRefreshOnly(request, HTTPTASK_WHAT_REFRESH_ORDER)
				.subscribe(new Action1<OrderInfoNew>() {

					@Override
					public void call(OrderInfoNew orderInfo) {
						dismissLoadingDialog();
						// A null response only dismisses the dialog; the page and footer stay as
						// they were.
						if (orderInfo != null) {
							mOrderInfo = orderInfo;
							mOrderId = mOrderInfo.getId();
							try {
								// The decoded URL is stored and loaded.
								mOrderDetailUrl = URLDecoder.decode(mOrderInfo.getOrder_detail_url(), "UTF-8");
								getPresenter().load(mOrderDetailUrl);
							} catch (UnsupportedEncodingException e) {
								if (LogMgr.isDebug()) {
									e.printStackTrace();
								}
							}
							setBottomTvActions(orderInfo.getStatus());
						}
					}
				}, new QyerErrorAction() {

					@Override
					public void call(Throwable throwable) {
						dismissLoadingDialog();
						super.call(throwable);
					}

					@Override
					public void call(JoyError joyError) {
						super.call(joyError);
						// Errors caused by cancelling the dialog produce no toast.
						if (joyError.isCancelCaused()) {
							return;
						}
						String errorType = ErrorHelper.getErrorType(OrderDetailActivity.this, joyError);
						showToast(errorType);
					}
				});
	}

	/** 显示保险按钮 */
	private void showInsuranceView() {
		// Built once and added to the content parent with the content's current top margin, so it
		// sits where the content starts before the content is pushed down by its 29dp height.
		if (mTvInsurance == null) {
			mTvInsurance = new QaTextView(this);
			mTvInsurance.setBackgroundColor(getResources().getColor(R.color.black_trans40));
			mTvInsurance.setGravity(Gravity.CENTER);
			mTvInsurance.setText("穷游优选出境保险，点击购买");
			mTvInsurance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			mTvInsurance.setTextColor(getResources().getColor(R.color.white_normal));
			mTvInsurance.setVisibility(View.INVISIBLE);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(29));
			layoutParams.topMargin = getContentViewLp().topMargin;
			getContentParent().addView(mTvInsurance, layoutParams);

			mTvInsurance.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onUmengEvent("orderdetail_lminsuranceclick");
					SubjectDetailActivity.startActivity(OrderDetailActivity.this,
							"https://m.travel-shop.example/z/insurance");
				}
			});
		}
		// Prevents adding the 29dp twice when several pages finish in a row.
		if (mTvInsurance.getVisibility() == View.VISIBLE) {
			return;
		}
		mTvInsurance.setVisibility(View.VISIBLE);
		// Shifts the web content down by the 29dp banner height; it is undone by the matching
		// subtraction in hideInsurenceView, and a banner already shown adds nothing.
		getContentViewLp().topMargin += DensityUtil.dip2px(29);
	}

	/** 隐藏保险按钮 */
	private void hideInsurenceView() {
		// Subtracts the same 29dp added in showInsuranceView; the early return keeps the margin
		// from being reduced twice.
		if (ViewUtil.isInvisibale(mTvInsurance)) {
			return;
		}
		mTvInsurance.setVisibility(View.INVISIBLE);
		getContentViewLp().topMargin -= DensityUtil.dip2px(29);
	}

	/** 删除订单 */
	private void executeDeleteOrder() {
		showLoadingDialog(R.string.toast_delete_ing);
		// Uses mOrderInfo.getId(); the delete button only appears after setBottomTvActions has run
		// on a non-null mOrderInfo.
		QyerRequest request = QyerReqFactory.newPost(URL_USERDEAL_ORDER_DEL, Object.class,
				DealHtpUtil.getDeleteOrderByOrderIdParams(mOrderInfo.getId()));
		JoyHttp.getLauncher().launchRefreshOnly(request, HTTPTASK_WHAT_DELETE_ORDER)
				.subscribe(new Action1<Object>() {

					@Override
					public void call(Object result) {
						dismissLoadingDialog();
						onDealDelSuccess();
					}
				}, new QyerErrorAction() {

					@Override
					public void call(Throwable throwable) {
						dismissLoadingDialog();
						super.call(throwable);
					}

					@Override
					public void call(JoyError joyError) {
						if (joyError.isCancelCaused()) {
							return;
						}
						String errorType = ErrorHelper.getErrorType(OrderDetailActivity.this, joyError);
						showToast(errorType);
					}
				});
	}

	/** 订单删除成功回调 */
	private void onDealDelSuccess() {
		// Posted before finishing so screens showing the order list can refresh without the
		// deleted order.
		EventBus.getDefault().post(new OrderListRefreshEvent());
		showToast(R.string.order_del_success);
		finish();
	}

	private void showLoadingDialog(int message) {
		if (mLoadingDialog == null) {
			mLoadingDialog = QaDialogBaseUtil.getProgressDialogCancelable(this, message,
					new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							dialog.dismiss();
							// Both tags are aborted whichever request the dialog was covering.
							JoyHttp.getLauncher().abort(HTTPTASK_WHAT_REFRESH_ORDER);
							JoyHttp.getLauncher().abort(HTTPTASK_WHAT_DELETE_ORDER);
						}
					});
		}
		// Only the back button cancels the dialog; a touch outside does not.
		mLoadingDialog.setCanceledOnTouchOutside(false);
		if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
	}

	private void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	//由用户选择第三方应用打开下载地址
	@Override
	public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
			final String mimetype, long contentLength) {
		super.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
		LogMgr.d("OrderDetailActvity", "onDownloadStart ~~~ url = " + url);
		// The URL goes to startUriActivity after the base class has handled the download.
		ActivityUtil.startUriActivity(this, url, true);
	}

	/** 关闭页面 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CloseActivityEvent event) {
		// Only events for the order-detail page type finish this activity; others are ignored.
		if (PageType.ORDER_DETAIL == event.getmType()) {
			finish();
		}
	}

	public static void startActivity(Activity activity, String orderId, String order_detail_url) {
		// Passes no cached order, so the footer waits for the network response.
		startActivity(activity, orderId, order_detail_url, null);
	}

	public static void startActivity(Activity activity, String orderId, String order_detail_url,
			OrderInfoNew orderInfo) {
		Intent intent = new Intent();
		intent.setClass(activity, OrderDetailActivity.class);
		// The undecoded URL is stored under both KEY_URL and order_detail_url; this class reads
		// only order_detail_url, order_id and order_info.
		intent.putExtra("KEY_URL", order_detail_url);
		intent.putExtra("KEY_TITLE", activity.getResources().getString(R.string.order_detail));
		intent.putExtra("KEY_CACHE_ENABLE", true);
		intent.putExtra("order_id", orderId);
		intent.putExtra("order_detail_url", order_detail_url);
		intent.putExtra("order_info", orderInfo);
		activity.startActivity(intent);
	}
}
