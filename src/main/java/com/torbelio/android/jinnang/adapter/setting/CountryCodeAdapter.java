/*
 * Binds a list of country entries into rows showing the country name and dialing code, and offers
 * a static helper that strips leading zeros from a code. The adapter creates one ViewHolder per
 * row. Each holder looks up its two text views once, then refills them from getItem every time it
 * is bound.
 */
package com.torbelio.android.jinnang.adapter.setting;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.setting.CountryCode;

public class CountryCodeAdapter extends ExAdapter<CountryCode> {

    public static final int POP_HEIGHT = 288;

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        TextView mCountryName;
        TextView mCountryCode;

        View     mCovertView;


        @Override
        public void initConvertView(View convertView) {
            mCovertView = convertView;

            mCountryName = (TextView) mCovertView.findViewById(R.id.qtvCountryName);
            mCountryCode = (TextView) mCovertView.findViewById(R.id.qtvCountryCode);
        }

        @Override
        public void invalidateConvertView() {
            // Each bind reads the entry at the holder's current position, so a recycled row always
            // shows the entry it is now bound to.
            CountryCode item = getItem(mPosition);
            mCountryName.setText(item.getName());
            mCountryCode.setText(item.getCode());

            if (mPosition == 0) {
                mCovertView.setBackgroundResource(R.drawable.selector_bg_card_item_top_trans);
            } else if (mPosition < getCount() - 1) {
                mCovertView.setBackgroundResource(R.drawable.selector_bg_card_item_top_trans);
            } else {
                mCovertView.setBackgroundResource(R.drawable.selector_bg_card_item_top_trans);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_setting_country_code;
        }
    }


    /**
     * 86 → 86、086 → 86、0086 → 86
     */
    public static String getSimpleCountryCode(String code) {
        // Leading zeros are dropped one at a time, e.g. "0086" → "086" → "86". A code made only of
        // zeros, such as "000", ends as an empty string, because the loop stops once startsWith
        // fails on "".
        if (!TextUtil.isEmptyTrim(code)) {
            while (code.startsWith("0") && code.length() > 0) {
                code = code.substring(1);
            }
        }
        return code;
    }

}
