/*
 * Binds destination items into the same card layout as HotRecommendAdpater: a cover image, the
 * Chinese and English names, and a tap that opens city or country details. The cover is set by URI
 * and then requested again at 158.4 by 110.4 dp. The card is registered with addOnClickListener
 * and also given its own listener, which routes to callbackOnSubitemClickListener.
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

public class PopularIslandAdpater extends BaseRvAdapter<MainDest.MainDestBean, BaseViewHolder> {

    private final Activity mActivity;

    public PopularIslandAdpater(Activity activity) {
        super(R.layout.item_city_destination);
        mActivity = activity;
    }

    @Override protected void convert(final BaseViewHolder helper, final MainDest.MainDestBean item) {
        FrescoImageView fivPicture = helper.getView(R.id.sdvCateCover);
        fivPicture.setImageURI(item.getPhoto());
        int width = DensityUtil.dip2px(158.4f);
        int height = DensityUtil.dip2px(110.4f);

        FrescoImageView sdvCateCover = helper.getView(R.id.sdvCateCover);
        sdvCateCover.resize(item.getPhoto(), width, height);

        helper.setText(R.id.tvCnName, item.getCn_name());
        helper.setText(R.id.tvEnName, item.getEn_name());
        helper.addOnClickListener(R.id.cdItem);

        helper.getView(R.id.cdItem).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                callbackOnSubitemClickListener(v, item);
            }
        });
    }

    /**
     * The item's kind alone picks the target: isCity wins over isCountry, and an item that is
     * neither does nothing. Unlike openDetailPage in the other adapter, data is dereferenced
     * without a null check, so the bound item must be non-null.
     */
    private void callbackOnSubitemClickListener(View v, MainDest.MainDestBean data) {
        if (data.isCity()) {
            CityDetailActivity.startActivity(mActivity, data.getId());
        } else if (data.isCountry()) {
            CountryDetailActivity.startActivity(mActivity, data.getId());
        }
    }
}
