/*
 * Shows the refund details of one order and lets the user phone the supplier. The order id comes
 * from the "order_id" extra. It goes into DealHtpUtil.getOrderRefundInfo as a frame request, and
 * the response is parsed into OrderRefund. A non-null result fills the supplier name, hotlines,
 * work hours, refund reason, amount, detail list and supplier feedback. The numeric refund status
 * decides which optional sections appear. The two hotline rows dial whatever number their
 * TextViews currently show.
 */
package com.torbelio.android.jinnang.activity.deal;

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
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.adapter.deal.RefundDetailAdapter;
import com.torbelio.android.jinnang.bean.deal.OrderRefund;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

/**
 * <p/>
 * <p/>
 * Deal订单功能 订单退款备注
 *
 */
public class OrderRefundRemarkActivity extends QaHttpFrameVActivity<OrderRefund> {
    private TextView mTvSupplierName;
    private TextView mTvWorkTime;
    private TextView mTvCustomServicePhone;
    private TextView mTvComplainPhone;
    private RelativeLayout mRlCustomService;
    private RelativeLayout mRlComplainPhone;
    private LinearLayout mLlRefundReason;
    private LinearLayout mLlRefundDesc;
    private TextView mTvRefundReason;
    private TextView mtvRefundDesc;
    private LinearLayout mLlRefundMoney;
    private TextView mTvRefundMoney;
    private LinearLayout mLlRefundDetail;
    private LinearLayout mLlSupplierFeedback;
    private NoCacheListView mLvRefundDetail;
    private TextView mTvSupplierFeedback;
    private OrderRefund mOrderRefundRemark;
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_order_refund_remark);
        // Starts the request. getHttpParamsOnFrameExecute reads mOrderId, so initData must have
        // stored the id before the request parameters are built.
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        // Holds null if the activity was started without the extra; the startActivity helper below
        // always supplies it.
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
        mRlCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the text shown in the row, so a tap before the response arrives uses
                // whatever text the layout holds.
                QaTextUtil.takeCall(OrderRefundRemarkActivity.this, mTvCustomServicePhone.getText().toString());
            }
        });
        mRlComplainPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QaTextUtil.takeCall(OrderRefundRemarkActivity.this, mTvComplainPhone.getText().toString());
            }
        });
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // The request is built from the order id, and the response body is mapped onto
        // OrderRefund.
        return new HttpFrameParams(DealHtpUtil.getOrderRefundInfo(mOrderId), OrderRefund.class);
    }

    @Override
    protected boolean invalidateContent(OrderRefund result) {
        // A null result leaves every view untouched, and false is returned to report that no
        // content was shown.
        if (result != null) {
            mOrderRefundRemark = result;
            invalidateViews();
        }
        return result != null;
    }

    private void invalidateViews() {
        mTvSupplierName.setText(mOrderRefundRemark.getSupplier_name());
        mTvCustomServicePhone.setText(mOrderRefundRemark.getGuest_hotline());
        mTvComplainPhone.setText(mOrderRefundRemark.getComplaints_hotline());
        mTvWorkTime.setText(mOrderRefundRemark.getWork_hours());
        // The refund status passed here is the only input to the visibility switch below.
        setViewsByRefundStatus(mOrderRefundRemark.getRefund());
    }

    /**
     * 根据 退款状态 给相关View赋值
     *
     * @param refund_status
     */
    private void setViewsByRefundStatus(int refund_status) {
        // An empty reason is shown as the fallback label "其他" instead of a blank line.
        mTvRefundReason.setText(TextUtil.isEmpty(mOrderRefundRemark.getRefund_reason()) ? "其他" : mOrderRefundRemark.getRefund_reason());
        // The amount is shown with a yuan suffix, for example a total price of 120 displays as
        // "120元"; the switch below makes this row visible only for status 2.
        mTvRefundMoney.setText(mOrderRefundRemark.getTotal_price() + "元");
        // The detail section appears only when the detail list has at least one entry; otherwise
        // the whole section is GONE.
        if (CollectionUtil.size(mOrderRefundRemark.getDetail()) > 0) {
            ViewUtil.showView(mLlRefundDetail);
            //设置退款详情列表数据
            RefundDetailAdapter adapter = new RefundDetailAdapter();
            adapter.setData(mOrderRefundRemark.getDetail());
            mLvRefundDetail.setAdapter(adapter);
        } else {
            ViewUtil.goneView(mLlRefundDetail);
        }
        //退款说明mtvRefundDesc
        if (!TextUtil.isEmptyTrim(mOrderRefundRemark.getRefund_desc())) {
            // A non-blank description shows the text. A blank or whitespace-only one hides the
            // whole description container.
            mtvRefundDesc.setVisibility(View.VISIBLE);
            mtvRefundDesc.setText(mOrderRefundRemark.getRefund_desc());
        }else {
            mLlRefundDesc.setVisibility(View.GONE);
        }

        // Status 1 (refund requested) hides both the amount and the feedback. Status 2 (refunded)
        // shows both, with a green prefix. Status 3 (refused) shows only the feedback, with a red
        // prefix. Any other value hides both.
        switch (refund_status) {
            case 1://退款请求
                mLlRefundMoney.setVisibility(View.GONE);
                mLlSupplierFeedback.setVisibility(View.GONE);
                break;
            case 2://退款成功
                mLlRefundMoney.setVisibility(View.VISIBLE);
                mLlSupplierFeedback.setVisibility(View.VISIBLE);
                mTvSupplierFeedback.setText(getFeedback(mOrderRefundRemark.getFeedback(), 2));
                break;
            case 3://拒绝退款
                mLlRefundMoney.setVisibility(View.GONE);
                mLlSupplierFeedback.setVisibility(View.VISIBLE);
                mTvSupplierFeedback.setText(getFeedback(mOrderRefundRemark.getFeedback(), 3));
                break;
            default:
                mLlRefundMoney.setVisibility(View.GONE);
                mLlSupplierFeedback.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the feedback text with a coloured four-character verdict before the colon. Any status
     * other than 2 gets the refusal wording, but this method is only called with 2 or 3.
     */
    private SpannableString getFeedback(String feedback, int refund_status) {
        SpannableString span = null;
        if (refund_status == 2) {
            span = new SpannableString("同意退款:\n\n" + feedback);
            // The span covers indexes 0 to 4 exclusive, which is exactly the four characters of
            // "同意退款"; the colon, blank lines and feedback keep the default colour.
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.qa_text_green)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span = new SpannableString("拒绝退款:\n\n" + feedback);
            // The same 0 to 4 range fits "拒绝退款", which also has four characters before the colon.
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ql_deal_price_red)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * 退款备注入口
     *
     * @param activity
     * @param orderId
     */
    public static void startActivity(Activity activity, String orderId) {
        // The id goes under the same "order_id" key that initData reads.
        Intent intent = new Intent();
        intent.setClass(activity, OrderRefundRemarkActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }
}
