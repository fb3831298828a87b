/*
 * Supplies view type 3 with a static see-all-countries layout. Convert binds nothing, so every
 * AllCountryData row looks the same.
 */
package com.torbelio.android.uitest.dest.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.uitest.dest.model.AllCountryData;

public class MainDestAllCountryProvider extends BaseItemProvider<AllCountryData, BaseViewHolder> {

    @Override public int viewType() {
        return 3;
    }

    @Override public int layout() {
        return R.layout.view_main_dest_see_all_country_layout;
    }

    @Override public void convert(BaseViewHolder helper, AllCountryData data, int position) {

    }

}
