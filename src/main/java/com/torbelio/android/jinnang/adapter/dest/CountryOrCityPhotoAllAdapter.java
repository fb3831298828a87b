/*
 * Lays out a flat list of photo URLs as rows of five cells in a two-column block: three cells on
 * the left and two on the right, with the upper right cell twice as tall. getCount reports rows,
 * getPhotoCount reports photos, and each row holder maps its row index to five photo indices.
 * Sizes come from the screen width once, in the constructor, and each sub-holder applies them to
 * its cell's layout params when the row view is first set up.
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
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CountryOrCityPhotoAllAdapter extends ExAdapter<String> {

	/**
	 * Height-to-width ratio of a normal cell.
	 */
	private static final float	ASPECT_RATIO	= 0.67f;
	private int					mPhotoWidth;
	private int					mNormalHeight;

    public CountryOrCityPhotoAllAdapter() {
        // Two columns share the screen width minus 22dp; e.g. a 1080px screen where 22dp is 66px
        // gives (1080-66)/2 = 507px per column and a normal height of (int)(507*0.67) = 339px.
        mPhotoWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(22)) / 2;
        mNormalHeight = (int) (mPhotoWidth * ASPECT_RATIO);
	}

	// each row holds five photos
	@Override
	public int getCount() {
		// Rounds up, so a partly filled row still counts; e.g. 12 photos gives ceil(2.4) = 3 rows,
		// and zero photos gives 0.
		return super.getCount() > 0 ? (int) Math.ceil(super.getCount() / 5.0) : 0;
	}

	public int getPhotoCount() {
		return super.getCount();
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new CountryOrCityPhotoHolder();
	}

	private class CountryOrCityPhotoHolder extends ExViewHolderBase {

		private PhotoSubHolder	leftHolder1;
		private PhotoSubHolder	leftHolder2;
		private PhotoSubHolder	leftHolder3;
		private PhotoSubHolder	rightHolder1;
		private PhotoSubHolder	rightHolder2;

		@Override
		public int getConvertViewRid() {
            return R.layout.item_dest_country_city_photo_all;
		}

		@Override
		public void initConvertView(View convertView) {
			leftHolder1 = new PhotoSubHolder(convertView.findViewById(R.id.left_top_div), 1);
			leftHolder2 = new PhotoSubHolder(convertView.findViewById(R.id.left_mid_div), 1);
			leftHolder3 = new PhotoSubHolder(convertView.findViewById(R.id.left_bottom_div), 1);
			rightHolder1 = new PhotoSubHolder(convertView.findViewById(R.id.right_top_div), 2);
			rightHolder2 = new PhotoSubHolder(convertView.findViewById(R.id.right_bottom_div), 1);
		}

		@Override
		public void invalidateConvertView() {
			// Indices are not given out in declaration order: the left column takes 0, 1 and 3 and
			// the right column takes 2 and 4 of each row. Row 2, for example, covers photos 10 to
			// 14.
			leftHolder1.invalidateViews(mPosition * 5);
			leftHolder2.invalidateViews(mPosition * 5 + 1);
			rightHolder1.invalidateViews(mPosition * 5 + 2);
			leftHolder3.invalidateViews(mPosition * 5 + 3);
			rightHolder2.invalidateViews(mPosition * 5 + 4);
		}
	}

	private class PhotoSubHolder {

		private FrescoImageView	mPhoto;
		private View			mRlDiv;
		private int				mItemPosition;

		/**
		 * Span is the cell height in normal heights; 0 is treated as 1.
		 */
		protected PhotoSubHolder(final View converView, int span) {
			mRlDiv = converView;
			LinearLayout.LayoutParams rllp = (LinearLayout.LayoutParams) mRlDiv.getLayoutParams();
			rllp.width = mPhotoWidth;
			mRlDiv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mItemPosition, v);
				}
			});

			mPhoto = (FrescoImageView) converView.findViewById(R.id.pic_cover);
			LinearLayout.LayoutParams rllp1 = (LinearLayout.LayoutParams) mPhoto.getLayoutParams();
			rllp1.width = mPhotoWidth;
			rllp1.height = mNormalHeight * (span == 0 ? 1 : span);
			// The tall cell gets an extra 6.7dp on top of two normal heights.
			if (span == 2) {
				rllp1.height += DensityUtil.dip2px(6.7f);
			}
		}

		protected void invalidateViews(int itemPos) {
			// Stored so that a click reports the photo index, not the row index.
			mItemPosition = itemPos;
			String photoUrl;
			// Cells past the last photo hide themselves; with 12 photos, cells 12 to 14 in the
			// last row are hidden.
			if (itemPos < getPhotoCount()) {
				photoUrl = getItem(itemPos);
			} else {
				photoUrl = null;
			}

			if (photoUrl == null) {
				ViewUtil.hideView(mRlDiv);
			} else {
				mPhoto.setImageURIInAdapter(photoUrl + "670");
				ViewUtil.showView(mRlDiv);
			}
		}
	}
}
