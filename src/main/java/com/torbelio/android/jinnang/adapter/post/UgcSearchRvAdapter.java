/*
 * Multi-type list for user-content search results that currently registers only a user provider.
 * The activity and key are fixed at construction, and finishInitialize is called after both are
 * stored.
 */
package com.torbelio.android.jinnang.adapter.post;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.provider.UserProvider;

import java.util.ArrayList;
import java.util.List;

public class UgcSearchRvAdapter extends BaseMultipleRvAdapter<ISearchAllType, BaseViewHolder> {

    private Activity mActivity;
    private String key;


    public UgcSearchRvAdapter(Activity activity, String key) {
        super();
        mActivity = activity;
        this.key = key;
        // Called last, after the activity and key are stored.
        finishInitialize();
    }


    @Override
    protected int getItemViewType(ISearchAllType item) {
        // Items report their own type id; only the type served by the user provider has a
        // registered provider here.
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        // The user provider receives the activity captured in the constructor.
        providers.add(new UserProvider(mActivity));
        return providers;
    }

}
