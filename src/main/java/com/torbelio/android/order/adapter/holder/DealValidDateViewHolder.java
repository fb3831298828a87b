/*
 * Shows a deal's validity message and forwards any tap on the row to onDateClick. The click
 * listener and selector background are set once in the constructor, so invalidateItemView only
 * updates the text.
 */
package com.torbelio.android.order.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvViewHolder;
import com.torbelio.android.order.bean.deal.DealValidDate;
import com.torbelio.order.R;

/**
 * Describe:deal详情的有效期
 */

public class DealValidDateViewHolder extends ExLvViewHolder<DealValidDate> {

    private Context mContext;
    private TextView mTvValidDate;

    public DealValidDateViewHolder(View itemView, Context context, final DealHolderClickActions clickActions) {
        super(itemView);
        mContext = context;
        itemView.setBackgroundResource(R.drawable.selector_bg_click_dark);
        // The listener is attached to the whole item view, so any tap on the row counts; a null
        // clickActions makes it do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickActions != null){
                    clickActions.onDateClick();
                }
            }
        });
        // The text view is looked up once here and reused for every bind.
        mTvValidDate = itemView.findViewById(R.id.tvValidDate);
    }

    @Override
    public void invalidateItemView(int position, DealValidDate itemData) {
        mTvValidDate.setText(itemData.getMsg());
    }
}
