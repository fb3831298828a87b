/*
 * Binds the hot recommendation row, fed by the data's visa_waiver list, as a horizontal
 * RecyclerView driven by HotRecommendAdpater under view type 5. It uses the same tag scheme as the
 * topic ad provider: a null tag marks an unconfigured view that needs layout, spacing and pool
 * setup, and the stored list reference decides whether the adapter needs new data. The
 * RecycledViewPool comes from the constructor and is attached to each inner list it configures.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.HotRecommendAdpater;
import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.jinnang.bean.main.dest.VisaWaiverData;

import java.util.List;

/**
 * 目的地页面热门推荐
 */
public class MainDestVisaWaiverProvider extends BaseItemProvider<VisaWaiverData, BaseViewHolder> {

    /**
     * Used only to construct the adapter for each inner list.
     */
    private final Activity mActivity;
    private RecyclerView.RecycledViewPool mViewPool;

    public MainDestVisaWaiverProvider(Activity activity, RecyclerView.RecycledViewPool viewPool) {
        this.mActivity = activity;
        this.mViewPool = viewPool;
    }

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_recyclerview;
    }

    @Override
    public void convert(BaseViewHolder helper, VisaWaiverData data, int position) {
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A null or empty list hides the RecyclerView; a later bind with data makes it visible
        // again.
        if (data == null || CollectionUtil.isEmpty(data.getVisa_waiver())) {
            ViewUtil.goneView(recyclerView);
            return;
        }
        ViewUtil.showView(recyclerView);

        // One-time setup per view; repeating it would stack another item decoration on each bind.
        if (recyclerView.getTag() == null) {
            // Stops the horizontal list from joining the outer list's nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(QaApplication.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13.0F), DensityUtil.dip2px(6.0F), DensityUtil.dip2px(13.0F)));
            recyclerView.setRecycledViewPool(mViewPool);
        }

        // Created once and reused; the cast below relies on it being a HotRecommendAdpater.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new HotRecommendAdpater(mActivity));
        }

        List<MainDest.MainDestBean> visa_waiver = data.getVisa_waiver();
        // Reference check: the same list object bound again, for example after the row scrolls
        // back into view, leaves the adapter alone, while any new list instance replaces its data.
        if (visa_waiver != recyclerView.getTag()) {
            recyclerView.setTag(visa_waiver);
            HotRecommendAdpater visaWaiverAdapter = (HotRecommendAdpater) recyclerView.getAdapter();
            visaWaiverAdapter.setData(visa_waiver);
        }
    }


}
