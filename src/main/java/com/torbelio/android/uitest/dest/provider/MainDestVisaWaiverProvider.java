/*
 * Binds view type 5 rows as a nested horizontal RecyclerView that lists visa-waiver destinations
 * through a HotRecommendAdpater. The recycler's tag does double duty: it marks that one-time setup
 * is done and remembers which list object was pushed last, so rebinding the same list does no
 * work. The activity and view pool come from the constructor and are shared by every row this
 * provider binds.
 */
package com.torbelio.android.uitest.dest.provider;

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
import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.uitest.dest.adapter.HotRecommendAdpater;
import com.torbelio.android.uitest.dest.model.VisaWaiverData;

import java.util.List;

public class MainDestVisaWaiverProvider extends BaseItemProvider<VisaWaiverData, BaseViewHolder> {
    /**
     * Pool supplied by the caller so the nested lists can share recycled item views.
     */
    private RecyclerView.RecycledViewPool mViewPool;
    private final Activity mActivity;

    public MainDestVisaWaiverProvider(Activity activity, RecyclerView.RecycledViewPool viewPool) {
        mActivity = activity;
        mViewPool = viewPool;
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
    public void convert(final BaseViewHolder helper, VisaWaiverData data, int position) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (data != null && !CollectionUtil.isEmpty(data.getVisa_waiver())) {
            ViewUtil.showView(recyclerView);
            // a null tag means the list has not been set up yet
            if (recyclerView.getTag() == null) {
                // The layout manager, spacing decoration and pool are attached only once per view.
                // Repeating addItemDecoration on each bind would stack another decoration every
                // time.
                recyclerView.setNestedScrollingEnabled(false);
                LinearLayoutManager llm = new LinearLayoutManager(QaApplication.getContext());
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(llm);
                recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13), DensityUtil.dip2px(6), DensityUtil.dip2px(13)));
                recyclerView.setRecycledViewPool(mViewPool);
            }

            if (recyclerView.getAdapter() == null) {
                HotRecommendAdpater adpater = new HotRecommendAdpater(mActivity);
                recyclerView.setAdapter(adpater);
            }

            List<MainDest.MainDestBean> list = data.getVisa_waiver();
            // The lists are compared by reference: a new list object triggers setData even if its
            // contents are equal, while the same object skips it. From here on the tag is
            // non-null, so this view skips the setup above on later binds.
            if (list != recyclerView.getTag()) {
                recyclerView.setTag(list);
                ((HotRecommendAdpater) recyclerView.getAdapter()).setData(list);
            }
        } else {
            // A null row or an empty or missing list hides the recycler but keeps its tag and
            // adapter for later binds.
            ViewUtil.goneView(recyclerView);
        }
    }
}
