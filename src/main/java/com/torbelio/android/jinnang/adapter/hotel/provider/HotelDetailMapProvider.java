/*
 * Binds the map row: a local map image, the hotel address and, when a named point of interest
 * exists, a line with its distance and an estimated walking time. The whole row (rlView) is
 * registered as a click target on every bind, and the walking time is worked out by
 * getDistanceString from the POI's numeric distance.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.text.SpannableStringBuilder;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.together.SpannableStringUtils;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailMapInfo;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelDetailMapProvider extends BaseItemProvider<HotelDetailMapInfo, BaseViewHolder> {

    /**
     * Assumed walking pace, in the same units as getDistance_num, used to turn the POI's numeric
     * distance into minutes.
     */
    private static final int WALK_DISTANCE_PER_MINUTE = 70;

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_map;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailMapInfo item, int position) {
        helper.addOnClickListener(R.id.rlView);

        FrescoImageView ivMap = helper.getView(R.id.ivMap);
        ivMap.setImageURI(R.drawable.bg_hotel_detail_map);

        helper.setText(R.id.tvAddress, item.getHotelAddress());

        HotelSubItem.PoisBean poiBean = item.getPoi();
        // With no POI, or a POI with an empty name, the distance line's visibility flag is
        // switched off; otherwise it is switched on and filled.
        if (poiBean != null && TextUtil.isNotEmpty(poiBean.getName())) {
            helper.setGone(R.id.tvPoiDistance, true);
            helper.setText(R.id.tvPoiDistance, getDistanceString(poiBean.getName(), poiBean.getDistance(), poiBean.getDistance_num()));
        } else {
            helper.setGone(R.id.tvPoiDistance, false);
        }
    }

    private SpannableStringBuilder getDistanceString(String poiName, String poiDistance, int distance) {
        // Integer ceiling division, so any part of a minute rounds up: 150 gives (150 + 69) / 70 =
        // 3, 70 gives 1, and 0 gives 0.
        int mins = (distance + WALK_DISTANCE_PER_MINUTE - 1) / WALK_DISTANCE_PER_MINUTE;
        // poiDistance is only display text; the minutes come from the numeric distance alone, and
        // bold is applied right after the POI name is appended.
        return new SpannableStringUtils.Builder()
                .append("距离 ").append(poiName).setBold()
                .append(" ").append(poiDistance).append("，步行约")
                .append(String.valueOf(mins)).append("分钟").create();
    }
}
