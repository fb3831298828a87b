/*
 * Binds one slide ad into a card of the horizontal slide-ad list. convert hides the card for a
 * null ad. It fills the cover, title and customer name only when the ad has an entry. The ad mark
 * follows the is_ads flag on every bind.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.httptask.ExtraEntity;

@Deprecated
public class HomeAdsSlideItemAdapter extends BaseRvAdapter<ExtraEntity.AdsEntity.HomeFeedSlideAd, BaseViewHolder> {

    public HomeAdsSlideItemAdapter() {
        super(R.layout.item_home_feed_slide_ads);
    }

    @Override
    public void convert(BaseViewHolder helper, ExtraEntity.AdsEntity.HomeFeedSlideAd item) {
        if (null == item) {
            // A null ad hides the whole card, not just its contents.
            ViewUtil.goneView(helper.itemView);
            return;
        }
        // Without an entry, the cover and texts are not touched, so a reused holder keeps what it
        // showed before; only the ad mark is still updated.
        if (item.getEntry() != null) {
            FrescoImageView icon = helper.getView(R.id.fivPic);
            icon.resize(item.getEntry().getCover(), DensityUtil.dip2px(308f), DensityUtil.dip2px(86f));
            helper.setText(R.id.tvTitle, item.getEntry().getTitle());
            helper.setText(R.id.tvName, item.getEntry().getCustomer_name());
        }
        //1为广告，其他不显示广告标识
        helper.setVisible(R.id.ivAdMark, item.getIs_ads() == 1);

    }
}
