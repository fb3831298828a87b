/*
 * Fills reminder rows with date, start position, country and product type text from each Remind
 * item. The holder looks up its four text views once and rebinds them per position, with no click
 * listener, null check or visibility handling.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.Remind;

public class DealRemindAdapter extends ExAdapter<Remind> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new DataHolder();
	}

	class DataHolder extends ExViewHolderBase {

		private TextView tvDate, tvPlaceFrom, tvPlace, tvType;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_deal_remind;
		}

		@Override
		public void initConvertView(View convertView) {
			tvDate = (TextView) convertView.findViewById(R.id.tvDate);
			tvPlaceFrom = (TextView) convertView.findViewById(R.id.tvPlace_from);
			tvPlace = (TextView) convertView.findViewById(R.id.tvPlace);
			tvType = (TextView) convertView.findViewById(R.id.tvType);

		}

		@Override
		public void invalidateConvertView() {
			// Every bind sets all four fields, so a recycled view never shows stale text.
			Remind remind = getItem(mPosition);
			tvDate.setText(remind.getDate_str());
			tvPlace.setText(remind.getCountry());
			tvType.setText(remind.getProduct_type());
			tvPlaceFrom.setText(remind.getStart_pos());
		}

	}
}
