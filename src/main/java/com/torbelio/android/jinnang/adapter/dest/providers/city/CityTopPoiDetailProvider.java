/*
 * Binds one ranked point-of-interest row: cover photo, title, intro and description from the item,
 * plus a rank mark chosen from the holder's adapter position.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CityTopPoiDataV2;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityTopPoiDetailProvider extends BaseItemProvider<CityTopPoiDataV2.POISectionData.PoiDataBeanV2, BaseViewHolder> {
    private Activity mActivity;

    public CityTopPoiDetailProvider(Activity activity) {
        mActivity = activity;
    }

    /**
     * 42 is also the type number that CityTopPoiProviderV2's click handler checks before casting a
     * tapped item to PoiDataBeanV2.
     */
    @Override
    public int viewType() {
        return 42;
    }

    @Override
    public int layout() {
        return R.layout.item_city_detail_top_poi_detail;
    }

    @Override
    public void convert(BaseViewHolder helper, CityTopPoiDataV2.POISectionData.PoiDataBeanV2 item, int position) {
        FrescoImageView f1 = helper.getView(R.id.sdvCover);
        f1.setImageURI(item.getPhoto());
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getIntro());
        helper.setText(R.id.tvDes, item.getDesc());

        // Only the first three positions get a numbered mark. Later rows clear the image, so a
        // recycled holder does not keep the mark it showed before.
        if (helper.getAdapterPosition() == 0) {
            helper.setImageResource(R.id.ivNum, R.drawable.ic_map_list_mark_1);
        } else if (helper.getAdapterPosition() == 1) {
            helper.setImageResource(R.id.ivNum, R.drawable.ic_map_list_mark_2);
        } else if (helper.getAdapterPosition() == 2) {
            helper.setImageResource(R.id.ivNum, R.drawable.ic_map_list_mark_3);
        } else {
            helper.setImageResource(R.id.ivNum, 0);
        }
    }
}
