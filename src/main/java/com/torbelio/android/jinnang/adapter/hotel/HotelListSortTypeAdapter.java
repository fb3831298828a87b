/*
 * Shows the hotel sort options as rows in a dialog and marks one with a check image. When a
 * selected option is given, the row whose value matches it is marked; when it is null, the row
 * whose name equals the smart-sort string resource is marked instead.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.view.View;
import android.widget.ImageView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.context.ExApplication;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelSearchFilters;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.List;

public class HotelListSortTypeAdapter extends ExAdapter<HotelSearchFilters.Orderby> {

	private HotelSearchFilters.Orderby mselectedItem;
	/**
	 * Read from app resources when the adapter is built; it is used only when no option was
	 * selected.
	 */
	private String defaultItem = ExApplication.getContext().getResources().getString(R.string.hotel_sort_smart);

	public HotelListSortTypeAdapter(List<HotelSearchFilters.Orderby> data, HotelSearchFilters.Orderby selectedItem) {
		super(data);
		mselectedItem = selectedItem;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new MyHolder();
	}

	private class MyHolder extends ExViewHolderBase {
		private ImageView mSelectedImage;
		private QaTextView mType;

		@Override
		public int getConvertViewRid() {
			return R.layout.dialog_hotel_select_sorttype;
		}

		@Override
		public void initConvertView(View convertView) {
			mType = (QaTextView) convertView.findViewById(R.id.tvDialog);
			mSelectedImage = (ImageView) convertView.findViewById(R.id.vEmptyBottom);
		}

		@Override
		public void invalidateConvertView() {
			// Hidden first so a recycled row does not keep an old check mark.
			ViewUtil.goneView(mSelectedImage);
			String name = getData().get(mPosition).getName();
			mType.setText(name);
			if (mselectedItem != null) {
				// Options are matched by value, not by name or object identity.
				if (getData().get(mPosition).getValue() == mselectedItem.getValue()) {
					ViewUtil.showView(mSelectedImage);
				}
			}else{
				if (name.equals(defaultItem)) {
					ViewUtil.showView(mSelectedImage);
				}
			}
		}
	}
}
