/*
 * Binds destination items into a card layout showing a cover image sized to 158.4 by 110.4 dp and
 * the Chinese and English names. Tapping a card opens a city or country detail page.
 * MainDestVisaWaiverProvider creates one of these for each horizontal list and fills it through
 * setData.
 */
package com.torbelio.android.uitest.dest.adapter;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.DensityUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotRecommendAdpater extends BaseRvAdapter<MainDest.MainDestBean, BaseViewHolder> {

    private final Activity mActivity;

    public HotRecommendAdpater(Activity activity) {
        super(R.layout.item_city_destination);
        mActivity = activity;
    }

    /**
     * The click listener captures the item from this bind, so a recycled card always opens the
     * entry it currently shows.
     */
    @Override protected void convert(BaseViewHolder helper, final MainDest.MainDestBean data) {
        final int width = DensityUtil.dip2px(158.4f);
        final int height = DensityUtil.dip2px(110.4f);
        helper.getView(R.id.cdItem).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                openDetailPage(data);
            }
        });
        ((FrescoImageView) helper.getView(R.id.sdvCateCover)).resize(data.getPhoto(), width, height);
        helper.setText(R.id.tvCnName, data.getCn_name());
        helper.setText(R.id.tvEnName, data.getEn_name());
    }

    /**
     * A null item, or one that is neither a city nor a country, is ignored. Otherwise its id goes
     * to the matching detail screen, with isCity checked first.
     */
    private void openDetailPage(MainDest.MainDestBean data) {
        if (data != null) {
            if (data.isCity()) {
                CityDetailActivity.startActivity(mActivity,data.getId()
                );
            } else if (data.isCountry()) {
                CountryDetailActivity.startActivity(mActivity,data.getId()
                );
            }
        }
    }
}
