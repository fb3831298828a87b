/*
 * Renders HotelSearchRecommend rows of view type 4. It picks a city or hotel icon, decides whether
 * the divider and icon show, and colors every keyword match in the name and description. mKeyword
 * is the adapter's own builder, so a keyword set through HotelSearchRvAdapter.setKeyword applies
 * on the next bind.
 */
package com.torbelio.android.hotel.adapter.search;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.ISearchHotelItem;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.utils.ViewUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HotelSearchResultProvider extends BaseItemProvider<HotelSearchRecommend, BaseViewHolder> {
	/**
	 * Shared with the owning adapter; while it is empty, no text is highlighted.
	 */
	private StringBuilder mKeyword;
	private HotelSearchRvAdapter.Type               type;
	private HotelSearchRvAdapter                    hotelSearchRvAdapter;
	private int                                     keywordColor;

	public HotelSearchResultProvider(HotelSearchRvAdapter adapter, HotelSearchRvAdapter.Type type, StringBuilder mKeyword) {
		this.keywordColor = Color.parseColor("#626EFD");
		this.hotelSearchRvAdapter = adapter;
		this.type = type;
		this.mKeyword = mKeyword;
	}

	@Override
	public int viewType() {
		return 4;
	}

	@Override
	public int layout() {
		return R.layout.qh_item_search_auto_item_place;
	}

	@Override
	public void convert(BaseViewHolder helper, HotelSearchRecommend data, int pos) {
		if (data == null) return;

		CharSequence tvPlaceName = null;
		String       currentName = null;
		helper.setVisible(R.id.view_short_line, false);
		// Items that are neither city nor hotel keep the icon background the recycled view last
		// had.
		if (data.isCity()){
			helper.setBackgroundRes(R.id.icon, R.drawable.qh_ic_dest_icon);
		}else if (data.isHotel()){
			helper.setBackgroundRes(R.id.icon, R.drawable.qh_ic_ugc_hotel);
		}
		if (type == HotelSearchRvAdapter.Type.AUTO) {
			// The first row has no divider but shows its icon.
			if (pos == 0) {
				helper.setVisible(R.id.view_shortest_line, false);
				ViewUtil.showView(helper.getView(R.id.icon));
			} else {
				ISearchHotelItem lastItem = hotelSearchRvAdapter.getItem(pos - 1);
				// show the divider and icon only where the recommendation type changes
				if (lastItem != null && lastItem.getItemIType() == 4 && !TextUtils.equals(((HotelSearchRecommend) lastItem).getType(), data.getType())) {
					helper.setVisible(R.id.view_shortest_line, true);
					ViewUtil.showView(helper.getView(R.id.icon));
				} else {
					helper.setVisible(R.id.view_shortest_line, false);
					ViewUtil.hideView(helper.getView(R.id.icon));
				}
			}
		} else {
			// HISTORY mode shows every icon with no divider.
			helper.setVisible(R.id.view_shortest_line, false);
			ViewUtil.showView(helper.getView(R.id.icon));
		}

		if (data.isBusiness_district()) {
			tvPlaceName = currentName = data.getBusiness_district_name();
		} else {
			tvPlaceName = currentName = data.getName();
		}

		helper.setText(R.id.tv_item_name, TextUtil.isNotEmpty(mKeyword) ? matcherSearchText(keywordColor, currentName, mKeyword.toString()) : tvPlaceName);
		helper.setText(R.id.tv_item_country_name, TextUtil.isNotEmpty(mKeyword) ? matcherSearchText(keywordColor, data.getDesc(), mKeyword.toString()) : data.getDesc());
	}

	/**
	 * Compiles keyword as a regular expression, matches it against a lower-cased copy of string
	 * and colors each match's range in the original text. For "Paris Hotel" and "par", the copy
	 * matches 0 to 3, so "Par" is colored. An invalid pattern is caught, and the text is returned
	 * uncolored.
	 */
	private SpannableString matcherSearchText(int color, final String string, String keyword) {
		SpannableString s = new SpannableString(string);
		try {
			Pattern p         = Pattern.compile(keyword);
			String  copyData  = string.toLowerCase();
			Matcher m         = p.matcher(new SpannableString(copyData));
			while (m.find()) {
				int start = m.start();
				int end   = m.end();
				s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;
	}

}
