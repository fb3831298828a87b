/*
 * Base for hotel picture adapters, adding a setUgcDetail hook so callers can hand the owning
 * UgcDetail to any subclass without knowing which one it is.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

public abstract class HotelPicsRvAdapter<T, K extends BaseViewHolder> extends BaseRvAdapter<T, K> {

    public HotelPicsRvAdapter() {
    }

    public HotelPicsRvAdapter(int layoutResId) {
        super(layoutResId);
    }

    public abstract void setUgcDetail(UgcDetail ugcDetailInfo);
}
