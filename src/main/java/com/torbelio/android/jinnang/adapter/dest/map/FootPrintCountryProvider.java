/*
 * Binds a footprint country row under view type 1, filling the photo from the item's icon URL and
 * the Chinese name, and hides the row when the item is null. FootPrintRvAdapter stretches these
 * rows across the full width.
 */
package com.torbelio.android.jinnang.adapter.dest.map;

import android.app.Activity;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FootprintCountry;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class FootPrintCountryProvider extends BaseItemProvider<FootprintCountry, BaseViewHolder> {

    private Activity mActivity;

    public FootPrintCountryProvider(Activity activity) {
        mActivity = activity;
    }


    @Override
    public void convert(BaseViewHolder helper, FootprintCountry item, int position) {
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        FrescoImageView frescoImageView = (FrescoImageView) helper.getView(R.id.ivPhoto);
        frescoImageView.setImageURI(item.getIcon_url());
        helper.setText(R.id.tvName, item.getCnname());

    }


    @Override
    public int viewType() {
        // FootPrintRvAdapter checks for this value in onViewAttachedToWindow to give the row full
        // span.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_map_footprint_country;
    }
}
