/*
 * Binds refund money detail rows: each row shows the date, time, name and amount of the item at
 * its position, with a ￥ sign before the amount.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.OrderRefundMoneyDetail;
import com.torbelio.android.jinnang.view.QaTextView;

public class RefundDetailAdapter extends ExAdapter<OrderRefundMoneyDetail> {
	
    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new RefundDetailViewHolder();
    }
    
    /**
     * Holder for one refund row; it looks up the four text views once per inflated view and fills
     * them again on each bind.
     */
    class RefundDetailViewHolder extends ExViewHolderBase {
        
        private QaTextView mTvDate;
        private QaTextView mTvTime;
        private QaTextView mTvName;
        private QaTextView mTvAmount;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_deal_order_refund_detail;
        }

        @Override
        public void initConvertView(View convertView) {
            mTvDate = (QaTextView) convertView.findViewById(R.id.tvDate);
            mTvTime = (QaTextView) convertView.findViewById(R.id.tvTime);
            mTvName = (QaTextView) convertView.findViewById(R.id.tvName);
            mTvAmount = (QaTextView) convertView.findViewById(R.id.tvAmount);
        }

        @Override
        public void invalidateConvertView() {
        	OrderRefundMoneyDetail detailItem = getItem(mPosition);
        	mTvDate.setText(detailItem.getDate());
        	mTvTime.setText(detailItem.getTime());
        	mTvName.setText(detailItem.getName());
        	// A blank or whitespace-only amount is shown as ￥0 rather than as a bare currency
        	// sign.
        	mTvAmount.setText("￥" + ((TextUtil.isEmptyTrim(detailItem.getAmount())) ?  "0" :  detailItem.getAmount()));
        }
    }
}
