/*
 * Builds list rows for group deals, each showing a name, a starting price and a resized photo. A
 * tap anywhere on the row is passed to the adapter's item click callback along with the row's
 * position. Each holder finds its views once in initConvertView and refills them from the item at
 * mPosition in invalidateConvertView, so initConvertView must run before any refill.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchDeal;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 组团列表的adapter
 */
public class SearchDealGroupListAdapter extends ExAdapter<SearchDeal> {

    Context mContext;
    String TAG;

    public SearchDealGroupListAdapter(Context cxt) {
        mContext = cxt;
        TAG = getClass().getName();
    }

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {

        TextView title;
        TextView price;

        private int width = 0;
        private int height = 0;


        private FrescoImageView photo;

        @Override
        public void initConvertView(View convertView) {

			// The photo's target size is converted from dp to pixels once per holder so it matches
			// the screen density, and it is reused on every refill below.
			width = DensityUtil.dip2px(96f);
			height = DensityUtil.dip2px(72f);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read when the click happens, so a recycled row reports the
                    // position it shows now, not the one it had when the listener was attached.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

            title = (TextView) convertView.findViewById(R.id.tvGroupName);
            price = (TextView) convertView.findViewById(R.id.tvGroupPrice);
            photo = (FrescoImageView) convertView.findViewById(R.id.fiv_dealphoto);

        }

        @Override
        public void invalidateConvertView() {
            SearchDeal deal = getItem(mPosition);
            title.setText(deal.getType_name());
            price.setText(deal.getTag());
			if (deal != null) {
				// Builds text such as "<em>99</em>元起" and hands it to QaTextUtil with the red
				// price colour and a 0.67f factor, replacing the tag text set just above.
				price.setText(QaTextUtil.getPriceSpaned("<em>" + deal.getPrice() + "</em>元起", R.color.ql_deal_price_red, 0.67f));
			} else {
				price.setText("");
			}
			photo.resize(deal.getPhoto(), width, height);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_deal_group;
        }

    }

}
