/*
 * Shows a list of cities, one row per RandomRecommendCity. Each row has an icon showing whether
 * the city is a recommendation or a history entry, plus the city name, and a click handler is
 * wired on the whole row container.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MainDestRandomRecommend;

public class RvSubItemAdpater extends ExRvAdapter<RvSubItemAdpater.ViewHolder, MainDestRandomRecommend.RandomRecommendCity> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_city_destination_random_new));
    }

    /**
     * All rows use one layout, so the view type from onCreateViewHolder is ignored.
     */
    class ViewHolder extends ExRvViewHolder<MainDestRandomRecommend.RandomRecommendCity> {

        @BindView(R.id.ivType)
        ImageView ivType;
        @BindView(R.id.tvCityName)
        TextView tvCityName;
        @BindView(R.id.cdItem)
        RelativeLayout cdItem;

        public ViewHolder(View v) {
            super(v);
            // Binding has to come first: cdItem stays null until ButterKnife assigns it, and the
            // next line registers it.
            ButterKnife.bind(this, itemView);
            bindOnClickListener(this, itemView, cdItem);
        }

        @Override
        public void invalidateItemView(int position, MainDestRandomRecommend.RandomRecommendCity data) {
            // Uses the recommend icon when isRecommendType is true and the history icon otherwise.
            // It is set on every bind so that recycled rows never keep the previous icon.
            ivType.setBackgroundResource(data.isRecommendType() ? R.drawable.ic_dest_recommend : R.drawable.ic_dest_history);
            // Falls back to the English name when the Chinese name is empty.
            tvCityName.setText(TextUtil.isNotEmpty(data.getCnname()) ? data.getCnname() : data.getEnname());
        }
    }

}
