/*
 * Binds a hotel's map row: the address text, a tappable rlView area reported through the adapter,
 * and an optional point-of-interest line with its icon and HTML distance text.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.text.Html;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.hotel.HotelDetailMapInfo;

public class HotelDetailMapProvider extends BaseItemProvider<HotelDetailMapInfo, BaseViewHolder> {

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_hotel_detail_map;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailMapInfo item, int position) {
        helper.addOnClickListener(R.id.rlView);
        helper.setText(R.id.tvAddress, item.getHotelAddress());
        FrescoImage fivIcon = helper.getView(R.id.fivIcon);
        // The distance text and its icon are hidden together when the position is missing or its
        // description is empty, and shown together otherwise, so the icon never appears without
        // text; the description is parsed as HTML before display.
        if (item.getPosition() == null || !TextUtil.isNotEmpty(item.getPosition().getDesc())) {
            helper.setGone(R.id.tvPoiDistance, false);
            helper.setGone(R.id.fivIcon, false);
        } else {
            helper.setGone(R.id.tvPoiDistance, true);
            helper.setGone(R.id.fivIcon, true);
            //调整位置icon
            fivIcon.setImageURI(item.getPosition().getIcon());
            helper.setText(R.id.tvPoiDistance, Html.fromHtml(item.getPosition().getDesc()));
        }
    }
}
