/*
 * Binds destination entries to a fixed card layout showing a cover image and Chinese and English
 * names, and opens a detail screen when a card is tapped. convert fills each card and installs the
 * click handler. The handler passes the bound item to callbackOnSubitemClickListener, which picks
 * the screen by the item's kind.
 */
package com.torbelio.android.jinnang.adapter.main;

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

@Deprecated
public class PopularIslandAdpater extends BaseRvAdapter<MainDest.MainDestBean, BaseViewHolder> {

    private final Activity mActivity;

    public PopularIslandAdpater(Activity activity) {
        super(R.layout.item_city_destination);

        mActivity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MainDest.MainDestBean item) {
        ((FrescoImageView) helper.getView(R.id.sdvCateCover)).setImageURI(item.getPhoto());
        // The cover is requested at 158.4 by 110.4, with each value passed through
        // DensityUtil.dip2px.
        int with =DensityUtil.dip2px(158.4f);
        int height =DensityUtil.dip2px(110.4f);
        FrescoImageView sdvCateCover= (FrescoImageView) helper.getView(R.id.sdvCateCover);
        sdvCateCover.resize(item.getPhoto(),with,height);
        helper.setText(R.id.tvCnName, item.getCn_name());
        helper.setText(R.id.tvEnName, item.getEn_name());

        helper.addOnClickListener(R.id.cdItem);
        // The listener captures the final item, so a tap opens the entry bound to this holder on
        // the latest convert call.
        helper.getView(R.id.cdItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackOnSubitemClickListener(v,item);
            }
        });
    }

    private void callbackOnSubitemClickListener(View v, MainDest.MainDestBean data) {
        // A city takes precedence if both flags are set. An item that is neither a city nor a
        // country does nothing on click.
        if(data.isCity()){
            CityDetailActivity.startActivity(mActivity,data.getId());
        }else if(data.isCountry()){
            CountryDetailActivity.startActivity(mActivity,data.getId());
        }
    }

}
