/*
 * Serves a recycler list of IMainPostItem entries where each entry picks its own layout.
 * getItemViewType returns the entry's getItemIType value, and the adapter uses it to choose one of
 * the item providers from getItemProviders. Every provider except the last gets the stored
 * activity. The constructor stores that activity before calling finishInitialize, so any provider
 * creation it triggers sees a non-null activity. When a holder attaches, onViewAttachedToWindow
 * makes a fixed set of view types span the full width.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.dest.providers.city.BiuEntriesProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.city.BiuGroupProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.city.BiuGuidePostTitleProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.city.BiuPartnerProvider;
import com.torbelio.android.jinnang.adapter.main.providers.dest.MainDestAdvertisementProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomePostProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomeTogetherProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.PostAdProvider;
import com.torbelio.android.jinnang.adapter.post.tag.provider.PostBottonProvider;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.ArrayList;
import java.util.List;

/**
 * biu 攻略adapter
 */
public class BiuGuideRvAdapter extends BaseMultipleRvAdapter<IMainPostItem, BaseViewHolder> {

    /**
     * Passed to every provider except PostBottonProvider. It is set only once, in the constructor.
     */
    private Activity mActivity;

    public BiuGuideRvAdapter(Activity activity) {
        this.mActivity = activity;
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainPostItem iCityBiuType) {
        // The returned type must match a type handled by one of the registered providers.
        return iCityBiuType.getItemIType();
    }


    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> itemProviders = new ArrayList<>();
        itemProviders.add(new BiuPartnerProvider(mActivity));
        // Some providers take an extra int argument. These values are passed through unchanged.
        itemProviders.add(new MainDestAdvertisementProvider(mActivity, 13));
        itemProviders.add(new BiuGroupProvider(mActivity));
        itemProviders.add(new BiuEntriesProvider(mActivity));
        itemProviders.add(new BiuGuidePostTitleProvider(mActivity));
        itemProviders.add(new HomePostProvider(mActivity, 1));
        itemProviders.add(new HomeTogetherProvider(mActivity));
        itemProviders.add(new PostAdProvider(mActivity, 3));//信息流广告
        // Registered twice with different int arguments, so each instance serves its own kind of
        // feed advert.
        itemProviders.add(new PostAdProvider(mActivity, 4));//信息流广告
        itemProviders.add(new PostBottonProvider());
        return itemProviders;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int type = holder.getItemViewType();
        // Holders whose type is one of these values are stretched across every span. All other
        // types take a single span.
        if (type == 273 || type == 819 || type == 546 || type == 9 || type == 10 || type == 11 || type == 13
                || type == 12 || type == 14) {
            setFullSpan(holder);
        }
    }
}
