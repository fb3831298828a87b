/*
 * Binds a hotel-product row showing one or two packages from CityHpData, each with a cover, price
 * and day description, plus a see-more link. Every tap opens a URL through ActivityUrlUtil2 with
 * the Activity given to the constructor. The view type is fixed at 51.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import android.app.Activity;

import com.rentalor.util.CollectionUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CityHpData;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

public class CityHpProvider extends BaseItemProvider<CityHpData, BaseViewHolder> {

    private Activity mActivity;

    public CityHpProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int viewType() {
        return 51;
    }

    @Override
    public int layout() {
        return R.layout.item_city_detail_hotel_product;
    }

    @Override
    public void convert(BaseViewHolder helper, CityHpData item, int position) {
        // Entry 0 is read without a size check, so the list must hold at least one entry or get(0)
        // throws.
        helper.setFrescoImage(R.id.fivPic1, item.getList().get(0).getCover());
        helper.setText(R.id.tvPrice1, item.getList().get(0).getPrice());
        helper.setText(R.id.tvDayDesc1, item.getList().get(0).getDay_desc());
        // Listeners are set again on each bind, so a recycled row opens the URL of the item bound
        // last.
        helper.getView(R.id.rlCityHpDiv1).setOnClickListener(view -> {
            onClickImage(item.getList().get(0).getUrl());
        });

        helper.getView(R.id.llSeeMoreDiv).setOnClickListener(view -> {
            onClickImage(item.getUrl());
        });

        // A second slot is filled and shown only when the list has more than one entry; entries
        // past index 1 are never shown.
        if (CollectionUtil.size(item.getList()) > 1) {
            helper.setFrescoImage(R.id.fivPic2, item.getList().get(1).getCover());
            helper.setText(R.id.tvPrice2, item.getList().get(1).getPrice());
            helper.setText(R.id.tvDayDesc2, item.getList().get(1).getDay_desc());
            helper.getView(R.id.rlCityHpDiv2).setOnClickListener(view -> {
                onClickImage(item.getList().get(1).getUrl());
            });
            helper.setVisible(R.id.rlCityHpDiv2,true);
        } else {
            helper.setVisible(R.id.rlCityHpDiv2,false);
        }
    }

    private void onClickImage(String url) {
        ActivityUrlUtil2.startActivityByHttpUrl(mActivity, url);
    }

}
