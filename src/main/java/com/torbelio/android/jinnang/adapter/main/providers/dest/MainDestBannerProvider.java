/*
 * Binds the destination image banner row under view type 9 by passing the data's ad and its
 * isDownAd flag to a banner widget held by a custom view holder, inside the same frame layout used
 * by the icon list provider.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.providers.dest.holder.MainDestBannerHolderRv;
import com.torbelio.android.jinnang.bean.main.dest.MainDestBannerData;

/**
 * 目的地图片广告条
 */
public class MainDestBannerProvider extends BaseItemProvider<MainDestBannerData, MainDestBannerHolderRv> {

    @Override
    public int viewType() {
        return 9;
    }


    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public void convert(MainDestBannerHolderRv helper, MainDestBannerData data, int position) {
        // A holder created without a widget is left unbound instead of failing.
        if (helper.mBannerWidget != null) {
            helper.mBannerWidget.invalidate(data.getAd(),data.isDownAd);
        }
    }

}
