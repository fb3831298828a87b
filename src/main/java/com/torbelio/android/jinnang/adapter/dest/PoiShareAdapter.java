/*
 * Shows a mixed list of header, comment and comment-photo items in a recycler view. Each item's
 * getItemIType picks which of the three providers draws it. The header provider is kept in a
 * field, so refreshDataChanged can push new author details into the same instance the adapter
 * uses.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.dest.providers.poi.PoiShareCommentPhotoProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.poi.PoiShareCommentProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.poi.PoiShareHeaderProvider;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;
import com.torbelio.android.jinnang.bean.user.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class PoiShareAdapter extends BaseMultipleRvAdapter<IMainDestItem, BaseViewHolder> {

    private final Activity activity;
    private PoiShareHeaderProvider  mPoiShareHeaderProvider;

    public PoiShareAdapter(Activity activity) {
        this.activity = activity;

        // Called only after the activity is stored, so setup runs on a fully assigned object.
        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder helper, IMainDestItem item) {
        super.convert(helper, item);
    }

    @Override
    protected int getItemViewType(IMainDestItem item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        // The header provider is created at most once and reused, so repeated calls keep one
        // shared instance for refreshDataChanged.
        if (mPoiShareHeaderProvider == null) {
            mPoiShareHeaderProvider = new PoiShareHeaderProvider();
        }
        providers.add(mPoiShareHeaderProvider);
        providers.add(new PoiShareCommentProvider());
        providers.add(new PoiShareCommentPhotoProvider());
        return providers;
    }

    public void refreshDataChanged(UserProfile.AuthorInfo info){
        // Does nothing until getItemProviders has created the header provider.
        if(mPoiShareHeaderProvider!=null){
            mPoiShareHeaderProvider.refreshDataChanged(info);
        }
    }
}
