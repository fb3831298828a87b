/*
 * Sets up a fixed row of four tappable views under view type 33 by registering their ids for child
 * clicks through the holder. The CommonTitleEntity is not read, so what a tap does is decided
 * wherever those child clicks are handled.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CommonTitleEntity;

public class CityIconListProvider extends BaseItemProvider<CommonTitleEntity, BaseViewHolder> {


    @Override
    public int viewType() {
        return 33;
    }

    @Override
    public int layout() {
        return R.layout.view_dest_city_detail_guide_iconlist;
    }

    @Override
    public void convert(BaseViewHolder helper, CommonTitleEntity item, int position) {
        helper.addOnClickListener(R.id.tvHotel);
        helper.addOnClickListener(R.id.tvBiuTogether);
        helper.addOnClickListener(R.id.tvThread);
        helper.addOnClickListener(R.id.tvAsk);
    }

}
