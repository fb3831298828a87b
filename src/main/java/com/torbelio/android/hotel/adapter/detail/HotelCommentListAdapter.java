/*
 * Lists hotel comments through a multi-type adapter whose only provider is the hotel comment
 * provider built with the activity. Each comment item reports its own view type.
 */
package com.torbelio.android.hotel.adapter.detail;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.adapter.provider.HotelCommentProvider;
import com.torbelio.android.hotel.bean.HotelCommentItem;

import java.util.ArrayList;
import java.util.List;

public class HotelCommentListAdapter extends BaseMultipleRvAdapter<HotelCommentItem, BaseViewHolder> {

    private Activity mActivity;

    public HotelCommentListAdapter(Activity context) {
        this.mActivity = context;
        finishInitialize();
    }

    @Override
    protected int getItemViewType(HotelCommentItem product) {
        // The returned type must be the one the comment provider handles, since no other provider
        // is registered.
        return product.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> list = new ArrayList<>();
        list.add(new HotelCommentProvider(mActivity));
        return list;
    }
}
