/*
 * Lists product categories for a reminder picker and checks the one row whose category name was
 * last passed to setSelectionStr. Every bind compares the stored index with the bound position.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterCategory.TypeEntity;

public class DealRemindTypeSelectAdapter extends ExAdapter<TypeEntity> {

	/**
	 * Zero by default, so position 0 is checked before any selection is made.
	 */
	private int selection;

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ItemViwHolder();
	}

	/**
	 * Example: for rows A, B, A, passing A selects index 2, while an unknown name leaves the index
	 * unchanged. The list must be rebound before the change shows.
	 */
	public void setSelectionStr(String str) {
		for (int i = 0; i < getCount(); i++) {
			TypeEntity item = getItem(i);
			if (item.getCatename().equals(str)) {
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
			TypeEntity location = getItem(mPosition);
			tvContent.setText(location.getCatename());
			if (mPosition == selection) {
				ivCheck.setVisibility(View.VISIBLE);
			} else {
				ivCheck.setVisibility(View.GONE);
			}
		}

	}

}
