/*
 * Shows guide search results as list rows with a cover image, name, region and last update date.
 * Each DataHolder finds its views once, forwards row clicks to the adapter's item click callback,
 * and refills the views from the item at its position on each bind.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.GuideItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.text.SimpleDateFormat;

public class GuideListAdapter extends ExAdapter<GuideItem> {

	/**
	 * A single formatter is shared by every holder of this adapter and uses the device's default
	 * locale and time zone.
	 */
	private SimpleDateFormat	mSdf	= new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected ExViewHolder getViewHolder(int type) {
		return new DataHolder();
	}

	class DataHolder extends ExViewHolderBase {

		private FrescoImageView	mAivCover;
		private TextView		mTvName;
		private TextView		mTvCategory;
		private TextView		mTvUpdateTime;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_guide;
		}

		@Override
		public void initConvertView(View contentView) {
			mAivCover = contentView.findViewById(R.id.aivCover);
			mTvName = contentView.findViewById(R.id.tvName);
			mTvCategory = contentView.findViewById(R.id.tvCategory);
			mTvUpdateTime = contentView.findViewById(R.id.tvUpdateTime);
			contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			GuideItem item = getItem(mPosition);
			mAivCover.setImageURI(item.getCover260390());
			mTvName.setText(item.getName());
			invalidateCategoryCountry(item.getContinent_name(), item.getCountry_name());
			// updatetime is read as seconds and multiplied by 1000 for milliseconds, so "86400"
			// becomes 86400000 ms. A missing or unparsable value becomes 0 and shows the epoch
			// date.
			mTvUpdateTime.setText(mTvUpdateTime.getContext().getString(R.string.fmt_update, mSdf.format(NumberUtil.parseLong(item
					.getUpdatetime(), 0) * 1000)));
		}

		/**
		 * Shows "continent/country" when both names exist, for example "Asia/Japan", otherwise
		 * whichever one exists. It clears the text when neither exists, so a reused row drops its
		 * old value.
		 */
		private void invalidateCategoryCountry(String continentName, String countryName) {
			if (!TextUtil.isEmpty(continentName) && !TextUtil.isEmpty(countryName)) {
				mTvCategory.setText(continentName + "/" + countryName);
			} else if (!TextUtil.isEmpty(continentName)) {
				mTvCategory.setText(continentName);
			} else if (!TextUtil.isEmpty(countryName)) {
				mTvCategory.setText(countryName);
			} else {
				mTvCategory.setText("");
			}
		}
	}
}
