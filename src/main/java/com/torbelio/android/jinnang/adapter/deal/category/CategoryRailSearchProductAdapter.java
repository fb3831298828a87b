/*
 * List rows for rail products, each showing a deal photo, title and price from a
 * DealFilterList.ListEntity. Clicks are wired through the base adapter's bindOnClickListener when
 * each holder is created.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CategoryRailSearchProductAdapter extends ExLvAdapter<CategoryRailSearchProductAdapter.RailProductAdapter, DealFilterList.ListEntity> {

    @Override
    public RailProductAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RailProductAdapter(ViewUtil.inflateLayout(R.layout.item_category_rail_search_product));
    }

    class RailProductAdapter extends ExLvViewHolder<DealFilterList.ListEntity> {

        private FrescoImageView mIvDeal;
        private TextView mTvTitle;
        private TextView mTvPrice;

        public RailProductAdapter(View itemView) {
            super(itemView);
            mIvDeal = (FrescoImageView) itemView.findViewById(R.id.fiv_dealphoto);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_dealtitle);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, DealFilterList.ListEntity item) {
            // Unlike CategoryDealListAdapter, there are no null checks here, so every entry must
            // be non-null.
            mIvDeal.setImageURI(item.getPhoto());
            mTvTitle.setText(item.getTitle());
            // The price is wrapped in em tags before the 元起 suffix and styled with the red price
            // colour by getPriceSpaned.
            mTvPrice.setText(QaTextUtil.getPriceSpaned("<em>" + item.getPrice() + "</em>元起", R.color.ql_deal_price_red,
                    0.67f));
        }
    }
}
