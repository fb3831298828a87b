/*
 * Binds a footprint city card under view type 2: photo, Chinese name, and a click hook on the card
 * container. When isHasBiu is true, the photo shows at full opacity with no overlay, and a country
 * also shows its English name as a title. Otherwise the photo is dimmed under an overlay drawable
 * chosen by the item, and the add icon is shown.
 */
package com.torbelio.android.jinnang.adapter.dest.map;

import android.app.Activity;
import android.widget.TextView;

import com.rentalor.util.ViewUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FootprintCity;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class FootPrintCityProvider extends BaseItemProvider<FootprintCity, BaseViewHolder> {

    private Activity mActivity;

    public FootPrintCityProvider(Activity activity) {
        mActivity = activity;
    }


    @Override
    public void convert(BaseViewHolder helper, FootprintCity item, int position) {
        // A null item hides the whole row instead of binding empty views.
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        FrescoImageView frescoImageView = (FrescoImageView) helper.getView(R.id.ivPhoto);
        frescoImageView.setImageURI(item.getPhoto());

        helper.setText(R.id.tvName, item.getCnname());
        // Registers the card container with the adapter's child click callback.
        helper.addOnClickListener(R.id.rlCityDiv);

        GenericDraweeHierarchy hierarchy = frescoImageView.getHierarchy();

        if (item.isHasBiu()) {
            helper.setGone(R.id.ivAddBiu, false);
            // The overlay is cleared here because a recycled holder may still carry the one set in
            // the other branch.
            hierarchy.setOverlayImage(null);

            if (item.isCountry()) {
                TextView textView = helper.getView(R.id.tvTitle);
                textView.setText(item.getEnname());
                helper.setGone(R.id.tvTitle, true);
            } else {
                helper.setGone(R.id.tvTitle, false);
            }
            // Alpha is reset for the same reason: a reused view may still be at 0.88 from the
            // other branch.
            frescoImageView.setAlpha(1);
        } else {
            helper.setVisible(R.id.ivAddBiu, true);
            helper.setGone(R.id.tvTitle, false);
            frescoImageView.setAlpha(0.88f);
            // The overlay drawable comes from a resource id held by the item, so each city can
            // have its own tint.
            hierarchy.setOverlayImage(ResourcesUtil.getDrawable(item.getCustomBgDrawalbeRes()));
        }
    }


    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_map_footprint_city;
    }
}
