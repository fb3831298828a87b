/*
 * RecyclerView adapter that lays out deal entries as cards whose width depends on the screen width
 * of the given activity. Each holder registers itself through bindOnClickListener in its
 * constructor, so item clicks are handled by the ExRvAdapter base. invalidateItemView first sets
 * new layout params on the card for its position and the item count, then fills the title, the
 * sold count and the price.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiDeal;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.lib.view.cardview.CardView;

public class PoiDealRvAdapter extends ExRvAdapter<PoiDealRvAdapter.ViewHolder, PoiDeal> {

    /**
     * Used only to read the screen width when sizing cards.
     */
    private Activity activity;

    public PoiDealRvAdapter(Activity activity) {
        this.activity=activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent. The card's layout params are set afterwards on
        // every bind.
        return new ViewHolder(ViewUtil.inflateLayout(R.layout.item_poi_deal));
    }

    class ViewHolder extends ExRvViewHolder<PoiDeal> {

        CardView cardView;
        QaTextView tvDealTitle;
        QaTextView tvSaleCount;
        QaTextView tvPrice;
        QaTextView tvMore;
        LinearLayout rlItem;

        public ViewHolder(View view) {
            super(view);
            tvDealTitle = (QaTextView) view.findViewById(R.id.tvDealTitle);
            rlItem = (LinearLayout) view.findViewById(R.id.llPoiDeal);
            tvSaleCount = (QaTextView) view.findViewById(R.id.tvSaleCount);
            tvPrice = (QaTextView) view.findViewById(R.id.tvPrice);
            tvMore = (QaTextView) view.findViewById(R.id.tvMore);
            cardView = (CardView) view.findViewById(R.id.cardView);

            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, PoiDeal item) {

            RecyclerView.LayoutParams layoutParams;

            // With one deal, the card spans the screen width minus 12dp and has 6dp margins on
            // both sides. At density 3 on a 1080px screen, that is 1044px wide with 18px margins.
            if (getItemCount() ==  1) {
                layoutParams = new RecyclerView.LayoutParams(DeviceUtil.getScreenWidth(activity) - DensityUtil.dip2px(12),
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DensityUtil.dip2px(6);
                layoutParams.rightMargin = DensityUtil.dip2px(6);
            } else {

                // With several deals, each card is 6/7 of the screen width, so the next card shows
                // at the edge. For example, 1080*6/7 gives 925 after integer division.
                layoutParams = new RecyclerView.LayoutParams(DeviceUtil.getScreenWidth(activity)*6/7,
                        RecyclerView.LayoutParams.WRAP_CONTENT);

                // Every card gets a 6dp left margin. Only the last card also gets a 6dp right
                // margin, so the row ends with the same gap it starts with. The first and middle
                // branches set identical values.
                if (position == 0) {
                    layoutParams.leftMargin = DensityUtil.dip2px(6);
                    layoutParams.rightMargin = 0;
                } else if (position ==  getItemCount() -1) {
                    layoutParams.leftMargin = DensityUtil.dip2px(6);
                    layoutParams.rightMargin = DensityUtil.dip2px(6);
                } else {
                    layoutParams.leftMargin = DensityUtil.dip2px(6);
                    layoutParams.rightMargin = 0;
                }

            }

            cardView.setLayoutParams(layoutParams);

            tvDealTitle.setText(item.getTitle());
            // Wraps sale_count in a fixed Chinese phrase that reads as "sold N items".
            tvSaleCount.setText("已售出" + item.getSale_count() + "件");
            tvPrice.setText(PriceReplaceHtml.getPriceSpaned(item.getPrice()));
        }
    }

}
