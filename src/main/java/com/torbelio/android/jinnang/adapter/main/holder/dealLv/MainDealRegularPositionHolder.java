/*
 * Fills a home-page block of up to five promotion tiles from a DealMarketPromo, each tile an image
 * with a title. invalidateConvertView first shows or hides tiles 4 and 5 by the number of sales.
 * It then fills tiles from the last present one down to the first, storing each MarketSaleEntity
 * as the image's tag. onImgClick is bound to all five images and reads that tag back to record
 * analytics events and open the entry's URL, so a tile responds only once a bind has tagged it.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.DealMarketPromo;
import com.torbelio.android.jinnang.bean.main.MarketSaleEntity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.order.utils.FrescoUtil;

/**
 * @des 首页文章一行5图片类型的ViewHolder
 */
public class MainDealRegularPositionHolder extends ExViewHolderBase {
    /**
     * The five images are bound by ButterKnife in initConvertView; tiles 1 to 5 map to sales
     * indices 0 to 4.
     */
    @BindView(R.id.ivSale1)
    FrescoImageView ivSale1;
    @BindView(R.id.ivSale2)
    FrescoImageView ivSale2;
    @BindView(R.id.ivSale3)
    FrescoImageView ivSale3;
    @BindView(R.id.ivSale4)
    FrescoImageView ivSale4;
    @BindView(R.id.ivSale5)
    FrescoImageView ivSale5;

    /**
     * The titles pair with the images of the same number, but only the images are shown or hidden
     * by sale count.
     */
    @BindView(R.id.tvSale1)
    QaTextView tvSale1;
    @BindView(R.id.tvSale2)
    QaTextView tvSale2;
    @BindView(R.id.tvSale3)
    QaTextView tvSale3;
    @BindView(R.id.tvSale4)
    QaTextView tvSale4;
    @BindView(R.id.tvSale5)
    QaTextView tvSale5;

    private ExAdapter mHostAdapter;
    private Activity mActivity;

    public MainDealRegularPositionHolder(ExAdapter hostAdapter, Activity activity) {
        this.mHostAdapter = hostAdapter;
        this.mActivity = activity;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.item_main_deal_promo_sales;
    }

    @Override
    public void initConvertView(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    @Override
    public void invalidateConvertView() {
        // Items of any other type leave all five tiles as they were from the last bind.
        if (mHostAdapter.getItem(mPosition) instanceof DealMarketPromo) {
            DealMarketPromo promoSales = (DealMarketPromo) mHostAdapter.getItem(mPosition);
            // Slot 4 is only shown for more than 3 sales, slot 5 for more than 4. Slots 2 and 3 are never hidden,
            // so with fewer than 3 sales they keep stale or empty content.
            if (CollectionUtil.size(promoSales.getSales()) > 3) {
                //超过3个的时候 显示第4个
                ViewUtil.showView(ivSale4);
            } else {
                ViewUtil.goneView(ivSale4);
            }
            if (CollectionUtil.size(promoSales.getSales()) > 4) {
                ViewUtil.showView(ivSale5);
            } else {
                ViewUtil.goneView(ivSale5);
            }
            // 有意贯穿，从最后一个依次向前填充
            switch (CollectionUtil.size(promoSales.getSales())) {
                // Worked case: three sales enter at case 3 and fall through cases 2 and 1, filling
                // tiles 3, 2 and 1. Zero sales, or more than five, match no case and fill nothing.
                // With more than five, tile 5 is still made visible by the check above.
                case 5:
                    MarketSaleEntity entity5 = promoSales.getSales().get(4);
                    // Tiles 2 to 5 are requested at 179 by 67 dp, converted to pixels; tile 1 is
                    // requested taller, at 179 by 135 dp.
                    FrescoUtil.resize(ivSale5, entity5.getImg(), DensityUtil.dip2px(179), DensityUtil.dip2px(67));
                    // onImgClick reads this tag, so every filled tile needs it set to respond to
                    // taps.
                    ivSale5.setTag(entity5);
                    tvSale5.setText(entity5.getTitle());
                case 4:
                    MarketSaleEntity entity4 = promoSales.getSales().get(3);
                    FrescoUtil.resize(ivSale4, entity4.getImg(), DensityUtil.dip2px(179), DensityUtil.dip2px(67));
                    ivSale4.setTag(entity4);
                    tvSale4.setText(entity4.getTitle());
                case 3:
                    MarketSaleEntity entity3 = promoSales.getSales().get(2);
                    FrescoUtil.resize(ivSale3, entity3.getImg(), DensityUtil.dip2px(179), DensityUtil.dip2px(67));
                    ivSale3.setTag(entity3);
                    tvSale3.setText(entity3.getTitle());
                case 2:
                    MarketSaleEntity entity2 = promoSales.getSales().get(1);
                    FrescoUtil.resize(ivSale2, entity2.getImg(), DensityUtil.dip2px(179), DensityUtil.dip2px(67));
                    ivSale2.setTag(entity2);
                    tvSale2.setText(entity2.getTitle());
                case 1:
                    // Every path that fills any tile ends here, so tile 1 is filled whenever there
                    // is at least one sale.
                    MarketSaleEntity entity1 = promoSales.getSales().get(0);
                    FrescoUtil.resize(ivSale1, entity1.getImg(), DensityUtil.dip2px(179), DensityUtil.dip2px(135));
                    ivSale1.setTag(entity1);
                    tvSale1.setText(entity1.getTitle());
                    // This is the only break, and it ends the fall-through after tile 1.
                    break;
            }
        }
    }

    @OnClick({R.id.ivSale1, R.id.ivSale2, R.id.ivSale3, R.id.ivSale4, R.id.ivSale5})
    void onImgClick(View clickView) {
        // instanceof also rejects a null tag, so a tile that was never filled ignores taps.
        if (clickView.getTag() instanceof MarketSaleEntity) {
            MarketSaleEntity entity = (MarketSaleEntity) clickView.getTag();
            if (entity != null) {
                // Each tap records two events, and both carry the sale's title.
                UmengAgent.onEvent(mActivity, "operation_constantactivity", entity
                        .getTitle());
                UmengAgent.onEvent(mActivity, "lmhomepage_settledactivity", entity
                        .getTitle());
                // An empty URL still records both events but opens no page.
                if (TextUtil.isNotEmpty(entity.getUrl())) {
                    ActivityUrlUtil.startActivityByHttpUrl(mActivity, entity.getUrl());
                }
            }
        }
    }
}
