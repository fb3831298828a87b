/*
 * Fills the country guide row with a guide title and a guide count, each formatted from a string
 * resource using the country's effective name and guide number.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.country;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.dest.country.DestCountryDetailGuideInfoData;

public class DestCountryDetailGuideInfoProvider extends BaseItemProvider<DestCountryDetailGuideInfoData, BaseViewHolder> {

    private Activity      mActivity;
    private CountryDetail mCountryDetail;

    public DestCountryDetailGuideInfoProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 10;
    }

    @Override
    public int layout() {
        return R.layout.view_country_detail_guide_info_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, DestCountryDetailGuideInfoData data, int position) {
        // Null data or a missing detail returns at once, leaving the row's text as it was.
        if (data == null || data.getDetail() == null) {
            return;
        }
        mCountryDetail = data.getDetail();
        // When hasCountryGudie is false, neither text view is written, so both keep the text they
        // already hold.
        if (mCountryDetail.hasCountryGudie()) {
            // Resources come from the bound view itself, so formatting needs no Activity
            // reference.
            helper.setText(R.id.tv_guide_name, helper.getView(R.id.tv_guide_name).getResources().getString(R.string.fmt_dest_guide, mCountryDetail.getEffectiveName()));
            helper.setText(R.id.tv_guide_count, helper.getView(R.id.tv_guide_count).getResources().getString(R.string.fmt_dest_guide_count, mCountryDetail.getGuide_num()));
        }

    }
}
