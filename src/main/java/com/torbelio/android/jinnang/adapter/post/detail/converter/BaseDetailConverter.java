/*
 * Holds the host holder and item view for a detail converter and calls `init` from its
 * constructor.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.view.View;

import com.ixletro.ui.extension.adapter.BaseViewHolder;

public abstract class BaseDetailConverter<T, H extends BaseViewHolder> implements DetailConverter<T, H> {

    protected H mHostHolder;
    protected View mItemView;

    public BaseDetailConverter(H holder, View itemView) {
        this.mHostHolder = holder;
        this.mItemView = itemView;
        // `init` runs inside the base constructor, before the subclass constructor body, so fields
        // assigned there are still unset.
        init(mHostHolder, itemView);
    }
}
