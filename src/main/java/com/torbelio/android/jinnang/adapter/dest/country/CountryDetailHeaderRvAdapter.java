/*
 * Drives the multi-type list in a country detail header. Each IMainPostItem picks its row type
 * through getItemIType. The provider list registers the layout and binding for each type. For
 * types 25, 31 and 17 this adapter builds the holders itself and hands each one the guide, deal or
 * thread widget created in the constructor. All rows of one of those types therefore share a
 * single widget instance. The constructor sets the activity and the widgets before it calls
 * finishInitialize.
 */
package com.torbelio.android.jinnang.adapter.dest.country;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.dest.DestDealModelWidget;
import com.torbelio.android.jinnang.activity.dest.DestDetailGuideWidget;
import com.torbelio.android.jinnang.activity.dest.DestDetailThreadWidget;
import com.torbelio.android.jinnang.adapter.dest.providers.CommonDividerProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.DestCommonTitleProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.DestDealModelProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.DestDetailGuideProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.city.DestDetailThreadProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.country.CountryDetailDestinationProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.country.DestAskProvider;
import com.torbelio.android.jinnang.adapter.main.providers.dest.MainDestAdvertisementProvider;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.ArrayList;
import java.util.List;

public class CountryDetailHeaderRvAdapter extends BaseMultipleRvAdapter<IMainPostItem, BaseViewHolder> {

    private FragmentActivity mActivity;

    /**
     * One widget per special row type, created once with the activity and reused by every holder
     * of that type.
     */
    private DestDetailGuideWidget mGuideWidget;
    private DestDetailThreadWidget mThreadWidget;
    private DestDealModelWidget mDealWidget;

    public CountryDetailHeaderRvAdapter(FragmentActivity mActivity) {
        this.mActivity = mActivity;
        if (mGuideWidget == null) {
            mGuideWidget = new DestDetailGuideWidget(mActivity);
        }
        if (mDealWidget == null) {
            mDealWidget = new DestDealModelWidget(mActivity);
        }

        if (mThreadWidget == null) {
            mThreadWidget = new DestDetailThreadWidget(mActivity);
        }
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainPostItem itemInfo) {
        return itemInfo.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // A fresh list is built on each call, and the providers that take an activity receive the
        // same one passed to the constructor.
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new CountryDetailDestinationProvider(mActivity));
        providers.add(new DestDetailGuideProvider());
        providers.add(new MainDestAdvertisementProvider(mActivity, 13));
        providers.add(new DestCommonTitleProvider(mActivity, 20));
        providers.add(new DestDealModelProvider());
        providers.add(new DestDetailThreadProvider());
        providers.add(new DestAskProvider(mActivity));
        providers.add(new CommonDividerProvider(32));
        return providers;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // guide, deal and thread rows share one widget instance each
        if (viewType == 25) {
            // The layout still comes from the multi-type delegate for this type; only the holder
            // class and its shared widget differ from the default path.
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new DestDetailGuideProvider.ItemViewHolder(inflateItemView(layoutId, parent), mGuideWidget);
        } else if (viewType == 31) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new DestDealModelProvider.ItemViewHolder(inflateItemView(layoutId, parent), mDealWidget);
        } else if (viewType == 17) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new DestDetailThreadProvider.ItemViewHolder(inflateItemView(layoutId, parent), mThreadWidget);
        }
        // Any type other than 25, 31 or 17 gets the base class's default holder.
        return super.onCreateDefViewHolder(parent, viewType);
    }


}
