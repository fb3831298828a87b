/*
 * Binds a home-page promotion row from a MarketBigPromotion item. The first page fills a
 * full-width background image and a clickable banner, and any further pages go into a horizontal
 * list backed by BigPromotionAdapter. initConvertView must run before any bind, since it binds the
 * views through ButterKnife and creates the list adapter that invalidateConvertView later refills.
 * Each bind reads the row's item from the host adapter at mPosition. A tap on the banner or on a
 * list entry opens that entry's URL through ActivityUrlUtil; only the banner tap also records an
 * analytics event.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.BigPromotionAdapter;
import com.torbelio.android.jinnang.bean.main.MarketBigPromotion;
import com.torbelio.android.jinnang.bean.main.MarketBigPromotionEntity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * @des 首页大型活动
 */
public class MainDealBigSalesHolder extends ExViewHolderBase {
    /**
     * Used as the context for launching pages and for the list's layout manager.
     */
    private Activity mActivity;
    private ExAdapter mHostAdapter;
    @BindView(R.id.sdvBgPromotionModel)
    FrescoImageView aivBgPromotionModel;
    @BindView(R.id.sdvBigPromotion)
    FrescoImageView aivMainMall;
    @BindView(R.id.rvBigPromotion)
    RecyclerView rvTopcicMalls;

    /**
     * Created once in initConvertView and kept, so a recycled holder only swaps the data it shows.
     */
    private BigPromotionAdapter adapter;

    public MainDealBigSalesHolder(ExAdapter hostAdapter, Activity activity) {
        this.mActivity = activity;
        this.mHostAdapter = hostAdapter;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.view_market_big_promotion;
    }

    @Override
    public void initConvertView(View convertView) {
        ButterKnife.bind(this, convertView);
        // Horizontal, non-reversed layout, so the extra pages scroll sideways.
        rvTopcicMalls.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        adapter = new BigPromotionAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener<MarketBigPromotionEntity>() {
            @Override
            public void onItemClick(int position, View view, MarketBigPromotionEntity item) {
                ActivityUrlUtil.startActivityByHttpUrl(mActivity, item.getUrl());
            }
        });
        rvTopcicMalls.setAdapter(adapter);
    }

    @Override
    public void invalidateConvertView() {
        // Items of any other type leave every view as it was from the previous bind.
        if (mHostAdapter.getItem(mPosition) instanceof MarketBigPromotion) {
            final MarketBigPromotion promotions = (MarketBigPromotion) mHostAdapter.getItem(mPosition);
            // A page list of size zero skips all binding, so the views keep their earlier content.
            if (CollectionUtil.size(promotions.getPromo_page()) != 0) {
                final MarketBigPromotionEntity mainMallBean = promotions.getPromo_page().get(0);
                // The background is requested at full screen width, while the banner is requested
                // 20 dp narrower. For example, on a 1080-pixel-wide screen where 20 dp is 60 px,
                // the banner asks for 1020 px.
                aivBgPromotionModel.setImageURI(mainMallBean.getBg_url(), DeviceUtil.getScreenWidth());
                aivMainMall.setTag(mainMallBean);
                aivMainMall.setImageURI(mainMallBean.getImg(), DeviceUtil.getScreenWidth() - DensityUtil.dip2px(20));
                // A new listener replaces the old one on every bind, so a recycled holder opens
                // the URL of its current first page. The listener uses the captured local, not the
                // view tag.
                aivMainMall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengAgent.onEvent(mActivity, "lmhomepage_salesclick");
                        ActivityUrlUtil.startActivityByHttpUrl(mActivity, mainMallBean.getUrl());
                    }
                });
                if (CollectionUtil.size(promotions.getPromo_page()) > 1) {
                    // Takes the pages from index 1 to the end, because page 0 is already shown as
                    // the banner. With three pages, subList(1, 3) passes the second and third
                    // pages to the list.
                    adapter.setData(promotions.getPromo_page().subList(1, CollectionUtil.size(promotions.getPromo_page())));
                    // The full refresh makes the list redraw with the new page set.
                    adapter.notifyDataSetChanged();
                    rvTopcicMalls.setVisibility(View.VISIBLE);
                } else {
                    // The list is hidden when there is only one page; the branch above shows it
                    // again when a recycled holder gets several pages.
                    ViewUtil.goneView(rvTopcicMalls);
                }
            }
        }
    }
}
