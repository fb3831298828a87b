/*
 * Lists deal entries as item_dest_poi_deal rows, each with a title, a formatted price, discount
 * text and an order button. getCount caps the list at three rows, so five deals show only the
 * first three. The order button reports taps through the item-view click callback.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiDeal;
import com.torbelio.android.jinnang.utils.QaTextUtil;

public class PoiDealAdapter extends ExAdapter<PoiDeal> {

    @Override
    public int getCount() {
        // Caps the row count at three. For example, with 2 items 2 rows show, and with 7 items
        // only positions 0 to 2 are requested.
        return super.getCount() <= 3 ? super.getCount() : 3;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new DataHolder();
    }

    class DataHolder extends ExViewHolderBase {

        private View mVSplitLine;
        private TextView mTvTitle;
        private TextView mTvPrice;
        private TextView mTvDeal;
        private TextView mTvOrderBtn;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_poi_deal;
        }

        @Override
        public void initConvertView(View convertView) {
            mVSplitLine = convertView.findViewById(R.id.vSplitLine);
            mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            mTvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            mTvDeal = (TextView) convertView.findViewById(R.id.tvDeal);
            mTvOrderBtn = (TextView) convertView.findViewById(R.id.tvOrderBtn);
        }

        @Override
        public void invalidateConvertView() {
            PoiDeal item = getItem(mPosition);
            mTvTitle.setText(item.getTitle());
            mTvPrice.setText(QaTextUtil.getPriceSpaned(item.getPrice()));
            mTvDeal.setText(QaTextUtil.replaceHtmlDealText(item.getPriceoff(), 0));

            // The listener is replaced on every bind and reads mPosition at click time, so a
            // recycled row reports its current position.
            mTvOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

            // The first row hides its split line. INVISIBLE keeps the line's space, so row heights
            // match.
            mVSplitLine.setVisibility(mPosition == 0 ? View.INVISIBLE : View.VISIBLE);
        }

    }
}
