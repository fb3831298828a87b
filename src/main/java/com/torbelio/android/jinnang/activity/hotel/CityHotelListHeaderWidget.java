/*
 * Header above a city's hotel search results that switches between two layouts. When the data has
 * an area, it shows the area name, an indented intro, a blurred city photo and a price list.
 * Otherwise it shows only the layout without a header. Clicks on that layout, on the hotel-name
 * input and on the area search icon all go through onClick to callbackWidgetViewClickListener, and
 * the owner tells them apart by view id. invalidate must run after onCreateView, because it uses
 * the views looked up there.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelArea;
import com.torbelio.android.jinnang.bean.hotel.HotelInSpecifiedCity;
import com.torbelio.android.jinnang.bean.hotel.HotelPrice;
import com.torbelio.android.jinnang.view.AutoLinesTextView;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class CityHotelListHeaderWidget extends ExLayoutWidget implements View.OnClickListener {

	private LinearLayout      mHasHeaderLayout;
	private LinearLayout      mNoHeaderLayout;
	private LinearLayout      mInputHotelName;
	private QaTextView        mTvArea;
	private AutoLinesTextView mTvHotelIntro;
	private FrescoImageView   mAivHeaderBg;
	private View              mTrasnBg;
	private ImageView         mIvSearchArea;
	private ImageView         mIvShadow;

	public CityHotelListHeaderWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		View rootView = getActivity().getLayoutInflater().inflate(R.layout.item_hotel_search_result_header, null);

		mHasHeaderLayout = (LinearLayout) rootView.findViewById(R.id.id_hotel_hasheader_layout);
		mNoHeaderLayout = (LinearLayout) rootView.findViewById(R.id.id_hotel_noheader_layout);
		mInputHotelName = (LinearLayout) rootView.findViewById(R.id.ll_input_hotel_name);
		mTvArea = (QaTextView) rootView.findViewById(R.id.tv_hotel_area);
		mTvHotelIntro = (AutoLinesTextView) rootView.findViewById(R.id.tv_hotel_intro);
		mAivHeaderBg = (FrescoImageView) rootView.findViewById(R.id.aiv_header_bg);
		mTrasnBg = rootView.findViewById(R.id.view_head_trans_bg);
		mIvSearchArea = (ImageView) rootView.findViewById(R.id.iv_search_area);
		mIvShadow = (ImageView) rootView.findViewById(R.id.ivShadowBottom);

		mNoHeaderLayout.setOnClickListener(this);
		mInputHotelName.setOnClickListener(this);
		mIvSearchArea.setOnClickListener(this);
		return rootView;
	}

	public void invalidate(HotelInSpecifiedCity item) {
		// has_area above 0 selects the area layout, and getArea must then be non-null; the
		// "Hotelregion" event is logged on every such call.
		if (item.getHas_area() > 0) {
			HotelArea hotelArea = item.getArea();
			ViewUtil.goneView(mNoHeaderLayout);
			ViewUtil.showView(mHasHeaderLayout);
			setPriceList(item.getArea().getPrices());
			mTvArea.setText(hotelArea.getName());
			mTvHotelIntro.setText("\u3000\u3000" + hotelArea.getIntro());
			mAivHeaderBg.blur(item.getCity_photo(), 10);
			UmengAgent.onEvent(getActivity(), "Hotelregion");
		} else {
			// This branch also hides the shadow and the translucent overlay. The area branch never
			// shows them again, so once hidden they stay gone for later calls.
			ViewUtil.goneView(mIvShadow);
			ViewUtil.goneView(mTrasnBg);
			ViewUtil.goneView(mHasHeaderLayout);
			ViewUtil.showView(mNoHeaderLayout);
		}
	}

	private void setPriceList(List<HotelPrice> priceList) {
		// A null or empty list returns before clearing, so rows from an earlier call stay in
		// place.
		if (CollectionUtil.size(priceList) == 0) {
			return;
		}
		// The price container is looked up from the content view on each call rather than kept in
		// a field.
		LinearLayout priceListLayout = (LinearLayout) getContentView().findViewById(R.id.ll_price_list);
		if (priceListLayout.getChildCount() > 0) {
			priceListLayout.removeAllViews();
		}
		int size = CollectionUtil.size(priceList);
		LinearLayout.LayoutParams paramsTemp = null;
		// With fewer than 4 prices each row wraps its content and has a 28dp right margin, so rows
		// pack to the left. With 4 or more, each row is zero-width with weight 1 and gets an equal
		// share; 5 prices get a fifth each.
		if (size < 4) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0, 0, DensityUtil.dip2px(28), 0);
			paramsTemp = params;
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			params.weight = 1;
			paramsTemp = params;
		}
		for (HotelPrice p : priceList) {
			View priceView = ViewUtil.inflateLayout(R.layout.item_hotel_price);
			// All rows share one LayoutParams instance, so a change made to it for one row applies
			// to every row.
			priceView.setLayoutParams(paramsTemp);
			QaTextView price1 = (QaTextView) priceView.findViewById(R.id.qtv_price);
			QaTextView leval1 = (QaTextView) priceView.findViewById(R.id.qtv_level);
			price1.setText("¥ "+p.getPrice());
			leval1.setText(p.getName());
			// Unlike CityAreaHeaderWidget, no text colours are set here, so the colours come from
			// the item_hotel_price layout.
			priceListLayout.addView(priceView);
		}

	}

	@Override
	public void onClick(View v) {
		callbackWidgetViewClickListener(v);
	}

}
