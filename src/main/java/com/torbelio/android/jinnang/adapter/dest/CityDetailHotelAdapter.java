/*
 * Shows hotel search results on a city detail page, filling each row's photo, name, star text,
 * optional distance and optional price from a SearchHotelItem, with getPriceSSB building the
 * styled price text.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.SpannableStringUtils;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchHotelItem;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * Description：城市详情三级页酒店列表Adapter
 */
public class CityDetailHotelAdapter extends BaseRvAdapter<SearchHotelItem, BaseViewHolder> {

	public CityDetailHotelAdapter() {
		super(R.layout.item_city_detail_hotel);
	}

	/**
	 * Builds three runs: a bold red ¥ at size 14, the price in red at size 22 in the DIN typeface
	 * from the given context, and 起 at size 11 in translucent black; price 299 reads ¥299起.
	 */
	public SpannableStringBuilder getPriceSSB(String price, Context context) {
		return new SpannableStringUtils.Builder().append("¥").setFontSize(14, true).setBold()
			.setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a)).append(price)
			.setFontSize(22, true).setTypeface(QaFontsUtil.getInstance(context).getDinTypeface())
			.setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a)).append("起")
			.setFontSize(11, true).setForegroundColor(Color.parseColor("#66000000")).create();
	}

	@Override
	protected void convert(BaseViewHolder helper, SearchHotelItem item) {
		if (item == null) {
			return;
		}
		FrescoImageView ivPhoto = helper.getView(R.id.fivPhoto);
		ivPhoto.resize(item.getPic(), DensityUtil.dip2px(160f), DensityUtil.dip2px(130f));
		helper.setText(R.id.tvTitle, item.getName());
		helper.setText(R.id.tvStarText, item.getStarDes());
		// Visibility is set in both branches because rows are reused, so one hotel's state must
		// not carry over to the next.
		if (TextUtil.isNotEmpty(item.getDistance())) {
			helper.setText(R.id.tvArea, "相距" + item.getDistance());
			ViewUtil.showView(helper.getView(R.id.tvArea));
		} else {
			ViewUtil.hideView(helper.getView(R.id.tvArea));
		}
		// The price shows only when it parses to a positive integer; parseInt falls back to -1, so
		// "299" is shown while "0" or "abc" hide it.
		if (TextUtil.isNotEmpty(item.getPrice()) && NumberUtil.parseInt(item.getPrice(), -1) > 0) {
			((TextView) helper.getView(R.id.tvPrice)).setText(getPriceSSB(item.getPrice(), helper.itemView.getContext()));
			ViewUtil.showView(helper.getView(R.id.tvPrice));
		} else {
			ViewUtil.hideView(helper.getView(R.id.tvPrice));
		}
	}
}
