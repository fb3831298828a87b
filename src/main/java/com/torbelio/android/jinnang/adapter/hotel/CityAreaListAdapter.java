/*
 * Shows city areas as list rows with a name, stay stats, an indented intro, a map sized to the
 * screen, a hotel count, and up to four price-level boxes. initConvertView finds the views, sends
 * clicks on the map and the hotel count to the item click callback, and sizes the map.
 * invalidateConvertView fills the row from getItem(mPosition) and hands the prices to
 * setmPriceLayout. The map size lives in adapter fields that all holders share, and each image
 * load reuses it.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.CityArea;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityAreaListAdapter extends ExAdapter<CityArea> {
    /**
     * Screen width minus 8dp on each side. It is set in initConvertView, so it stays 0 until the
     * first holder is initialised.
     */
    private int screenWidth;
    /**
     * One third of screenWidth, used as the map height, which gives a 3:1 map.
     */
    private int gvItemWidth;

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new AreaExHolder();
    }

    private class AreaExHolder extends ExViewHolderBase {


        QaTextView       mTvAreaName;
        QaTextView       mTvLivedCount;
        QaTextView       mTvAreaIntro;
        FrescoImageView  mIvMap;
        QaTextView       mTvHotelNums;
        LinearLayout     llPriceLayout1;
        LinearLayout     llPriceLayout2;
        LinearLayout     llPriceLayout3;
        LinearLayout     llPriceLayout4;
        LinearLayout[]   mPriceLayout;

        @Override
        public void initConvertView(View convertView) {
            mTvAreaName = (QaTextView) convertView.findViewById(R.id.tv_area_name);
            mTvLivedCount = (QaTextView) convertView.findViewById(R.id.tv_lived_count);
            mTvAreaIntro = (QaTextView) convertView.findViewById(R.id.tv_intro);
            mIvMap = (FrescoImageView) convertView.findViewById(R.id.aiv_map);
            mTvHotelNums = (QaTextView) convertView.findViewById(R.id.tv_hotel_nums);
            llPriceLayout1 = (LinearLayout) convertView.findViewById(R.id.llPrice1);
            llPriceLayout2 = (LinearLayout) convertView.findViewById(R.id.llPrice2);
            llPriceLayout3 = (LinearLayout) convertView.findViewById(R.id.llPrice3);
            llPriceLayout4 = (LinearLayout) convertView.findViewById(R.id.llPrice4);
            // The array lets setmPriceLayout reach the four boxes by index, which also caps the
            // shown prices at four.
            mPriceLayout = new LinearLayout[]{llPriceLayout1, llPriceLayout2, llPriceLayout3, llPriceLayout4};
            mIvMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            mTvHotelNums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

            // Example: a 1080 px screen where 8dp is 16 px gives 1080 − 32 = 1048. The integer
            // division 1048 / 3 gives 349, adding 0.5 and casting keeps 349, so the map is 1048 ×
            // 349.
            screenWidth = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(8) * 2;
            gvItemWidth = (int) ((screenWidth) / 3 + 0.5);
            // The cast requires the map's parent to be a LinearLayout.
            LinearLayout.LayoutParams maplp = (LinearLayout.LayoutParams) mIvMap.getLayoutParams();
            maplp.width = screenWidth;
            maplp.height = gvItemWidth;
            mIvMap.setLayoutParams(maplp);
        }

        @Override
        public void invalidateConvertView() {
            CityArea area = getItem(mPosition);
            // A null item returns early and leaves the views unchanged.
            if (area == null) {
                return;
            }
            mTvAreaName.setText(area.getName());
            mTvLivedCount.setText(area.getLived_stats());
            // Each CR LF in the intro is followed by two full-width spaces, and the first line
            // gets the same prefix, so every paragraph starts indented. getIntro must not return
            // null here.
            String intro = area.getIntro().replaceAll("\\r\\n", "\r\n　　");
            mTvAreaIntro.setText("　　" + intro);
            // The map image is requested at the same size the view was given in initConvertView.
            mIvMap.resize(area.getMap(), screenWidth, gvItemWidth);
            mTvHotelNums.setText(mTvHotelNums.getContext().getString(R
                    .string.fmt_all_hotel_nums, String.valueOf(area.getHotel_total())));

            setmPriceLayout(area);
        }

        private void setmPriceLayout(CityArea area) {
            // All four boxes are hidden first, so a recycled row does not keep boxes from an area
            // that had more prices.
            ViewUtil.hideView(llPriceLayout1);
            ViewUtil.hideView(llPriceLayout2);
            ViewUtil.hideView(llPriceLayout3);
            ViewUtil.hideView(llPriceLayout4);
            if (CollectionUtil.size(area.getPrices()) == 0) {
                return;
            }
            // At most four prices are shown. Six prices fill all four boxes; two fill the first
            // two and leave the rest hidden.
            int length = CollectionUtil.size(area.getPrices()) < 4 ? CollectionUtil.size(area.getPrices()) : 4;
            for (int i = 0; i < length; i++) {
                // Each box holds its own qtvPrice and qtvLevel, so the lookups run inside that
                // box.
                QaTextView qtvPrice = (QaTextView) mPriceLayout[i].findViewById(R.id.qtvPrice);
                QaTextView qtvLevel = (QaTextView) mPriceLayout[i].findViewById(R.id.qtvLevel);
                qtvPrice.setText("¥ " + area.getPrices().get(i).getPrice());
                qtvLevel.setText(area.getPrices().get(i).getName());
                ViewUtil.showView(mPriceLayout[i]);
            }


        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_hotel_select_area;
        }
    }
}
