/*
 * Shows Europe rail countries as a four-column grid of tiles. Each holder sizes its text cell from
 * the screen width, fills in the country's name, and sets its background and text color from the
 * item's clickable and selected flags. The tile text is the view registered for clicks through the
 * base adapter.
 */
package com.torbelio.android.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.order.bean.EuropeCountry;
import com.torbelio.order.R;

public class EuropeRailCountryAdapter extends ExLvAdapter<EuropeRailCountryAdapter.CountryHolder, EuropeCountry> {

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryHolder(inflateLayout(parent, R.layout.qyorder_item_europe_country));
    }

    class CountryHolder extends ExLvViewHolder<EuropeCountry> {

        private TextView mTvCountry;

        public CountryHolder(View itemView) {
            super(itemView);
            mTvCountry = (TextView) itemView.findViewById(R.id.tvCountry);
            // The text view, not the whole row, is bound for clicks, so the clickable flag set in
            // changeBackGround on each bind is what decides whether a tile reacts.
            bindOnClickListener(this, mTvCountry);
        }

        @Override
        public void invalidateItemView(int position, EuropeCountry item) {
            // Width is the screen width minus 16dp of margin on each side and three 10dp gaps,
            // split over four columns; on a 1080px screen at density 3 that is (1080 - 96 - 90) /
            // 4 = 223px after integer division.
            ViewGroup.LayoutParams layoutParams = mTvCountry.getLayoutParams();
            //默认4列
            layoutParams.width = (DeviceUtil.getScreenWidth(mTvCountry.getContext()) - DensityUtil.dip2px(mTvCountry
                    .getContext(), 16) * 2 - DensityUtil.dip2px(mTvCountry.getContext(), 10) * 3) / 4;
            // Height keeps a 2.2 to 1 ratio, so a 223px tile is (int) 101.36 = 101px high.
            layoutParams.height = (int) (layoutParams.width / 2.2);

            mTvCountry.setText(item.getName_cn());
            //是否切换背景和选中
            changeBackGround(item);
        }

        /**
         * 是否切换背景和选中
         */
        private void changeBackGround(EuropeCountry item) {
            int backRes;
            int textColor;
            // A disabled country gets the gray disabled look whatever its selected flag says; only
            // clickable countries switch between the green selected style and the gray unselected
            // stroke.
            if (!item.isClickable()) {
                backRes = R.drawable.qyorder_shape_bg_europe_country_disable;
                textColor = R.color.color_bebebe;
            } else {
                backRes = item.isSelected() ? R.drawable.qyorder_shape_radius_corners_stroke_qa_green1
                        : R.drawable.qyorder_shape_bg_stroke_corner_gray10;
                textColor = item.isSelected() ? R.color.green_11bf79 : R.color.txt_color_cc1f2023;
            }

            mTvCountry.setBackgroundDrawable(mTvCountry.getContext().getResources().getDrawable(backRes));
            mTvCountry.setTextColor(mTvCountry.getContext().getResources().getColor(textColor));
            // Clickability is reapplied on every bind because holders are reused for other
            // countries.
            mTvCountry.setClickable(item.isClickable());
        }
    }
}
