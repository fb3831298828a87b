/*
 * Renders the UgcDetail rows of view type 5 from the view_ugc_detal_ad2 layout. UgcAd2ViewHolder
 * does the binding, and the image and the text view are then made clickable.
 */
package com.torbelio.android.jinnang.adapter.post.detail.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.detail.UgcAd2ViewHolder;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

public class UgcAd2Provider extends BaseItemProvider<UgcDetail, UgcAd2ViewHolder>{


    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.view_ugc_detal_ad2;
    }

    @Override
    public void convert(UgcAd2ViewHolder helper, UgcDetail item, int position) {
        helper.convert(item, position);
        // Both ivAds and tvCon are registered, so a tap on either view goes through the same
        // item-child click handling.
        helper.addOnClickListener(R.id.ivAds);
        helper.addOnClickListener(R.id.tvCon);
    }


}
