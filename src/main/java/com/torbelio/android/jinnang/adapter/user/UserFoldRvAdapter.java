/*
 * Lists collection folders and guide entries in one RecyclerView. Each item's getItemIType value
 * is used as its view type, and the base adapter routes the item to one of two providers:
 * UserCollectFolderProvider, built with the Activity, or UserGuideProvider.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.user.providers.UserCollectFolderProvider;
import com.torbelio.android.jinnang.adapter.user.providers.UserGuideProvider;
import com.torbelio.android.jinnang.bean.user.ICollectFolderItem;

import java.util.ArrayList;
import java.util.List;

public class UserFoldRvAdapter extends BaseMultipleRvAdapter<ICollectFolderItem, BaseViewHolder> {
    Activity mActivity;
    public UserFoldRvAdapter(Activity activity) {
        this.mActivity = activity;
        // Called after mActivity is set, because getItemProviders passes it to the folder
        // provider.
        this.finishInitialize();
    }

    @Override
    protected int getItemViewType(ICollectFolderItem iCollectFolderItem) {
        // The returned value must match a type one of the two providers handles.
        return iCollectFolderItem.getItemIType();
    }

    @Override
    protected void convert(BaseViewHolder helper, ICollectFolderItem item) {
        super.convert(helper, item);

    }
    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providerList = new ArrayList<>();
        providerList.add(new UserCollectFolderProvider(mActivity));
        providerList.add(new UserGuideProvider());
        return providerList;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
