/*
 * Shows home feed subitems with several row kinds by mapping each item's numeric item_type to the
 * item provider registered for that number. Types 1 through 10 except 5 have providers, and a
 * non-numeric type is treated as 8. mActivity is assigned before finishInitialize is called, and
 * getItemProviders passes it to the thread and question providers.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.app.Activity;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.main.providers.feedgroup.CountryOrCityProvider;
import com.torbelio.android.jinnang.adapter.main.providers.feedgroup.FeedGuideDataProvider;
import com.torbelio.android.jinnang.adapter.main.providers.feedgroup.FeedIntroInfoProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchAskProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchDealProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchDestProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchFeedProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchThreadProvider;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;

import java.util.ArrayList;
import java.util.List;

public class FeedGroupExRvAdapter extends BaseMultipleRvAdapter<HomeFeedItemSubitems, BaseViewHolder> {

    private Activity mActivity;

    public FeedGroupExRvAdapter(Activity activity) {
        mActivity = activity;

        finishInitialize();
    }


    @Override
    protected int getItemViewType(HomeFeedItemSubitems item) {
        // 非数字类型按信息流(8)处理
        return TextUtil.isNumeric(item.getItem_type()) ? Integer.parseInt(item.getItem_type()) : 8;
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // Each provider is built with the view type it serves. Types 1 and 2 both use
        // CountryOrCityProvider, and type 5 has no entry in this list.
        List<BaseItemProvider> baseItemProviders = new ArrayList<>();
        baseItemProviders.add(new CountryOrCityProvider(1));
        baseItemProviders.add(new CountryOrCityProvider(2));
        baseItemProviders.add(new SearchDestProvider(3));
        baseItemProviders.add(new SearchDealProvider(4));
        baseItemProviders.add(new SearchThreadProvider(mActivity, 6));
        baseItemProviders.add(new SearchAskProvider(mActivity, 7));
        baseItemProviders.add(new SearchFeedProvider(8));
        baseItemProviders.add(new FeedGuideDataProvider(9));
        baseItemProviders.add(new FeedIntroInfoProvider(10));

        return baseItemProviders;
    }

}
