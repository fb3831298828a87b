/*
 * Shows the refund application screen for one order, whose id comes from the launching Intent
 * under "order_id". The overridden hooks read the id, bind the views, supply the request for
 * OrderRefund and fill the contact details from its result. A reason is picked in a slide-in
 * overlay attached to the decor view, and the remark is typed in a text field. The submit icon
 * appears only when the result grants permission. Submitting validates the input, posts the
 * application, and on success opens the success screen, sets RESULT_OK and finishes. While the
 * overlay is open, a key press closes it instead of leaving the screen.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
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

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.bean.deal.OrderRefund;
import com.torbelio.android.jinnang.bean.deal.OrderRefundApply;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

/**
 * 申请退款
 */
public class OrderRefundApplyActivity extends QaHttpFrameVActivity<OrderRefund> {

    /**
     * Both starters put the id under "order_id", the key initData reads. The for-result variant
     * lets the caller receive RESULT_OK after a successful application.
     */
    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderRefundApplyActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, int requestCode, String orderId) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderRefundApplyActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    //备注的最大字数
    private final static int MAX_REMARK_COUNT = 200;

    private TextView mTvSupplierName;//	供应商名称
    private TextView mTvCustomServicePhone;//	客服电话
    private TextView mTvComplainPhone;//	投诉电话
    private TextView mTvWorkTime;//	工作时间
    private TextView mTvUserSelectedReason;//	用户动态选择的退款原因

    /**
     * Read in initData and used both for the info request and for the refund post; it is null if
     * the screen was launched without the extra.
     */
    private String mOrderId;

    private RelativeLayout   mRlPopRefundRrason;//弹出退款原因选择层
    private RelativeLayout   mRlCustomService;//	客服电话
    private RelativeLayout   mRlComplainPhone;//	投诉电话
    private LinearLayout     mLlRefundRemark;//	退款备注
    private EditText         mEtRefundReason;//	退款原因说明
    private ImageView        mIvMoreWords;//		退款原因说明旁边,提醒超过字数的Tip
    private TextView         mTvMoreWords;//		退款原因说明旁边,提醒超过字数的Tip
    private OrderRefundReasonWidget mWidget;//选择退款原因弹窗组件
    private View                    mReasonView;//	选择退款原因的弹窗组件,View,全局需要,用于触发从下往上覆盖显示弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_order_refund);
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        mOrderId = getIntent().getStringExtra("order_id");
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
        mRlPopRefundRrason = (RelativeLayout) findViewById(R.id.rlSelectRefundReason);

        mRlCustomService = (RelativeLayout) findViewById(R.id.rlCustomServicePhoe);
        mRlComplainPhone = (RelativeLayout) findViewById(R.id.rlComplainPhone);
        mLlRefundRemark = (LinearLayout) findViewById(R.id.llRefundRemark);
        mEtRefundReason = (EditText) findViewById(R.id.etRefundExplanation);
        mIvMoreWords = (ImageView) findViewById(R.id.ivMoreWords);
        mTvMoreWords = (TextView) findViewById(R.id.tvMoreWords);

        mTvUserSelectedReason = (TextView) findViewById(R.id.tvUserSelectedReason);

        //创建退款原因选择的弹出层，此时不显示
        mWidget = new OrderRefundReasonWidget(this, mTvUserSelectedReason);
        // mTvUserSelectedReason is handed to the widget, and postRefundRequest reads the reason
        // back from that same TextView, so that view carries the chosen reason.
        mReasonView = mWidget.getContentView();

        mRlCustomService.setOnClickListener(new View.OnClickListener() {// 客服电话 拨号
            @Override
            public void onClick(View view) {
                // Dashes are stripped from the customer-service number before dialing, while the
                // complaint number is dialed exactly as displayed.
                QaTextUtil.takeCall(OrderRefundApplyActivity.this, mTvCustomServicePhone.getText().toString().replace("-", ""));
            }
        });

        mRlComplainPhone.setOnClickListener(new View.OnClickListener() {// 投诉电话    拨号
            @Override
            public void onClick(View view) {
                QaTextUtil.takeCall(OrderRefundApplyActivity.this, mTvComplainPhone.getText().toString());
            }
        });

        mRlPopRefundRrason.setOnClickListener(new View.OnClickListener() {//弹出退款原因选择层

            @Override
            public void onClick(View v) {
                //隐藏键盘
                View view = OrderRefundApplyActivity.this.getWindow().peekDecorView();
                // The keyboard is dismissed first so it does not cover the overlay; with no decor
                // view or window token there is nothing to hide.
                if (view != null && view.getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) OrderRefundApplyActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                //显示弹出层
                showView(mReasonView);
            }
        });

        // The overlay is added at full size (-1 is MATCH_PARENT in both directions) on top of the
        // content and hidden at once, so only showView reveals it.
        getExDecorView().addView(mReasonView, -1, -1);
        hideView(mReasonView);

        //超过备注字数，预警：变红
        mEtRefundReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing past the limit is not blocked; e.g. 201 characters turn the text red and
                // show the tip. Dropping back to 200 or fewer restores the colour and makes the
                // tips INVISIBLE, which keeps their space so the layout does not shift.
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
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpFrameParams(DealHtpUtil.getOrderRefundInfo(mOrderId), OrderRefund.class);
    }

    @Override
    protected boolean invalidateContent(OrderRefund result) {
        // Views are filled only for a non-null result, and the return value reports whether
        // filling happened.
        if (result != null) {
            invalidateViews(result);
        }
        return result != null;
    }

    private void invalidateViews(OrderRefund orderRefund) {
        mTvSupplierName.setText(orderRefund.getSupplier_name());
        mTvCustomServicePhone.setText(orderRefund.getGuest_hotline());
        mTvComplainPhone.setText(orderRefund.getComplaints_hotline());
        mTvWorkTime.setText(orderRefund.getWork_hours());
        // Only with permission are the submit icon and remark area added, so without it
        // postRefundRequest cannot be reached from this screen.
        if (orderRefund.isAuth()) {
            //权限允许，显示发送申请按钮和备注
            addTitleRightImageView(R.drawable.selector_ic_contact_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postRefundRequest();
                }
            });
            mLlRefundRemark.setVisibility(View.VISIBLE);
        } else {
            //权限不允许，不显示发送申请按钮和备注
            mLlRefundRemark.setVisibility(View.GONE);
        }
    }

    /**
     * 发送退款申请
     */
    private void postRefundRequest() {
        // The checks run in order: network, reason, empty remark, then length. Each failure shows
        // a toast and returns without posting.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        String reason = mTvUserSelectedReason.getText().toString();
        // If the label still equals the prompt text, no reason has been picked.
        if (getString(R.string.order_please_select_refund_reason).equals(reason)) {
            showToast(R.string.toast_please_select_refund_reason);
            return;
        }
        String remarkTxt = mEtRefundReason.getText().toString();
        // Whitespace-only text counts as empty, but the length check and the posted remark use the
        // untrimmed text, so trailing spaces count toward the 200-character limit.
        if (TextUtil.isEmptyTrim(remarkTxt)) {
            showToast(R.string.toast_no_remark);
            return;
        } else if (remarkTxt.length() > MAX_REMARK_COUNT) {
            showToast(R.string.toast_remark_size_bigger);
            return;
        }

        // Request code 2 is passed, and the listener parses the response as OrderRefundApply.
        executeHttpTask(2, DealHtpUtil.postApplayRefund(mOrderId, reason, remarkTxt), new QyerJsonListener<OrderRefundApply>(OrderRefundApply.class) {

            @Override
            public void onTaskPre() {
                // The content is hidden and loading is shown while the request runs; both the
                // result and failure callbacks restore the content.
                hideContent();
                hideContentDisable();
                hideFailed();
                showLoading();
            }

            @Override
            public void onTaskResult(OrderRefundApply result) {
                hideLoading();
                showContent();
                //申请退款成功
                OrderRefundSuccssActivity.startActivity(OrderRefundApplyActivity.this);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                hideLoading();
                showContent();
                // The failure is logged only in debug builds, and the server message is shown only
                // when it is non-empty; the form stays open for another attempt.
                if (LogMgr.isDebug()) LogMgr.e("failedCode" + failedCode + "  msg = " + msg);
                if (TextUtil.isNotEmpty(msg)) ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the overlay is visible, any key code closes it and the event is consumed;
        // otherwise the default handling runs.
        if (mReasonView.getVisibility() == View.VISIBLE) {
            hideView(mReasonView);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
