/*
 * Binds hot cities into cards with a cover photo and Chinese and English names.
 */
package com.torbelio.android.jinnang.adapter.main;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotCity;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotCityAdpater extends BaseRvAdapter<HotCity, BaseViewHolder> {

    public HotCityAdpater() {
        super(R.layout.item_book_hotel_tab_hot_city);
    }


    @Override
    protected void convert(BaseViewHolder helper, HotCity item) {
        FrescoImageView sdvCateCover = helper.getView(R.id.sdvCateCover);
        sdvCateCover.setImageURI(item.getPhoto());
        // Each name is set only when it is non-empty; an empty name leaves that text view
        // untouched.
        if (TextUtil.isNotEmpty(item.getCnname()))
            helper.setText(R.id.tvCnName, item.getCnname());
        if (TextUtil.isNotEmpty(item.getEnname()))
            helper.setText(R.id.tvEnName, item.getEnname());
    }
}
