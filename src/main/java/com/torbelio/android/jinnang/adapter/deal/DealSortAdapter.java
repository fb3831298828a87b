/*
 * Offers four fixed sort options (newest online, price low to high, popularity and sales) and
 * highlights the chosen one. The constructor fills the data and setSelected stores the chosen
 * index. Each bind marks the text as selected and shows the check image only on that row.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.ImageView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.ArrayList;

public class DealSortAdapter extends ExAdapter<String> {

	/**
	 * -1 matches no position, so nothing is highlighted until setSelected is called.
	 */
	int mselected = -1;

	public DealSortAdapter() {
		ArrayList<String> arrayList = new ArrayList<>();
		arrayList.add("最新上线");
		arrayList.add("价格从低到高");
		arrayList.add("人气");
		arrayList.add("销量");
		setData(arrayList);
	}

	/**
	 * Only stores the index; visible rows change when they are next bound.
	 */
	public void setSelected(int selected) {
		this.mselected = selected;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new MyHolder();
	}

	private class MyHolder extends ExViewHolderBase {

		private QaTextView mType;
		private ImageView mSelectedImage;

		@Override
		public int getConvertViewRid() {
			return R.layout.dialog_deal_select_sort;
		}

		@Override
		public void initConvertView(View convertView) {
			mType = (QaTextView) convertView.findViewById(R.id.tvDialog);
			mSelectedImage = (ImageView) convertView.findViewById(R.id.vEmptyBottom);
		}

		@Override
		public void invalidateConvertView() {
			ViewUtil.goneView(mSelectedImage);

			mType.setText(getItem(mPosition));
			mType.setSelected(mselected == mPosition ? true : false);
			if (mselected == mPosition) {

				ViewUtil.showView(mSelectedImage);
			} else {
				ViewUtil.goneView(mSelectedImage);
			}
		}

	}
}
