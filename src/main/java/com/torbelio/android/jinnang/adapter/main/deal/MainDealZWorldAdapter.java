/*
 * Binds each discount product in the home discount section to an image-only row by loading its
 * photo URI.
 */
package com.torbelio.android.jinnang.adapter.main.deal;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.MarketHomeModelV2;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * Description：首页折世界 适配器
 */
public class MainDealZWorldAdapter extends BaseRvAdapter<MarketHomeModelV2.DiscountRecBean.ProductListBean,BaseViewHolder> {

    public MainDealZWorldAdapter() {
        super(R.layout.qy_main_deal_z_world_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, MarketHomeModelV2.DiscountRecBean.ProductListBean item) {
        // Only the photo is bound, so rows differ solely by image; each bind replaces a recycled
        // row's image with the new item's URI.
        FrescoImageView fivImage = holder.getView(R.id.image);
        fivImage.setImageURI(item.getPhoto());
    }
}
