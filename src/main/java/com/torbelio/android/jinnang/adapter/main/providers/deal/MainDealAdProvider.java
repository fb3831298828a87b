/*
 * Shows the first HomeSlide of a MainDealAdModel as an ad image. Both the ad container and the ad
 * mark are toggled on each bind.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeSlide;
import com.torbelio.android.jinnang.bean.main.MainDealAdModel;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDealAdProvider extends BaseItemProvider<MainDealAdModel, BaseViewHolder> {

    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_fun_ad;
    }

    @Override
    public void convert(BaseViewHolder holder, MainDealAdModel data, int position) {
        FrescoImageView fivAdIconImg = null;
        boolean showAd = false;
        boolean showAdTag = false;
        // Only element 0 is used; later slides are ignored. Example: ad list [A, B] shows A's
        // photo, with the mark flag taken from A.isAds().
        if(CollectionUtil.isNotEmpty(data.getAd())) {
            HomeSlide ad = data.getAd().get(0);
            if(ad != null){
                showAd = true;
                showAdTag = ad.isAds();
                fivAdIconImg = holder.getView(R.id.ivAdImg);
                fivAdIconImg.setImageURI(ad.getPhoto());
            }
        }
        // Both flags start false, so an empty list or a null first slide gives false for the
        // container and for the mark.
        holder.setGone(R.id.flAdContainer, showAd);

        holder.setGone(R.id.ivAdMark, showAdTag);

    }

}
