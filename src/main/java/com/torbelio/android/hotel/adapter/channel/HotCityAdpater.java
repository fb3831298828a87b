/*
 * Binds HotCity items into hot-city grid cells by loading the photo URI and filling the cn and en
 * name views.
 */
package com.torbelio.android.hotel.adapter.channel;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.channel.HotCity;

/**
 * 热门城市
 */
public class HotCityAdpater extends BaseRvAdapter<HotCity, BaseViewHolder> {

    public HotCityAdpater() {
        super(R.layout.qh_item_book_hotel_tab_hot_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotCity item) {

        FrescoImage frescoImage = helper.getView(R.id.sdvCateCover);
        frescoImage.setImageURI(item.getPhoto());

        // Each name is set only when it is non-empty. An empty name leaves the text a recycled
        // cell showed for its earlier city.
        if (TextUtil.isNotEmpty(item.getCnname())) {
            helper.setText(R.id.tvCnName, item.getCnname());
        }

        if (TextUtil.isNotEmpty(item.getEnname())) {
            helper.setText(R.id.tvEnName, item.getEnname());
        }
    }
}
