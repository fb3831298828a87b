/*
 * Lays out a list of photos in a grid of rows, with five photos to a row. The left column holds
 * three single-height slots, and the right column holds one double-height slot above one
 * single-height slot. getCount reports rows, not photos. Each CountryOrCityPhotoHolder splits its
 * row into five PhotoSubHolders. Each sub-holder maps its slot to a flat photo index and hides
 * itself when that index is past the last photo.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiPhoto;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 
 * [国家和城市攻略的美图以选定频道信息显示]
 */
@Deprecated
public class PoiPhotoAllAdapter extends ExAdapter<PoiPhoto> {

	/**
	 * Height as a fraction of width for a single-height slot.
	 */
	private static final float	ASPECT_RATIO	= 0.67f;		// 图片宽高比例

	private int					mPhotoWidth;
	private int					mNormalHeight;

	public PoiPhotoAllAdapter() {
		// Screen width minus 22dp is split into two columns. For example, 1000 px left over gives
		// slots 500 px wide and 335 px high.
		int width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(22);
		mPhotoWidth = width / 2;
		mNormalHeight = (int) (mPhotoWidth * ASPECT_RATIO);
	}

	private class PhotoSubHolder {

		private FrescoImageView	mPhoto;
		private View			mRlDiv;
		/**
		 * Flat index of the photo currently shown, updated on every bind, so a click reports the
		 * photo index rather than the row index.
		 */
		private int				mItemPosition;

		/**
		 * 
		 * @param mRlDiv
		 * @param weight 串在一个ListView的item宽度都一样，通过比例获取具体的宽高
		 */
		protected PhotoSubHolder(View mRlDiv, int weight) {

			this.mRlDiv = mRlDiv;

			// Both the slot and its image are forced to the column width. The layout must give
			// them LinearLayout params, or the casts fail.
			LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) mRlDiv.getLayoutParams();
			rlp.width = mPhotoWidth;

			mRlDiv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mItemPosition, v);
				}
			});

			mPhoto = (FrescoImageView) mRlDiv.findViewById(R.id.pic_cover);
			LinearLayout.LayoutParams flp = (LinearLayout.LayoutParams) mPhoto.getLayoutParams();
			flp.width = mPhotoWidth;
			// A weight of 0 is treated as 1. A weight of 2 doubles the normal height.
			if (weight == 0) {
				weight = 1;
			}
			flp.height = mNormalHeight * weight;
			if (weight == 2) {
				// 高2因为分割线带来间隔再加分割线高度的一半
				flp.height += DensityUtil.dip2px(6.7f);
			}
		}

		/**
		 * Past the last photo, or when the photo has no pic670 URL, the slot is hidden instead of
		 * showing stale content. For example, with 12 photos, row 2 covers indices 10 to 14, so
		 * 12, 13 and 14 are hidden.
		 */
		protected void invalidateViews(int position) {
			mItemPosition = position;

			String photo670 = null;
			if (position < getPhotoCount()) {
				PoiPhoto photo = getItem(position);
				photo670 = photo.getPic670();
			}
			if (photo670 == null) {
				ViewUtil.hideView(mRlDiv);
			} else {
				mPhoto.setImageURIInAdapter(photo670);
				ViewUtil.showView(mRlDiv);
			}
		}

	}

	private class CountryOrCityPhotoHolder extends ExViewHolderBase {

		// listview的单独item
		private PhotoSubHolder	leftHolder1, leftHolder3, leftHolder2, rightHolder1, rightHolder2;

		@Override
		public void initConvertView(View convertView) {
			leftHolder1 = new PhotoSubHolder(convertView.findViewById(R.id.left_top_div), 1);
			leftHolder2 = new PhotoSubHolder(convertView.findViewById(R.id.left_mid_div), 1);
			leftHolder3 = new PhotoSubHolder(convertView.findViewById(R.id.left_bottom_div), 1);
			rightHolder1 = new PhotoSubHolder(convertView.findViewById(R.id.right_top_div), 2);
			rightHolder2 = new PhotoSubHolder(convertView.findViewById(R.id.right_bottom_div), 1);
		}

		/**
		 * mPosition: 0,1,2,3...
		 * 
		 * itemPosition: 0,5,10,15...
		 * leftHolder1: 0,5,10,15...
		 * leftHolder2: 1,6,11,16...
		 * rightHolder1: 2,7,12...
		 * leftHolder3: 3,8...
		 * rightHolder2: 4,9....
		 */
		@Override
		public void invalidateConvertView() {
			leftHolder1.invalidateViews(mPosition * 5);
			leftHolder2.invalidateViews(mPosition * 5 + 1);
			rightHolder1.invalidateViews(mPosition * 5 + 2);
			leftHolder3.invalidateViews(mPosition * 5 + 3);
			rightHolder2.invalidateViews(mPosition * 5 + 4);
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_dest_country_city_photo_all;
		}

	}

	@Override
	public int getCount() {
		// Rows are the photo count divided by five, rounded up. For example, 12 photos give 3 rows
		// and 0 photos give 0 rows.
		return super.getCount() > 0 ? (int) Math.ceil(super.getCount() / 5.0) : 0;
	}

	public int getPhotoCount() {
		return super.getCount();
	}

	@Override
	protected ExViewHolder getViewHolder(int itemType) {
		return new CountryOrCityPhotoHolder();
	}

}
