/*
 * Supplies the fixed "see all destinations" row under view type 3 with a static layout; nothing in
 * the row depends on the item, so binding does nothing.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.dest.AllCountryData;

/**
 * 查看所有目的地
 */
public class MainDestAllCountryProvider extends BaseItemProvider<AllCountryData, BaseViewHolder> {


    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.view_main_dest_see_all_country_layout;
    }

    /**
     * The AllCountryData argument is ignored, because the layout's content is fixed.
     */
    @Override
    public void convert(BaseViewHolder holder, AllCountryData AllCountryData, int position) {

    }
}
