/*
 * Shows the contact entries of the follow screen through a multi-type RecyclerView adapter. Each
 * item's type comes from IMainFollowItem.getItemIType(), and a row is built by the registered
 * provider. This adapter registers exactly one, a FollowContactProvider that holds the activity.
 */
package com.torbelio.android.jinnang.adapter.user.follow;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.user.follow.providers.FollowContactProvider;
import com.torbelio.android.jinnang.bean.user.follow.IMainFollowItem;

import java.util.ArrayList;
import java.util.List;

public class FollowContactRvAdapter extends BaseMultipleRvAdapter<IMainFollowItem, BaseViewHolder> {

    private Activity mActivity;

    public FollowContactRvAdapter(Activity activity) {
        // The activity is stored before finishInitialize(), so getItemProviders passes a non-null
        // activity to the provider whenever it is called.
        mActivity = activity;
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainFollowItem item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new FollowContactProvider(mActivity));
        return providers;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only delegates to the base class and adds no behaviour.
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
