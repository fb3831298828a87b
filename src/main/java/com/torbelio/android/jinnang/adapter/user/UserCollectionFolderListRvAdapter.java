/*
 * Shows a collection folder's items as a RecyclerView list with several item types. Each
 * FolderListItemBean's tag is returned as its view type, and the base adapter hands the item to
 * one of the providers listed in getItemProviders. Every provider except the destination one is
 * built with the Activity and a number.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.user.providers.CollectFolderArticleTypeProvider;
import com.torbelio.android.jinnang.adapter.user.providers.CollectFolderChipTypeProvider;
import com.torbelio.android.jinnang.adapter.user.providers.CollectFolderColumnTypeProvider;
import com.torbelio.android.jinnang.adapter.user.providers.CollectFolderDealTypeProvider;
import com.torbelio.android.jinnang.adapter.user.providers.CollectFolderDestTypeProvider;
import com.torbelio.android.jinnang.adapter.user.providers.CollectFolderHotelTypeProvider;
import com.torbelio.android.jinnang.bean.user.FolderListItemBean;

import java.util.ArrayList;
import java.util.List;

public class UserCollectionFolderListRvAdapter extends BaseMultipleRvAdapter<FolderListItemBean, BaseViewHolder> {

    private final Activity mActivity;

    public UserCollectionFolderListRvAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        // getItemProviders reads mActivity, so initialization is finished only after the field has
        // been assigned.
        this.finishInitialize();
    }

    @Override
    protected int getItemViewType(FolderListItemBean folderListItemBean) {
        return folderListItemBean.getTag();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providerList = new ArrayList<>();
        // The chip provider is registered twice, once with 1 and once with 7.
        providerList.add(new CollectFolderChipTypeProvider(mActivity, 1));
        // Built without an Activity or number, unlike every other provider here.
        providerList.add(new CollectFolderDestTypeProvider());
        providerList.add(new CollectFolderArticleTypeProvider(mActivity,3));
        providerList.add(new CollectFolderHotelTypeProvider(mActivity,4));
        providerList.add(new CollectFolderDealTypeProvider(mActivity,5));
        providerList.add(new CollectFolderColumnTypeProvider(mActivity,6));
        providerList.add(new CollectFolderChipTypeProvider(mActivity,7));
        return providerList;
    }

}
