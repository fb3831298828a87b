/*
 * Lists country names from the filter data as plain choice rows. It uses the same check-mark row
 * layout as the other reminder pickers but keeps no selection state.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterCategory.PoiEntity.CountryEntity;

public class DealRemindPlaceSelectAdapter extends ExAdapter<CountryEntity> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ItemViwHolder();
	}

	class ItemViwHolder extends ExViewHolderBase {

		private TextView tvContent;
		private ImageView ivCheck;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_deal_remind_select;
		}

		@Override
		public void initConvertView(View convertView) {
			tvContent = (TextView) convertView.findViewById(R.id.textView1);
			ivCheck = (ImageView) convertView.findViewById(R.id.imageView1);
		}

		@Override
		public void invalidateConvertView() {
			// Only the country name is read from each entry.
			CountryEntity location = getItem(mPosition);
			tvContent.setText(location.getCountry_name());
			// The icon is hidden on every bind, so no row here ever shows a check mark.
			ivCheck.setVisibility(View.GONE);
		}

	}

}
