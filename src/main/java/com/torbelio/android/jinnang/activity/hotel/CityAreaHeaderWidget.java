/*
 * Fills the header above a city's area list with the area name, stay statistics, an indented
 * intro, a map image, the total hotel count and a row of prices. onCreateView has to run before
 * invalidate, because it looks up the views and works out the map size. Clicks on the map and on
 * the hotel count go through callbackWidgetViewClickListener to the owner's listener, which tells
 * them apart by view id.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.context.ExApplication;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.CityArea;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityAreaHeaderWidget extends ExLayoutWidget {

	private FrescoImageView		mIvMap;
	private QaTextView			mTvHotelNums;
	private QaTextView	mTvAreaIntro;
	private LinearLayout		mLlPrice;
	private QaTextView			mTvAreaName;
	private QaTextView			mTvLivedCount;
	/**
	 * screenWidth and gvItemWidth are the map's target size: the full screen width, and about a
	 * third of it for the height.
	 */
	private int					screenWidth;
	private int					gvItemWidth;

	public CityAreaHeaderWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		View rootView = getActivity().getLayoutInflater().inflate(R.layout.item_hotel_select_area_header, null);
		mTvAreaName = (QaTextView) rootView.findViewById(R.id.tv_area_name);
		mTvLivedCount = (QaTextView) rootView.findViewById(R.id.tv_lived_count);
		mTvAreaIntro = (QaTextView) rootView.findViewById(R.id.tv_intro);
		mIvMap = (FrescoImageView) rootView.findViewById(R.id.aiv_map);
		mIvMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callbackWidgetViewClickListener(v);
			}
		});

		mLlPrice = (LinearLayout) rootView.findViewById(R.id.ll_price);

		mTvHotelNums = (QaTextView) rootView.findViewById(R.id.tv_hotel_nums);
		mTvHotelNums.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callbackWidgetViewClickListener(v);
			}
		});

		screenWidth = DeviceUtil.getScreenWidth();
		// screenWidth / 3 is integer division, so the added 0.5 is cut off by the cast; for
		// example, 1080 px gives 360 and 1081 px also gives 360.
		gvItemWidth = (int) ((screenWidth / 3) + 0.5);

		return rootView;
	}

	public void invalidate(CityArea item) {
		// A null item leaves the header showing its previous content.
		if (item == null) {
			return;
		}

		mTvAreaName.setText(item.getName());
		mTvLivedCount.setText(item.getLived_stats());

		String introStr = item.getIntro().replaceAll("\\r\\n", "\r\n\u3000\u3000");
		mTvAreaIntro.setText("\u3000\u3000" + introStr);
		// The map is loaded at the full screen width and a third of it in height, the size
		// computed in onCreateView.
		mIvMap.resize(item.getMap(), screenWidth, gvItemWidth);
		mTvHotelNums.setText(getActivity().getString(R.string.fmt_all_hotel_nums, String.valueOf(item.getHotel_total())));
		setPriceList(item);
	}

	private void setImageViewParams() {
		int screenWidth = DeviceUtil.getScreenWidth();
		int length = (int) ((screenWidth / 3) + 0.5);

		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mIvMap.getLayoutParams();
		params2.width = screenWidth;
		params2.height = length;
		mIvMap.setLayoutParams(params2);
	}

	private void setPriceList(CityArea item) {
		// A null or empty price list returns before anything is cleared, so rows from an earlier
		// call stay visible.
		if (CollectionUtil.size(item.getPrices()) == 0) {
			return;
		}
		// Clearing first makes repeated invalidate calls replace the price rows instead of adding
		// to them.
		if (mLlPrice.getChildCount() > 0) {
			mLlPrice.removeAllViews();
		}
		for (CityArea.Prices price : item.getPrices()) {
			View priceView = ViewUtil.inflateLayout(R.layout.item_hotel_price);
			// Each row gets its own LayoutParams with a 28dp right margin between entries.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0, 0, DensityUtil.dip2px(28), 0);
			priceView.setLayoutParams(params);
			QaTextView price1 = (QaTextView) priceView.findViewById(R.id.qtv_price);
			QaTextView leval1 = (QaTextView) priceView.findViewById(R.id.qtv_level);
			price1.setText("¥ "+price.getPrice());
			// The price text and the level name use two different colour resources, read through
			// the application context.
			price1.setTextColor(ExApplication.getContext().getResources().getColor(R.color.black_trans87));
			leval1.setText(price.getName());
			leval1.setTextColor(ExApplication.getContext().getResources().getColor(R.color.black_trans54));
			mLlPrice.addView(priceView);
		}
	}

}
