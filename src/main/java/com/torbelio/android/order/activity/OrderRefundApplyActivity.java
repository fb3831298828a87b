/*
 * Lets the user apply for a refund on one order. The order id comes from the "order_id" extra,
 * getRequest loads refund info for it, and invalidateContent fills in the supplier name, hotlines
 * and work hours. A confirm button in the title and the remark section appear only when that info
 * is authorized. The confirm button runs postRefundRequest, which checks the chosen reason and the
 * remark before posting the application. On success it opens OrderRefundSuccssActivity, posts
 * events that close the order detail page and refresh the order list, and finishes. A full-screen
 * reason picker overlay is shown on demand and closed by a key press.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.order.activity.widgets.refund.OrderRefundReasonWidget;
import com.torbelio.android.order.bean.OrderRefund;
import com.torbelio.android.order.bean.OrderRefundApply;
import com.torbelio.android.order.event.CloseActivityEvent;
import com.torbelio.android.order.event.OrderListRefreshEvent;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.order.R;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 退款申请
 */

public class OrderRefundApplyActivity extends BaseHttpUiActivity<OrderRefund> {

    /**
     * Read in initData and used by both getRequest and postRefundRequest.
     */
    private String mOrderId;
    private TextView mTvSupplierName;
    private TextView mTvCustomServicePhone;
    private TextView mTvComplainPhone;
    private TextView mTvWorkTime;
    private RelativeLayout mRlPopRefundRrason;
    private RelativeLayout mRlCustomService;
    private RelativeLayout mRlComplainPhone;
    private LinearLayout mLlRefundRemark;
    private EditText mEtRefundReason;

    private ImageView mIvMoreWords;
    private TextView mTvMoreWords;

    private TextView mTvUserSelectedReason;

    private View mReasonView;
    private OrderRefundReasonWidget mWidget;

    /**
     * Upper bound on remark length in characters: 200 is accepted, while 201 turns the text red,
     * shows the more-words hint and blocks submission.
     */
    private static final int MAX_REMARK_COUNT = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContentView looks up its views by id in this layout, so the layout must be set
        // before those lookups run.
        setContentView(R.layout.qyorder_act_deal_order_refund);

        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        mOrderId = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.qyorder_apply_to_refund);
        addTitleBackView();
    }

    @Override
    protected void initContentView() {
        getContentView().setBackgroundColor(getResources().getColor(R.color.ql_bg_app_main));

        mTvSupplierName = (TextView) findViewById(R.id.tvSupplierName);
        mTvCustomServicePhone = (TextView) findViewById(R.id.tvCustoSevicePhone);
        mTvComplainPhone = (TextView) findViewById(R.id.tvComplainPhone);
        mTvWorkTime = (TextView) findViewById(R.id.tvWorkTimes);
        mRlPopRefundRrason = (RelativeLayout) findViewById(R.id.rlSelectRefundReason);
        mRlCustomService = (RelativeLayout) findViewById(R.id.rlCustomServicePhoe);
        mRlComplainPhone = (RelativeLayout) findViewById(R.id.rlComplainPhone);
        mLlRefundRemark = (LinearLayout) findViewById(R.id.llRefundRemark);
        mEtRefundReason = (EditText) findViewById(R.id.etRefundExplanation);

        mIvMoreWords = (ImageView) findViewById(R.id.ivMoreWords);
        mTvMoreWords = (TextView) findViewById(R.id.tvMoreWords);

        mTvUserSelectedReason = (TextView) findViewById(R.id.tvUserSelectedReason);

        // The widget gets the same TextView that postRefundRequest later reads as the chosen
        // reason.
        mWidget = new OrderRefundReasonWidget(this, mTvUserSelectedReason);
        mReasonView = mWidget.getContentView();
        // -1 by -1 is MATCH_PARENT in both directions, so the picker covers the whole content
        // parent; it starts hidden and is shown on demand.
        getContentParent().addView(mReasonView, -1, -1);
        hideView(mReasonView);


        mRlCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dashes are stripped before dialing, so "400-123-4567" is dialed as "4001234567";
                // the complaint number below is passed as displayed.
                takeCall(OrderRefundApplyActivity.this, mTvCustomServicePhone.getText().toString().replace("-", ""));
            }
        });

        mRlComplainPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeCall(OrderRefundApplyActivity.this, mTvComplainPhone.getText().toString());
            }
        });

        mRlPopRefundRrason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, but only when the decor view exists and is
                // attached to a window, so it does not sit over the picker.
                View view = getWindow().peekDecorView();
                if (view != null && view.getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                showView(mReasonView);
            }
        });


        mEtRefundReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入字数大于200 添加更多字 图标
                if (s.length() > MAX_REMARK_COUNT) {
                    mEtRefundReason.setTextColor(getResources().getColor(R.color.ql_deal_price_red));
                    mIvMoreWords.setVisibility(View.VISIBLE);
                    mTvMoreWords.setVisibility(View.VISIBLE);
                } else {
                    mEtRefundReason.setTextColor(getResources().getColor(R.color.ql_text_black_66));
                    // INVISIBLE rather than GONE keeps the hint's space, so the layout does not
                    // shift when the count crosses the limit.
                    mIvMoreWords.setVisibility(View.INVISIBLE);
                    mTvMoreWords.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected Request<OrderRefund> getRequest() {
        return OrderApi.getOrderRefundInfo(mOrderId);
    }

    @Override
    protected boolean invalidateContent(OrderRefund orderRefund) {
        if (orderRefund != null) {
            invalidateViews(orderRefund);
        }
        // True only for non-null data; null leaves the views as they were.
        return orderRefund != null;
    }

    private void invalidateViews(final OrderRefund orderRefund) {
        mTvSupplierName.setText(orderRefund.getSupplier_name());
        mTvCustomServicePhone.setText(orderRefund.getGuest_hotline());
        mTvComplainPhone.setText(orderRefund.getComplaints_hotline());
        mTvWorkTime.setText(orderRefund.getWork_hours());

        // Without authorization no confirm button is added, so postRefundRequest cannot be reached
        // from this screen.
        if (orderRefund.isAuth()) {
            addTitleRightView(R.drawable.qyorder_selector_ic_contact_confirm, new View.OnClickListener() {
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

    /**
     * 发送退款请求
     */
    private void postRefundRequest() {
        if (DeviceUtil.isNetworkDisable(getApplicationContext())) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        String refundReason = mTvUserSelectedReason.getText().toString();
        // The label holds the prompt text until a reason is picked, so a match with that prompt
        // means nothing was chosen.
        if (getString(R.string.qyorder_order_please_select_refund_reason).equals(refundReason)) {
            showToast(R.string.qyorder_toast_please_select_refund_reason);
            return;
        }
        String remark = mEtRefundReason.getText().toString();
        // A remark made only of whitespace counts as empty.
        if (TextUtil.isEmptyTrim(remark)) {
            showToast(R.string.qyorder_toast_no_remark);
            return;
        }

        // The same 200-character bound that the text watcher highlights.
        if (remark.length() > MAX_REMARK_COUNT) {
            showToast(R.string.qyorder_toast_remark_size_bigger);
            return;
        }
        QyerRequest<OrderRefundApply> applayRefund = OrderApi.postApplayRefund(mOrderId, refundReason, remark);
        JoyHttp.getLauncher().launchRefreshOnly(applayRefund)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        hideContent();
                        hideTipView();
                        showLoading();
                    }
                })
                .subscribe(new Action1<OrderRefundApply>() {
                    @Override
                    public void call(OrderRefundApply orderRefundApply) {
                        hideLoading();
                        hideTipView();
                        showContent();
                        // Order here: open the success page, close the order detail page, refresh
                        // the order list, then finish this screen.
                        OrderRefundSuccssActivity.startActivity(OrderRefundApplyActivity.this);
                        EventBus.getDefault().post(new CloseActivityEvent(CloseActivityEvent.PageType.ORDER_DETAIL));
                        EventBus.getDefault().post(new OrderListRefreshEvent());
                        finish();
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable t) {
                        hideLoading();
                        showContent();
                        super.call(t);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        ToastUtil.show(joyError.getMessage());
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, closes a visible picker and is consumed; otherwise normal key
        // handling applies.
        if (mReasonView.getVisibility() == View.VISIBLE) {
            hideView(mReasonView);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void takeCall(Context context, String tel) {
        // A VIEW intent on a tel: URI opens the dialer with the number filled in rather than
        // placing the call.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("tel:" + tel));
        context.startActivity(intent);
    }

    public static void startActivity(Activity context, String orderId) {
        Intent intent = new Intent();
        intent.setClass(context, OrderRefundApplyActivity.class);
        // The same key that initData reads.
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

}
