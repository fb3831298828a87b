/*
 * Grid adapter for any HotAreaProvider items, showing a cover image, title and subtitle in each
 * cell. The constructor computes one cell size from the screen width and column count. Each holder
 * applies that size to the image and cover overlay when binding. Clicks report the cell position
 * through the adapter callback.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.category.HotAreaProvider;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.view.QaTextView;

public class HotAreaGridAdapter<T extends HotAreaProvider> extends ExAdapter<T> {

	private int ITEM_HOT_ITEM_DES_HEIGHT = 0;
	private int ITEM_HOT_ITEM_DES_WIDTH = 0;

	public HotAreaGridAdapter(int columnCount) {
		int screenWidth = DeviceUtil.getScreenWidth();
		// Screen width minus 10 dp margins on both sides and 10 dp between each pair of columns,
		// split evenly. For example, 1080 px at density 3 with 3 columns gives (1080 - 60 - 60) /
		// 3 = 320.
		int itemWidth = (screenWidth - DensityUtil.dip2px(10) * 2 - DensityUtil.dip2px(10) * (columnCount - 1)) / columnCount;
		ITEM_HOT_ITEM_DES_WIDTH = itemWidth;
		// Height is width divided by 1.58 and truncated, so a width of 320 gives 202.
		ITEM_HOT_ITEM_DES_HEIGHT = (int) (ITEM_HOT_ITEM_DES_WIDTH / 1.58D);
	}

	@Override
	protected ExViewHolder getViewHolder(int ViewType) {
		return new MyHolder();
	}

	class MyHolder extends ExViewHolderBase {

		private SimpleDraweeView mSdvIcon;

		private QaBoldTextView mTvName;

		private QaTextView mTvPrice;

		private View mViewCover;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_hot_wifi_grid;
		}

		@Override
		public void initConvertView(View view) {
			mSdvIcon = (SimpleDraweeView) view.findViewById(R.id.sdvAreaIcon);
			mTvName = (QaBoldTextView) view.findViewById(R.id.tvName);
			mTvPrice = (QaTextView) view.findViewById(R.id.tvPrice);
			mViewCover = view.findViewById(R.id.viewCover);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			HotAreaProvider item = getItem(mPosition);

			// A null item leaves the recycled cell showing its previous contents.
			if (item != null) {
				// The cover overlay matches the image height so it spans the whole picture.
				mViewCover.getLayoutParams().height = ITEM_HOT_ITEM_DES_HEIGHT;
				mSdvIcon.getLayoutParams().width = ITEM_HOT_ITEM_DES_WIDTH;
				mSdvIcon.getLayoutParams().height = ITEM_HOT_ITEM_DES_HEIGHT;

				mSdvIcon.setImageURI(item.getCover());
				mTvPrice.setText(item.getSubTitle());
				mTvName.setText(item.getTitle());
			}
		}

	}

}
