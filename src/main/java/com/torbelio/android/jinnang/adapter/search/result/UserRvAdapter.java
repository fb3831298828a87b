/*
 * Single-provider RecyclerView adapter for user search results: every item's getItemIType() is
 * looked up against the one UserProvider, which receives the activity. The key passed to the
 * constructor is kept in a field.
 */
package com.torbelio.android.jinnang.adapter.search.result;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.provider.UserProvider;

import java.util.ArrayList;
import java.util.List;

public class UserRvAdapter extends BaseMultipleRvAdapter<ISearchAllType, BaseViewHolder> {
    private Activity mActivity;

    private String key;

    public UserRvAdapter(Activity activity, String key) {
        mActivity = activity;
        this.key = key;
        // The activity is assigned before finishInitialize(), so it is already set when
        // getItemProviders builds the UserProvider.
        finishInitialize();
    }

    @Override
    protected int getItemViewType(ISearchAllType item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new UserProvider(mActivity));
        return providers;
    }
}
