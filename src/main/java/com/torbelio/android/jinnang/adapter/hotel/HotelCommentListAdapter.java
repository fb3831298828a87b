/*
 * Multi-type adapter for hotel comments: each item's view type comes from getItemIType, and
 * rendering is delegated to item providers. Only one HotelCommentProvider is registered, built
 * with the activity stored in the constructor. getItemProviders reads mActivity, which is assigned
 * before finishInitialize is called.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelCommentProvider;
import com.torbelio.android.jinnang.bean.hotel.HotelCommentItem;

import java.util.ArrayList;
import java.util.List;

public class HotelCommentListAdapter extends BaseMultipleRvAdapter<HotelCommentItem, BaseViewHolder> {
    private Activity mActivity;

    public HotelCommentListAdapter(Activity activity) {
        mActivity = activity;
        finishInitialize();
    }

    @Override
    protected int getItemViewType(HotelCommentItem item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // A new provider list is built on each call, holding the single comment provider.
        List<BaseItemProvider> provider = new ArrayList<>();
        provider.add(new HotelCommentProvider(mActivity));
        return provider;
    }
}
