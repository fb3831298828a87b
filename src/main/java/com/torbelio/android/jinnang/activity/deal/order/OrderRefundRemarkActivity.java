/*
 * Shows the refund details of one order. The screen is opened with an order id, fetches an
 * OrderRefund for that id through the HTTP frame base class, and fills in supplier contacts,
 * refund reason, amount, item list, description and supplier feedback from the result.
 * startActivity stores the id under the "order_id" extra and initData reads it back, so the two
 * must use the same key. Views are bound once in initContentView and written only in
 * invalidateViews, which runs after a non-null result has been stored in mOrderRefundRemark. The
 * refund status number decides whether the amount and feedback sections are visible.
 */
package com.torbelio.android.jinnang.activity.deal.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.NoCacheListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.adapter.deal.RefundDetailAdapter;
import com.torbelio.android.jinnang.bean.deal.OrderRefund;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

public class OrderRefundRemarkActivity extends QaHttpFrameVActivity<OrderRefund> {

    private TextView        mTvSupplierName;
    private TextView        mTvCustomServicePhone;
    private TextView        mTvComplainPhone;
    private TextView        mTvWorkTime;
    private RelativeLayout  mRlCustomService;
    private RelativeLayout  mRlComplainPhone;
    private LinearLayout    mLlRefundReason;
    private LinearLayout    mLlRefundDesc;
    private LinearLayout    mLlRefundMoney;
    private LinearLayout    mLlRefundDetail;
    private LinearLayout    mLlSupplierFeedback;

    private TextView        mTvRefundReason;
    private TextView        mtvRefundDesc;
    private TextView        mTvRefundMoney;
    private NoCacheListView mLvRefundDetail;
    private TextView        mTvSupplierFeedback;

    private String          mOrderId;
    /**
     * Holds the last non-null result from the server. invalidateViews and setViewsByRefundStatus
     * read every field from it, so it must be set before either of them runs.
     */
    private OrderRefund mOrderRefundRemark;

    /**
     * Launches this screen from another activity and passes the order id as the "order_id" extra
     * that initData reads.
     */
    public static void startActivity(Activity act, String orderId) {
        Intent intent = new Intent();
        intent.setClass(act, OrderRefundRemarkActivity.class);
        intent.putExtra("order_id", orderId);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_order_refund_remark);
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        mOrderId = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.refund_remark);
    }

    @Override
    protected void initContentView() {
        getFrameView().setBackgroundColor(getResources().getColor(R.color.ql_bg_app_main));
        mTvSupplierName = (TextView) findViewById(R.id.tvSupplierName);
        mTvCustomServicePhone = (TextView) findViewById(R.id.tvCustoSevicePhone);
        mTvComplainPhone = (TextView) findViewById(R.id.tvComplainPhone);
        mTvWorkTime = (TextView) findViewById(R.id.tvWorkTimes);
        mRlCustomService = (RelativeLayout) findViewById(R.id.rlCustomServicePhoe);
        mRlComplainPhone = (RelativeLayout) findViewById(R.id.rlComplainPhone);
        mLlRefundReason = (LinearLayout) findViewById(R.id.llRefundReason);
        mLlRefundDesc = (LinearLayout) findViewById(R.id.llRefundDesc);
        mLlRefundMoney = (LinearLayout) findViewById(R.id.llRefundMoney);
        mLlRefundDetail = (LinearLayout) findViewById(R.id.llRefundDetail);
        mLlSupplierFeedback = (LinearLayout) findViewById(R.id.llSupplierFeedback);

        mTvRefundReason = (TextView) findViewById(R.id.tvUserSelectedReason);
        mtvRefundDesc = (TextView) findViewById(R.id.tvRefundDesc);
        mTvRefundMoney = (TextView) findViewById(R.id.tvRefundMoney);
        mLvRefundDetail = (NoCacheListView) findViewById(R.id.lvRefundDetail);
        mTvSupplierFeedback = (TextView) findViewById(R.id.tvSupplierFeedback);

        // 设置客服电话点击
        mRlCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the text view when the row is tapped, so the call goes
                // to whatever hotline text the view shows at that moment, which is normally the
                // value invalidateViews last set.
                NBSEventTrace.onClickEvent(v);
                QaTextUtil.takeCall(OrderRefundRemarkActivity.this, mTvCustomServicePhone.getText().toString());
            }
        });
        // 设置投诉热线点击
        mRlComplainPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                QaTextUtil.takeCall(OrderRefundRemarkActivity.this, mTvComplainPhone.getText().toString());
            }
        });
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // Builds the request for this order's refund info from mOrderId and passes
        // OrderRefund.class as the result type.
        return new HttpFrameParams(DealHtpUtil.getOrderRefundInfo(mOrderId), OrderRefund.class);
    }

    @Override
    protected boolean invalidateContent(OrderRefund result) {
        // A null result leaves the stored data and the views unchanged and returns false.
        // Otherwise the result is stored, the views are redrawn, and the method returns true.
        if (result != null) {
            mOrderRefundRemark = result;
            invalidateViews();
        }
        return result != null;
    }

    /**
     * @Description:刷新界面
     */
    private void invalidateViews() {
        // The contact fields are copied as given. The two hotline texts also feed the dial
        // handlers on the service and complaint rows.
        mTvSupplierName.setText(mOrderRefundRemark.getSupplier_name());
        mTvCustomServicePhone.setText(mOrderRefundRemark.getGuest_hotline());
        mTvComplainPhone.setText(mOrderRefundRemark.getComplaints_hotline());
        mTvWorkTime.setText(mOrderRefundRemark.getWork_hours());
        // 设置退款原因和详情
        setViewsByRefundStatus(mOrderRefundRemark.getRefund());
    }

    /**
     * @Description:设置退款原因和详情
     */
    private void setViewsByRefundStatus(int refund) {
        // 退款原因
        mTvRefundReason.setText(TextUtil.isEmpty(mOrderRefundRemark.getRefund_reason()) ? "其他" : mOrderRefundRemark
                .getRefund_reason());
        // The reason line above falls back to 其他 when the reason is empty. Here the total price is
        // shown with 元 appended, so a price of 88 becomes 88元. The amount section that holds this
        // text is made visible only for status 2.
        mTvRefundMoney.setText(mOrderRefundRemark.getTotal_price() + "元");
        // 订单明细
        if (CollectionUtil.size(mOrderRefundRemark.getDetail()) > 0) {
            // The item list and its container are shown only when detail has at least one entry. A
            // new adapter is created and set on every redraw.
            ViewUtil.showView(mLlRefundDetail);
            RefundDetailAdapter adapter = new RefundDetailAdapter();
            adapter.setData(mOrderRefundRemark.getDetail());
            mLvRefundDetail.setAdapter(adapter);

        } else {
            ViewUtil.goneView(mLlRefundDetail);
        }
        // 退款说明
        if (!TextUtil.isEmptyTrim(mOrderRefundRemark.getRefund_desc())) {
            // A non-blank description makes the text view visible. A blank or whitespace-only
            // description hides the whole description container instead.
            mtvRefundDesc.setVisibility(View.VISIBLE);
            mtvRefundDesc.setText(mOrderRefundRemark.getRefund_desc());
        } else {
            mLlRefundDesc.setVisibility(View.GONE);
        }

        // Status 2 shows both the refunded amount and the feedback with a green verdict. Status 3
        // shows only the feedback with a red verdict. Status 1 and any other value hide both
        // sections.
        switch (refund) {
            case 1:
                mLlRefundMoney.setVisibility(View.GONE);
                mLlSupplierFeedback.setVisibility(View.GONE);
                break;
            case 2:
                // 同意退款
                mLlRefundMoney.setVisibility(View.VISIBLE);
                mLlSupplierFeedback.setVisibility(View.VISIBLE);

                mTvSupplierFeedback.setText(getFeedback(mOrderRefundRemark.getFeedback(), 2));
                break;
            case 3:
                // 拒绝退款
                mLlRefundMoney.setVisibility(View.GONE);
                mLlSupplierFeedback.setVisibility(View.VISIBLE);
                mTvSupplierFeedback.setText(getFeedback(mOrderRefundRemark.getFeedback(),
                        3));
                break;

            default:
                mLlRefundMoney.setVisibility(View.GONE);
                mLlSupplierFeedback.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置退款反馈的颜色
     */
    private SpannableString getFeedback(String feedback, int refundStatus) {
        SpannableString span;
        // Any status other than 2 takes the refusal branch, so the wording depends on callers
        // passing only 2 or 3.
        if (refundStatus == 2) {
            // Two line breaks separate the verdict from the supplier's text. A null feedback is
            // concatenated as the literal text null.
            span = new SpannableString("同意退款:\n\n" + feedback);
            // Colours characters 0 to 3, which are the four-character verdict before the colon;
            // the colon, the blank lines and the feedback keep the default colour.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge out of the
            // colour.
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.qa_text_green)), 0,4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span = new SpannableString("拒绝退款:\n\n" + feedback);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ql_deal_price_red)), 0,4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
