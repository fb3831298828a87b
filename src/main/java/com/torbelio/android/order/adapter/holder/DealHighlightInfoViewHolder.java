/*
 * Lists a deal's highlights inside the container view, with one inflated
 * qyorder_deal_detail_highlight_item row for each non-empty string in getContent1_arr.
 */
package com.torbelio.android.order.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.order.R;

public class DealHighlightInfoViewHolder extends ExLvViewHolder<DealDetail.HighlightInfoBean> {

    public DealHighlightInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void invalidateItemView(int position, DealDetail.HighlightInfoBean itemData) {
        LinearLayout container = itemView.findViewById(R.id.container);
        // The container is emptied first; otherwise a reused holder would keep the rows from its
        // previous item.
        container.removeAllViews();

        View view;
        TextView mTvText;
        for (String string : itemData.getContent1_arr()) {
            // Empty strings are skipped so that no blank rows appear.
            if (TextUtil.isEmpty(string)) {
                continue;
            }
            view = LayoutInflater.inflate(itemView.getContext(), R.layout.qyorder_deal_detail_highlight_item);
            mTvText = view.findViewById(R.id.tvText);
            mTvText.setText(string);
            container.addView(view);
        }
    }
}
