/*
 * Plain string autocomplete list: each row shows one suggestion as given, with no highlighting.
 * Row views are found once per holder and refreshed per position. Clicks report the holder's
 * current position to the adapter's item-click callback.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;

public class AutoCompleteAdapter extends ExAdapter<String> {


	@Override
	protected ExViewHolder getViewHolder(int viewType) {
		return new ItemViwHolder();
	}

	class ItemViwHolder extends ExViewHolderBase {

		private TextView tvName;
		private View icon;
		private View lline,sline;

		@Override
		public void initConvertView(View convertView) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition,v);

				}
			});
			tvName = (TextView) convertView.findViewById(R.id.tv_item_name);
			lline = convertView.findViewById(R.id.view_long_line);
			sline = convertView.findViewById(R.id.view_short_line);
			icon = convertView.findViewById(R.id.im_item_icon);
		}

		@Override
		public void invalidateConvertView() {
			// Position 0 alone gets the icon and no divider; every later row hides the icon and
			// shows the short divider, while the long divider is gone in all rows.
			if (mPosition==0) {
				lline.setVisibility(View.GONE);
				sline.setVisibility(View.GONE);
				icon.setVisibility(View.VISIBLE);
			}else {
				icon.setVisibility(View.GONE);
				sline.setVisibility(View.VISIBLE);
				lline.setVisibility(View.GONE);
			}
			String item = getItem(mPosition);
			tvName.setText(item);
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_item_nocategory;
		}
	}
}
