/*
 * Binds one MarketHotel into the hot-deal header item: the first photo, the title, the
 * HTML-rendered content, the location, the price and the sold count. Each optional field is shown
 * or hidden depending on whether it is empty. The provider registers view type 0 with the
 * item_main_deal_header_hot layout.
 */
package com.torbelio.android.jinnang.adapter.deal.provider;

import android.text.Html;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.MarketHotel;

public class MainDealHotHotelProvider extends BaseItemProvider<MarketHotel, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, MarketHotel marketHotel, int position) {
        if (marketHotel == null) {
            return;
        }
        // Only the first picture is loaded, resized to 160 by 110 dp. With no pictures the image
        // view is left untouched.
        if (CollectionUtil.isNotEmpty(marketHotel.getPics())) {
            FrescoImage ivBanner = helper.getView(R.id.fivPhoto);
            ivBanner.resize(marketHotel.getPics().get(0), DensityUtil.dip2px(160), DensityUtil.dip2px(110));
        }
        helper.setText(R.id.tvTitle, marketHotel.getTitle());

        // Null content becomes an empty string before Html.fromHtml, so the info line is always
        // set, possibly to nothing.
        helper.setText(R.id.tvHotelInfo, Html.fromHtml(marketHotel.getContent() == null ? "" : marketHotel.getContent()));

        if (TextUtil.isNotEmpty(marketHotel.getLocation())) {
            ((TextView) helper.getView(R.id.tvLocation)).setText(marketHotel.getLocation());
            ViewUtil.showView(helper.getView(R.id.tvLocation));
        } else {
            ViewUtil.hideView(helper.getView(R.id.tvLocation));
        }
        // A price that is empty, cannot be parsed as an int, or is not above zero falls back to
        // formatting "0". For example, "" and "0" both show the "0" price, while "120" is
        // formatted as it is.
        if (TextUtil.isNotEmpty(marketHotel.getPrice()) && NumberUtil.parseInt(marketHotel.getPrice(), -1) >
                                                           0) {

            ((TextView) helper.getView(R.id.tvPrice)).setText(MarketHotel.getPriceSSB(marketHotel
                    .getPrice(), helper.itemView.getContext()));
        } else {
            ((TextView) helper.getView(R.id.tvPrice)).setText(MarketHotel.getPriceSSB("0", helper
                    .itemView.getContext()));
        }
        // The sold count is passed to the view as raw text, without any number check.
        if (TextUtil.isNotEmpty(marketHotel.getSold())) {
            ((TextView) helper.getView(R.id.tvSaledCount)).setText(marketHotel.getSold());
            ViewUtil.showView(helper.getView(R.id.tvSaledCount));
        } else {
            ViewUtil.hideView(helper.getView(R.id.tvSaledCount));
        }
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_header_hot;
    }
}
