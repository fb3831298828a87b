/*
 * Binds destination entries into a grid of cards, each with a cover image sized to 158×110 dp and
 * Chinese and English names. Tapping a card goes through openDetailPage, which opens the city or
 * country detail screen for the entry's id, using the activity given at construction.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.app.Activity;
import android.view.View;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotRecommendAdpater extends BaseRvAdapter<MainDest.MainDestBean, BaseViewHolder> {

    /**
     * Host activity used as the launch context for detail screens; the adapter keeps it for its
     * whole lifetime.
     */
    private final Activity mActivity;

    public HotRecommendAdpater(Activity activity) {
        super(R.layout.item_city_destination);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MainDest.MainDestBean data) {
        // Target cover size in pixels, converted from dp so the requested image matches the card
        // at any screen density.
        int w = DensityUtil.dip2px(158);
        int h = DensityUtil.dip2px(110);

        // The listener captures this row's bean, so each convert call rebinds a recycled view to
        // the entry it now shows.
        helper.getView(R.id.cdItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetailPage(data);
            }
        });
        if (TextUtil.isNotEmpty(data.getPhoto())) {
            ((FrescoImageView) helper.getView(R.id.sdvCateCover)).resize(data.getPhoto(), w, h);
        }
        if (TextUtil.isNotEmpty(data.getCn_name())) {
            helper.setText(R.id.tvCnName, data.getCn_name());
        }
        if (TextUtil.isNotEmpty(data.getEn_name())) {
            helper.setText(R.id.tvEnName, data.getEn_name());
        }
    }

    private void openDetailPage(MainDest.MainDestBean item) {
        if (item == null) {
            return;
        }
        // An entry that is neither a city nor a country makes the tap do nothing.
        if (item.isCity()) {
            CityDetailActivity.startActivity(mActivity, item.getId());
        } else if (item.isCountry()) {
            CountryDetailActivity.startActivity(mActivity, item.getId());
        }
    }
}
