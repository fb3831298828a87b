/*
 * Multi-type adapter for hotel posts that uses a single row kind: every item maps to view type 0,
 * which the one registered HotelPostProvider handles. Header, footer and load-more holders are
 * made to span the full width when they are attached.
 */
package com.torbelio.android.hotel.adapter.post;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.adapter.provider.HotelPostProvider;
import com.torbelio.android.hotel.bean.post.PostBase;

import java.util.ArrayList;
import java.util.List;

public class HotelPostRvAdapter extends BaseMultipleRvAdapter<PostBase, BaseViewHolder> {
    private Activity mActivity;

    public HotelPostRvAdapter(Activity activity) {
        // Stored before finishInitialize because getItemProviders hands this activity to
        // HotelPostProvider.
        mActivity = activity;

        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder helper, PostBase item) {
        super.convert(helper, item);
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> itemProvider = new ArrayList<>();
        //默认
        itemProvider.add(new HotelPostProvider(mActivity, 0));
        return itemProvider;
    }

    @Override
    protected int getItemViewType(PostBase postBase) {
        // Always 0, matching the type that the provider in getItemProviders is built with.
        return 0;
    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int type = holder.getItemViewType();
        // header, footer and load-more views span the full width
        if (type == 273 || type == 819 || type == 546) {
            setFullSpan(holder);
        }
    }


}
