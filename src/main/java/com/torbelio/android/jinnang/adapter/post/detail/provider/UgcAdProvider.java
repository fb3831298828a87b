/*
 * Renders UgcDetail rows of view type 4 with the view_ugc_detal_ads layout. UgcAdViewHolder does
 * all the binding, and only the ivAds image is then registered for clicks.
 */
package com.torbelio.android.jinnang.adapter.post.detail.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.detail.UgcAdViewHolder;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

public class UgcAdProvider extends BaseItemProvider<UgcDetail, UgcAdViewHolder>{


    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.view_ugc_detal_ads;
    }

    @Override
    public void convert(UgcAdViewHolder helper, UgcDetail item, int position) {
        helper.convert(item, position);
        // Unlike the type 5 row, only the image is a click target here, so the text in this layout
        // gets no click registration.
        helper.addOnClickListener(R.id.ivAds);
    }


}
