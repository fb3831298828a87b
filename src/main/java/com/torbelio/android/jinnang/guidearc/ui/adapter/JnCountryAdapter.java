/*
 * Lays out countries two per list row: row r shows data item 2r on the left and 2r+1 on the right.
 * getCount halves the data count, rounding up. The row holder maps its row position back to data
 * indexes both when drawing and when reporting clicks, so the click listener receives a data
 * index, not a row index. Only the last row also shows a trailing view.
 */
package com.torbelio.android.jinnang.guidearc.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.guidearc.vo.JnCategory;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class JnCountryAdapter extends ExAdapter<JnCategory.JnCountry> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    @Override
    public int getCount() {
        // Rounds up so that an odd count gets a last row with only a left cell. For 5 countries,
        // (5+1)/2 = 3 rows; for 4 countries, (4+1)/2 = 2 rows.
        return (super.getCount() + 1) / 2;
    }

    class ViewHolder extends ExViewHolderBase {

        @BindView(R.id.rl_left) RelativeLayout  rlLeft;
        @BindView(R.id.rl_right) RelativeLayout rlRight;
        @BindView(R.id.fiv_left) FrescoImageView fivLeft;
        @BindView(R.id.fiv_right) FrescoImageView fivRight;
        @BindView(R.id.view) View view;

        @BindView(R.id.tv_cnname_left) TextView tvCnNameLeft;
        @BindView(R.id.tv_enname_left) TextView tvEnNameLeft;
        @BindView(R.id.tv_cnname_right) TextView tvCnNameRight;
        @BindView(R.id.tv_enname_right) TextView tvEnNameRight;

        public int getConvertViewRid() {
            return R.layout.item_jn_country;
        }

        @Override
        public void initConvertView(View convertView) {
            // Fills the annotated fields through the matching ViewBinding class. This must come
            // before the listener setup below, which uses rlLeft and rlRight.
            ButterKnife.bind(this, convertView);
            rlLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read when the tap happens, so a recycled row reports the items
                    // it currently shows. A tap on the left of row 2 reports index 4.
                    callbackOnItemViewClickListener(mPosition * 2, v);
                }
            });
            rlRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the right of row 2 reports index 5.
                    callbackOnItemViewClickListener(mPosition * 2 + 1, v);
                }
            });
        }

        public void invalidateConvertView() {
            JnCategory.JnCountry leftCountry = getItem(mPosition * 2);
            fivLeft.setImageURI(leftCountry.getCover());
            tvCnNameLeft.setText(leftCountry.getCn_name());
            tvEnNameLeft.setText(leftCountry.getEn_name());

            JnCategory.JnCountry rightCountry = getItem(mPosition * 2 + 1);
            // On an odd-sized list, the last row's right index is past the data, and a null result
            // hides the right cell. Row 2 of 5 countries asks for index 5.
            if (rightCountry == null) {
                ViewUtil.hideView(rlRight);
            } else {
                ViewUtil.showView(rlRight);
                fivRight.setImageURI(rightCountry.getCover());
                tvCnNameRight.setText(rightCountry.getCn_name());
                tvEnNameRight.setText(rightCountry.getEn_name());
            }
            // getCount here is the row count, so only the final row shows view. Every other row
            // sets it gone so it takes no space.
            if (mPosition == getCount() - 1) {
                ViewUtil.showView(view);
            } else {
                ViewUtil.goneView(view);
            }

        }
    }
}
