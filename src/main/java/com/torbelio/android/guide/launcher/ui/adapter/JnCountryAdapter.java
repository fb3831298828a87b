/*
 * Lays out a flat list of countries two per row, left and right. The row count is half the item
 * count, rounded up. Each ViewHolder fetches items 2·row and 2·row+1 straight from the adapter.
 * Taps on either half report the flat item index rather than the row index, so listeners receive
 * positions in the country list. The last row also shows an extra view that every other row keeps
 * gone.
 */
package com.torbelio.android.guide.launcher.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.launcher.vo.JnCategory;
import com.torbelio.android.guide.util.ViewUtil;

/**
 * 锦囊-简单版国家item
 */
public class JnCountryAdapter extends ExLvAdapter<JnCountryAdapter.ViewHolder, JnCategory.JnCountry> {

    @Override
    public int getCount() {
        // Rounds up so an odd count gets a final half-filled row. For example, 5 countries give
        // (5+1)/2 = 3 rows, and 4 give 2.
        return (super.getCount() + 1) / 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtil.inflateLayout(R.layout.qy_guide_item_jn_country));
    }

    //=========================================================================
    //================================ ViewHolder =============================
    //=========================================================================
    class ViewHolder extends ExLvViewHolder<JnCategory.JnCountry> {

        /**
         * Clickable halves of the row. Each half has its own listener, so taps are told apart by
         * side.
         */
        RelativeLayout rlLeft;
        RelativeLayout rlRight;
        FrescoImage    fivLeft;
        FrescoImage    fivRight;
        TextView       tvCnNameLeft;
        TextView       tvCnNameRight;
        TextView       tvEnNameLeft;
        TextView       tvEnNameRight;
        View           view;

        public ViewHolder(View itemView) {
            super(itemView);
            initConvertView(itemView);
        }

        public void initConvertView(View itemView) {
            rlLeft = (RelativeLayout) findViewById(R.id.rl_left);
            rlRight = (RelativeLayout) findViewById(R.id.rl_right);
            fivLeft = (FrescoImage) findViewById(R.id.fiv_left);
            fivRight = (FrescoImage) findViewById(R.id.fiv_right);
            tvCnNameLeft = (TextView) findViewById(R.id.tv_cnname_left);
            tvCnNameRight = (TextView) findViewById(R.id.tv_cnname_right);
            tvEnNameLeft = (TextView) findViewById(R.id.tv_enname_left);
            tvEnNameRight = (TextView) findViewById(R.id.tv_enname_right);
            view = findViewById(R.id.view);
            rlLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the row to the left item's flat index. Row 1 maps to item 2.
                    callbackOnItemClickListener(getPosition() * 2, v);
                }
            });
            rlRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right item sits one past the left one. Row 1 maps to item 3.
                    callbackOnItemClickListener(getPosition() * 2 + 1, v);
                }
            });
        }

        @Override
        public void invalidateItemView(int position, JnCategory.JnCountry jnCountry) {
            // The position here is a row index, so both items are fetched by their flat indexes
            // instead of using the item passed in.
            JnCategory.JnCountry left = getItem(position * 2);
            fivLeft.setImageURI(left.getCover());
            tvCnNameLeft.setText(left.getCn_name());
            tvEnNameLeft.setText(left.getEn_name());

            JnCategory.JnCountry right = getItem(position * 2 + 1);
            // The right slot has no item on the last row of an odd list; for example, row 2 of 5
            // items asks for index 5. The right half is hidden in that case. It is shown again on
            // other rows so a recycled row does not stay hidden.
            if (right == null) {
                ViewUtil.hideView(rlRight);
            } else {
                ViewUtil.showView(rlRight);
                fivRight.setImageURI(right.getCover());
                tvCnNameRight.setText(right.getCn_name());
                tvEnNameRight.setText(right.getEn_name());
            }
            // getCount() here returns the halved row count, so the extra view is shown only on the
            // final row. Every other row turns it off with goneView.
            if (position == getCount() - 1) {
                ViewUtil.showView(view);
            } else {
                ViewUtil.goneView(view);
            }
        }
    }
}
