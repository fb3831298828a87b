/*
 * Binds a DealExcl's list of AppExclBean entries as stacked rows inside one container, each row
 * showing a tag name and its text. The rows are rebuilt from scratch on every bind. A tap on a row
 * passes its entry to DealHolderClickActions.onExclItemClick when actions were supplied.
 */
package com.torbelio.android.order.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.bean.deal.DealExcl;
import com.torbelio.order.R;

import java.util.List;

/**
 * 减、退订等
 */
public class DealExcelViewHolder extends ExLvViewHolder<DealExcl> {


    private Context mContext;
    private LinearLayout mLlContainer;
    private DealHolderClickActions clickActions;

    public DealExcelViewHolder(View view, Activity context, DealHolderClickActions holderClickActions) {
        super(view);
        mLlContainer = (LinearLayout) view.findViewById(R.id.llContainer);
        this.mContext = context;
        this.clickActions = holderClickActions;
    }

    @Override
    public void invalidateItemView(int position, DealExcl dealExcl) {

        // The holder is reused, so rows from the previous bind are removed before new ones are
        // added.
        if (mLlContainer.getChildCount() > 0) {
            mLlContainer.removeAllViews();
        }
        final List<DealDetail.AppExclBean> excls = dealExcl.getAppExcl();
        for (int i = 0; i < CollectionUtil.size(excls); i++) {
            final DealDetail.AppExclBean excl = excls.get(i);
            // A null entry is skipped without a row but still counts toward the index.
            if (excl == null) {
                continue;
            }
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.qyorder_item_deal_excl, null);
            itemView.setBackgroundResource(R.drawable.selector_bg_click_dark);
            TextView tvName = (TextView) itemView.findViewById(R.id.tvTagName);
            TextView tvText = (TextView) itemView.findViewById(R.id.tvTagContent);
            ImageView ivRight = (ImageView) itemView.findViewById(R.id.ivRight);
            tvName.setText(excl.getTag_name());
            tvText.setText(excl.getTxt());
            // Only the entry at index 0 shows the arrow. Later rows use INVISIBLE rather than
            // GONE, so the arrow's space is kept and their text lines up with the first row's.
            ivRight.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickActions != null) {
                        clickActions.onExclItemClick(excl);
                    }
                }
            });

            mLlContainer.addView(itemView);
        }
    }
}
