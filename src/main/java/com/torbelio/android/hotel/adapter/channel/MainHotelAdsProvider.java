/*
 * Binds view type 22 rows of up to two ad images placed side by side in one ConstraintLayout. The
 * first ad's type sets the horizontal weights of the two images. A type of "1" gives weights of 1
 * to 2, and any other value, null included, gives 2 to 1. Each image's click sends its ad's url,
 * link and content type to the hotel router. The second image is shown and bound only when the
 * list holds exactly two ads, and hidden when it holds one.
 */
package com.torbelio.android.hotel.adapter.channel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.channel.AdverInfo;
import com.torbelio.android.hotel.bean.channel.MainHotelAdsListData;
import com.torbelio.android.hotel.bean.channel.QyerBaseAd;

/**
 * 热销广告栏
 */
public class MainHotelAdsProvider extends BaseItemProvider<MainHotelAdsListData, BaseViewHolder> {


    @Override
    public int layout() {
        return R.layout.qh_item_main_hotel_ads;
    }

    @Override
    public void convert(BaseViewHolder helper, final MainHotelAdsListData data, int position) {

        ConstraintLayout container = helper.getView(R.id.container);
        final FrescoImage ivAd1 = helper.getView(R.id.ivAd1);
        final FrescoImage ivAd2 = helper.getView(R.id.ivAd2);

        // With an empty list nothing is bound, so images, listeners, weights and ivAd2's
        // visibility stay as the recycled holder had them.
        if (CollectionUtil.size(data.getQyAds()) > 0) {
            final AdverInfo adverInfo1 = data.getQyAds().get(0);
            ivAd1.setImageURI(adverInfo1.getPhoto());

            // Cloning copies the container's current constraints, so applyTo changes only the two
            // weights.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            ivAd1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item view's context is cast to Activity for the router call.
                    QyHotelConfig.getQyerRouter().startActivityByHttpUrl4Ad((Activity) helper.itemView.getContext(), new QyerBaseAd(adverInfo1.getUrl(), adverInfo1.getDes_link(), adverInfo1.getContent_type_op()));
                }
            });

            // TextUtils.equals treats a null type as unequal, which sends it to the 2 to 1 branch.
            // For example, type "1" gives ivAd1 weight 1 and ivAd2 weight 2.
            if (TextUtils.equals(data.getQyAds().get(0).getType(), "1")) {
                constraintSet.setHorizontalWeight(R.id.ivAd1, 1f);
                constraintSet.setHorizontalWeight(R.id.ivAd2, 2f);
                constraintSet.applyTo(container);
            } else {
                constraintSet.setHorizontalWeight(R.id.ivAd1, 2f);
                constraintSet.setHorizontalWeight(R.id.ivAd2, 1f);
                constraintSet.applyTo(container);
            }
        }

        // For exactly two ads, ivAd2 is made visible again, since a previous single-ad bind of
        // this holder may have hidden it.
        if (CollectionUtil.size(data.getQyAds()) == 2) {
            ViewUtil.showView(ivAd2);
            final AdverInfo adverInfo2 = data.getQyAds().get(1);
            ivAd2.setImageURI(adverInfo2.getPhoto());
            ivAd2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QyHotelConfig.getQyerRouter().startActivityByHttpUrl4Ad((Activity) helper.itemView.getContext(), new QyerBaseAd(adverInfo2.getUrl(), adverInfo2.getDes_link(), adverInfo2.getContent_type_op()));
                }
            });
        }

        // A single ad hides the second image. The weights set above are still applied.
        if (CollectionUtil.size(data.getQyAds()) == 1) {
            ViewUtil.hideView(ivAd2);
        }

    }

    @Override
    public int viewType() {
        return 22;
    }
}
