/*
 * Shows up to six popular cities of a country as a two-column grid, with each list row holding a
 * left and a right city cell. invalidate caps the city list, sets see-all visibility and binds the
 * adapter; the adapter reports half as many rows as cities, and each holder maps its row to two
 * city indexes. Tapping a cell passes that city's index to the widget's item listener, which opens
 * the city; the see-all link opens the country's full city list using the id and name stored at
 * the last invalidate.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.LinearListView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.dest.HotCity;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

public class CountryDetailHotCityWidget extends ExViewWidget {

	private LinearListView	mListView;
	private TextView		mTvSeeAll;
	private DataAdapter		mAdapter;
	/**
	 * Both are captured in invalidate for the see-all click, so they always refer to the last
	 * bound country.
	 */
	private String			mCountryId;
	private String			mCountryName;

	public CountryDetailHotCityWidget(Activity activity, View contentView) {
		super(activity, contentView);
	}

	@Override
	protected void onInitView(View contentView, Object... args) {
		mListView = (LinearListView) contentView.findViewById(R.id.llvHotCity);
		mTvSeeAll = (TextView) contentView.findViewById(R.id.tvSeeAll);
		mTvSeeAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmengAgent.onEvent(getActivity(), "allCity(Country)");
				CityListActivity.startActivity(getActivity(), mCountryId, mCountryName);
			}
		});
		mAdapter = new DataAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				// Here position is a city index (realLeftPosition or realRightPosition), not a row
				// index, so getItem returns the tapped city directly.
				final HotCity data = mAdapter.getItem(position);
				if (data != null) {
					UmengAgent.onEvent(getActivity(), "CountryCity");
					CityDetailActivity.startActivity(getActivity(), data.getId());
				}
			}
		});
	}

	/**
	 * An empty hot-city list hides the section and leaves the stored id, name and adapter data
	 * unchanged.
	 */
	public void invalidate(CountryDetail result) {
		if (CollectionUtil.isEmpty(result.getHot_city())) {
			ViewUtil.goneView(getContentView());
		} else {
			mCountryId = result.getId();
			mCountryName = result.getCnname();
			// See-all shows from four cities upward; with fewer it stays INVISIBLE and keeps its
			// layout space.
			mTvSeeAll.setVisibility(CollectionUtil.size(result.getHot_city()) >= 4 ? View.VISIBLE : View.INVISIBLE);
			// A list longer than six is cut to its first six entries through subList, a view of
			// the original list, which gives at most three rows.
			mAdapter.setData(CollectionUtil.size(result.getHot_city()) > 6 ? result.getHot_city().subList(0, 6) : result
					.getHot_city());
			mListView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();
		}
	}

	private class DataAdapter extends ExAdapter<HotCity> {

		@Override
		public int getCount() {
			// Two cities per row, rounded up: 5 cities give (5+1)/2 = 3 rows, 6 give 3, and 0
			// gives 0.
			return super.getCount() > 0 ? (super.getCount() + 1) / 2 : 0;
		}

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new DataHolder();
		}

		private class DataHolder extends ExViewHolderBase {

			private FrescoImageView	ivPhotoLeft;
			private TextView		tvCnNameLeft;
			private TextView		tvEnNameLeft;

			/**
			 * Data indexes of this row's two cells, recomputed on every bind so the click
			 * listeners report the cities currently shown.
			 */
			int						realLeftPosition;

			private FrescoImageView	ivPhotoRight;
			private TextView		tvCnNameRight;
			private TextView		tvEnNameRight;

			int						realRightPosition;

			private View			flLeft;
			private View			flRight;

			@Override
			public int getConvertViewRid() {
				return R.layout.item_dest_detail_hotcity;
			}

			@Override
			public void initConvertView(View convertView) {
				ivPhotoLeft = (FrescoImageView) convertView.findViewById(R.id.ivPhotoLeft);
				ivPhotoRight = (FrescoImageView) convertView.findViewById(R.id.ivPhotoRight);
				tvCnNameLeft = (TextView) convertView.findViewById(R.id.tvCnNameLeft);
				tvCnNameRight = (TextView) convertView.findViewById(R.id.tvCnNameRight);
				tvEnNameLeft = (TextView) convertView.findViewById(R.id.tvEnNameLeft);
				tvEnNameRight = (TextView) convertView.findViewById(R.id.tvEnNameRight);
				flLeft = convertView.findViewById(R.id.flLeft);
				flRight = convertView.findViewById(R.id.flRight);

				flLeft.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						callbackOnItemViewClickListener(realLeftPosition, v);
					}
				});

				flRight.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						callbackOnItemViewClickListener(realRightPosition, v);
					}
				});
			}

			@Override
			public void invalidateConvertView() {
				// Row r shows cities 2r and 2r+1; with 5 cities, row 2 maps to indexes 4 and 5,
				// and index 5 is out of range.
				realLeftPosition = mPosition * 2;
				realRightPosition = realLeftPosition + 1;
				if (realLeftPosition >= 0 && realLeftPosition <= CollectionUtil.size(getData()) - 1) {
					HotCity leftCity = getItem(realLeftPosition);
					// The photo is requested at half the screen width, one column of two.
					ivPhotoLeft.setImageURI(leftCity.getPhoto(),  QaDimenConstant.SCREEN_WIDTH/2);
					tvCnNameLeft.setText(leftCity.getCnname());
					tvEnNameLeft.setText(leftCity.getEnname());
				}

				// With an odd count the last row has no right city, so the right cell is hidden
				// while keeping its space.
				if (realRightPosition >= 0 && realRightPosition <= CollectionUtil.size(getData()) - 1) {
					HotCity RightCity = getItem(realRightPosition);
					ivPhotoRight.setImageURI(RightCity.getPhoto(),  QaDimenConstant.SCREEN_WIDTH/2);
					tvCnNameRight.setText(RightCity.getCnname());
					tvEnNameRight.setText(RightCity.getEnname());
					flRight.setVisibility(View.VISIBLE);
				} else {
					flRight.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
