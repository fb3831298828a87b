/*
 * Fills one search suggestion row. The description goes into the country line, the short divider
 * is hidden, and the name gets a leading icon picked by whether the entry is a city or a hotel. It
 * registers view type 4 with the auto-complete place layout.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.jinnang.R;

public class HotelSearchResultProvider extends BaseItemProvider<HotelSearchRecommend, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, HotelSearchRecommend data, int position) {
        if (null == data) {
            return;
        }
        TextView tvName = helper.getView(R.id.tv_item_name);
        TextView tv_item_country_name = helper.getView(R.id.tv_item_country_name);
        tv_item_country_name.setText(data.getDesc());
        helper.setVisible(R.id.view_short_line, false);
        Drawable drawable = null;
        // City wins when both flags are set; if neither holds, no icon is set on this bind.
        if (data.isCity()) {
            drawable = tvName.getResources().getDrawable(R.drawable.ic_dest_icon);
        } else if (data.isHotel()) {
            drawable = tvName.getResources().getDrawable(R.drawable.ic_ugc_hotel);
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are fixed to a 15
            // dp square before attaching; a freshly loaded drawable has empty bounds and would not
            // show.
            drawable.setBounds(0, 0, DensityUtil.dip2px(15), DensityUtil.dip2px(15));
            tvName.setCompoundDrawables(drawable, null, null, null);
        }
        tvName.setText(data.getName());
    }

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.item_search_auto_item_place;
    }
}
