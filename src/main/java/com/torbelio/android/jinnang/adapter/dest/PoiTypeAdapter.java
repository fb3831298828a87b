/*
 * Shows a list of type names as stacked card rows. Each row's selected state comes from its item,
 * and each row reports clicks with its position. Row backgrounds depend on position, so the first
 * and last rows get top and bottom card edges.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.Types;

public class PoiTypeAdapter extends ExAdapter<Types> {

	@Override
	protected ExViewHolder getViewHolder(int itemType) {
		return new ViewHolder();
	}

	private class ViewHolder extends ExViewHolderBase {

		private TextView	mTvName;
		private View		mCovertView;

		@Override
		public void initConvertView(View convertView) {
			mCovertView = convertView;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			mTvName = (TextView) convertView.findViewById(R.id.tvTitle);
		}

		@Override
		public void invalidateConvertView() {
			Types item = getItem(mPosition);
			mTvName.setText(item.getName());
			// Selected state follows the item, so the caller marks a choice by updating the items
			// and refreshing the list.
			mTvName.setSelected(item.isSelected());

			// The first row always gets the top background, even when it is also the only row.
			// With two items, row 0 is top and row 1 is bottom. Only rows strictly between the
			// ends get the middle background.
			if (mPosition == 0) {
				mCovertView.setBackgroundResource(R.drawable.selector_bg_card_item_top_trans);
			} else if (mPosition < getCount() - 1) {
				mCovertView.setBackgroundResource(R.drawable.selector_bg_card_item_mid_trans);
			} else {
				mCovertView.setBackgroundResource(R.drawable.selector_bg_card_item_btm_trans);
			}
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_text_single;
		}

	}
}
