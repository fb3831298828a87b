/*
 * Shows an order's detail page in the inherited web view, with a native footer of action buttons
 * whose labels and click handlers depend on the order's status. On creation and on each new intent
 * it fetches the order by id. A successful response replaces the cached order, loads the decoded
 * detail URL and rebuilds the footer. When offline with an order already passed in the intent, it
 * builds the footer from that order and sends no request. One cancelable loading dialog covers
 * both the refresh and delete requests, and cancelling it aborts both by their task ids. An
 * insurance banner is shown above the web content whenever a page finishes, hidden when one
 * starts, and the content's top margin is shifted by its height each time.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.share.ShareItem;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.ixletro.webview.view.NavigationBar;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.android.order.dialog.base.QaConfirmDialog;
import com.torbelio.android.order.dialog.base.QaTextProgressDialog;
import com.torbelio.android.order.dialog.utils.QaDialogBaseUtil;
import com.torbelio.android.order.event.CloseActivityEvent;
import com.torbelio.android.order.event.OrderListRefreshEvent;
import com.torbelio.android.order.event.OrderUmengAgent;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.android.order.utils.ActivityUtil;
import com.torbelio.android.order.utils.OrderUtil;
import com.torbelio.order.R;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class OrderDetailActivity extends CommonWebActivity {

    /**
     * Task ids handed to launchRefreshOnly and later to abort, so cancelling the loading dialog
     * can stop whichever request is pending; the two values must stay distinct.
     */
    private static final int HTTPTASK_WHAT_REFRESH_ORDER = 1;
    private static final int HTTPTASK_WHAT_DELETE_ORDER = 2;

    /**
     * Order last read from the intent or the server; may be null until a refresh succeeds, while
     * setBottomTvActions and the click handlers dereference it.
     */
    private OrderInfoNew             mOrderInfo;
    /**
     * Footer buttons looked up in initNavigationBar; button 1 holds the main action of each status
     * and button 3 is used by only one status.
     */
    private TextView                 mTvBottomActionCutPrice, mTvBottomAction1, mTvBottomAction2, mTvBottomAction3;
    private String                   mOrderId;
    /**
     * Created on the first showLoadingDialog call and reused for both the refresh and delete
     * requests.
     */
    private QaTextProgressDialog     mLoadingDialog;
    /**
     * Created on the first delete tap and reused afterwards.
     */
    private QaConfirmDialog          mDelOrderDialog;
    private String                   mOrderDetailUrl;
    private TextView                 mTvInsurance;
    /**
     * Set by onNewIntent so that the next finished page clears the web view's back history once.
     */
    private boolean                  mNeedClearHistory;
    /**
     * Page opened when the insurance banner is tapped.
     */
    String                           URL_INSURANCE="https://m.shop.example/z/insurance";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy; without it onEventMainThread never receives close
        // events.
        EventBus.getDefault().register(this);
        refreshOrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes getIntent return the new intent, so initData below reads the new order's
        // extras instead of the first one's.
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
        // Old buttons are hidden first because setBottomTvActions only shows buttons and never
        // hides ones a previous status made visible.
        clearActionStatus();
        refreshOrderInfo();
        // Set after the request starts; the page it loads finishes later, so the history from the
        // previous order is cleared and Back does not return to it.
        mNeedClearHistory = true;
    }

    @Override
    protected void initData() {
        super.initData();
        // mOrderInfo below is null when the activity was started through the three-argument
        // startActivity.
        mOrderId = getIntent().getStringExtra("order_id");
        mOrderDetailUrl = getIntent().getStringExtra("order_detail_url");
        mOrderInfo = (OrderInfoNew) getIntent().getSerializableExtra("order_info");
        try {
            // A blank URL is left as is; otherwise it is percent-decoded once, e.g. "a%3Db"
            // becomes "a=b".
            if (!TextUtil.isEmptyTrim(mOrderDetailUrl)) {
                mOrderDetailUrl = URLDecoder.decode(mOrderDetailUrl, "UTF-8");
            }
        } catch (Exception e) {
            // Any decoding failure leaves the URL empty rather than half-decoded.
            mOrderDetailUrl = "";
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        LogMgr.i("order_url", mOrderDetailUrl);
    }

    @Override
    public boolean onShareItemClick(int which, View convertView, ShareItem shareItem) {
        // The superclass gets the first chance; only an item it did not handle and that has
        // mDefault set goes to the order callback with the current order, and only then is true
        // returned.
        if (!super.onShareItemClick(which, convertView, shareItem)) {
            if (shareItem.mDefault != null) {
                OrderService.getPayResultCallback().onOrderDetailShareAction(this, shareItem, mOrderInfo);
                return true;
            }
        }
        return false;
    }

    @Override
    public NavigationBar initNavigationBar() {
        // Inflates the footer and keeps its four buttons; the bar is hidden here and shown only by
        // setBottomTvActions, so no empty footer appears while the order loads.
        NavigationBar navigationBar = (NavigationBar) inflateLayout(R.layout.qyorder_view_order_detail_footer);
        mTvBottomAction1 = (TextView) navigationBar.findViewById(R.id.tvOrderAction1);
        mTvBottomAction2 = (TextView) navigationBar.findViewById(R.id.tvOrderAction2);
        mTvBottomAction3 = (TextView) navigationBar.findViewById(R.id.tvOrderAction3);
        mTvBottomActionCutPrice = (TextView) navigationBar.findViewById(R.id.tvOrderActionCutPrice);
        hideView(navigationBar);
        return navigationBar;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Paired with showInsuranceView in onPageFinished, so the banner and its margin are
        // removed during each navigation and restored when it ends.
        hideInsurenceView();
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        showInsuranceView();
        // The flag is reset before the type check, so it takes effect at most once per new intent
        // even when the web view is not the Tencent WebView and nothing is cleared.
        if (mNeedClearHistory) {
            mNeedClearHistory = false;
            if (getPresenter().getWebView() instanceof com.tencent.smtt.sdk.WebView) {
                ((com.tencent.smtt.sdk.WebView) (getPresenter().getWebView())).clearHistory();
            }
        }
    }

    public static void startActivity(Activity activity, String orderId, String orderDetailUrl) {
        // Opens the page without a cached order; the footer then waits for the server, and offline
        // the request is still sent because there is nothing to fall back on.
        startActivity(activity, orderId, orderDetailUrl, null);
    }

    public static void startActivity(Activity activity, String orderId, String orderDetailUrl, OrderInfoNew orderInfoNew) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderDetailActivity.class);
        // The KEY_ extras are not read in this class; initData reads only order_id,
        // order_detail_url and order_info.
        intent.putExtra("KEY_URL", orderDetailUrl);
        intent.putExtra("KEY_TITLE", activity.getResources().getString(R.string.qyorder_open_order_detail));
        intent.putExtra("KEY_CACHE_ENABLE", true);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_detail_url", orderDetailUrl);
        // Stored as a Serializable because initData reads it back with getSerializableExtra; a
        // null order is allowed.
        intent.putExtra("order_info", orderInfoNew);
        activity.startActivity(intent);
    }

    private void setCutPriceAction(final OrderInfoNew orderInfoNew){
        // The cut-price button appears only when the order exists, its hack flag is on and both
        // the button text and the target URL are non-empty; in every other case it is gone.
        if (orderInfoNew != null && orderInfoNew.isShowHack() && TextUtil.isNotEmpty(orderInfoNew.getHack_btn_txt()) && TextUtil.isNotEmpty(orderInfoNew.getHack_url())){
            mTvBottomActionCutPrice.setText(orderInfoNew.getHack_btn_txt());
            ViewUtil.showView(mTvBottomActionCutPrice);
            mTvBottomActionCutPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag and URL are checked again at click time on the same order object
                    // the listener captured.
                    if (orderInfoNew.isShowHack() && TextUtil.isNotEmpty(orderInfoNew.getHack_url())) {
                        OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(OrderDetailActivity.this, orderInfoNew.getHack_url());
                    }
                }
            });
        }else {
            ViewUtil.goneView(mTvBottomActionCutPrice);
        }
    }

    private void setBottomTvActions(OrderInfoNew.OrderStatusEnum orderStatusEnum) {
        // Footer is shown first and the cut-price button set before the switch, so statuses that
        // hide the footer below also hide that button.
        showView(getNavigationBar());
        setCutPriceAction(mOrderInfo);
        switch (orderStatusEnum) {
            case ORDER_STATUS_PAY_NO:
                // Unpaid order: the only action is a red pay button.
                OrderUtil.showTextWithRedBackgroud(this, mOrderInfo, mTvBottomAction1, "立即支付", getPayOrderAction());
                break;
            // Both expired states get the same pair: buy again in slot 1 and delete, behind a
            // confirmation dialog, in slot 2.
            case ORDER_STATUS_OUT_TIME_LESS_THAN_7_DAYS:
                OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "重新购买");
                OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction2, "删除订单", getDeleteOrderAction());
                break;
            case ORDER_STATUS_OUT_TIME_MORE_THAN_7_DAYS:
                OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "重新购买");
                OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction2, "删除订单", getDeleteOrderAction());
                break;
            case ORDER_STATUS_PAY_SUCCESS_AND_FILL_INFO:
                OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "立即补充");
                // The refund button in slot 2 appears only for refundable orders; slot 1 always
                // offers to supplement information.
                if (mOrderInfo.isRefundable()) {
                    OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction2, "申请退款", getActionToAskRefund());
                }
                break;
            case ORDER_STATUS_PAY_SUCCESS:
                if (mOrderInfo.isRefundable()) {
                    OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction1, "申请退款", getActionToAskRefund());
                } else {
                    // A paid order that cannot be refunded has no action, so the whole footer is
                    // hidden.
                    ViewUtil.goneView(getNavigationBar());
                }
                break;
            case ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START:
                // This status shows the refund button in slot 2 without the isRefundable check
                // used by the two paid states above.
                OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction2, "申请退款", getActionToAskRefund());

                // The confirmation letter wins over the insurance policy for slot 1; with neither,
                // slot 1 stays hidden and slot 2 gets a 10dp right margin instead.
                if (TextUtil.isNotEmpty(mOrderInfo.getConfirmation())) {
                    OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "查看确认函");
                } else if (TextUtil.isNotEmpty(mOrderInfo.getInsurance_pdf_url())) {
                    OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "查看保单");
                } else {
                    ((LinearLayout.LayoutParams)mTvBottomAction2.getLayoutParams()).rightMargin = DensityUtil.dip2px(10);
                }
                break;
            case ORDER_STATUS_PAY_SUCCESS_AND_CONFIRMED_STARTED:
                // Here the policy goes to slot 2 and a review button to slot 1; without review,
                // slot 2 takes the 10dp margin whether or not it is shown.
                if (TextUtil.isNotEmpty(mOrderInfo.getInsurance_pdf_url())) {
                    OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction2, "查看保单");
                }
                if (mOrderInfo.isCan_review()) {
                    OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "去评价");
                } else {
                    ((LinearLayout.LayoutParams)mTvBottomAction2.getLayoutParams()).rightMargin = DensityUtil.dip2px(10);
                }
                break;
            // Refund states from here on put refund details in slot 2 and the confirmation letter,
            // when present, in slot 1.
            case ORDER_STATUS_REFUNDING:
                OrderUtil.showTextWithWhiteBackgroud(this,   mOrderInfo, mTvBottomAction2, "退款详情");

                if (TextUtil.isNotEmpty(mOrderInfo.getConfirmation())) {
                    OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "查看确认函");
                } else {
                    ((LinearLayout.LayoutParams)mTvBottomAction2.getLayoutParams()).rightMargin = DensityUtil.dip2px(10);
                }
                break;
            case ORDER_STATUS_SUPPLIER_AGREE_REFUND:
                OrderUtil.showTextWithWhiteBackgroud(this,   mOrderInfo, mTvBottomAction2, "退款详情");

                if (TextUtil.isNotEmpty(mOrderInfo.getConfirmation())) {
                    OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "查看确认函");
                } else {
                    ((LinearLayout.LayoutParams)mTvBottomAction2.getLayoutParams()).rightMargin = DensityUtil.dip2px(10);
                }
                break;
            // The only status using all three slots: details in 3, optional confirmation letter in
            // 2, supplement information in 1.
            case ORDER_STATUS_CONFIRMED_REFUND_AND_FILL_INFO:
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
                    ((LinearLayout.LayoutParams)mTvBottomAction2.getLayoutParams()).rightMargin = DensityUtil.dip2px(10);
                }
                break;
            case ORDER_STATUS_SUPPLIER_RUFUSE_REFUND:
                OrderUtil.showTextWithWhiteBackgroud(this, mOrderInfo, mTvBottomAction2, "退款详情");

                if (TextUtil.isNotEmpty(mOrderInfo.getConfirmation())) {
                    OrderUtil.showTextWithGreedBackground(this, mOrderInfo, mTvBottomAction1, "查看确认函");
                } else {
                    ((LinearLayout.LayoutParams)mTvBottomAction2.getLayoutParams()).rightMargin = DensityUtil.dip2px(10);
                }
                break;
            default:
                // Any status without a case has no footer actions.
                ViewUtil.goneView(getNavigationBar());
                break;
        }
    }

    private void clearActionStatus() {
        // Only the three status buttons are reset; the footer and cut-price button are set again
        // by every setBottomTvActions call.
        ViewUtil.goneView(mTvBottomAction1);
        ViewUtil.goneView(mTvBottomAction2);
        ViewUtil.goneView(mTvBottomAction3);
    }

    private View.OnClickListener getPayOrderAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOrderInfo is read at click time, so the id is the one from the latest
                // successful refresh.
                OrderToPayActivity.startActivity(OrderDetailActivity.this, mOrderInfo.getId());
            }
        };
    }

    private View.OnClickListener getDeleteOrderAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion always goes through the confirmation dialog; executeDeleteOrder is only
                // called from its confirm button.
                showDelOrderDialog();
            }
        };
    }

    private View.OnClickListener getActionToAskRefund() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the pay action, reads the current order's id when tapped.
                OrderRefundApplyActivity.startActivity(OrderDetailActivity.this, mOrderInfo.getId());
            }
        };
    }

    /**
     * 删除订单确认对话框
     */
    protected void showDelOrderDialog() {
        // Built once; its confirm handler dismisses it before starting the delete request.
        if (mDelOrderDialog == null) {
            mDelOrderDialog = QaDialogBaseUtil.getConfirmDialog(this, R.string.qyorder_is_confirm_del_the_order, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    mDelOrderDialog.dismiss();
                    executeDeleteOrder();
                }
            });
        }
        // The isShowing check keeps repeated taps from opening the dialog twice.
        if (mDelOrderDialog != null && !mDelOrderDialog.isShowing()) {
            mDelOrderDialog.show();
        }
    }

    private void refreshOrderInfo() {
        // Offline with a cached order, the footer comes from that order and no request is made;
        // offline without one, execution falls through and still sends the request.
        if (DeviceUtil.isNetworkDisable(this)) {
            //无网络
            if (mOrderInfo != null) {
                setBottomTvActions(mOrderInfo.getStatus());
                return;
            }
        }
        showLoadingDialog(R.string.qyorder_refreshing);
        // mOrderId may still be the intent's value here; after success it is replaced by the id
        // the server returned.
        ObjectRequest<OrderInfoNew> objectRequest = OrderApi.getOrderDetail(mOrderId);
        JoyHttp.getLauncher().launchRefreshOnly(objectRequest, HTTPTASK_WHAT_REFRESH_ORDER)
                              .subscribe(new Action1<OrderInfoNew>() {
                                  @Override
                                  public void call(OrderInfoNew model) {
                                      dismissLoadingDialog();
                                      // A null response only dismisses the dialog; the order, URL
                                      // and footer stay unchanged.
                                      if (model != null) {
                                          mOrderInfo = model;
                                          mOrderId = mOrderInfo.getId();
                                          try {
                                              mOrderDetailUrl = URLDecoder.decode(mOrderInfo.getOrder_detail_url(), "UTF-8");
                                              // This loads the decoded URL, which is also stored
                                              // in mOrderDetailUrl. If decoding throws, the page is
                                              // not reloaded, but the buttons are still updated
                                              // below.
                                              getPresenter().load(mOrderDetailUrl);
                                          } catch (UnsupportedEncodingException e) {
                                              if(LogMgr.isDebug()) {
                                                  e.printStackTrace();
                                              }
                                          }
                                          setBottomTvActions(model.getStatus());
                                      }
                                  }
                              }, new JoyErrorAction() {
                                  @Override
                                  public void call(Throwable throwable) {
                                      // This overload dismisses the dialog before handing the
                                      // throwable to JoyErrorAction.
                                      dismissLoadingDialog();
                                      super.call(throwable);
                                  }

                                  @Override
                                  public void call(JoyError joyError) {
                                      super.call(joyError);
                                      // Cancellation errors end silently, so aborting through the
                                      // loading dialog shows no toast; other errors become a
                                      // readable message.
                                      if (joyError.isCancelCaused()) {
                                          return;
                                      }
                                      String errMsg = ErrorHelper.getErrorType(OrderDetailActivity.this, joyError);
                                      showToast(errMsg);
                                  }
                              });
    }

    private void showInsuranceView() {
        // The banner is built once: full width, 29dp tall, translucent black, added to the content
        // parent and started invisible.
        if (mTvInsurance == null) {
            mTvInsurance = new TextView(this);
            mTvInsurance.setBackgroundColor(getResources().getColor(R.color.black_trans40));
            mTvInsurance.setGravity(Gravity.CENTER);
            mTvInsurance.setText("穷游优选出境保险，点击购买");
            mTvInsurance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mTvInsurance.setTextColor(getResources().getColor(R.color.white_normal));
            mTvInsurance.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(29));
            // The banner's top margin copies the content's margin before it grows below, so it
            // sits where the page used to start.
            lp.topMargin = getContentViewLp().topMargin;
            getContentParent().addView(mTvInsurance, lp);

            mTvInsurance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An analytics event is posted before the insurance page is opened through the
                    // order callback.
                    OrderUmengAgent.postUmentEvent(OrderDetailActivity.this, "orderdetail_lminsuranceclick");
                    OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(OrderDetailActivity.this,
                            URL_INSURANCE);
                }
            });
        }
        // Already visible means the margin was already increased, so returning here keeps it from
        // being added twice.
        if (mTvInsurance.getVisibility() == View.VISIBLE) {
            return;
        }
        mTvInsurance.setVisibility(View.VISIBLE);
        // The content's top margin grows by the banner's 29dp height so the page starts below the
        // banner. hideInsurenceView takes the same amount back; a banner already shown adds nothing.
        getContentViewLp().topMargin += DensityUtil.dip2px(29);
    }

    private void hideInsurenceView() {
        // Returns when the banner already counts as invisible, so the 29dp is only subtracted
        // after a matching add; if dip2px(29) gives 58px, a margin of 106px goes back to 48px.
        if (ViewUtil.isInvisible(mTvInsurance)) {
            return;
        }
        mTvInsurance.setVisibility(View.INVISIBLE);
        getContentViewLp().topMargin -= DensityUtil.dip2px(29);
    }

    private void executeDeleteOrder() {
        showLoadingDialog(R.string.qyorder_toast_delete_ing);
        // Uses mOrderInfo's id, not mOrderId; the delete button only appears after
        // setBottomTvActions has run with a non-null order.
        ObjectRequest<Object> objectRequest = OrderApi.getOrderDel(mOrderInfo.getId());
        JoyHttp.getLauncher().launchRefreshOnly(objectRequest, HTTPTASK_WHAT_DELETE_ORDER)
                              .subscribe(new Action1<Object>() {
                                  @Override
                                  public void call(Object model) {
                                      dismissLoadingDialog();
                                      // Success ignores the response body; any result counts as
                                      // deleted.
                                      onDealDelSuccess();
                                  }
                              }, new JoyErrorAction() {
                                  @Override
                                  public void call(Throwable throwable) {
                                      // Dismisses the shared dialog before passing the throwable
                                      // to JoyErrorAction.
                                      dismissLoadingDialog();
                                      super.call(throwable);
                                  }

                                  @Override
                                  public void call(JoyError joyError) {
                                      // A cancelled delete ends silently; other errors become a
                                      // toast and the page stays open.
                                      if (joyError.isCancelCaused()) {
                                          return;
                                      }
                                      String errMsg = ErrorHelper.getErrorType(OrderDetailActivity.this, joyError);
                                      showToast(errMsg);
                                  }
                              });

    }

    private void onDealDelSuccess() {
        // The list refresh event is posted before finishing, so any order list subscribed to it
        // reloads without the deleted order.
        EventBus.getDefault().post(new OrderListRefreshEvent());
        showToast(R.string.qyorder_order_del_success);
        finish();
    }

    private void showLoadingDialog(int resId) {
        if (mLoadingDialog == null) {
            // resId is used only when the dialog is first built; cancelling it aborts both request
            // ids because the same dialog covers both.
            mLoadingDialog = QaDialogBaseUtil.getProgressDialogCancelable(this, resId, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    JoyHttp.getLauncher().abort(HTTPTASK_WHAT_REFRESH_ORDER);
                    JoyHttp.getLauncher().abort(HTTPTASK_WHAT_DELETE_ORDER);
                }
            });
        }
        // Touching outside cannot close it, so the dialog's cancel listener is the only way a user
        // aborts the requests.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        // Safe to call when the dialog was never created or is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        super.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        LogMgr.d("OrderDetailActvity", "onDownloadStart ~~~ url = " + url);
        // After the superclass handles the download, the URL is also passed on to
        // ActivityUtil.startUriActivity.
        ActivityUtil.startUriActivity(OrderDetailActivity.this, url, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent closeActivityEvent) {
        // Close events for other page types are ignored; ThreadMode.MAIN makes finish run on the
        // main thread.
        if (CloseActivityEvent.PageType.ORDER_DETAIL == closeActivityEvent.getmType()) {
            finish();
        }
    }
}
