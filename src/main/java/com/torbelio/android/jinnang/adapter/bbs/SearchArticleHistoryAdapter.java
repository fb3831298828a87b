/*
 * Shows search keywords as rows: the first row also shows a history header, and the last row hides
 * its divider. Each row carries its keyword as the row view's tag. Clicks on the row and on its
 * clear icon both reach the item-click callback with the position and the clicked view, so the
 * receiver tells them apart by view.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

public class SearchArticleHistoryAdapter extends ExAdapter<String> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ViewHolder();
	}

	class ViewHolder extends ExViewHolderBase implements View.OnClickListener {
		private TextView mTvHotelName;
		private View mVHistory;
		private View mVLine;
		private View mVClear;
		private View convertView;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_hotel_history;
		}

		@Override
		public void invalidateConvertView() {
			// Only row 0 shows the header; GONE removes its space on the other rows.
			if (mPosition == 0) {
				ViewUtil.showView(mVHistory);
			} else {
				mVHistory.setVisibility(View.GONE);
			}
			// The last row has no divider below it.
			if (mPosition >= getCount() - 1) {
				ViewUtil.hideView(mVLine);
			} else {
				ViewUtil.showView(mVLine);
			}
			String keyword = getData().get(mPosition);
			mTvHotelName.setText(keyword);
			// Click handlers can read the keyword back from the row view through this tag.
			convertView.setTag(keyword);
		}

		@Override
		public void initConvertView(View convertView) {
			this.convertView = convertView;
			this.convertView.setOnClickListener(this);
			mTvHotelName = (TextView) convertView.findViewById(R.id.tv_cnname);
			mVHistory = convertView.findViewById(R.id.ll_history);
			mVLine = convertView.findViewById(R.id.vline);
			mVClear = convertView.findViewById(R.id.iv_clear);
			mVClear.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			callbackOnItemViewClickListener(mPosition, v);
		}
	}

}
