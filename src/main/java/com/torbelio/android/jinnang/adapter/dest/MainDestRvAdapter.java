/*
 * Drives the main destination screen as a multi-type RecyclerView in which each item reports its
 * own type and the providers in getItemProviders render most sections. The constructor builds
 * three long-lived section widgets and one shared RecycledViewPool before finishInitialize.
 * onCreateDefViewHolder wraps the widgets in custom holders for types 2, 6 and 7, builds a banner
 * holder for type 9, and leaves every other type to the base class. The visa waiver and topic ad
 * providers receive the same pool, so their nested lists can reuse each other's recycled views.
 * onResume is meant to be forwarded from the hosting screen to refresh location-dependent content.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.main.dest.MainDestHotInSeasonWidget;
import com.torbelio.android.jinnang.activity.main.dest.MainDestRandomRecommendWidget;
import com.torbelio.android.jinnang.activity.main.dest.MainDestTopicRecommendWidget;
import com.torbelio.android.jinnang.adapter.main.providers.dest.MainDestAllCountryProvider;
import com.torbelio.android.jinnang.adapter.main.providers.dest.MainDestBannerProvider;
import com.torbelio.android.jinnang.adapter.main.providers.dest.MainDestHomeIconProvider;
import com.torbelio.android.jinnang.adapter.main.providers.dest.MainDestTitleProvider;
import com.torbelio.android.jinnang.adapter.main.providers.dest.MainDestTopicAdProvider;
import com.torbelio.android.jinnang.adapter.main.providers.dest.MainDestTopicRecommendProvider;
import com.torbelio.android.jinnang.adapter.main.providers.dest.MainDestVisaWaiverProvider;
import com.torbelio.android.jinnang.adapter.main.providers.dest.holder.MainDestBannerHolderRv;
import com.torbelio.android.jinnang.adapter.main.providers.dest.holder.MainDestHotInSeasonHolderRv;
import com.torbelio.android.jinnang.adapter.main.providers.dest.holder.MainDestRandomRecommendHolderRv;
import com.torbelio.android.jinnang.adapter.main.providers.dest.holder.MainDestTopicRecommendHolderRv;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

import java.util.ArrayList;
import java.util.List;

public class MainDestRvAdapter extends BaseMultipleRvAdapter<IMainDestItem, BaseViewHolder> {

    private Activity mActivity;
    private MainDestRandomRecommendWidget mRandomRecommendWidget;
    private MainDestHotInSeasonWidget mMainDestHotInSeasonWidget;
    private MainDestTopicRecommendWidget mTopicRecommendWidget;
    /**
     * Shared between the two providers that receive it; it lives as long as the adapter.
     */
    private RecyclerView.RecycledViewPool mViewPool;

    public MainDestRvAdapter(Activity activity) {
        mActivity = activity;
        // Created before finishInitialize so it exists when the providers are built.
        mViewPool = new RecyclerView.RecycledViewPool();
        // The three widgets are built once here, so every holder of a given type wraps the same
        // widget instance and its state.
        if (mRandomRecommendWidget == null) {
            mRandomRecommendWidget = new MainDestRandomRecommendWidget(mActivity);
        }
        if (mMainDestHotInSeasonWidget == null) {
            mMainDestHotInSeasonWidget = new MainDestHotInSeasonWidget(mActivity);
        }
        if (mTopicRecommendWidget == null) {
            mTopicRecommendWidget = new MainDestTopicRecommendWidget(mActivity);
        }
        // Runs last, once mActivity, the pool and the widgets are all set.
        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder helper, IMainDestItem item) {
        super.convert(helper, item);
    }

    @Override
    protected int getItemViewType(IMainDestItem iMainDealItem) {
        // Each item supplies its row type, which selects both the provider and the special-cased
        // holders below.
        return iMainDealItem.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // The order here is the registration order; each provider handles its own item type.
        List<BaseItemProvider> list = new ArrayList<>();
        list.add(new MainDestTitleProvider());
        list.add(new MainDestAllCountryProvider());
        // Gets the shared pool along with the activity.
        list.add(new MainDestVisaWaiverProvider(mActivity, mViewPool));
        list.add(new MainDestTopicRecommendProvider());
        list.add(new MainDestHomeIconProvider(mActivity));
        list.add(new MainDestBannerProvider());
        // Receives the same pool as the visa waiver provider.
        list.add(new MainDestTopicAdProvider(mActivity, mViewPool));
        return list;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Types 2, 6 and 7 each wrap one of the shared widgets, and their layout ids still come
        // from the type delegate.
        if (viewType == 2) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainDestRandomRecommendHolderRv(inflateItemView(layoutId, parent), mRandomRecommendWidget);
        } else if (viewType == 6) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainDestHotInSeasonHolderRv(inflateItemView(layoutId, parent), mMainDestHotInSeasonWidget);
        } else if (viewType == 7) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainDestTopicRecommendHolderRv(inflateItemView(layoutId, parent), mTopicRecommendWidget);
        } else if (viewType == 9) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            // The banner holder takes the activity instead of a prebuilt widget, so each one
            // builds its own content.
            holder = new MainDestBannerHolderRv(inflateItemView(layoutId, parent), mActivity);
        } else {
            // Every other type falls back to the base class's holder.
            holder = super.onCreateDefViewHolder(parent, viewType);
        }
        return holder;
    }

    public void onResume() {
        if (mRandomRecommendWidget != null) {
            // Only the random recommendation widget is refreshed on resume; it reloads location
            // and home-city info.
            mRandomRecommendWidget.reloadLocationAndHomeCityInfo();
        }
    }
}
