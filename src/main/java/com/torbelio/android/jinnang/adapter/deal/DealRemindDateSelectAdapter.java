/*
 * Lists time-range options for a reminder picker and shows a check mark on one selected row. The
 * caller picks that row by its description text with setSelectionStr, and each bind compares its
 * position against the stored index.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterCategory.TimesDrangeEntity;

public class DealRemindDateSelectAdapter extends ExAdapter<TimesDrangeEntity> {

	/**
	 * Starts at 0, so the first row is checked until a match is set.
	 */
	private int selection;

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ItemViwHolder();
	}

	/**
	 * Scans every row without stopping, so a duplicate description leaves the last match selected.
	 * A string with no match keeps the previous index, and the list is not refreshed here.
	 */
	public void setSelectionStr(String str) {
		for (int i = 0; i < getCount(); i++) {
			TimesDrangeEntity item = getItem(i);
			if (item.getDescription().equals(str)) {
				selection = i;
			}
		}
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
			TimesDrangeEntity location = getItem(mPosition);
			tvContent.setText(location.getDescription());
			if (mPosition == selection) {
				ivCheck.setVisibility(View.VISIBLE);
			} else {
				ivCheck.setVisibility(View.GONE);
			}

		}

	}

}
