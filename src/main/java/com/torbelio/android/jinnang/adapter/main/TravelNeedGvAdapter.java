package com.torbelio.android.jinnang.adapter.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.AdverInfo;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * Grid adapter for AdverInfo entries, where each cell shows a cover image and a name. ExAdapter
 * creates a TravelNeedsGvViewHolder, calls initConvertView once per convert view, and calls
 * invalidateConvertView on each bind. A click on a cell reports its position through the base
 * click callback.
 */
public class TravelNeedGvAdapter extends ExAdapter<AdverInfo> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new TravelNeedsGvViewHolder();
	}

	class TravelNeedsGvViewHolder extends ExViewHolderBase {
		RelativeLayout relativeLayout;
		FrescoImageView sdv;
		TextView textView;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_travel_needs_gv;
		}

		@Override
		public void initConvertView(View convertView) {
			relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rlTravelNeeds);
			sdv = (FrescoImageView) convertView.findViewById(R.id.sdvTravelNeeds);
			textView = (TextView) convertView.findViewById(R.id.tvTravelNeeds);
		}

		@Override
		public void invalidateConvertView() {
			AdverInfo item = getItem(mPosition);
			// A null item leaves the cell showing whatever it last displayed.
			if (item != null) {
				sdv.setImageURI(item.getCover());
				textView.setText(item.getName());
				// A new listener is set on every bind; it reads mPosition when the click happens,
				// so it reports the holder's current position.
				relativeLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						callbackOnItemViewClickListener(mPosition, v);
					}
				});
			}

		}
	}

}
