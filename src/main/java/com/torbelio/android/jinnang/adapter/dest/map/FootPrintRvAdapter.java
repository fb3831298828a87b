/*
 * Shows a footprint list that mixes country cards, city cards and a load-more row, picking the
 * provider for each item from the type it reports through getItemIType. Country and load-more rows
 * are stretched to full width when attached, while city rows keep the normal span. remove deletes
 * a block of consecutive items and reports the range, so the list can animate the change.
 */
package com.torbelio.android.jinnang.adapter.dest.map;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.bean.user.IFootPrint;

import java.util.ArrayList;
import java.util.List;

public class FootPrintRvAdapter extends BaseMultipleRvAdapter<IFootPrint, BaseViewHolder> {

    private Activity mActivity;

    public FootPrintRvAdapter(Activity activity) {
        mActivity = activity;
        finishInitialize();
    }

    public FootPrintRvAdapter(Activity activity, String cast, String extra) {
        mActivity = activity;
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IFootPrint iFootPrint) {
        // Must return 1, 2 or 3 to reach a provider registered below: country is 1, city 2 and
        // load-more 3.
        return iFootPrint.getItemIType();
    }

    @Override
    protected void convert(BaseViewHolder helper, IFootPrint item) {
        super.convert(helper, item);

    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new FootPrintCountryProvider(mActivity));
        providers.add(new FootPrintCityProvider(mActivity));
        providers.add(new FootPrintLoadMoreProvider(mActivity));
        return providers;
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int type = holder.getItemViewType();
        // these item types take the full row
        if (type == 273
                || type == 819
                || type == 546
                || type == 3
                || type == 1) {
            setFullSpan(holder);
        }

    }

    public void remove(int position, int itemCount) {
        // Clearing the subList view removes the items from mData itself. position + itemCount must
        // not pass the list size, or subList throws. Example: remove(2, 3) drops items 2, 3 and 4
        // and reports that range.
        mData.subList(position, position + itemCount).clear();
        notifyItemRangeRemoved(position, itemCount);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


}
