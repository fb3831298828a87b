/*
 * Shows hot-destination entries as cards with a square cover image and a name. Each holder binds
 * its views through the binding class, registers the card for clicks, and fixes a 103dp square
 * image size. invalidateItemView then fills the image and the title from the DealHotCountry at
 * that position.
 */
package com.torbelio.android.jinnang.adapter.main;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.DealHotCountry;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDealHotDestRvAdapter extends ExRvAdapter<MainDealHotDestRvAdapter.ViewHolder, DealHotCountry> {


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_main_deal_hot_dest));
    }

    class ViewHolder extends ExRvViewHolder<DealHotCountry> {
        @BindView(R.id.sdvCateCover) FrescoImageView sdvCateCover;
        @BindView(R.id.tvCnName) TextView tvCnName;
        @BindView(R.id.cdItem) CardView cdItem;
        private int width;
        private int height;

        public ViewHolder(View v) {
            super(v);
            // Must run before bindOnClickListener, which uses cdItem and would get null without
            // it.
            ButterKnife.bind(this, v);
            bindOnClickListener(this, v, cdItem);

            // Converted once per holder, so each bind reuses the same pixel size for resizing the
            // cover.
            width = DensityUtil.dip2px(103);
            height = DensityUtil.dip2px(103);
        }

        @Override
        public void invalidateItemView(int position, DealHotCountry data) {
            sdvCateCover.resize(data.getImg(), width, height);
            tvCnName.setText(data.getTitle());
        }
    }
}
