/*
 * Renders each DestDealItem as one row with a photo, title, price and optional discount line.
 * getViewHolder creates a holder per row, initConvertView finds the views once, and
 * invalidateConvertView fills them from the item at mPosition. Row clicks go back through
 * callbackOnItemViewClickListener with the holder's current position.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.DestDealItem;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DestDealFreeAdapter extends ExAdapter<DestDealItem> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new DealFavoriteHolder();
	}

	class DealFavoriteHolder extends ExViewHolderBase {

		private FrescoImageView ivPhoto;
		private TextView tvTitle;
		private TextView tvPrice;
		private TextView tvPriceoff;

		private int width;
		private int height;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_deal_dest_single;
		}

		@Override
		public void initConvertView(View view) {
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			ivPhoto = (FrescoImageView) view.findViewById(R.id.aivPhoto);
			tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			tvPrice = (TextView) view.findViewById(R.id.tvPrice);
			tvPriceoff = (TextView) view.findViewById(R.id.tvPriceoff);

			// Target image size, 100 by 76 dp converted to pixels, computed once per holder and
			// reused on every bind.
			width = DensityUtil.dip2px(100);
			height = DensityUtil.dip2px(76);
		}

		@Override
		public void invalidateConvertView() {
			DestDealItem destDealItem = getItem(mPosition);
			ivPhoto.resize(destDealItem.getPhoto(), width, height);
			tvTitle.setText(destDealItem.getTitle());
			// An empty price becomes an empty string and skips the formatter.
			tvPrice.setText(TextUtils.isEmpty(destDealItem.getPrice()) ? "" : QaTextUtil.getPriceSpaned(destDealItem.getPrice()));
			tvPrice.getPaint().setFakeBoldText(true);

			// The discount line is hidden when the value is empty or exactly "0". INVISIBLE keeps
			// its space, so the row layout does not shift between items.
			if (TextUtils.isEmpty(destDealItem.getPriceoff()) || "0".equals(destDealItem.getPriceoff())) {
				tvPriceoff.setVisibility(View.INVISIBLE);
			} else {
				tvPriceoff.setVisibility(View.VISIBLE);
				tvPriceoff.setText(QaTextUtil.replaceHtmlDealText(destDealItem.getPriceoff()));
			}

		}
	}
}
