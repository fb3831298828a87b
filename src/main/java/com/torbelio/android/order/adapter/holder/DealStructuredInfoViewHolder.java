/*
 * Fills a deal's structured info block with four optional rows: minimum advance booking, second
 * confirmation, refund method and guarantee. On every bind each row is found by id. A row is set
 * to GONE when its label is empty or its bean is missing or reports a zero need; otherwise it is
 * made visible and given its text. Only the guarantee row can take a tap: when it has a URL it
 * shows an info icon and passes taps to onEnsureLabelClick, using the Activity given at
 * construction.
 */
package com.torbelio.android.order.adapter.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.order.R;

public class DealStructuredInfoViewHolder extends ExLvViewHolder<DealDetail.StructuredInfo> {

    /**
     * Activity passed to the pay-result callback when a guarantee link is opened.
     */
    Activity mActivity;

    public DealStructuredInfoViewHolder(Activity activity, View itemView) {
        super(itemView);
        mActivity = activity;
    }

    @Override
    public void invalidateItemView(int position, DealDetail.StructuredInfo structuredInfo) {
        //提前预定天数
        RelativeLayout rlReserve = itemView.findViewById(R.id.rlReserve);
        if (TextUtil.isEmpty(structuredInfo.getMin_reserve_label())) {
            rlReserve.setVisibility(View.GONE);
        } else {
            rlReserve.setVisibility(View.VISIBLE);
            TextView tvReserve = itemView.findViewById(R.id.tvReserve);
            tvReserve.setText(structuredInfo.getMin_reserve_label());
        }

        //是否需要二次确认
        DealDetail.TwiceConfirmBean twice_confirm = structuredInfo.getTwice_confirm();
        View rlTwiceConfirm = itemView.findViewById(R.id.rlTwiceConfirm);
        // A missing bean, or a need that TextUtil.isZero reports as zero, hides the row; any other
        // need shows its content.
        if (twice_confirm == null || TextUtil.isZero(twice_confirm.getNeed())) {
            rlTwiceConfirm.setVisibility(View.GONE);
        } else {
            rlTwiceConfirm.setVisibility(View.VISIBLE);
            TextView tvTwiceConfirm = itemView.findViewById(R.id.tvTwiceConfirm);
            tvTwiceConfirm.setText(structuredInfo.getTwice_confirm().getContent());
        }

        //退款方式
        RelativeLayout rlRefund = itemView.findViewById(R.id.rlRefund);
        if (TextUtil.isEmpty(structuredInfo.getRefund_label())) {
            rlRefund.setVisibility(View.GONE);
        } else {
            rlRefund.setVisibility(View.VISIBLE);
            TextView tvRefund = itemView.findViewById(R.id.tvRefund);
            tvRefund.setText(structuredInfo.getRefund_label());
        }

        //保障说明
        RelativeLayout rlEnsure = itemView.findViewById(R.id.rlEnsure);
        ImageView ivEnsureInfo = itemView.findViewById(R.id.ivEnsureInfo);
        final DealDetail.EnsureLabel ensureLabel = structuredInfo.getEnsure_label();
        // Same rule as the confirmation row; the URL then decides whether the info icon and tap
        // handling are added.
        if (ensureLabel == null || TextUtil.isZero(ensureLabel.getNeed())) {
            rlEnsure.setVisibility(View.GONE);
        } else {
            rlEnsure.setVisibility(View.VISIBLE);
            TextView tvEnsure = itemView.findViewById(R.id.tvEnsure);
            tvEnsure.setText(ensureLabel.getContent());
            if (TextUtil.isNotEmpty(ensureLabel.getUrl())) {
                ivEnsureInfo.setVisibility(View.VISIBLE);
                // The listener is set only in this branch, so a guarantee tap is forwarded only
                // when a URL is present.
                rlEnsure.setOnClickListener(v -> onEnsureLabelClick(ensureLabel));
            } else {
                ivEnsureInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards the guarantee URL and this holder's Activity to the pay-result callback registered
     * with OrderService; when none is registered, the tap does nothing.
     */
    private void onEnsureLabelClick(DealDetail.EnsureLabel ensureLabel) {
        if(OrderService.getPayResultCallback() != null) {
            OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(mActivity, ensureLabel.getUrl());
        }
    }
}
